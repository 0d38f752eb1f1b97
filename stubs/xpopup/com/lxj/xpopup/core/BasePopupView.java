/* Stand-in for XPopup 2.x (com.lxj.xpopup, not served by a registry): only the members the app calls. */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * A popup laid over the activity's content: show() adds it (its layout inflated and onCreate run
 * the first time), dismiss() takes it away, a tap on the shade outside the content dismisses it.
 * Its lifecycle is resumed while it shows and created while it is hidden; onDestroy runs when the
 * activity that showed it is destroyed.
 */
public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo;
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(Color.argb(0x66, 0, 0, 0));
        setClickable(true);
        setOnClickListener(v -> {
            if (popupInfo == null || popupInfo.isDismissOnTouchOutside == null || popupInfo.isDismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    /** The layout of the popup's frame; subclasses put their own content in it. */
    protected int getPopupLayoutId() {
        return 0;
    }

    /** The layout of the popup's content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, after the content is in place. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    /** Inflates the content into this popup and returns it. */
    protected View createContent() {
        int layout = getImplLayoutId() != 0 ? getImplLayoutId() : getPopupLayoutId();
        View content = LayoutInflater.from(getContext()).inflate(layout, this, false);
        content.setClickable(true);
        addView(content);
        return content;
    }

    /** Places the content once it is added; the base centres it. */
    protected void placeContent(View content) {
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.gravity = android.view.Gravity.CENTER;
        content.setLayoutParams(lp);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = activityOf(getContext());
        if (activity == null) {
            return this;
        }
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (!created) {
            View content = createContent();
            placeContent(content);
            created = true;
            lifecycle.setCurrentState(Lifecycle.State.CREATED);
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
                        onDestroy();
                    }
                });
            }
            onCreate();
            if (popupInfo != null && popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onCreated(this);
            }
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        onShow();
        if (popupInfo != null && popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        onDismiss();
        if (popupInfo != null && popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    public void toggle() {
        if (showing) {
            dismiss();
        } else {
            show();
        }
    }
}
