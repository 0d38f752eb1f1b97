/*
 * A ScrollView that reports each change of its scroll offset to one optional listener, after the
 * superclass has handled the change.
 */
package com.drarotec.hmapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    /**
     * Only one listener is held; setting another replaces it, and null turns reporting off.
     */
    public OnScrollListener scrollListener = null;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context,AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(this, l, t, oldl, oldt);
        }
    }

    public void setScrollViewListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * x and y are the new scroll offsets; oldx and oldy are the previous ones.
     */
    public interface OnScrollListener {
        void onScrolled(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
