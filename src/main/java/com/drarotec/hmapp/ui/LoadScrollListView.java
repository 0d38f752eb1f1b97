/*
 * A load-more list with a footer that also acts as a nested scrolling child, so scrolling can be
 * shared with an enclosing NestedScrollingParent. The view is its own scroll listener. onScroll
 * records the visible range in updateScrollState, onScrollStateChanged calls checkLoadMore, and
 * both then pass the event to the optional ScrollListener. loading blocks repeat requests until
 * finishLoad hides the footer and clears it. Every nested scrolling method delegates to one
 * NestedScrollingChildHelper created in each constructor.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

import com.drarotec.hmapp.R;

public class LoadScrollListView extends ListView implements AbsListView.OnScrollListener, NestedScrollingChild {

    /**
     * The helper must be assigned before setNestedScrollingEnabled runs, because that override
     * forwards to it, and each constructor keeps this order.
     */
    public NestedScrollingChildHelper nestedScrollingHelper;
    public View footerView;
    public boolean loading;
    public boolean measuring;
    public LoadMoreListener loadMoreListener;
    public ScrollListener scrollListener;

    public int totalItemCount;
    public int lastVisibleItem;

    public LoadScrollListView(Context context) {
        super(context);
        nestedScrollingHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true); // 启用嵌套滚动支持
        initFooter(context);
    }

    public LoadScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        nestedScrollingHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true); // 启用嵌套滚动支持
        initFooter(context);
    }

    public LoadScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        nestedScrollingHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true); // 启用嵌套滚动支持
        initFooter(context);
    }

    /**
     * 定时任务
     */
    public void scheduleReload() {
        // Each run only posts the next run on the calling thread's looper, so once started the
        // chain repeats every 10 seconds.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                scheduleReload();
            }
        };
        handler.postDelayed(runnable, 10000);//10s一次循环
    }

    public final void initFooter(Context context) {
        footerView = LayoutInflater.from(context)
                .inflate(R.layout.footermore, null);
        // Only the inner layout is hidden, so the footer row stays in the adapter count, and that
        // count is what lets checkLoadMore detect the end of the list.
        footerView.findViewById(R.id.footer_layout).setVisibility(View.GONE);
        this.addFooterView(footerView);
        // Replacing this listener through setOnScrollListener would stop load-more, so callers use
        // setScrollListener.
        setOnScrollListener(this);
    }

    public void finishLoad() {
        loading = false;
        footerView.findViewById(R.id.footer_layout).setVisibility(View.GONE);
    }

    public void updateScrollState(int firstVisibleItem, int visibleItemCount,
                                  int totalItemCount) {
        // This is one past the last visible position: first 20, visible 6, total 26 gives 26,
        // which matches totalItemCount at the end of the list.
        this.lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }


    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        // Offers a fling to the parent after this view has decided whether it consumed it; the
        // result is whatever the helper reports from the parent.
        return nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        // Gives the parent the first chance at a fling; true means the parent consumed it.
        return nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        // The parent may take part of (dx, dy) first. What it took is written into consumed, and
        // the method returns true if it took any.
        return nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        // Reports both what this view scrolled and what was left over, so the parent can scroll
        // the remainder.
        return nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    public void checkLoadMore(int scrollState) {
        // loading gates this block, so only one request starts per load even if the list settles
        // at the end repeatedly.
        if (totalItemCount == lastVisibleItem
                && scrollState == SCROLL_STATE_IDLE) {
            if (!loading) {
                loading = true;
                footerView.findViewById(R.id.footer_layout).setVisibility(
                        View.VISIBLE);
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        }
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollingHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollingHelper.isNestedScrollingEnabled();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        measuring = false;
        super.onLayout(changed, l, t, r, b);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuring = true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        updateScrollState(firstVisibleItem, visibleItemCount, totalItemCount);
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        checkLoadMore(scrollState);
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }


    public void setInterface(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollingHelper.setNestedScrollingEnabled(enabled);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // Looks for an ancestor that accepts nested scrolling on the given axes; the dispatch
        // calls return false while none has been found.
        return nestedScrollingHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollingHelper.stopNestedScroll();
    }

    /**
     * This is called on the UI thread, and the listener must call finishLoad afterward or later
     * loads never fire.
     */
    public interface LoadMoreListener {
        public void onLoadMore();
    }

    public interface ScrollListener {
        void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount);

        void onScrollStateChanged(AbsListView absListView, int scrollState);
    }
}
