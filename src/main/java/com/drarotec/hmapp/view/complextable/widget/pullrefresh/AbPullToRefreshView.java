package com.drarotec.hmapp.view.complextable.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout around one content view: pulling the content down past its top shows a header
 * and asks the HeaderRefreshListener to refresh; pulling it up past its bottom shows a footer and
 * asks the FooterLoadListener to load more. The caller ends each with onHeaderRefreshFinish() /
 * onFooterLoadFinish().
 */
public class AbPullToRefreshView extends LinearLayout {

    private static final int PULL_UP_STATE = 0;
    private static final int PULL_DOWN_STATE = 1;
    private static final int IDLE = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;

    private TextView mHeaderView;
    private TextView mFooterView;
    private int mHeaderHeight;
    private int mFooterHeight;
    private int mLastMotionY;
    private int mPullState;
    private int mHeaderState = IDLE;
    private int mFooterState = IDLE;
    private final int mTouchSlop;
    private HeaderRefreshListener mHeaderRefreshListener;
    private FooterLoadListener mFooterLoadListener;

    public AbPullToRefreshView(Context context) {
        this(context, null);
    }

    public AbPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = mFooterHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        mHeaderView = newStateView(context, mHeaderHeight);
        LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
        params.topMargin = -mHeaderHeight;
        addView(mHeaderView, 0, params);
    }

    private TextView newStateView(Context context, int height) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addFooterView();
    }

    private void addFooterView() {
        if (mFooterView == null) {
            mFooterView = newStateView(getContext(), mFooterHeight);
            addView(mFooterView);
        }
    }

    private View getContentView() {
        return getChildCount() > 2 ? getChildAt(1) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int y = (int) e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaY = y - mLastMotionY;
                if (Math.abs(deltaY) > mTouchSlop && isRefreshViewScroll(deltaY)) {
                    mLastMotionY = y;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private boolean isRefreshViewScroll(int deltaY) {
        View content = getContentView();
        if (content == null || mHeaderState == REFRESHING || mFooterState == REFRESHING) {
            return false;
        }
        if (deltaY > 0 && mHeaderRefreshListener != null && !content.canScrollVertically(-1)) {
            mPullState = PULL_DOWN_STATE;
            return true;
        }
        if (deltaY < 0 && mFooterLoadListener != null && !content.canScrollVertically(1)) {
            mPullState = PULL_UP_STATE;
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int deltaY = y - mLastMotionY;
                mLastMotionY = y;
                int topMargin = changeHeaderTopMargin(deltaY);
                if (mPullState == PULL_DOWN_STATE) {
                    setHeaderState(topMargin >= 0 ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
                } else {
                    setFooterState(Math.abs(topMargin) >= mHeaderHeight + mFooterHeight
                            ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPullState == PULL_DOWN_STATE && mHeaderState == RELEASE_TO_REFRESH) {
                    headerRefreshing();
                } else if (mPullState == PULL_UP_STATE && mFooterState == RELEASE_TO_REFRESH) {
                    footerLoading();
                } else {
                    setHeaderTopMargin(-mHeaderHeight);
                    setHeaderState(IDLE);
                    setFooterState(IDLE);
                }
                return true;
            default:
                return true;
        }
    }

    private int changeHeaderTopMargin(int deltaY) {
        LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
        float newTopMargin = params.topMargin + deltaY * 0.4f;
        if (mPullState == PULL_DOWN_STATE) {
            newTopMargin = Math.max(newTopMargin, -mHeaderHeight);
        } else {
            newTopMargin = Math.min(newTopMargin, -mHeaderHeight);
        }
        setHeaderTopMargin((int) newTopMargin);
        return (int) newTopMargin;
    }

    private void setHeaderTopMargin(int topMargin) {
        LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
        params.topMargin = topMargin;
        mHeaderView.setLayoutParams(params);
        invalidate();
    }

    private void setHeaderState(int state) {
        mHeaderState = state;
        mHeaderView.setText(state == REFRESHING ? "正在刷新..." : state == RELEASE_TO_REFRESH ? "松开刷新" : "下拉刷新");
    }

    private void setFooterState(int state) {
        mFooterState = state;
        if (mFooterView != null) {
            mFooterView.setText(state == REFRESHING ? "正在加载..." : state == RELEASE_TO_REFRESH ? "松开加载更多" : "上拉加载更多");
        }
    }

    private void headerRefreshing() {
        setHeaderState(REFRESHING);
        setHeaderTopMargin(0);
        if (mHeaderRefreshListener != null) {
            mHeaderRefreshListener.onHeaderRefresh(this);
        }
    }

    private void footerLoading() {
        setFooterState(REFRESHING);
        setHeaderTopMargin(-(mHeaderHeight + mFooterHeight));
        if (mFooterLoadListener != null) {
            mFooterLoadListener.onFooterLoad(this);
        }
    }

    public void onHeaderRefreshFinish() {
        setHeaderTopMargin(-mHeaderHeight);
        setHeaderState(IDLE);
    }

    public void onFooterLoadFinish() {
        setHeaderTopMargin(-mHeaderHeight);
        setFooterState(IDLE);
    }

    public void setOnHeaderRefreshListener(HeaderRefreshListener headerRefreshListener) {
        mHeaderRefreshListener = headerRefreshListener;
    }

    public void setOnFooterLoadListener(FooterLoadListener footerLoadListener) {
        mFooterLoadListener = footerLoadListener;
    }

    public interface HeaderRefreshListener {
        void onHeaderRefresh(AbPullToRefreshView view);
    }

    public interface FooterLoadListener {
        void onFooterLoad(AbPullToRefreshView view);
    }
}
