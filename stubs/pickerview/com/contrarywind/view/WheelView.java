/* Stand-in for the Android-PickerView wheel (com.contrarywind, not served by a registry): only the members the app calls. */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical wheel of the adapter's items: the centre row is the selection, drawn larger and in the
 * centre colour between two dividers. Dragging and flinging turn it; it always comes to rest on an
 * item, and then reports that item to the listener.
 */
public class WheelView extends View {
    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private DividerType dividerType = DividerType.FILL;
    private String label;
    private boolean centerLabel = true;
    private boolean cyclic = true;
    private int itemsVisible = 7;
    private float lineSpacingMultiplier = 1.6f;
    private float textSize;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private int dividerColor = 0xFFD5D5D5;
    private int initPosition;
    private int selectedItem;
    /** How far the wheel is turned, in pixels: item i is centred at offset i * itemHeight. */
    private float offset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 18 * context.getResources().getDisplayMetrics().scaledDensity;
        scroller = new OverScroller(context);
        paintDivider.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        applyPaints();
    }

    private void applyPaints() {
        paintOuter.setTextSize(textSize);
        paintOuter.setColor(textColorOut);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setTextScaleX(1.1f);
        paintCenter.setTextSize(textSize);
        paintCenter.setColor(textColorCenter);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextScaleX(1.1f);
        paintDivider.setColor(dividerColor);
    }

    private float itemHeight() {
        return textSize * lineSpacingMultiplier;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(Math.min(initPosition, Math.max(0, count() - 1)));
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public final void setCurrentItem(int currentItem) {
        scroller.forceFinished(true);
        initPosition = currentItem;
        selectedItem = currentItem;
        offset = currentItem * itemHeight();
        invalidate();
    }

    /** The index of the item at the centre. */
    public final int getCurrentItem() {
        int n = count();
        if (n == 0) {
            return 0;
        }
        if (cyclic) {
            return ((selectedItem % n) + n) % n;
        }
        return Math.max(0, Math.min(n - 1, selectedItem));
    }

    public final void setTextSize(float size) {
        if (size > 0f) {
            textSize = size * getResources().getDisplayMetrics().scaledDensity;
            applyPaints();
            offset = selectedItem * itemHeight();
            requestLayout();
        }
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
    }

    public void setGravity(int gravity) {
    }

    public void setTypeface(Typeface font) {
        paintOuter.setTypeface(font);
        paintCenter.setTypeface(font);
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        applyPaints();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        applyPaints();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        applyPaints();
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier != 0) {
            lineSpacingMultiplier = Math.max(1.0f, Math.min(4.0f, multiplier));
        }
    }

    public void setItemsVisibleCount(int visibleCount) {
        if (visibleCount % 2 == 0) {
            visibleCount += 1;
        }
        itemsVisible = visibleCount + 2;
        requestLayout();
    }

    public void setAlphaGradient(boolean alphaGradient) {
    }

    public void setTextXOffset(int textXOffset) {
    }

    public int getItemsCount() {
        return count();
    }

    private String contentText(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        if (item instanceof Integer) {
            return String.format(java.util.Locale.getDefault(), "%02d", (int) (Integer) item);
        }
        return item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * (itemsVisible - 2));
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        if (n == 0) {
            return;
        }
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float top = centerY - h / 2f;
        float bottom = centerY + h / 2f;
        float left = dividerType == DividerType.FILL ? 0 : getWidth() * 0.15f;
        float right = dividerType == DividerType.FILL ? getWidth() : getWidth() * 0.85f;
        if (dividerType == DividerType.CIRCLE) {
            paintDivider.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(getWidth() / 2f, centerY, h / 2f, paintDivider);
        } else {
            canvas.drawLine(left, top, right, top, paintDivider);
            canvas.drawLine(left, bottom, right, bottom, paintDivider);
        }
        int first = (int) Math.floor(offset / h) - itemsVisible / 2 - 1;
        int last = (int) Math.ceil(offset / h) + itemsVisible / 2 + 1;
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2f;
        for (int i = first; i <= last; i++) {
            int index = cyclic ? ((i % n) + n) % n : i;
            if (index < 0 || index >= n) {
                continue;
            }
            float y = centerY + i * h - offset;
            boolean center = Math.abs(y - centerY) < h / 2f;
            String text = contentText(adapter.getItem(index));
            if (center && label != null && !centerLabel) {
                text = text + label;
            }
            canvas.drawText(text, getWidth() / 2f, y + baseline, center ? paintCenter : paintOuter);
        }
        if (label != null && centerLabel) {
            canvas.drawText(label, getWidth() * 0.8f, centerY + baseline, paintCenter);
        }
    }

    private void clampAndSnap() {
        int n = count();
        float h = itemHeight();
        int target = Math.round(offset / h);
        if (!cyclic) {
            target = Math.max(0, Math.min(n - 1, target));
        }
        scroller.startScroll(0, (int) offset, 0, (int) (target * h - offset), 200);
        selectedItem = target;
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            invalidate();
            if (scroller.isFinished()) {
                onScrollEnded();
            }
        }
    }

    private void onScrollEnded() {
        float h = itemHeight();
        int target = Math.round(offset / h);
        if (!cyclic) {
            target = Math.max(0, Math.min(count() - 1, target));
        }
        if (Math.abs(target * h - offset) > 1f) {
            clampAndSnap();
            return;
        }
        offset = target * h;
        selectedItem = target;
        onItemSelected();
    }

    /** Reports the item at the centre to the listener. */
    public final void onItemSelected() {
        if (onItemSelectedListener != null) {
            final int item = getCurrentItem();
            post(() -> onItemSelectedListener.onItemSelected(item));
        }
    }

    /** Starts the wheel moving: FLING and DAGGLE end on the nearest item, CLICK too. */
    public void smoothScroll(ACTION action) {
        clampAndSnap();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getRawY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                offset += dy;
                if (!cyclic) {
                    float h = itemHeight();
                    offset = Math.max(-h / 2f, Math.min((count() - 0.5f) * h, offset));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                float h = itemHeight();
                if (Math.abs(velocity) > 1000f) {
                    int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                    int max = cyclic ? Integer.MAX_VALUE / 2 : (int) ((count() - 1) * h);
                    scroller.fling(0, (int) offset, 0, (int) -velocity, 0, 0, min, max);
                    postInvalidateOnAnimation();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(event.getY() - getHeight() / 2f) > h / 2f && event.getEventTime() - event.getDownTime() < 200) {
                    offset += Math.round((event.getY() - getHeight() / 2f) / h) * h;
                    clampAndSnap();
                } else {
                    clampAndSnap();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
