package unnamed;

import android.app.Activity;

/**
 * After a template is put into a form's rich editor on the way back from the template screen,
 * the soft keyboard that the editor may still hold is put away.
 */
public class ActivityHelper {

    public static void update(Activity activity) {
        KeyboardUtils.hideKeyboard(activity);
    }
}
