/*
 * Forwards every horizontal scroll change, with old and new offsets, to one optional listener
 * after the base class has updated.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The super call runs first, so the listener sees the view already at its new position.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onHorizontalScroll(this, l, t, oldl, oldt);
        }
    }


    /**
     * A null value means no listener, and each call to the setter replaces the previous listener.
     */
    public OnHorizontalScrollListener scrollListener;

    public void setOnHorizontalScrollListener(OnHorizontalScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface OnHorizontalScrollListener {
        /**
         * @param view
         * @param l    左距离
         * @param t    上距离
         * @param oldl 左变化前
         * @param oldt 上变化前
         */
        void onHorizontalScroll(MyHorizontalScrollView view, int l, int t, int oldl, int oldt);
    }
}
