/*
 * Treats a call within 600 ms of the last accepted call as a fast click; rejected calls leave the
 * shared static timestamp unchanged.
 */
package unnamed;

import android.os.SystemClock;

public class ClickThrottle {
    public static long lastClickTime;

    /**
     * @return 当前时间为快速连续点击返回true, 否则返回false
     */
    public static boolean isFastClick() {
        long currentTimeMills = SystemClock.elapsedRealtime();
        if ((currentTimeMills - lastClickTime) < 600) return true;
        lastClickTime = currentTimeMills;
        return false;
    }
}
