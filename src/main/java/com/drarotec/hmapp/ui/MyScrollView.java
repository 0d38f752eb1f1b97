/*
 * Reports the new vertical scroll offset to one optional listener each time the scroll position
 * changes.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int computeVerticalScrollRange() {
        // Returns the base value unchanged.
        return super.computeVerticalScrollRange();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Only t, the new vertical offset, is passed, and the listener's parameter named l
            // receives it.
            scrollListener.onVerticalScroll(t);
        }
    }

    public OnVerticalScrollListener scrollListener;

    /**
     * Because it takes the custom listener type, this is a separate method from the platform's
     * scroll listener setters; a new call replaces the old listener.
     */
    public void setOnScrollListener(OnVerticalScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface OnVerticalScrollListener {
        void onVerticalScroll(int l);
    }
}
