/*
 * Shows a footer and asks a LoadMoreListener for more rows when scrolling comes to rest with the
 * list's last position on screen. The view registers itself as its own scroll listener. onScroll
 * stores the visible range via updateScrollState, onScrollStateChanged tests it via checkLoadMore,
 * and each then forwards to the optional ScrollListener. isLoading keeps a second request from
 * starting until finishLoad, or its aliases loadComplete and stopLoadMore, hides the footer and
 * clears the flag. measuring is true from onMeasure until the next onLayout.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.drarotec.hmapp.R;

public class LoadListView extends ListView implements AbsListView.OnScrollListener {

    public View footerView;
    public boolean isLoading;
    public boolean measuring;
    public LoadMoreListener loadMoreListener;
    public ScrollListener scrollListener;

    public int totalItemCount;
    public int lastVisibleItem;

    public LoadListView(Context context) {
        super(context);
        initFooter(context);
    }

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter(context);
    }

    public LoadListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFooter(context);
    }

    /**
     * 定时任务
     */
    public void scheduleReload() {
        // The Handler binds to the calling thread's looper, and each run only posts the next run,
        // so once called the chain repeats every 10 seconds.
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
        // Only the inner footer_layout is hidden, so the footer row stays in the list and counts
        // in totalItemCount.
        footerView.findViewById(R.id.footer_layout).setVisibility(View.GONE);
        this.addFooterView(footerView);
        // Load-more depends on this registration, and an outside call to setOnScrollListener would
        // replace it, so outside code uses setScrollListener instead.
        setOnScrollListener(this);
    }

    public void finishLoad() {
        isLoading = false;
        footerView.findViewById(R.id.footer_layout).setVisibility(View.GONE);
    }

    public void loadComplete() {
        finishLoad();
    }

    public void stopLoadMore() {
        finishLoad();
    }

    public void updateScrollState(int firstVisibleItem, int visibleItemCount,
                                  int totalItemCount) {
        // lastVisibleItem is one past the last visible position, so it equals totalItemCount once
        // the final row, the footer, is on screen; first 10, visible 5, total 15 gives 15 == 15.
        this.lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    public void checkLoadMore(int scrollState) {
        // Fires only after the scroll settles, not during a fling.
        if (totalItemCount == lastVisibleItem
                && scrollState == SCROLL_STATE_IDLE) {
            if (!isLoading) {
                isLoading = true;
                footerView.findViewById(R.id.footer_layout).setVisibility(
                        View.VISIBLE);
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        }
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

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * This is called on the UI thread from the scroll callback, and the listener must call
     * finishLoad or an alias when done, or no further loads fire.
     */
    public interface LoadMoreListener {
        public void onLoadMore();
    }

    public interface ScrollListener {
        void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount);

        void onScrollStateChanged(AbsListView absListView, int scrollState);
    }
}
