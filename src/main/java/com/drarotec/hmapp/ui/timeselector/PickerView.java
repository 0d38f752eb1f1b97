/*
 * A vertical wheel picker that draws a list of strings around a centred selected item, with text
 * size and alpha falling off parabolically with distance from the centre. Touch moves add up in
 * scrollOffset, and each time it crosses half an item step (minTextSize * 2.8) the selection moves
 * by one. In loop mode the list itself is rotated and selectedIndex stays put; otherwise
 * selectedIndex changes and stops at the ends. On release, a Timer ticks every 10 ms and posts to
 * a Handler, which eases the offset back to zero in 10 px steps and then reports the selection.
 * Text sizes come from the measured height, so nothing is drawn before onMeasure.
 */
package com.drarotec.hmapp.ui.timeselector;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drarotec.hmapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.StringUtils;

/**
 * 选择器
 */

public class PickerView extends View {

    /**
     * In loop mode the list is reordered so the selected item keeps its index and scrolling never
     * reaches an end.
     */
    public boolean isLoop = true;                 // 是否循环

    public int selectedIndex;                     // 当前被选中的索引
    public float maxTextSize = 60;                        // 最大的字体
    public float minTextSize = 20;                        // 最小的字体
    public float maxAlpha = 255;                  // 最大的透明度
    public float minAlpha = 120;

    public int otherColor = Color.parseColor("#bebfc4");  // 其他的Item文本字体颜色
    public int textColor = 0x666666;

    public Paint selectedPaint;                   // 选中的Item的画笔
    public Paint otherPaint;                      // 其他的Item的画笔

    public int viewHeight;                        // 控件的高度
    public int viewWidth;                         // 控件的宽度
    /**
     * Pixel shift of the wheel from rest, positive when content is dragged down; during a drag it
     * is kept within about half an item step by re-basing on each selection change.
     */
    public float scrollOffset = 0.0f;             // Item偏移量
    public float lastTouchY;                      // 最后一次触摸位置

    public List<String> items;

    public TimerMessageTask scrollTask;
    public Timer timer;                           // 后台线程
    public OnSelectListener selectListener;       // 选择器监听

    public boolean measured = false;              // 是否已经被测量

    /**
     * Runs on the Timer's background thread and only posts an empty message, so the offset change
     * and invalidate happen on the handler's thread.
     */
    public class TimerMessageTask extends TimerTask {
        public Handler handler;

