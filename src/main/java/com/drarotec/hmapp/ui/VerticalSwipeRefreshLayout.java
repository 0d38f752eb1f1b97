/*
 * A pull-to-refresh container that stops intercepting a gesture once it has moved far enough
 * sideways, so children that scroll horizontally keep the touch; otherwise the base class decides.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 1.此控件禁止了下拉刷新在横向滑动件的触发
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * The device's scaled minimum move in px, read once in the constructor.
     */
    public int touchSlop;
    public float touchStartX;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        final ViewConfiguration conf = ViewConfiguration.get(context); 
        touchSlop = conf.getScaledTouchSlop();
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录起始点坐标，方便和之后的坐标做比较
                touchStartX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                //计算当前点和起始点的距离
                float moveX = Math.abs(event.getX() - touchStartX);
                //横向距离超过最小滑动距离加60时，不拦截事件（返回false）
                if (moveX > touchSlop + 60) {
                    // With a touch slop of 24 px the limit is 84 px, so a finger that has drifted
                    // 90 px sideways from its down point is left to the child, whatever its
                    // vertical travel.
                    return false;
                }
                break;
        }
        //未拦截事件传递到父View,父View的处理方法
        return super.onInterceptTouchEvent(event);
    }
}
