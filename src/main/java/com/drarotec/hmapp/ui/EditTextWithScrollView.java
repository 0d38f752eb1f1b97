/*
 * Lets a multi-line EditText inside a scrolling parent scroll its own text first, then hand the
 * gesture to the parent once the text reaches the top or bottom. onMeasure records whether the
 * text overflows; while it does, onTouchEvent asks the parent not to intercept. At either end,
 * onScrollChanged lets the parent intercept again and sets scrollFinished. After that,
 * dispatchTouchEvent turns the rest of the gesture into ACTION_CANCEL until the next ACTION_DOWN.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextWithScrollView extends AppCompatEditText {
    public int maxScroll;
    public boolean canScroll;
    public boolean scrollFinished = false;

    public EditTextWithScrollView(Context context) {
        super(context);
        init();
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

    }

    public final boolean isScrollable() {
        int offset = getScrollY();// 已经滚动的距离
        //获取内容的高度
        int range = getLayout().getHeight() - (getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom());
        // Range is the layout height minus the visible text area: 600 px of text in a 400 px view
        // with 20 px padding top and bottom gives 240. It is negative when the text fits.
        maxScroll = range;
        if (range == 0) return false;
        // Text that fits has a negative range, so offset 0 gives false; with range 240, offset 0
        // gives true.
        return offset > 0 || offset < range - 1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 当每次Touch时，scrollFinished 会重新设置为false
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            scrollFinished = false;
        }
        // 有一个滚动到最上或者最下了，或者当前为false，分发 cancel 事件
        // 每次父控件拦截了事件处理权，那么子view就收不到任何事件了，acction_up 是一定收不到的，所以设置这个cancel标识
        if (scrollFinished) {
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Rechecked on every measure, so edits that change the text height update canScroll and
        // maxScroll.
        canScroll = isScrollable();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // 滚动到顶部或底部时，允许父控件拦截事件
        if (t == maxScroll || t == 0) {
            // maxScroll comes from the last measure, so reaching either end releases the parent.
            getParent().requestDisallowInterceptTouchEvent(false);
            scrollFinished = true;// 说明到头了或者到尾了
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The EditText handles the touch first (cursor, text scrolling) before the parent's
        // interception is decided.
        final boolean b = super.onTouchEvent(event);
        if (canScroll) {
            if (!scrollFinished) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else {
            //父级存在操控关系时请不要禁用该父级拦截事情，否则会产生事件冲突导致子View滑动错误
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return b;
    }
}
