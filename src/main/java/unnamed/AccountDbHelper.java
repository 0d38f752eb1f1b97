/*
 * Keeps one guest pass per login name in a local SQLite table named accounts, which is created
 * when the database is first opened. getGuestPass reads the row for the login name that
 * UserDbHelper reports and returns its guestpass column, or null when no row matches.
 * saveGuestPass writes a row and replaces any earlier row for the same login name.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.drarotec.hmapp.App;

public class AccountDbHelper extends SQLiteOpenHelper {

    public static AccountDbHelper instance;

    public AccountDbHelper(Context context) {
        super(context, "account.db", null, 1);
    }

    /**
     * Builds the helper on the first call and returns that same object afterward, so the context
     * given on any later call is ignored.
     */
    public static AccountDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AccountDbHelper(context);
        }

        return instance;
    }

    public String getGuestPass() {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        String lgnName = UserDbHelper.getInstance(App.getAppContext()).getLgnName();

        Cursor cursor = sqLiteDatabase.rawQuery("select * from accounts where lgnname=?", new String[]{lgnName});

        cursor.moveToFirst();

        String guestPass = null;
        if (cursor.getCount() != 0) {
            guestPass = cursor.getString(1);
        }
        cursor.close();
        sqLiteDatabase.close();
        return guestPass;
    }

    public void saveGuestPass(String lgnName, String guestPass) {
        SQLiteDatabase sqLiteDatabase;
        ContentValues contentValues;

        sqLiteDatabase = getWritableDatabase();
        contentValues = new ContentValues();
        contentValues.put("lgnname", lgnName);
        contentValues.put("guestpass", guestPass);

        // CONFLICT_REPLACE together with the unique lgnname column makes a second save for one
        // name overwrite the first instead of adding a row.
        sqLiteDatabase.insertWithOnConflict("accounts", "lgnname", contentValues,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE accounts (lgnname TEXT unique, guestpass TEXT );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }
}
