/*
 * Keeps per-URL state in one SQLite table: three numeric fields, a flag stored as 1 or 0 and a row
 * of characters, all held as text and converted on read or write. open must run before any other
 * database method, because it creates the helper and the writable database they all use; close
 * releases that database. Every setter only updates rows whose URL matches and changes nothing
 * when no row exists, so addItem must come first.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class TtsDao {

    public static String tableName = "_data_tts_classic";
    public static String columnId = "_id";
    public static String columnRow = "_baris";
    public static String columnUrl = "_url";
    public static String columnValue = "_nilai";
    public static String columnHelp1 = "_bantuan1";
    public static String columnHelp2 = "_bantuan2";
    public static String columnPercent = "_persen";
    Context context;

    DatabaseHelper dbHelper;
    SQLiteDatabase database;
    ContentResolver resolver;

    public TtsDao(Context context) {
        this.context = context;
        this.resolver = context.getContentResolver();
    }

    public void open(){
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();

    }

    /**
     * Inserts only when no row has this URL, so calling it again leaves saved progress untouched.
     * A new row starts with an empty row string, with value, percent and help1 at 0, and with
     * help2 at 100.
     */
    public void addItem(String url){
        if(!exists(url)){
            ContentValues values = new ContentValues();
            values.put(columnRow,"");
            values.put(columnUrl,url);
            values.put(columnHelp1,"0");
            values.put(columnValue,"0");
            values.put(columnPercent,"0");
            values.put(columnHelp2,"100");
            database.insert(tableName,null,values);
        }
    }

    public boolean exists(String url){
        String sql = "SELECT * FROM "+tableName+" WHERE "+columnUrl+"=?";
        Cursor cursor = database.rawQuery(sql,new String[]{String.valueOf(url)});
        boolean found = cursor.moveToFirst() && cursor!=null;
        cursor.close();
        return found;
    }

    public void setPercent(String url,int percent){
        ContentValues values = new ContentValues();
        values.put(columnPercent,String.valueOf(percent));
        database.update(tableName,values,columnUrl+"=?",new String[]{String.valueOf(url)});
    }

    public void setValue(String url,int value){
        ContentValues values = new ContentValues();
        values.put(columnValue, String.valueOf(value));
        database.update(tableName,values,columnUrl+"=?",new String[]{String.valueOf(url)});
    }

    /**
     * A stored percent that is not a number makes parseInt throw out of this method, while a
     * missing row gives 0.
     */
    public int getPercent(final String url){
        int data = 0;
        String sql = "SELECT * FROM "+tableName+" WHERE "+columnUrl+"=?";
        Cursor cursor = database.rawQuery(sql,new String[]{String.valueOf(url)});
        if(cursor.moveToFirst()&&cursor!=null){
            data = Integer.parseInt(cursor.getString(cursor.getColumnIndex(columnPercent)));

        }
        cursor.close();
        return data;
    }

    public void setHintUsed(String url,boolean state){
        ContentValues values = new ContentValues();
        values.put(columnHelp1,booleanToString(state));
        database.update(tableName,values,columnUrl+"=?",new String[]{String.valueOf(url)});
    }

    /**
     * Only the text 1 reads as true, and a missing row gives false.
     */
    public boolean isHintUsed(final String url){
        boolean data = false;
        String sql = "SELECT * FROM "+tableName+" WHERE "+columnUrl+"=?";
        Cursor cursor = database.rawQuery(sql,new String[]{String.valueOf(url)});
        if(cursor.moveToFirst()&&cursor!=null){
            data = toBoolean(cursor.getString(cursor.getColumnIndex(columnHelp1)));
        }
        cursor.close();
        return data;
    }

    public void setPoints(final String url, int points){
        ContentValues values = new ContentValues();
        values.put(columnHelp2,String.valueOf(points));
        database.update(tableName,values,columnUrl+"=?",new String[]{String.valueOf(url)});
    }

    /**
     * A missing row makes getColumn return null and parseInt throw. That exception is caught, so
     * both missing rows and non-numeric text give 0.
     */
    public int getPoints( String url){
        int data = 0;
        String dataString = getColumn(url,columnHelp2);
        try {
            return Integer.parseInt(dataString);
        }catch (Exception e){

        }
        return data;
    }


    /**
     * Characters are appended in order, so {'A','B'} is stored as AB, and a null or empty array
     * stores an empty string.
     */
    public void setRow(String url,Character[] arrayChar){
        StringBuilder sb = new StringBuilder();
        if(arrayChar!=null&&arrayChar.length>0){
            for(int i = 0;i < arrayChar.length;i++){
                sb.append(arrayChar[i]);
            }
        }
        ContentValues values = new ContentValues();
        values.put(columnRow,sb.toString());
        database.update(tableName,values,columnUrl+"=?",new String[]{String.valueOf(url)});
    }

    /**
     * An empty or missing stored row returns null rather than an empty array, so callers must
     * check for null.
     */
    public Character[] getRow(final String url){
        Character[]  arrayChar = null;
        String row = getColumn(url,columnRow);
        if(row!=null&&row.length()>0){
            DebugLogger.logDebug(row);
            arrayChar = new Character[row.length()];
            for(int i = 0;i < row.length();i++){
                arrayChar[i]= row.charAt(i);
            }
        }
        return arrayChar;
    }

    /**
     * Any text other than 1, including 0, is false, and a null argument throws.
     */
    public boolean toBoolean(String s){
        return s.equals("1");
    }

    public String booleanToString(boolean state){
        return state?"1":"0";
    }

    /**
     * Returns the named column from the first row matching the URL, or null when none matches.
     */
    public String getColumn(String url,String kolom){
        String data = null;
        String sql = "SELECT * FROM "+tableName+" WHERE "+columnUrl+"=?";
        Cursor cursor = database.rawQuery(sql,new String[]{String.valueOf(url)});
        if(cursor.moveToFirst()&&cursor!=null){
            data = (cursor.getString(cursor.getColumnIndex(kolom)));
        }
        cursor.close();
        return data;
    }

    public void close(){
        if(database!=null){
            database.close();
        }
    }
}
