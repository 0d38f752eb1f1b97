/*
 * Stores the logged-in user's profile as a single row of a SQLite table named users and exposes
 * its columns through getters, many of which are aliases of one another. Writes go through
 * saveUser, which inserts when the table is empty and otherwise rewrites the existing row by its
 * id; save is the same call with every newer column left null or zero. Reads go through queryUser,
 * whose cursor sits on the first row, and readString and readFlag fetch a column by its position,
 * giving an empty string or false when no row exists. onCreate builds the full schema and
 * onUpgrade appends columns version by version; both keep the database they are handed, which
 * getWritableDatabase then reuses. Callers share one instance through getInstance or its aliases
 * get, getUser and from.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

public class UserDbHelper extends SQLiteOpenHelper {

    /**
     * Created by getInstance on its first call; later calls return it whatever Context they pass.
     */
    public static UserDbHelper instance;
    /**
     * Set by onCreate and onUpgrade to the database handed to them; once set, getWritableDatabase
     * returns it instead of asking the superclass again.
     */
    public SQLiteDatabase database = null;

    /**
     * Builds the helper lazily on first use, so every caller of this method and of get, getUser
     * and from shares one instance and its cached database.
     */
    public static UserDbHelper getInstance(Context context) {
        if (instance == null)
            instance = new UserDbHelper(context);
        return instance;
    }

    public UserDbHelper(Context context) {
        // The version given here decides which onUpgrade steps run: a file at version 12 runs the
        // steps for 12, 13 and 14.
        super(context, "user.db", null, 15);

    }

    /**
     * Each getter below passes readString the position of its column in onCreate's CREATE TABLE
     * order, here 6 for earid.
     */
    public String getEarId() {
        return readString(6);
    }

    public String getEarName() {
        return readString(7);
    }

    public String getEmpName() {
        return readString(10);
    }

    public String getPassGuid() {
        return readString(23);
    }

    public String getMenuHome() {
        return readString(28);
    }

    public String getLgnName() {
        return readString(1);
    }


    public String getNcovh() {
        return readString(25);
    }

    public String getPassOperatorLevel() {
        return readString(24);
    }

    public String getPassDisc() {
        return readString(12);
    }

    public String getPassIfSum() {
        return readString(34);
    }

    public String getPassoprLev() {
        return readString(9);
    }

    // The names below are other names that callers use for the columns read above.
    public String getPassOprlev() {
        return getPassoprLev();
    }

    public String getPassIfsum() {
        return getPassIfSum();
    }

    public String getIflmtel() {
        return getPassIfLmtel();
    }

    public String getPassFlag() {
        return getPassIfLmtel();
    }

    public String getAllowViewContact() {
        return getPassIfLmtel();
    }

    public String getOperatorLevel() {
        return getPassOperatorLevel();
    }

    public String getOrganizeId() {
        return getEarId();
    }

    public String getCompanyId() {
        return getEarId();
    }

    public String getOrganizeName() {
        return getEarName();
    }

    public String getOrgName() {
        return getEarName();
    }

    /** "0" for a user of the group's top organization (group home and cards), else "1". */
    public String getUserType() {
        // Reads the flag from SpUtils, not from the users table, so clearUsers does not change it.
        return SpUtils.getBoolean(null, "isTopOrganize") ? "0" : "1";
    }

    public String getHosName() {
        return getEarName();
    }

    public String getCurrentEarName() {
        return getEarName();
    }

    public String getUserCode() {
        return getLgnName();
    }

    public static UserDbHelper get(Context context) {
        return getInstance(context);
    }

    public static UserDbHelper getUser(Context context) {
        return getInstance(context);
    }

    /**
     * Like canEdit, hasAuthority and the edit and delete checks, this is true only when the azc
     * column holds exactly Y.
     */
    public boolean getHasViewPermission() {
        return isAzcTrue();
    }

    public boolean hasCloudPermission() {
        return isAzcTrue();
    }

    public String getPhoneSecurityFlag() {
        return getPassIfLmtel();
    }

    public static UserDbHelper from(Context context) {
        return getInstance(context);
    }

    public String getPassIflmtel() {
        return getPassIfLmtel();
    }

    public String getEmployeeName() {
        return getEmpName();
    }

    public boolean canEdit() {
        return isAzcTrue();
    }

    /**
     * The older login's save: the columns it doesn't know stay empty.
     */
    public void save(String lgnName, int fz, int zx, int dw, String token, String earId, String earName,
                     int useInterIp, String passOprLev, String empName, int passIfPdu, String passDisc,
                     String password, String post, int kb, String azc, String ifSumDocWk, String passIflmtel) {
        // Nulls and zeros fill every argument from ifLimtChg on; when a row already exists,
        // updateUser writes them over what those columns held, so menuhome becomes null and fzkb
        // becomes 0.
        saveUser(lgnName, fz, zx, dw, token, earId, earName, useInterIp, passOprLev, empName, passIfPdu,
                passDisc, password, post, kb, azc, ifSumDocWk, passIflmtel, null, null, 0,
                null, null, null, null, 0f, 0, null, 0, 0, 0, 0, 0, null);
    }

    public String getAccount() {
        return getLgnName();
    }

    public String getEmpCode() {
        return getLgnName();
    }

    public String getPageCode() {
        return getMenuHome();
    }

    public String getKpiCode() {
        return getMenuHome();
    }

    /**
     * The four KPI checks read fzkb, xckb, dwkb and kfkb, each true only when its column holds 1.
     */
    public boolean canViewTriageKpi() {
        return isFzKb();
    }

    public boolean canViewConsultKpi() {
        return isXcKb();
    }

    public boolean canViewPhoneKpi() {
        return isDwKb();
    }

    public boolean canViewCusServiceKpi() {
        return isKfKb();
    }

    /**
     * Allowed unless iflimtchg is exactly YES; see isNotLimitChange.
     */
    public boolean canEditCompany() {
        return isNotLimitChange();
    }

    public boolean hasAuthority() {
        return isAzcTrue();
    }

    public boolean hasEditPermission() {
        return isAzcTrue();
    }

    public boolean hasDeletePermission() {
        return isAzcTrue();
    }

    public Cursor queryUsers() {
        return queryUser();
    }

    public void clear() {
        clearUsers();
    }

    public String getPassword() {
        return readString(13);
    }

    public String getPost() {
        return readString(14);
    }


    public float getTemperature() {
        Cursor cursor = queryUser();
        // Read straight from column 26 instead of through readString so the value comes back as a
        // float; an empty table gives 0.
        float value = cursor.getCount() == 0 ? 0f : cursor.getFloat(26);
        cursor.close();
        return value;

    }

    public String getToken() {
        return readString(5);
    }

    // Column indices follow the column order of the users table
    public final String readString(int index) {
        // Runs a fresh query of the whole table on every call, and closes the cursor before
        // returning.
        Cursor cursor = queryUser();
        // An empty table gives an empty string, but a stored NULL comes back from getString as
        // null, so callers can see either.
        String value = cursor.getCount() == 0 ? "" : cursor.getString(index);
        cursor.close();
        return value;
    }

    /**
     * True once saveUser has stored a row, until clearUsers or an upgrade from version 13 or
     * earlier deletes it.
     */
    public boolean hasUser() {
        Cursor cursor = queryUser();
        boolean value = cursor.getCount() != 0;
        cursor.close();
        return value;
    }

    private boolean readFlag(int index) {
        Cursor cursor = queryUser();
        // Only an integer of exactly 1 counts as set: 0, 2 or an empty table all give false.
        boolean value = cursor.getCount() != 0 && cursor.getInt(index) == 1;
        cursor.close();
        return value;
    }

    public boolean isNotLimitChange() {
        // TextUtils.equals accepts null, so a NULL column or an empty table yields true; only the
        // exact, case-sensitive string YES yields false.
        return !TextUtils.equals("YES", readString(19));
    }

    /**
     * Keeps the table at one row: the first save inserts with id 0 and later saves rewrite that
     * row in place.
     */
    public void saveUser(String lgnName,
                         int fz,
                         int zx,
                         int dw,
                         String token,
                         String earId,
                         String earName,
                         int useInterIp,
                         String passOprLev,
                         String empName,
                         int passIfPdu,

                         String passDisc,
                         String password,
                         String post,
                         int kb,
                         String azc,

                         String ifSumDocWk,
                         String passIflmtel,
                         String ifLimtChg,
                         String limChgCtm,
                         int yy,

                         String limtChgKf,
                         String passGuid,
                         String passOperatorLevel,
                         String ncovh,
                         float temperature,
                         int kh,
                         String menuhome,
                         int fzkb,
                         int xckb,
                         int dwkb, int kfkb, int zgkb,
                         String pass_ifsum) {
        ContentValues values = new ContentValues();
        // Only the insert path uses this id; updateUser leaves the stored id as it was.
        values.put("id", 0);
        values.put("lgnname", lgnName);
        values.put("fz", fz);
        values.put("zx", zx);

        values.put("dw", dw);
        values.put("token", token);
        values.put("earid", earId);
        values.put("earname", earName);
        values.put("useinterip", useInterIp);
        values.put("passoprlev", passOprLev);

        values.put("empname", empName);
        values.put("passifpdu", passIfPdu);
        values.put("passdisc", passDisc);
        values.put("password", password);
        values.put("post", post);
        values.put("kb", kb);
        values.put("azc", azc);
        values.put("ifsumdocwk", ifSumDocWk);
        values.put("pass_iflmtel", passIflmtel);
        values.put("iflimtchg", ifLimtChg);
        values.put("limchgctm", limChgCtm);
        values.put("yy", yy);
        values.put("limtchgkf", limtChgKf);
        values.put("pass_guid", passGuid);
        values.put("pass_operator_level", passOperatorLevel);
        values.put("temperature", temperature);
        values.put("kh", kh);
        values.put("menuhome", menuhome);
        values.put("fzkb", fzkb);
        values.put("xckb", xckb);
        values.put("dwkb", dwkb);
        values.put("kfkb", kfkb);
        values.put("zgkb", zgkb);
        values.put("pass_ifsum", pass_ifsum);

        values.put("ncovh", ncovh);

        Cursor cursor = queryUser();
        boolean empty = cursor.getCount() == 0;
        // The existing row's id is read as text from column 0 and handed to updateUser as the
        // match for its id=? clause.
        String existingId = empty ? null : cursor.getString(0);
        cursor.close();
        if (empty) {
            SQLiteDatabase db = getWritableDatabase();
            // The second argument only matters when values are empty, which never happens here
            // since values carry every column.
            db.insert("users", "lgnname", values);
        } else {
            // Passes the fields again instead of the built values, so a new column has to be added
            // to this call and to updateUser as well as to values.
            updateUser(existingId,
                    lgnName, fz, zx, dw, token, earId, earName, useInterIp, passOprLev, empName, passIfPdu, passDisc, password,
                    post, kb, azc, ifSumDocWk, passIflmtel, ifLimtChg, limChgCtm, yy, limtChgKf, passGuid, passOperatorLevel,
                    ncovh,
                    temperature,
                    kh, menuhome, fzkb, xckb, dwkb, kfkb, zgkb, pass_ifsum
            );
        }
    }

    public boolean isPassIfPdu() {
        return readFlag(11);
    }

    public boolean isDw() {
        return readFlag(4);
    }

    public boolean isLimtChgKfNo() {
        // True only for the exact string NO in limtchgkf; NULL, empty and any other string give
        // false, so this is not the negation of a YES check.
        return TextUtils.equals("NO", readString(22));
    }

    public boolean isDwKb() {
        return readFlag(31);
    }

    public String getPassIfLmtel() {
        return readString(18);
    }

    public boolean isFz() {
        return readFlag(2);
    }

    public void clearUsers() {
        SQLiteDatabase db = getWritableDatabase();
        // Deletes every row, after which reads give empty strings and false flags and the next
        // saveUser inserts again.
        String sql = "delete from users";
        db.execSQL(sql);
    }

    public boolean isFzKb() {
        return readFlag(29);
    }

    /**
     * The caller owns the returned cursor and must close it; it is moved to the first row only
     * when one exists, so callers check getCount before reading columns.
     */
    public Cursor queryUser() {
        StringBuilder sql = new StringBuilder("SELECT * FROM users");
        SQLiteDatabase db = getReadableDatabase();
        Cursor queryResult = db.rawQuery(sql.toString(), null);

        // Without moveToFirst the cursor sits before the first row and every column read would
        // fail.
        if (queryResult.getCount() != 0) {
            queryResult.moveToFirst();
        }

        return queryResult;
    }

    public boolean isAzcYes() {
        return TextUtils.equals("Y", readString(16));
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        // getReadableDatabase is not overridden, so reads still go to the superclass while writes
        // use the cached database once it is set.
        return database == null ? super.getWritableDatabase() : database;
    }

    public boolean isKb() {
        return readFlag(15);
    }

    public boolean isKfKb() {
        return readFlag(32);
    }

    public boolean isKh() {
        return readFlag(27);
    }

    public boolean isIfSumDocWk() {
        return TextUtils.equals("Y", readString(17));
    }

    /**
     * isAzcYes and isAzcTrue test the same Y value; a column holding neither Y nor N makes this
     * and both of them false.
     */
    public boolean isAzcNo() {
        return TextUtils.equals("N", readString(16));
    }

    public boolean isAzcTrue() {
        return TextUtils.equals("Y", readString(16));
    }

    public boolean isUseInterIp() {
        return readFlag(8);
    }

    public boolean isXcKb() {
        return readFlag(30);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Kept so later writes reuse the database opened here.
        database = db;
        // This column order defines the indices readString and readFlag use: id 0, lgnname 1 and
        // on to pass_ifsum 34; placing a column in the middle shifts every later index.
        String sqlString = "CREATE TABLE users (id INTEGER ,lgnname TEXT, fz INTEGER, zx INTEGER, dw INTEGER, token TEXT, earid TEXT, earname TEXT, useinterip INTEGER, passoprlev TEXT, empname TEXT, passifpdu INTEGER, passdisc TEXT, password TEXT," +
                "post TEXT, kb INTEGER, azc TEXT, ifsumdocwk TEXT, pass_iflmtel TEXT, iflimtchg TEXT, limchgctm TEXT, yy INTEGER, limtchgkf TEXT, pass_guid TEXT, pass_operator_level TEXT, ncovh TEXT, temperature FLOAT," +
                " kh INTEGER, menuhome TEXT, fzkb INTEGER, xckb INTEGER, dwkb INTEGER, kfkb INTEGER, zgkb INTEGER, pass_ifsum TEXT)";
        db.execSQL(sqlString);
    }

    /**
     * Each step runs for every old version at or below its number, so columns are appended in the
     * order onCreate lists them from post onward, which keeps the positional indices in line for
     * an upgraded file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Stored before the steps run, so the version 13 step, which goes through this field,
        // writes to the same db.
        database = db;
        if (oldVersion <= 1) {
            db.execSQL("ALTER TABLE users ADD post TEXT;");
        }

        if (oldVersion <= 2) {
            db.execSQL("ALTER TABLE users ADD kb INTEGER;");
        }

        if (oldVersion <= 3) {
            db.execSQL("ALTER TABLE users ADD azc TEXT;");
        }

        if (oldVersion <= 4) {
            db.execSQL("ALTER TABLE users ADD ifsumdocwk TEXT;");
        }

        if (oldVersion <= 5) {
            db.execSQL("ALTER TABLE users ADD pass_iflmtel TEXT;");
        }
        if (oldVersion <= 6) {
            db.execSQL("ALTER TABLE users ADD iflimtchg TEXT;");
        }

        if (oldVersion <= 7) {
            db.execSQL("ALTER TABLE users ADD limchgctm TEXT;");
        }

        if (oldVersion <= 8) {
            db.execSQL("ALTER TABLE users ADD yy INTEGER;");
        }

        if (oldVersion <= 9) {
            db.execSQL("ALTER TABLE users ADD limtchgkf TEXT;");
        }

        if (oldVersion <= 10) {
            db.execSQL("ALTER TABLE users ADD pass_guid TEXT;");
            db.execSQL("ALTER TABLE users ADD pass_operator_level TEXT;");
        }

        if (oldVersion <= 11) {
            db.execSQL("ALTER TABLE users ADD ncovh TEXT;");
            db.execSQL("ALTER TABLE users ADD temperature TEXT;");
        }

        if (oldVersion <= 12) {
            db.execSQL("ALTER TABLE users ADD kh INTEGER;");
        }

        // Besides adding the menu and KPI columns, this step deletes the stored user, so after
        // such an upgrade hasUser is false until the next saveUser.
        if (oldVersion <= 13 && newVersion >= 14) {
            database.execSQL("ALTER TABLE users ADD menuhome TEXT;");
            database.execSQL("ALTER TABLE users ADD fzkb INTEGER;");
            database.execSQL("ALTER TABLE users ADD xckb INTEGER;");
            database.execSQL("ALTER TABLE users ADD dwkb INTEGER;");
            database.execSQL("ALTER TABLE users ADD kfkb INTEGER;");
            database.execSQL("ALTER TABLE users ADD zgkb INTEGER;");
            database.execSQL("delete from users");
        }


        // Runs after the delete above, so coming from version 13 or earlier pass_ifsum is added to
        // an empty table.
        if (oldVersion <= 14) {
            db.execSQL("ALTER TABLE users ADD pass_ifsum TEXT;");
        }
    }

    public boolean isYy() {
        return readFlag(21);
    }

    public boolean isZgKb() {
        return readFlag(33);
    }

    public boolean isZx() {
        return readFlag(3);
    }

    public void setColumnInt(String columnName, int columnInt) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(columnName, columnInt);
        Cursor cursor = queryUser();
        // Expects a stored row, since the id is read from the cursor without checking getCount.
        String id = cursor.getString(0);
        cursor.close();
        // Changes only the named column of the matched row and leaves every other column as it
        // was; columnName has to name a column of users.
        db.update("users", values, "id=?", new String[]{id});
    }

    public void updateUser(String id, String lgnname, int fz, int zx, int dw, String token,
                           String earId, String earName, int useInterIp, String passOprLev, String empName, int passIfPdu, String passDisc, String password, String post, int kb,
                           String azc, String ifsumdocwk, String pass_iflmtel, String iflimtchg, String limchgctm, int yy, String limtchgkf, String pass_guid,
                           String passOperatorLevel, String ncovh, float temperature, int kh, String menuhome, int fzkb, int xckb, int dwkb, int kfkb, int zgkb, String pass_ifsum) {
        // Writes every column except id, so any field passed as null or 0 overwrites what was
        // stored.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        String[] args = {id};
        values.put("lgnname", lgnname);
        values.put("fz", fz);
        values.put("zx", zx);
        values.put("dw", dw);
        values.put("token", token);
        values.put("earid", earId);
        values.put("earname", earName);
        values.put("useinterip", useInterIp);
        values.put("passoprlev", passOprLev);
        values.put("empname", empName);
        values.put("passifpdu", passIfPdu);
        values.put("passdisc", passDisc);
        values.put("password", password);
        values.put("post", post);
        values.put("kb", kb);
        values.put("azc", azc);
        values.put("ifsumdocwk", ifsumdocwk);
        values.put("pass_iflmtel", pass_iflmtel);
        values.put("iflimtchg", iflimtchg);
        values.put("limchgctm", limchgctm);
        values.put("yy", yy);
        values.put("limtchgkf", limtchgkf);
        values.put("pass_guid", pass_guid);
        values.put("pass_operator_level", passOperatorLevel);
        values.put("ncovh", ncovh);
        values.put("temperature", temperature);
        values.put("kh", kh);
        values.put("menuhome", menuhome);
        values.put("fzkb", fzkb);
        values.put("xckb", xckb);
        values.put("dwkb", dwkb);
        values.put("kfkb", kfkb);
        values.put("zgkb", zgkb);
        values.put("pass_ifsum", pass_ifsum);

        // If no row has that id, nothing is changed and nothing is inserted.
        db.update("users", values, "id=?", args);
    }
}
