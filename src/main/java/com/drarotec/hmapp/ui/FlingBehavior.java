/*
 * onNestedPreScroll records whether the latest pre-scroll moved content down (dy > 0), and
 * onNestedFling reads that flag to adjust the fling before delegating to the material AppBarLayout
 * behavior.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout behavior that aligns the fling direction with the last scroll direction and, when flinging up
 * a RecyclerView scrolled past its first items, reports the fling as consumed.
 */
public final class FlingBehavior extends AppBarLayout.Behavior {
    public boolean scrollingDown;

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        // Flips the fling to agree with the recorded direction: velocityY 1200 after a last dy of
        // -5 becomes -1200; a zero velocity is left alone.
        if ((velocityY > 0.0f && !this.scrollingDown) || (velocityY < 0.0f && this.scrollingDown)) {
            velocityY *= -1.0f;
        }
        boolean pastTopRows = false;
        if (target instanceof RecyclerView) {
            if (velocityY < 0.0f) {
                RecyclerView rv = (RecyclerView) target;
                View firstChild = rv.getChildAt(0);
                // Upward flings report consumed only when the first attached child's adapter
                // position is above 3, e.g. 4 gives true and 3 gives false; non-RecyclerView
                // targets and downward flings keep the caller's value.
                if (rv.getChildAdapterPosition(firstChild) > 3) {
                    pastTopRows = true;
                }
                consumed = pastTopRows;
            }
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, final int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        scrollingDown = dy > 0;
    }
}
