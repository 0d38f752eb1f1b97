package unnamed;

import android.os.SystemClock;

/**
 * Marks when this device last showed a freshly loaded record (the phone-consult detail calls
 * update once its fields are bound); lastUpdate is the elapsed-realtime clock at that moment. No
 * other code in the app tells more of what the mark is for.
 */
public class DeviceUtil2 {

    public static long lastUpdate;

    public static void update() {
        lastUpdate = SystemClock.elapsedRealtime();
    }
}
