package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's visible area and reports the soft keyboard showing or hiding, with its
 * height in pixels (the visible height shrinking by more than 200 px counts as the keyboard).
 */
public class KeyBoardListener {

    public interface Callback {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public interface KeyboardCallback extends Callback {
    }

    public interface SoftKeyBoardListener extends Callback {
    }

    private final View rootView;
    private int visibleHeight;
    private Callback callback;

    public KeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onLayout();
            }
        });
    }

    public void setListener(Callback callback) {
        this.callback = callback;
    }

    private void onLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int height = rect.height();
        if (visibleHeight == 0) {
            visibleHeight = height;
            return;
        }
        if (visibleHeight - height > 200) {
            if (callback != null) {
                callback.keyBoardShow(visibleHeight - height);
            }
            visibleHeight = height;
        } else if (height - visibleHeight > 200) {
            if (callback != null) {
                callback.keyBoardHide(height - visibleHeight);
            }
            visibleHeight = height;
        }
    }
}
