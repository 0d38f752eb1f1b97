/*
 * Wraps a ViewPager in a FrameLayout and moves it forward one page every interval milliseconds
 * while attached. The page-change listener treats the adapter's first and last positions as wrap
 * pages: selecting position 0 maps to count - 2, and selecting the last maps to 1. When scrolling
 * goes idle, the pager jumps without animation to that mapped index and schedules the next
 * advance. A drag cancels the pending advance.
 */
package com.drarotec.hmapp.ui.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class AutoScrollViewPager<T extends PagerAdapter> extends FrameLayout {


    public int startPage = 0;
    /**
     * Static, so interval and autoPlay are shared by every instance, and setAutoPlay on one
     * affects all of them.
     */
    public static long interval = 3000;
    public static boolean autoPlay = true;
    /**
     * Always currentIndex - 1, set in onPageSelected.
     */
    public int realIndex = 0;  // 指示滑动到真实数据的哪一项，在PageChangeListener中使用
    /**
     * Starts at 1 because position 0 is used as a wrap page.
     */
    public int currentIndex = 1;  // 当前页的position，在PageChangeListener中使用

    public ViewPager viewPager;
    public Context context;
    public PagerAdapter adapter;

    public AutoScrollViewPager(@NonNull Context context) {
        this(context,null);
    }

    public AutoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViewPager();
    }

    public final void setupViewPager() {
        context = getContext();
        viewPager = new ViewPager(context);
        addView(viewPager);
    }

    public final void addPageListener(){
        if(adapter == null){
            return;
        }
        // Moves to the saved index before the listener is attached, so this first move goes
        // through no mapping.
        viewPager.setCurrentItem(currentIndex);
        // setAdapter may run again; the pager keeps only this one listener.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // 当滑动状态改变时调用， state有SCROLL_STATE_DRAGGING(1 拖动状态), SCROLL_STATE_SETTLING(2 手指抬起后的滑动状态), SCROLL_STATE_IDLE(0 空闲状态)
            @Override
            public void onPageScrollStateChanged(int state) {
                // When idle, jumping to the mapped index swaps a wrap page for its inner twin.
                // Example: with count 5, reaching position 4 maps currentIndex to 1, and idle
                // jumps there.
                if (state == 0) {
                    viewPager.setCurrentItem(currentIndex, false);
                    startAutoScroll();
                } else if (state == 1) {
                    stopAutoScroll();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    // Example: with count 5, position 0 maps to 3 and realIndex to 2.
                    currentIndex = adapter.getCount() - 2;
                } else if (position == adapter.getCount() - 1) {
                    currentIndex = 1;
                } else {
                    currentIndex = position;
                }
                realIndex = currentIndex - 1;
            }
        });
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            startAutoScroll();
        }
    };

    public Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // The pre-increment advances the stored index first; the scroll that follows goes idle
            // and calls startAutoScroll, which keeps the advances going without this runnable
            // reposting itself.
            viewPager.setCurrentItem(++currentIndex);
        }
    };

    public void startAutoScroll() {
        if (autoPlay) {
            // At most one advance is pending, so a repeated start does not double the pace.
            handler.removeCallbacks(scrollRunnable);
            handler.postDelayed(scrollRunnable, interval);
        } else {
            handler.removeCallbacks(scrollRunnable);
        }
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(scrollRunnable);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    public void setAdapter(T adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        // Must follow setting the adapter, since addPageListener returns early while the adapter
        // is null.
        addPageListener();
    }

    public void setAutoPlay(boolean autoPlay) {
        AutoScrollViewPager.autoPlay = autoPlay;
        if (!autoPlay) {
            handler.removeCallbacks(scrollRunnable);
        } else {
            // Turning play back on schedules the next advance again.
            startAutoScroll();
        }
    }
}
