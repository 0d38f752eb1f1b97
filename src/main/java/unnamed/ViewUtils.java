/*
 * View and window helpers built on two pieces: findActivity unwraps ContextWrapper layers until it
 * reaches an Activity, and anyDescendantMatches walks a view tree depth-first, stopping at the
 * first view a ViewMatcher accepts. reportWindowSize uses the first together with
 * WindowMetricsCalculator to report the maximum window bounds and the density.
 * hasFocusedDescendant and hasDescendantOfClasses are the second, with isFocused or
 * isInstanceOfAny as the matcher.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.window.layout.WindowMetrics;
import androidx.window.layout.WindowMetricsCalculator;

/**
 * 视图工具类
 */
public final class ViewUtils {

    /**
     * Receives the maximum window width and height in pixels and the display density factor.
     */
    public interface WindowSizeCallback {
        void onWindowSize(float width, float height, float density);
    }

    /**
     *  该静态工具方法，用于获取当前窗口的大小和设备的密度（density），
     *  并将这些信息通过 WindowSizeCallback 接口回调传递出去。
     */
    public static void reportWindowSize(@Nullable Context context, @NonNull WindowSizeCallback callback) {
        //通过方法 findActivity(context)，
        // 从给定的上下文（Context）中提取出关联的 Activity 对象。
        final Activity activity = findActivity(context);
        // A context with no Activity behind it, such as the Application, produces no callback at
        // all.
        if (activity==null){//如果 Activity 对象为空，则不继续执行。
            return;
        }
        // Maximum metrics give the largest size the window could take on this display, not its
        // current size when split in multi-window mode.
        final WindowMetrics windowMetrics=//getOrCreate() 是 WindowMetricsCalculator 类的一个静态工厂方法，
                // 用于获取或创建一个默认的 WindowMetricsCalculator 实例。
            WindowMetricsCalculator.getOrCreate().computeMaximumWindowMetrics(activity);
        // Density is taken from the passed context's resources, not the activity's. For example, a
        // 1080x2400 window at density 2.75 is reported as 1080, 2400, 2.75.
        final Rect bounds =windowMetrics.getBounds();

        //最终的回调传递
        callback.onWindowSize(bounds.width(),bounds.height()
        ,context.getResources().getDisplayMetrics().density);
    }


    /**
     * 检查该视图或其任何子视图当前是否具有焦点。
     */
    public static boolean hasFocusedDescendant(@Nullable View view) {
        //该方法接受一个 View 类型的参数 view，并返回一个 boolean 值，表示视图或其子视图是否具有焦点。
        return anyDescendantMatches(view, ViewUtils::isFocused);
    }

    /**
     * 从给定的上下文（Context）中提取出与之关联的 Activity 对象。
     */
    @Nullable
    public static Activity findActivity(@Nullable Context context) {
        if (context == null) {//上下文为null，直接返回null
            return null;
        } else if (context instanceof Activity) {//如果上下文已经是一个 Activity，则直接返回该上下文
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {//如果上下文是一个 ContextWrapper，则递归地调用 findActivity 方法，继续寻找上下文中的 Activity。
            // Each call unwraps one layer, so any chain of wrappers around an Activity resolves to
            // it, and a chain ending in a non-wrapper returns null.
            return findActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;//如果以上条件都不满足，返回 null。
    }

    /**
     * 判断给定视图（view）或其子视图中是否存在满足指定类列表（clzs）中任意一个类的实例。
     */
    public static boolean hasDescendantOfClasses(@Nullable View view, Class<? extends View>[] clzs) {
        // An empty clzs array never matches, so the result is then false.
        return anyDescendantMatches(view, (mView) -> isInstanceOfAny(clzs, mView));
    }

    /**
     * 检查该视图是否具有焦点。
     */
    public static boolean isFocused(View view) {
       // hasFocus is also true when a view inside this one has focus, so the descendant walk stops
       // at the first ancestor of the focused view.
       return view.hasFocus();
    }

    /**
     * 检查传递的视图对象是否是给定类列表 clzs 中任意一个类的实例。
     */
    public static boolean isInstanceOfAny(Class[] clzs, View view) {
        // isInstance accepts subclasses too, so a Button counts as a match for TextView.class.
        for (int i = 0; i < clzs.length; i++) {
            if (clzs[i].isInstance(view)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断给定视图（view）或其任何子视图是否满足指定的条件（由传入的 matching 接口实现）。
     */
    public static boolean anyDescendantMatches(@Nullable View view, @NonNull ViewMatcher matching) {
        // The null check lets callers pass an absent view and also ends the recursion on null
        // children.
        if (view == null) {
            return false;
        } else if (matching.matches(view)) {
            return true;
        } else if (view instanceof ViewGroup) {//：若当前视图是 ViewGroup 类型，则循环遍历其所有子视图，递归调用 anyDescendantMatches 方法，检查每个子视图是否满足条件。
            ViewGroup vg = (ViewGroup) view;

            // Children are tried in index order, and the first true result ends the whole search.
            for (int i = 0; i < vg.getChildCount(); i++) {
                if (anyDescendantMatches(vg.getChildAt(i), matching)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 回调接口 定义了一个回调接口 ViewMatcher，它只有一个抽象方法 matches(), 用于执行条件判断：
     */
    public interface ViewMatcher {
        /**
         * Called on every view the walk reaches, ViewGroups included, until one returns true.
         */
        boolean matches(@NonNull View view);
    }



}
