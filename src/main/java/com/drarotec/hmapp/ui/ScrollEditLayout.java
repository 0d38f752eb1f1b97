/*
 * A ScrollView that never intercepts touches, so a child that consumes a gesture keeps all of it.
 * The view scrolls only from gestures its children leave unhandled.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollEditLayout extends ScrollView {
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 不拦截任何事件，交由子View处理
        return false;
    }

    public ScrollEditLayout(Context context) {
        super(context);
    }

    public ScrollEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollEditLayout(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
