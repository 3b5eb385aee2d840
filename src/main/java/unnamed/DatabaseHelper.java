/*
 * Opens the data_tts_classic SQLite database at version 1 and creates the single table that TtsDao
 * works with, taking the table and column names from TtsDao's static fields.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    Context context;

    public DatabaseHelper(Context context) {
        super(context, "data_tts_classic", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE "+ TtsDao.tableName+"("+ TtsDao.columnId+" INTEGER PRIMARY KEY,"+
                TtsDao.columnRow+" TEXT,"+ TtsDao.columnUrl+" TEXT,"+ TtsDao.columnValue+ " TEXT,"+
                TtsDao.columnHelp1+" TEXT,"+ TtsDao.columnHelp2+" TEXT,"+
                TtsDao.columnPercent+ " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and recreates it empty, so all stored rows are lost.
        db.execSQL("DROP TABLE IF EXISTS " + TtsDao.tableName);
        onCreate(db);
    }

}
