/*
 * Switches the status bar between light and dark icons and makes it transparent. It uses the
 * standard system UI flag and, where RomChecker reports a matching system build, vendor window
 * flags reached by reflection. setLightStatusBarAuto probes the approaches once in a fixed order
 * and records the one that worked in the shared darkModeType. Later calls replay that approach
 * through setLightStatusBarByMode.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏样式
 */
public class StatusBarUtil {

    /**
     * 0 means not yet probed; 1 is the extra-flags path of setMiuiDarkIcon, 2 is setMeizuDarkIcon
     * and 3 is the plain system flag path.
     */
    public static int darkModeType = 0;

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean setLightStatusBarM(Window window, boolean darkMode) {
        int vis = window.getDecorView().getSystemUiVisibility();
        if (darkMode) {
            // darkMode true sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws dark icons on a
            // light bar. False clears only that bit and keeps the other visibility flags.
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }

        window.getDecorView().setSystemUiVisibility(vis);

        if (RomChecker.isMiui()) {
            setMiuiDarkIcon(window, darkMode);
        }

        // Always returns true, so callers cannot tell whether the flag took effect.
        return true;
    }

    public static boolean setMeizuDarkIcon(Window window, boolean darkMode) {
        if (window == null) return false;
        // The system flag is applied before the version check, so it stays set even when this
        // method returns false.
        setLightStatusBarM(window, darkMode);
        if (RomChecker.isFlymeVersion(7)) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit comes from a static field, hence the null receiver. The per-window value
                // is read from the current attributes, updated and written back with setAttributes
                // so the window picks it up.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (darkMode) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                return true;
            } catch (Exception e) {

            }
        } else if (RomChecker.hasNativeLightStatusBar()) {
            return true;
        }
        return false;
    }

    public static boolean setMiuiDarkIcon(Window window, boolean darkMode) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkMode) {
                    // setExtraFlags takes a value and a mask: passing the flag as both sets it,
                    // and passing 0 with the flag as mask clears only that bit.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {

            }
        }
        // Any reflection failure, such as an absent class or method, leaves result false.
        return result;
    }

    public static boolean isCustomRom() {
        RomChecker.isMiui();
        return RomChecker.isMiuiV6()
                || RomChecker.isMiuiV7()
                || RomChecker.isMiuiV8()
                || RomChecker.isMiuiV9();
    }

    public static boolean setLightStatusBarAuto(Activity activity) {
        if (activity == null) return false;
        if (RomChecker.isUnsupportedRom()) return false;
        if (darkModeType != 0) {
            return setLightStatusBarByMode(activity, darkModeType);
        }
        // Order matters here. setMeizuDarkIcon applies the system flag itself, so the last branch
        // runs only after both vendor paths returned false; type 3 is then stored and true is
        // returned.
        if (isCustomRom() && setMiuiDarkIcon(activity.getWindow(), true)) {
            darkModeType = 1;
        } else if (setMeizuDarkIcon(activity.getWindow(), true)) {
            darkModeType = 2;
        } else {
            setLightStatusBarM(activity.getWindow(), true);
            darkModeType = 3;
        }
        return true;
    }

    public static boolean setLightStatusBarByMode(Activity activity, int type) {
        switch (type) {
            case 1:
                return setMiuiDarkIcon(activity.getWindow(), true);
            case 2:
                return setMeizuDarkIcon(activity.getWindow(), true);
            case 3:
                return setLightStatusBarM(activity.getWindow(), true);
        }
        // Any type outside 1 to 3, including the unprobed 0, returns false without touching the
        // window.
        return false;
    }

    public static boolean supportsStatusBarTint() {
        return !RomChecker.needsColoredStatusBar() && !RomChecker.isUnsupportedRom();
    }

    public static boolean supportsLightStatusBar() {
        int version = android.os.Build.VERSION.SDK_INT;
        // This is false only when requiresOreo holds and the SDK is below 26.
        return !RomChecker.requiresOreo() || version >= 26;
    }

    public static void setStatusBarTransparent(final Activity activity) {
        setWindowStatusBarTransparent(activity.getWindow());
    }

    public static void setWindowStatusBarTransparent(final Window window) {
        // The alpha byte 0x40 is 64 of 255, about 25 percent opaque black.
        setStatusBarColor(window, 0x40000000);//半透明黑色
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setStatusBarColor(final Window window, @ColorInt final int color) {
        if (!supportsLightStatusBar()) {
            return;
        }
        // On this check only the translucent flag is set, and the color argument is ignored.
        if (RomChecker.isFlymeVersion(8)) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return;
        }
        RomChecker.detectRom();
        View decor = window.getDecorView();
        int vis = decor.getSystemUiVisibility();
        // These flags lay the content out under the status bar and keep the layout stable when the
        // bars show or hide.
        vis |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decor.setSystemUiVisibility(vis);
        // When tint is supported the bar is made fully transparent and the color argument goes
        // unused; otherwise that color is drawn. Both branches clear translucency and enable
        // drawing the bar background, which setStatusBarColor requires.
        if (supportsStatusBarTint()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
