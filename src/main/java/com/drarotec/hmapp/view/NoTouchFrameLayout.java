/*
 * A FrameLayout that by default takes every touch event away from its children; after
 * setIntercept(false) it intercepts as a plain FrameLayout does.
 */
package com.drarotec.hmapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NoTouchFrameLayout extends FrameLayout {
    /**
     * True from creation, so children get no touches until it is cleared.
     */
    public boolean intercept=true;
    public NoTouchFrameLayout(@NonNull Context context) {
        this(context,null);
    }

    public NoTouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NoTouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends the gesture to this layout's own onTouchEvent instead of to any
        // child.
        if(intercept)
            return true;
        return super.onInterceptTouchEvent(ev);
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }
}
