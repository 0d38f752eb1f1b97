/*
 * A pull-to-refresh container that stops intercepting a gesture once it proves mainly sideways,
 * and stays out until the finger lifts, so a horizontal pager inside can take the swipe. A down
 * event records the start point, move events compare distances, and up or cancel clears the latch.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 防止viewpager和SwipeLayout冲突
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout
{
    public float startY = 0;
    public float startX = 0;
    public int touchSlop;
    /**
     * Set by the first sideways move and cleared on the next down, up or cancel; while it is true,
     * every move goes straight to the children.
     */
    public boolean isDragging = false;
    public VpSwipeRefreshLayout(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    return false;
                }
                float endY = ev.getY();
                float distanceX = Math.abs(ev.getX() - startX);
                float distanceY = Math.abs(endY - startY);
                // Sideways means beyond the touch slop and larger than the vertical travel: with a
                // slop of 24, dx 30 and dy 10 counts, but dx 30 and dy 40 does not. Through the
                // one-argument constructor touchSlop stays 0, so any move more sideways than
                // vertical counts.
                if (distanceX > touchSlop && distanceX > distanceY) {
                    isDragging = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public VpSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
         touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
}
