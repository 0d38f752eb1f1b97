package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Settings survive a round trip; the server address and version rules read them back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpUtilsTest {

    @Test
    public void valuesRoundTripAndMissingOnesReadAsNullOrFalse() {
        Application context = ApplicationProvider.getApplicationContext();
        assertNull(SpUtils.getString(context, "INTER_IP"));
        assertFalse(SpUtils.getBoolean(context, "IS_USE_INTER"));
        SpUtils.putString(context, "INTER_IP", "http://10.0.2.2:8080");
        SpUtils.putString(context, "OUT_IP", "http://outer:80");
        SpUtils.put(context, "versionType", "1");
        assertEquals("http://outer:80", CallConfig.getServerIp(context));
        SpUtils.putBoolean(context, "IS_USE_INTER", true);
        assertEquals("http://10.0.2.2:8080", CallConfig.getServerIp(context));
        assertEquals(1, SpUtils.getInt(context, "versionType"));
        SpUtils.remove(context, "OUT_IP");
        assertEquals("", SpUtils.getStringOrDefault(context, "OUT_IP", ""));
    }

    @Test
    public void serviceVersionIsTheStoredCodeWithoutDotsAndV() {
        Application context = ApplicationProvider.getApplicationContext();
        assertFalse(ServiceVersionUtils.isVersionAtLeast(context, 0));
        SpUtils.putString(context, "service_code", "V2.7.0");
        assertTrue(ServiceVersionUtils.isVersionAtLeast(context, 270));
        assertFalse(ServiceVersionUtils.isVersionAtLeast(context, 280));
        assertTrue(ServiceVersionUtils.isVersionBelow(context, 300));
        SpUtils.putString(context, "service_code", "4.06.07.00");
        assertTrue(ServiceVersionUtils.isServiceVersionAtLeast(context, 4060700));
    }
}
