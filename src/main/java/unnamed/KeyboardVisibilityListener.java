/*
 * Detects the soft keyboard by comparing the window's visible frame with the root view height on
 * every global layout of contentView. The constructor registers the listener with the view tree,
 * so detection starts on creation. The keyboardShown flag turns each raw measurement into a single
 * shown or hidden event, sent to every non-null KeyboardListener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.drarotec.hmapp.activity.BaseActivity;

import java.util.LinkedList;
import java.util.List;

/**
 * 软键盘显示、隐藏的监听类
 */
public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public Activity activity;
	public final View contentView;
	public boolean keyboardShown;
	public int keyboardHeight;
	public final List<KeyboardListener> listeners = new LinkedList<>();

	public KeyboardVisibilityListener(Activity activity, View contentView) {
		this(activity, contentView, false);
	}

	public KeyboardVisibilityListener(Activity activity, View contentView, boolean keyboardShown) {
		this.activity = activity;
		this.contentView = contentView;
		this.keyboardShown = keyboardShown;
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	public void addListener(KeyboardListener listener) {
		listeners.add(listener);
	}

	public final void notifyHidden() {
		for (KeyboardListener kl : listeners) {
			if (kl != null) {
				kl.onHidden();
			}
		}
	}

	public final void notifyShown(int coveredBottom, int keyboardHeight) {
		this.keyboardHeight = keyboardHeight;
		for (KeyboardListener kl : listeners) {
			if (kl != null) {
				kl.onShown(coveredBottom, keyboardHeight);
			}
		}
	}

	@Override
	public void onGlobalLayout() {
		Rect r = new Rect();
		contentView.getWindowVisibleDisplayFrame(r);
        // Example: a root height of 2000, a visible bottom of 1200 and a navigation bar of 100
        // give 2000 - 1200 - 100 = 700. That is above 150, so listeners receive onShown(1200,
        // 700).
        int heightDiff = activity.getWindow().getDecorView().getRootView().getHeight() - r.bottom;
		// This cast requires activity to be a BaseActivity; any other Activity throws
		// ClassCastException here.
		if (DisplayUtils2.hasNavigationBar((BaseActivity) activity)) {
			heightDiff -= DisplayUtils2.getNavigationBarHeight(activity);
		}
		// The flag makes the events edge-triggered, so repeated layouts in the same state send
		// nothing more. A difference of exactly 150 changes nothing.
		if (!keyboardShown && heightDiff > 150) {
			keyboardShown = true;
			notifyShown(r.bottom, heightDiff);
		} else if (keyboardShown && heightDiff < 150) {
			keyboardShown = false;
			notifyHidden();
		}
	}

	public interface KeyboardListener {
		void onShown(int coveredBottom, int keyboardHeight);

		void onHidden();

	}
}
