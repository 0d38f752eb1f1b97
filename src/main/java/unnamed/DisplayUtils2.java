/*
 * Static screen helpers. They read status and navigation bar heights from system dimension
 * resources, convert dp and sp to whole pixels, classify the screen (night mode, large, tablet,
 * wide) and style the status bar through StatusBarHelper. Methods that take a Context measure
 * through it, while the others use getResources(), which goes through the application context from
 * App. Several methods only forward to another one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;

import com.drarotec.hmapp.App;

public class DisplayUtils2 {

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier gives 0 for an unknown name, so a missing dimension returns a height of 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    public static int dp2px(int dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: density 2.75
        // and 10 dp give 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5);
    }


    public static Context getAppContext(){
        return App.getAppContext();
    }

    public static int getNavigationBarHeight(Activity activity){
        if (!hasNavigationBar(activity)){
            return 0;
        }
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height","dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public static Resources getResources(){
        return getAppContext().getResources();
    }

    public static int getStatusBarHeightOrMinus() {
        // -1 rather than 0 marks the not-found case, so callers can tell a missing resource from a
        // zero height.
        int result = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 是否有虚拟按键
     */
    public static boolean hasNavigationBar(Activity activity) {
        // getSize gives the area usable by the app and getRealSize gives the whole display. Only
        // the heights are compared, so real 2400 against 2274 returns true.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        return realSize.y != size.y;
    }


    /**
     * 是否是暗黑模式
     */
    public static boolean isDarkMode(Context context){
        // Only the night bits of uiMode are examined, and an undefined night mode falls through to
        // false.
        switch (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                //深色模式
                return true;
            case Configuration.UI_MODE_NIGHT_NO:
                //浅色模式
                return false;
        }
        return false;
    }

    public static boolean isLargeScreen(){
        int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Size buckets are ordered, so both the large and the extra-large buckets pass.
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void initStatusBar(Activity activity){
        StatusBarHelper.with(activity).transparent().alpha(0);
        if (isDarkMode(activity)){
            StatusBarHelper.with(activity).applyDarkMode();
        }else {
            StatusBarHelper.with(activity).applyLightMode();
        }
    }

    /**
     * color is a color resource id, resolved through the application resources rather than the
     * activity's.
     */
    public static void setStatusBarColor(Activity activity, int color){
        if (isDarkMode(activity)){
            StatusBarHelper.with(activity)
                    .color(getResources().getColor(color))
                    .applyDarkMode();
        }else {
            StatusBarHelper.with(activity)
                    .color(getResources().getColor(color))
                    .applyLightMode();
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getHeight(Context context) {
        return getScreenHeight(context);
    }

    /** dp to whole pixels, rounded to the nearest one. */
    public static int dp2px(Context context, float dpValue) {
        // With density 2, 1.5 dp gives 3.0 + 0.5 = 3.5, truncated to 3.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int dp(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    /** sp to whole pixels, following the user's font scale. */
    public static int sp2px(Context context, float spValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Scales by density times the font scale, so 14 sp at density 2 and font scale 1.5 gives
        // 42.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, metrics) + 0.5f);
    }

    public static int spToPx(Context context, float spValue) {
        return sp2px(context, spValue);
    }

    /** The activity behind a (wrapped) context, or null. */
    public static Activity getActivity(Context context) {
        // A chain that ends in a context that is not a wrapper, as with the application context,
        // gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Tablets: smallest width of 600 dp or more. */
    public static boolean isTablet() {
        return getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isWideScreen() {
        Configuration configuration = getResources().getConfiguration();
        // screenWidthDp changes on rotation while smallestScreenWidthDp does not, so a 411 x 891
        // dp phone in landscape counts as wide but not as a tablet.
        return configuration.screenWidthDp >= 600;
    }

    public static void setTransparentStatusBar(Activity activity) {
        StatusBarHelper.with(activity).transparent();
    }

    public static void log(String message) {
        Log.d("DisplayUtils2", message);
    }
}
