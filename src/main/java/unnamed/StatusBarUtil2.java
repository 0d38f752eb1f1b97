/*
 * Static helpers for the status bar: drawing content behind a transparent bar, choosing dark or
 * light icons, and setting the bar color. setStatusBarDarkMode tries setMiuiStatusBarDarkMode
 * first and then setMeizuStatusBarDarkMode, both of which work through reflection. Whichever path
 * is taken, including when both fail, it also sets or clears the standard
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. The reflective helpers catch every exception and report success
 * as a boolean, so on systems without those hooks they simply return false.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil2 {

    /**
     * Lays the content out behind the status bar by setting the systemUiVisibility
     * and makes the status bar transparent by calling setStatusBarColor().
     *
     */
    public static void makeStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // The new bits are ORed into the existing flags so other visibility bits stay set.
        // LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps
        // insets steady as bars show and hide.
        decorView.setSystemUiVisibility(
                decorView.getSystemUiVisibility() | 
						View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		// The bar is made transparent so the content laid out beneath it shows through.
		window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 设置状态栏图标是否为深色，总是返回true
     *
     * @param darkIcon 是否将状态栏设置为深色图标
     */
    public static boolean setStatusBarLightMode(Activity activity, boolean darkIcon) {
	    View decorView = activity.getWindow().getDecorView();
	    // Setting the light-status-bar bit gives dark icons; clearing it with AND NOT leaves every
	    // other visibility bit untouched.
	    if(darkIcon){
	        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
	    }else{
	        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
	    }
	    // setStatusBarDarkMode depends on this fixed true as its last fallback.
	    return true;
    }


    /**
     * 设置MIUI状态栏是否为黑色文字、图标。
     *
     * @param activity
     * @param dark
     * @return 设置成功返回true，否则返回false
     */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean dark) {
        boolean result = false;
        Window window = activity.getWindow();
        // setExtraFlags is looked up on the runtime window class; where it does not exist,
        // getMethod throws and the method returns false.
        Class clazz = window.getClass();
        try {
            int darkModeFlag = 0;
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is read as a static, so the instance argument has no effect; its value is
            // the flag used below.
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // Both calls pass the same flag as the second argument; only the first argument, the
            // flag or 0, differs between setting and clearing dark text.
            if(dark){
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
            }else{
                extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
            }
            // Reached only if every reflective lookup and the invoke succeeded.
            result=true;
        }catch (Exception e){

        }
        return result;
    }

    /**
     * 设置魅族系统是否是黑色文字
     * @param activity
     * @param dark
     * @return 设置成功返回true，否则返回false
     */
    public static boolean setMeizuStatusBarDarkMode(Activity activity, boolean dark) {
        boolean result = false;
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // getDeclaredField searches only LayoutParams itself; if either field is absent, the
            // NoSuchFieldException is caught and false is returned.
            Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class
                    .getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // Reading with null requires the flag field to be static, otherwise the exception is
            // caught. meizuFlags, by contrast, is read from this window's own attributes.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Example: with bit 0x200 and value 0x001, dark gives 0x201 and light gives 0x001; the
            // other bits never change.
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // The changed attributes are written back through setAttributes so the window applies
            // the modified field.
            activity.getWindow().setAttributes(lp);
            result = true;
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 针对不同手机 设置是黑色文字还是透明
     */
    public static boolean setStatusBarDarkMode(Activity activity, boolean dark) {
        // After a vendor hook succeeds, the standard flag is still applied so both mechanisms
        // agree on the icon color.
        if(setMiuiStatusBarDarkMode(activity,dark)){//有状态栏字体颜色的修改配置
            setStatusBarLightMode(activity,dark);//同时设置系统的浅色状态栏标志
            return true;
        }else if(setMeizuStatusBarDarkMode(activity,dark)){
            setStatusBarLightMode(activity,dark);//同时设置系统的浅色状态栏标志
            return true;
        }
        // Neither hook worked, so the standard flag is used alone; since it returns true, this
        // method never returns false.
        return setStatusBarLightMode(activity,dark);
    }



    /**设置状态栏背景*/
    public static void setTranslucentStatusBarColor(Activity activity,int color){
        Window window= activity.getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }



}
