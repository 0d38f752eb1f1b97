package com.zalrelin.doubledatepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.NumberRangeAdapter;
import unnamed.WheelChangingListener;

/**
 * A wheel of numbers for DoubleDateSelectView: shows the current item in the middle with its
 * neighbours above and below, and a vertical drag moves the current item by whole rows
 * (wrapping around when cyclic). Every change of the current item is told to the listeners.
 */
public class WheelView extends View {

    public static final int VISIBLE_ITEMS = 5;

    public NumberRangeAdapter adapter;
    public int currentItem;
    public boolean cyclic;
    public String label = "";
    /** Text size in pixels; DoubleDateSelectView sets it from ymd_text_size. */
    public int textSize = 40;
    public final List<WheelChangingListener> changingListeners = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float downY;
    public float dragY;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(NumberRangeAdapter adapter) {
        this.adapter = adapter;
        // A shorter list keeps the current item inside it.
        if (currentItem >= adapter.getItemsCount()) {
            currentItem = Math.max(0, adapter.getItemsCount() - 1);
        }
        invalidate();
    }

    public NumberRangeAdapter getAdapter() {
        return adapter;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        int old = currentItem;
        currentItem = index;
        if (old != index) {
            for (WheelChangingListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    public void addChangingListener(WheelChangingListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(WheelChangingListener listener) {
        changingListeners.remove(listener);
    }

    public int itemHeight() {
        return textSize * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(textSize * 4, widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(itemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        float centerY = getHeight() / 2f;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
            int index = currentItem + offset;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            float y = centerY + offset * itemHeight() + dragY + textSize / 3f;
            canvas.drawText(adapter.getItem(index) + label, getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragY = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int rows = Math.round((event.getY() - downY) / itemHeight());
                dragY = 0;
                // Dragging down brings earlier items into the middle.
                setCurrentItem(currentItem - rows);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
