/*
 * Holds global static settings (a timeout, a refresh rate and an enable flag), read through
 * getters; the fields are public and mutable.
 */
package unnamed;

public class LogConfig {

    public static int timeout = 1000;

    public static float refreshRate = 60;

    public static boolean enable = false;

    public static boolean isEnable() {
        return enable;
    }

    public static void logInfo(String msg) {
        if (isEnable()) {
        }
    }


    public static void logError(String msg) {
        if (isEnable()) {
        }
    }

    public static int getTimeout() {
        return timeout;
    }

    public static float getRefreshRate() {
        return refreshRate;
    }

}
