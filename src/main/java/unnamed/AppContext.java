/*
 * Keeps one Application in a static field so code without a Context can reach resources. init must
 * run first; until then getResources, and applyDimension through it, throw RuntimeException.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 *   全局上下文管理
 */

public class AppContext {

    @SuppressLint("StaticFieldLeak")
    public static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Resources getResources() {
        if (application == null) {
            throw new RuntimeException("application 字段为空，是不是没有调用init(Application) 初始化方法");
        }
        return application.getResources();
    }

    /**
     * Converts value from the given TypedValue unit, for example COMPLEX_UNIT_DIP, into raw pixels
     * using the current display metrics.
     */
    public static float applyDimension(float value, int unit) {
        return TypedValue.applyDimension(unit,
                value, getResources().getDisplayMetrics());
    }
}
