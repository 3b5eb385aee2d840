/*
 * Creates and versions the SQLite file that holds one row of game state in tbl_data, a table of
 * 108 text columns: six named columns, a hundred huruf columns, then bantuan and point.
 * SQLiteOpenHelper opens the file lazily and calls onCreate the first time it finds none, which
 * builds the table and seeds the single starting row. When DATABASE_VERSION is raised above the
 * version stored in the file, onUpgrade drops the table and runs onCreate again, so any saved
 * values return to their starting ones.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TtsDatabaseHelper extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper compares this with the version stored in the file, and any increase runs
     * onUpgrade, which discards the existing row, so a schema change here resets the saved row on
     * every existing install.
     */
    public static final int DATABASE_VERSION = 1;
    /**
     * Changing the name makes the helper look for a different file, so the old data is left behind
     * and a fresh seeded row is created.
     */
    public static final String DATABASE_NAME = "db_tts_br.db";


    /**
     * Passing null as the factory uses the default cursor factory; nothing is opened here, and the
     * file is created or upgraded on the first getReadableDatabase or getWritableDatabase call.
     */
    public TtsDatabaseHelper (Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the database file does not yet exist, so edits to the column list or seed
     * values reach existing installs only through a version bump and onUpgrade. Every column is
     * TEXT and none is a key, so numbers such as score and point are kept as strings, and the
     * table itself puts no limit on how many rows it holds.
     */
    @Override
    public void onCreate (SQLiteDatabase db) {
        // table untuk pengaturannya
        db.execSQL(
                "CREATE TABLE tbl_data ( "
                        + "nama TEXT, "
                        + "pakai TEXT, "
                        + "rate TEXT, "
                        + "score TEXT, "
                        + "nomor TEXT, "
                        + "selesai TEXT, "
                        + "huruf_1 TEXT, "
                        + "huruf_2 TEXT, "
                        + "huruf_3 TEXT, "
                        + "huruf_4 TEXT, "
                        + "huruf_5 TEXT, "
                        + "huruf_6 TEXT, "
                        + "huruf_7 TEXT, "
                        + "huruf_8 TEXT, "
                        + "huruf_9 TEXT, "
                        + "huruf_10 TEXT, "
                        + "huruf_11 TEXT, "
                        + "huruf_12 TEXT, "
                        + "huruf_13 TEXT, "
                        + "huruf_14 TEXT, "
                        + "huruf_15 TEXT, "
                        + "huruf_16 TEXT, "
                        + "huruf_17 TEXT, "
                        + "huruf_18 TEXT, "
                        + "huruf_19 TEXT, "
                        + "huruf_20 TEXT, "
                        + "huruf_21 TEXT, "
                        + "huruf_22 TEXT, "
                        + "huruf_23 TEXT, "
                        + "huruf_24 TEXT, "
                        + "huruf_25 TEXT, "
                        + "huruf_26 TEXT, "
                        + "huruf_27 TEXT, "
                        + "huruf_28 TEXT, "
                        + "huruf_29 TEXT, "
                        + "huruf_30 TEXT, "
                        + "huruf_31 TEXT, "
                        + "huruf_32 TEXT, "
                        + "huruf_33 TEXT, "
                        + "huruf_34 TEXT, "
                        + "huruf_35 TEXT, "
                        + "huruf_36 TEXT, "
                        + "huruf_37 TEXT, "
                        + "huruf_38 TEXT, "
                        + "huruf_39 TEXT, "
                        + "huruf_40 TEXT, "
                        + "huruf_41 TEXT, "
                        + "huruf_42 TEXT, "
                        + "huruf_43 TEXT, "
                        + "huruf_44 TEXT, "
                        + "huruf_45 TEXT, "
                        + "huruf_46 TEXT, "
                        + "huruf_47 TEXT, "
                        + "huruf_48 TEXT, "
                        + "huruf_49 TEXT, "
                        + "huruf_50 TEXT, "
                        + "huruf_51 TEXT, "
                        + "huruf_52 TEXT, "
                        + "huruf_53 TEXT, "
                        + "huruf_54 TEXT, "
                        + "huruf_55 TEXT, "
                        + "huruf_56 TEXT, "
                        + "huruf_57 TEXT, "
                        + "huruf_58 TEXT, "
                        + "huruf_59 TEXT, "
                        + "huruf_60 TEXT, "
                        + "huruf_61 TEXT, "
                        + "huruf_62 TEXT, "
                        + "huruf_63 TEXT, "
                        + "huruf_64 TEXT, "
                        + "huruf_65 TEXT, "
                        + "huruf_66 TEXT, "
                        + "huruf_67 TEXT, "
                        + "huruf_68 TEXT, "
                        + "huruf_69 TEXT, "
                        + "huruf_70 TEXT, "
                        + "huruf_71 TEXT, "
                        + "huruf_72 TEXT, "
                        + "huruf_73 TEXT, "
                        + "huruf_74 TEXT, "
                        + "huruf_75 TEXT, "
                        + "huruf_76 TEXT, "
                        + "huruf_77 TEXT, "
                        + "huruf_78 TEXT, "
                        + "huruf_79 TEXT, "
                        + "huruf_80 TEXT, "
                        + "huruf_81 TEXT, "
                        + "huruf_82 TEXT, "
                        + "huruf_83 TEXT, "
                        + "huruf_84 TEXT, "
                        + "huruf_85 TEXT, "
                        + "huruf_86 TEXT, "
                        + "huruf_87 TEXT, "
                        + "huruf_88 TEXT, "
                        + "huruf_89 TEXT, "
                        + "huruf_90 TEXT, "
                        + "huruf_91 TEXT, "
                        + "huruf_92 TEXT, "
                        + "huruf_93 TEXT, "
                        + "huruf_94 TEXT, "
                        + "huruf_95 TEXT, "
                        + "huruf_96 TEXT, "
                        + "huruf_97 TEXT, "
                        + "huruf_98 TEXT, "
                        + "huruf_99 TEXT, "
                        + "huruf_100 TEXT, "
                        + "bantuan TEXT, "
                        + "point TEXT);"
        );

        // nilai awal datanya
        ContentValues data = new ContentValues();
        // Each key has to match a column declared above; SQLiteDatabase.insert reports a failure
        // by returning -1 rather than throwing, so a mismatched name would leave the table empty
        // without an exception.
        data.put("nama", "Player");
        data.put("pakai", "0");
        data.put("rate", "0");
        data.put("score", "0");
        data.put("nomor", "ABCD71");
        data.put("selesai", "0");
        // huruf_1 is the only huruf column given a non-empty starting value, and that value is
        // stored exactly as written.
        data.put("huruf_1", "|                                                                                                                                                      |");
        // The remaining huruf columns get empty strings rather than NULL, so a reader of the
        // seeded row sees "" in them, not null.
        data.put("huruf_2", "");
        data.put("huruf_3", "");
        data.put("huruf_4", "");
        data.put("huruf_5", "");
        data.put("huruf_6", "");
        data.put("huruf_7", "");
        data.put("huruf_8", "");
        data.put("huruf_9", "");
        data.put("huruf_10", "");
        data.put("huruf_11", "");
        data.put("huruf_12", "");
        data.put("huruf_13", "");
        data.put("huruf_14", "");
        data.put("huruf_15", "");
        data.put("huruf_16", "");
        data.put("huruf_17", "");
        data.put("huruf_18", "");
        data.put("huruf_19", "");
        data.put("huruf_20", "");
        data.put("huruf_21", "");
        data.put("huruf_22", "");
        data.put("huruf_23", "");
        data.put("huruf_24", "");
        data.put("huruf_25", "");
        data.put("huruf_26", "");
        data.put("huruf_27", "");
        data.put("huruf_28", "");
        data.put("huruf_29", "");
        data.put("huruf_30", "");
        data.put("huruf_31", "");
        data.put("huruf_32", "");
        data.put("huruf_33", "");
        data.put("huruf_34", "");
        data.put("huruf_35", "");
        data.put("huruf_36", "");
        data.put("huruf_37", "");
        data.put("huruf_38", "");
        data.put("huruf_39", "");
        data.put("huruf_40", "");
        data.put("huruf_41", "");
        data.put("huruf_42", "");
        data.put("huruf_43", "");
        data.put("huruf_44", "");
        data.put("huruf_45", "");
        data.put("huruf_46", "");
        data.put("huruf_47", "");
        data.put("huruf_48", "");
        data.put("huruf_49", "");
        data.put("huruf_50", "");
        data.put("huruf_51", "");
        data.put("huruf_52", "");
        data.put("huruf_53", "");
        data.put("huruf_54", "");
        data.put("huruf_55", "");
        data.put("huruf_56", "");
        data.put("huruf_57", "");
        data.put("huruf_58", "");
        data.put("huruf_59", "");
        data.put("huruf_60", "");
        data.put("huruf_61", "");
        data.put("huruf_62", "");
        data.put("huruf_63", "");
        data.put("huruf_64", "");
        data.put("huruf_65", "");
        data.put("huruf_66", "");
        data.put("huruf_67", "");
        data.put("huruf_68", "");
        data.put("huruf_69", "");
        data.put("huruf_70", "");
        data.put("huruf_71", "");
        data.put("huruf_72", "");
        data.put("huruf_73", "");
        data.put("huruf_74", "");
        data.put("huruf_75", "");
        data.put("huruf_76", "");
        data.put("huruf_77", "");
        data.put("huruf_78", "");
        data.put("huruf_79", "");
        data.put("huruf_80", "");
        data.put("huruf_81", "");
        data.put("huruf_82", "");
        data.put("huruf_83", "");
        data.put("huruf_84", "");
        data.put("huruf_85", "");
        data.put("huruf_86", "");
        data.put("huruf_87", "");
        data.put("huruf_88", "");
        data.put("huruf_89", "");
        data.put("huruf_90", "");
        data.put("huruf_91", "");
        data.put("huruf_92", "");
        data.put("huruf_93", "");
        data.put("huruf_94", "");
        data.put("huruf_95", "");
        data.put("huruf_96", "");
        data.put("huruf_97", "");
        data.put("huruf_98", "");
        data.put("huruf_99", "");
        data.put("huruf_100", "");
        // Starts at "0" like pakai, rate, score and selesai, while point below starts at "100";
        // both go in as strings, matching the TEXT columns.
        data.put("bantuan", "0");
        data.put("point", "100");
        // A null nullColumnHack is fine because the values are never empty, and this seeded row is
        // the only one the helper itself inserts.
        db.insert("tbl_data", null, data);
    }

    /**
     * SQLiteOpenHelper runs this inside a transaction, so if the recreate fails, the drop is
     * rolled back as well.
     */
    @Override
    public void onUpgrade (SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLite accepts the single-quoted name as the table identifier here, and IF EXISTS lets
        // the drop pass when the table is already gone.
        db.execSQL("DROP TABLE IF EXISTS 'tbl_data'");
        // Rebuilding through onCreate reseeds the default row, so after any upgrade the stored
        // name, score and point are back to Player, 0 and 100.
        onCreate(db);
    }
}
