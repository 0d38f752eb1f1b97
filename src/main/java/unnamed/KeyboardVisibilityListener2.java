/*
 * Detects the soft keyboard by comparing the root view's size with the window's visible frame on
 * every global layout pass. attachToView registers the listener on the view's tree observer. The
 * listener is called only when the shown/hidden state flips, which is tracked in keyboardShown.
 * Mode 1 measures height and mode 2 measures width.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardVisibilityListener2 implements ViewTreeObserver.OnGlobalLayoutListener {

    public View rootView;
    public boolean keyboardShown = false;
    public Rect visibleFrame;
    public KeyboardListener listener;
    /**
     * 1 for vertical, 2 for horizontal
     */
    public int mode;

    /**
     * The constructor does not register itself; use the attach methods so layout callbacks
     * actually arrive.
     */
    public KeyboardVisibilityListener2(View view, int mode) {
        this.rootView = view;
        this.mode = mode;
        visibleFrame = new Rect();
    }

    /**
     * Attaches to the activity's content view in vertical mode 1.
     */
    static public KeyboardVisibilityListener2 attachToActivity(Activity activity) {
        View view = activity.findViewById(android.R.id.content);
        return attachToView(view, 1);
    }

    static public KeyboardVisibilityListener2 attachToActivityWithMode(Activity activity, int mode) {
        View view = activity.findViewById(android.R.id.content);
        return attachToView(view, mode);
    }

    static public KeyboardVisibilityListener2 attachToView(View view, int mode) {
        KeyboardVisibilityListener2 obj = new KeyboardVisibilityListener2(view, mode);
        view.getViewTreeObserver().addOnGlobalLayoutListener(obj);
        return obj;
    }

    @Override
    public void onGlobalLayout() {
        int keyboardHeight = 0;
        visibleFrame.setEmpty();
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        // For example, a root height of 2000 with a frame from top 80 to bottom 1200 gives 2000 -
        // 1120 = 880. Any mode other than 1 or 2 leaves the height at 0, which always reads as
        // hidden.
        switch (mode) {
            case 1:
                keyboardHeight = rootView.getHeight() - (visibleFrame.bottom - visibleFrame.top);
                break;
            case 2:
                keyboardHeight = rootView.getWidth() - (visibleFrame.right - visibleFrame.left);
                break;
        }

        //导航栏显示时取导航栏高度
        int navigationBarHeight = 0;
        if (NavigationBarUtils.hasNavigationBar(rootView.getContext())) {
            navigationBarHeight = NavigationBarUtils.getNavigationBarHeight(rootView.getContext());
        }

        // Counts as shown only when size > 2 * navBar. For example, navBar 126 accepts
        // 253 and above. Without a navigation bar any size above 0 counts as shown.
        if (keyboardHeight > navigationBarHeight * 2) {
            // Without this check, every layout pass while the keyboard is open would fire
            // onKeyboardShown again.
            if (!keyboardShown) {
                if (listener != null) {
                    listener.onKeyboardShown(mode, keyboardHeight);
                }
            }
            keyboardShown = true;
        } else {
            if (keyboardShown) {
                if (listener != null) {
                    listener.onKeyboardHidden(mode);
                }
            }
            keyboardShown = false;
        }
    }

    /**
     * keyboardShown updates even with no listener, so a listener set later hears nothing until the
     * state next changes.
     */
    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {
        void onKeyboardShown(int mode, int height);

        void onKeyboardHidden(int mode);

    }
}
