package unnamed;

/**
 * The main screen's once-a-session start-up reports (the agreement record, the app version):
 * isEnabled is true for the first main screen of a session only; release, when that screen goes,
 * lets the next one report again.
 */
public class AppFeature {

    private static boolean reported;

    public static synchronized boolean isEnabled() {
        if (reported) {
            return false;
        }
        reported = true;
        return true;
    }

    public static synchronized void release() {
        reported = false;
    }
}
