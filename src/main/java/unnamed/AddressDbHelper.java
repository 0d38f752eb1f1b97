/*
 * Stores, in a local SQLite database, a row per internal IP address holding an earname, a code and
 * an external IP. A single shared helper is created lazily. Lookups and updates are all keyed by
 * the internal IP.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AddressDbHelper extends SQLiteOpenHelper {
    public static AddressDbHelper instance;

    /**
     * Creates the helper on first use only; later calls return that same object and ignore their
     * context argument.
     */
    public static AddressDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AddressDbHelper(context);
        }
        return instance;
    }

    public AddressDbHelper(Context context) {
        // Schema version 2; devices still at version 1 are migrated by onUpgrade.
        super(context, "address.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // interip is unique, so each internal IP has at most one row; the replacing insert below
        // depends on this.
        String sql = "CREATE TABLE address (interip TEXT unique, earname TEXT, code TEXT, outip TEXT);";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 tables lacked code and outip, so both columns are added; a fresh install gets
        // them from onCreate instead.
        if (oldVersion <= 1) {
            String sqla = "ALTER TABLE address ADD code TEXT;";
            db.execSQL(sqla);
            String sqlb = "ALTER TABLE address ADD outip TEXT;";
            db.execSQL(sqlb);
        }
    }

    /**
     * 通过内网Ip地址查询数据库，获取earname
     */
    public String getEarName(String interIp) {
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = database.query("address", new String[]{"earname"}, "interip=?", new String[]{interIp}, null, null, null);
        // Returned unchanged when no row matches, so callers get an empty string rather than null.
        String earName = "";
        // With the unique interip there is at most one row; if there were several, the last one
        // read would win.
        while (cursor.moveToNext()) {
            earName = cursor.getString(cursor.getColumnIndex("earname"));
        }
        cursor.close();
        return earName;
    }

    /**
     * 通过内网Ip地址查询数据库，获取外网Ip地址
     */
    public String getOutIp(String interIp) {
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = database.query("address", new String[]{"outip"}, "interip=?", new String[]{interIp}, null, null, null);
        String outIp = "";
        while (cursor.moveToNext()) {
            outIp = cursor.getString(cursor.getColumnIndex("outip"));
        }
        cursor.close();
        return outIp;
    }

    /**
     * 插入地址数据库
     *
     * @param interIp 内网Ip地址
     * @param earName  earname
     * @param code    编码
     * @param outIp   外网Ip地址
     */
    public void insertAddress(String interIp, String earName, String code, String outIp) {
        ContentValues values = new ContentValues();
        values.put("interip", interIp);
        values.put("earname", earName);
        values.put("code", code);
        values.put("outip", outIp);
        // With CONFLICT_REPLACE an existing row for the same interip is removed and a new one
        // inserted, so all four columns take the given values.
        SQLiteDatabase db = getWritableDatabase();
        // 冲突时替换
        db.insertWithOnConflict("address", "interip", values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 更新earname
     */
    public void updateEarName(String interIp, String earName) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("earname", earName);
        // Updates only this column; if no row exists for the IP, nothing is inserted.
        database.update("address", values, "interip=?", new String[]{interIp});
    }

    // 更新外网Ip地址
    public void updateOutIp(String interIp, String outIp) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("outip", outIp);
        database.update("address", values, "interip=?", new String[]{interIp});
    }
}
