package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * Releases what the system still holds of a destroyed screen: the InputMethodManager keeps its
 * last focused views, and with them their activity.
 */
public class AppManager {
    private static final String[] VIEW_FIELDS = {"mCurRootView", "mServedView", "mNextServedView"};
    private static final AppManager INSTANCE = new AppManager();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /** Clears the InputMethodManager's views that belong to the given context. */
    public void release(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) context.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) {
            return;
        }
        for (String name : VIEW_FIELDS) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(manager);
                if (value instanceof View && ((View) value).getContext() == context) {
                    field.set(manager, null);
                }
            } catch (Throwable ignored) {
                // The field is missing or not accessible on this Android version.
            }
        }
    }
}
