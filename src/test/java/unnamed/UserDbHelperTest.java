package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The logged-in user is one row: saved, read back, replaced by the next login, cleared at logout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserDbHelperTest {

    private static void login(UserDbHelper db, String name, String token, int fzkb) {
        db.saveUser(name, 1, 0, 1, token, "E01", "Clinic", 0, "3", "Emp", 1,
                "9", "pw", "post", 1, "Y", "N", "Y", "NO", "lim", 0,
                "kf", "guid", "lvl", "n", 36.5f, 0, "home", fzkb, 0, 1, 0, 0, "Y");
    }

    @Test
    public void userRowRoundTripsAndIsReplacedThenCleared() {
        Application context = ApplicationProvider.getApplicationContext();
        UserDbHelper.instance = null;
        UserDbHelper db = UserDbHelper.getInstance(context);
        assertEquals(0, db.queryUser().getCount());
        assertEquals("", db.getToken());

        login(db, "alice", "tok1", 1);
        assertEquals("alice", db.getLgnName());
        assertEquals("tok1", db.getToken());
        assertEquals("E01", db.getEarId());
        assertEquals("Y", db.getAllowViewContact());
        assertTrue(db.isAzcTrue());
        assertTrue(db.canViewTriageKpi());
        assertTrue(db.canViewPhoneKpi());
        assertEquals(36.5f, db.getTemperature(), 0.001f);

        login(db, "bob", "tok2", 0);
        assertEquals(1, db.queryUser().getCount());
        assertEquals("tok2", db.getToken());
        assertFalse(db.canViewTriageKpi());

        db.setColumnInt("useinterip", 1);
        assertTrue(db.isUseInterIp());
        db.clearUsers();
        assertEquals(0, db.queryUser().getCount());
    }
}