        public TimerMessageTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            Message msg = handler.obtainMessage();
            handler.sendMessage(msg);
        }

    }


    /**
     * Each tick moves scrollOffset 10 px toward zero and redraws; once within 10 px it snaps to 0.
     * Example: 35 becomes 25, then 15, then 5, then snaps to 0.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 矫正误差值
            if (Math.abs(scrollOffset) < 10) {
                scrollOffset = 0;
                // Clearing scrollTask makes the listener fire once per settle; ticks that still
                // arrive afterwards find no task and only redraw.
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    notifySelected();
                }
            } else {
                // 自动滚动
                scrollOffset -= scrollOffset / Math.abs(scrollOffset) * 10;
            }
            invalidate();
        }

    };

    public PickerView(Context context) {
        super(context);
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PickerView);

        // Reads the first attribute of the PickerView styleable by index, keeping the field's
        // current value as the default.
        isLoop = typedArray.getBoolean(0, isLoop);

        typedArray.recycle();
        init();
    }


    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public boolean canScroll = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false refuses the whole gesture, so onTouchEvent never sees it while scrolling
        // is disabled.
        if (canScroll)
            return super.dispatchTouchEvent(ev);
        else
            return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                handleActionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                float newScrollOffset = scrollOffset + (event.getY() - lastTouchY);
                scrollOffset = newScrollOffset;

                // One item step is minTextSize * 2.8, and crossing half of it makes the previous
                // item the centred one. Example: minTextSize 20 gives a step of 56; an offset of
                // 30 passes 28, so the selection moves back and the offset becomes 30 - 56 = -26.
                if (scrollOffset > minTextSize * 2.8f / 2) {
                    // At the first item without looping, the offset keeps growing but the
                    // selection cannot move; release eases it back to zero.
                    if (!isLoop && selectedIndex == 0) {
                        lastTouchY = event.getY();
                        invalidate();
                        break;
                    }
                    if (!isLoop) {
                        // 如果不是循环,selectedIndex首尾不可调转
                        selectedIndex--;
                    }
                    rotatePrevious();
                    // Shifting the offset by a full step as the selection changes keeps the drawn
                    // text where it was, so there is no jump.
                    scrollOffset -= minTextSize * 2.8f;
                } else if (scrollOffset < -minTextSize * 2.8f / 2) {
                    // At the last index the step is refused and only the offset and touch position
                    // are updated.
                    if (selectedIndex == items.size() - 1) {
                        lastTouchY = event.getY();
                        invalidate();
                        break;
                    }
                    if (!isLoop) {
                        // 如果不是循环,selectedIndex首尾不可调转
                        selectedIndex++;
                    }
                    rotateNext();
                    scrollOffset += minTextSize * 2.8f;
                }
                lastTouchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handleActionUp(event);
                break;
        }
        return true;
    }

    public final void handleActionDown(MotionEvent event) {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    public final void handleActionUp(MotionEvent event) {
        // With practically no offset there is nothing to settle, so no task starts and the
        // listener is not called.
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0;
            return;
        }
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        scrollTask = new TimerMessageTask(handler);
        // Runs at once and then every 10 ms until the handler cancels the task.
        timer.schedule(scrollTask, 0, 10);
    }

    public int getmCurrentSelected() {
        return selectedIndex;
    }

    public void setmCurrentSelected(int mCurrentSelected) {
        this.selectedIndex = mCurrentSelected;
    }

    // 数据项绘制逻辑
    public final void drawItems(Canvas canvas) {

        // 先绘制选中的text再往上往下绘制其余的text
        float scale = computeScale(viewHeight / 4.0f, scrollOffset);
        // Size goes linearly from minTextSize at scale 0 to maxTextSize at scale 1; alpha is
        // interpolated the same way.
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        selectedPaint.setTextSize(size);
        selectedPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float x = (float) (viewWidth / 2.0);
        Paint.FontMetricsInt fmi = selectedPaint.getFontMetricsInt();
        // Subtracting the midpoint of the font's top and bottom metrics centres the glyphs
        // vertically on viewHeight / 2 + scrollOffset.
        float y = (float) (viewHeight / 2.0 + scrollOffset - (fmi.bottom / 2.0 + fmi.top / 2.0));
        if (!items.isEmpty()) {
            canvas.drawText(StringUtils.toDisplayText(items.get(selectedIndex)), x, y, selectedPaint);

            // Draws the items above the selection, then the loop below draws those after it; only
            // indices inside the list are drawn.
            for (int i = 1; (selectedIndex - i) >= 0; i++) {
                drawItem(canvas, i, -1);
            }

            for (int i = 1; (selectedIndex + i) < items.size(); i++) {
                drawItem(canvas, i, 1);
            }
        }
    }

    // position--当前绘制项与中间值的偏移量
    public final void drawItem(Canvas canvas, int position, int rateFactor) {
        // This is the item's real distance from the centre: the offset adds for items below
        // (rateFactor 1) and subtracts for items above. Example: step 56, position 1, offset 10
        // gives 66 below and 46 above.
        float offset = (minTextSize * 2.8f * position) + rateFactor * scrollOffset;
        float scale = computeScale(viewHeight / 4.0f, offset);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        otherPaint.setTextSize(size);
        otherPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float y = (float) (viewHeight / 2.0 + rateFactor * offset);
        Paint.FontMetricsInt fmi = otherPaint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(StringUtils.toDisplayText(items.get(selectedIndex + (rateFactor * position))), (float) (viewWidth / 2.0), baseline, otherPaint);
    }

    public final void init() {
        timer = new Timer();
        items = new ArrayList<>();

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(getResources().getColor(R.color.colorMainBlue));

        otherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        otherPaint.setStyle(Paint.Style.FILL);
        otherPaint.setTextAlign(Paint.Align.CENTER);
        otherPaint.setColor(otherColor);
    }

    public final void rotateNext() {
        if (isLoop) {
            // Moving the head to the tail shifts every item back by one, so the item after the
            // selection takes the selected index. Outside loop mode this does nothing.
            String temp = items.get(0);
            items.remove(0);
            items.add(temp);
        }
    }

    public final void rotatePrevious() {
        if (isLoop) {
            // Moving the tail to the head gives the selected index to the item before the
            // selection.
            String temp = items.get(items.size() - 1);
            items.remove(items.size() - 1);
            items.add(0, temp);
        }
    }

    // 按抛物线递减的缩放比例，最小为0
    public final float computeScale(float x1, float x2) {
        // Gives 1 - (x2 / x1)^2 clamped at 0. With x1 = viewHeight / 4, an item at the centre is
        // full size and one a quarter of the height away or more gets the minimum. Example: x1
        // 100, x2 50 gives 0.75.
        float scale = (float) (1 - Math.pow((x2 / x1), 2));
        if (scale < 0) {
            scale = 0;
        }
        return scale;
    }

    public final void notifySelected() {
        if (selectListener != null) {
            selectListener.onSelect(items.get(selectedIndex));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing waits for measurement because the text sizes and positions come from viewHeight.
        if (measured) {
            drawItems(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();

        // 按照View的高度计算字体大小
        maxTextSize = (viewHeight / 9.0f);
        // The step minTextSize * 2.8 works out to about 0.141 of the height. Example: height 990
        // gives maxTextSize 110, minTextSize 50 and a step of 140 px.
        minTextSize = maxTextSize / 2.2f;
        measured = true;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A cancelled Timer cannot schedule again, so after a detach a new one is made, and a
        // settle that was cut off is restarted with a fresh task.
        if (timer == null) {
            timer = new Timer();
            if (scrollTask != null) {
                scrollTask = new TimerMessageTask(handler);
                timer.schedule(scrollTask, 0, 10);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            // Cancelling ends the timer's background thread once the view leaves the window.
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * 选择选中的item的index
     */
    public void setSelected(int selected) {
        // -1 maps to 0. In loop mode the list is rotated until the chosen item sits at size / 2,
        // leaving items on both sides. Example: size 10, selected 8 gives distance -3, so three
        // rotateNext calls move selectedIndex from 8 to 5.
        selectedIndex = selected == -1 ? 0 : selected;

        if (isLoop) {
            int distance = items.size() / 2 - selectedIndex;
            if (distance < 0) {
                for (int i = 0; i < -distance; i++) {
                    rotateNext();
                    selectedIndex--;
                }
            } else if (distance > 0) {
                for (int i = 0; i < distance; i++) {
                    rotatePrevious();
                    selectedIndex++;
                }
            }
        }
        invalidate();
    }

    public void setSelected(String mSelected) {
        for (int i = 0; i < items.size(); i++) {
            // The first item that matches by equals is selected; if none match, the selection is
            // left unchanged.
            if (items.get(i).equals(mSelected)) {
                setSelected(i);
                break;
            }
        }
    }

    /**
     * 设置数据
     */
    public void setData(List<String> data) {
        // The caller's list is kept by reference, so rotations in loop mode reorder that list too.
        // The starting selection is a quarter of the way in: 12 items give index 3.
        this.items = data;
        selectedIndex = data.size() / 4;
        invalidate();
    }


    /**
     * 选择监听器
     */
    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /**
     * 选择监听器
     */
    public interface OnSelectListener {
        void onSelect(String text);
    }
}
