/*
 * Checks whether an Activity, or a context wrapping one, is still usable before UI work such as
 * adding a fragment. isActivityInvalid is the shared test the other two methods build on: an
 * activity is invalid when it is null, finishing or destroyed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class ActivityUtil {
    /**
     * 判断是否可以执行相关操作
     *
     * @param context 上下文
     */
    public static boolean isContextAlive(Context context) {
        // Only a direct Activity, or a ContextWrapper whose immediate base is an Activity, is
        // checked. Any other context, including null or an application context, falls through and
        // counts as alive.
        if (context instanceof Activity) {
            return !isActivityInvalid((Activity) context);
        } else if (context instanceof ContextWrapper) {
            if (((ContextWrapper) context).getBaseContext() instanceof Activity) {
                Activity activity = (Activity) ((ContextWrapper) context).getBaseContext();
                return !isActivityInvalid(activity);
            }
        }
        return true;
    }

    /**
     * 判断是否可以 添加 fragment .
     *
     * @param fragmentActivity 待判断的页面
     * @param fragmentTag      要添加的 fragment TAG
     */
    public static boolean canAddFragment(FragmentActivity fragmentActivity, String fragmentTag) {
        if (isActivityInvalid(fragmentActivity)) {
            return false;
        }
        // A fragment already found under this tag makes the method return false, so the same tag
        // is not added twice.
        Fragment fragment = fragmentActivity.getSupportFragmentManager().findFragmentByTag(fragmentTag);
        //已经添加了的情况
        if (fragment != null) {
            return false;
        }
        return true;
    }

    public static boolean isActivityInvalid(Activity activity) {
        if (activity == null) {
            return true;
        } else if (activity.isFinishing() || activity.isDestroyed()) {
            return true;
        } else {
            return false;
        }
    }
}
