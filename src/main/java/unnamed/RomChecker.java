package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells which phone ROM the app runs on, from the system properties that MIUI, Flyme and ColorOS
 * set, for StatusBarUtil's choice of how to darken the status bar icons. The properties are read
 * once, by detectRom (or the first question).
 */
public class RomChecker {

    private static String miuiVersion;
    private static String displayId;
    private static String opporom;

    public static void detectRom() {
        if (miuiVersion != null) {
            return;
        }
        opporom = property("ro.build.version.opporom");
        displayId = Build.DISPLAY == null ? "" : Build.DISPLAY;
        miuiVersion = property("ro.miui.ui.version.name");
    }

    private static String property(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isMiui() {
        detectRom();
        return !TextUtils.isEmpty(miuiVersion);
    }

    public static boolean isMiuiV6() {
        return isMiui() && "V6".equals(miuiVersion);
    }

    public static boolean isMiuiV7() {
        return isMiui() && "V7".equals(miuiVersion);
    }

    public static boolean isMiuiV8() {
        return isMiui() && "V8".equals(miuiVersion);
    }

    public static boolean isMiuiV9() {
        return isMiui() && "V9".equals(miuiVersion);
    }

    /**
     * True on Flyme whose major version (from the build display id, e.g. "Flyme 7.1.0A") is at
     * least the given one.
     */
    public static boolean isFlymeVersion(int version) {
        detectRom();
        if (!displayId.toLowerCase().contains("flyme")) {
            return false;
        }
        String digits = displayId.replaceAll("^\\D*(\\d+).*$", "$1");
        try {
            return Integer.parseInt(digits) >= version;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The system's own light status bar flag exists from Android 6.0. */
    public static boolean hasNativeLightStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Below Android 6.0 neither the flag nor a transparent bar with dark icons can be had. */
    public static boolean isUnsupportedRom() {
        return !hasNativeLightStatusBar() && !isMiui() && !isFlymeVersion(1);
    }

    /** Without dark icons the bar keeps a color, so that white icons stay readable. */
    public static boolean needsColoredStatusBar() {
        return !hasNativeLightStatusBar();
    }

    /** ColorOS honours the light status bar flag only from Android 8.0. */
    public static boolean requiresOreo() {
        detectRom();
        return !TextUtils.isEmpty(opporom);
    }
}
