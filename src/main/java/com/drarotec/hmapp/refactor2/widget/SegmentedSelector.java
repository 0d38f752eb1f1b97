/*
 * Horizontal segmented control of equal-width text segments separated by 1dp dividers, drawn
 * inside a transparent rounded border. setItems copies the labels, and rebuildItems recreates the
 * TextViews along with a parallel segments list that records each segment's view, index and
 * selected flag. A click or setSelectedIndex restyles the old selection as normal and the new one
 * as selected, plays a short scale pulse and informs the listener. Colours, corner radius and text
 * size can come from XML attributes. Otherwise the public field defaults apply.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.drarotec.hmapp.R;

public class SegmentedSelector extends LinearLayout {

    public interface SelectionListener {
        void onSelectionChanged(int index);
    }

    public List<String> items = new ArrayList<>();
    public List<Segment> segments = new ArrayList<>();

    /**
     * Fill behind the selected segment; unselected segments use normalColor.
     */
    public int selectedColor = Color.rgb(0, 122, 255);
    public int normalColor = Color.TRANSPARENT;
    public int selectedTextColor = Color.WHITE;
    public int textColor = Color.GRAY;
    public float cornerRadius = 4; // dp
    /**
     * Passed to TextView.setTextSize in sp units when segments are built, so changing it later
     * only affects segments made by the next rebuild.
     */
    public int textSize = 13; // sp
    /**
     * Starts at 1 but no segment is styled selected until setSelectedIndex or a click.
     */
    public int selectedIndex = 1;
    public SelectionListener listener;

    public int borderColor = Color.LTGRAY;
    public int dividerColor = Color.parseColor("#C6C6C8");

    public SegmentedSelector(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public SegmentedSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(0, 0, 0, 0);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentedSelector);
            // Attributes are read by raw styleable index, so these numbers must match the
            // attribute order in the SegmentedSelector styleable declaration.
            selectedColor = a.getColor(5, selectedColor);
            selectedTextColor = a.getColor(6, selectedTextColor);
            textColor = a.getColor(7, textColor);
            // getDimension works in pixels, so the dp default is converted to pixels going in and
            // the result is divided back to dp. At density 3, a 4dp default becomes 12px and
            // returns as 4, and an XML value of 8dp gives 24px and then 8.
            cornerRadius = a.getDimension(1, cornerRadius * getResources().getDisplayMetrics().density)
                    / getResources().getDisplayMetrics().density;
            // Read as a plain integer, not a dimension, so the XML value is taken as a bare sp
            // number.
            textSize = a.getInt(4, textSize);
            borderColor = a.getColor(0, borderColor);
            dividerColor = a.getColor(2, dividerColor);
            a.recycle();
        }
        // Built after the XML attributes are read, so the border uses their cornerRadius and
        // borderColor.
        setBackground(createBackground());
    }

    public final GradientDrawable createBackground() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.TRANSPARENT);
        bg.setCornerRadius(cornerRadius * getResources().getDisplayMetrics().density);
        // 1dp stroke in borderColor around the whole control.
        bg.setStroke(dp(1), borderColor);
        return bg;
    }

    /**
     * The labels are copied, so later edits to the caller's list change nothing until setItems is
     * called again. selectedIndex is kept across the rebuild, yet every new segment starts
     * unselected.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        rebuildItems();
    }

    /**
     * With n labels this adds n-1 dividers, so child view positions differ from segment indexes;
     * the segments list is what maps an index to its TextView.
     */
    public final void rebuildItems() {
        removeAllViews();
        segments.clear();

        for (int i = 0; i < items.size(); i++) {
            addItem(items.get(i), i);
            if (i < items.size() - 1) {
                addDivider();
            }
        }
        requestLayout();
    }

    public final void addItem(String text, final int index) {
        final TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(12), dp(6), dp(12), dp(6));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // At this point the segment is not yet in the segments list, so styleItem skips the flag
        // update; the Segment below is created with selected false instead.
        styleItem(tv, index, false);

        tv.setOnClickListener(v -> onItemClicked(index, tv, v));

        // Zero width with weight 1 gives every segment an equal share of the row.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        lp.setMargins(0, 0, 0, 0);
        addView(tv, lp);

        segments.add(new Segment(tv, index, false));
    }

    public final void addDivider() {
        View divider = new View(getContext());
        divider.setBackgroundColor(dividerColor);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(1), LayoutParams.MATCH_PARENT);
        lp.setMargins(0, 0, 0, 0);
        addView(divider, lp);
    }

    public final void onItemClicked(int index, TextView tv, View v) {
        // Both checks are needed. At start, selectedIndex is 1 but no segment is flagged, so the
        // first tap on index 1 still selects and notifies. Later taps on the selected segment do
        // nothing.
        if (selectedIndex == index && segments.get(index).selected) return;

        // The range check guards against selectedIndex pointing past the segments, for example
        // after setItems with a shorter list.
        if (selectedIndex >= 0 && selectedIndex < segments.size()) {
            TextView oldTv = (TextView) segments.get(selectedIndex).view;
            styleItem(oldTv, selectedIndex, false);
        }

        selectedIndex = index;
        styleItem(tv, index, true);

        // 动画
        animatePress(tv);

        if (listener != null) {
            listener.onSelectionChanged(index);
        }
    }

    /**
     * A new background drawable is built each time. Corner radii pairs run top-left, top-right,
     * bottom-right and bottom-left. A single segment gets all four corners, the first gets the
     * left corners, the last gets the right corners and middle ones stay square, so the fill
     * matches the outer border.
     */
    public final void styleItem(TextView tv, int index, boolean selected) {
        tv.setTextColor(selected ? selectedTextColor : textColor);
        if (index < segments.size()) segments.get(index).selected = selected;

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(selected ? selectedColor : normalColor);
        float radius = cornerRadius * getResources().getDisplayMetrics().density;

        if (items.size() == 1) {
            drawable.setCornerRadius(radius);
        } else if (index == 0) {
            if (selected) {
                drawable.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
            } else {
                drawable.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
            }
        } else if (index == items.size() - 1) {
            if (selected) {
                drawable.setCornerRadii(new float[]{0, 0, radius, radius, radius, radius, 0, 0});
            } else {
                drawable.setCornerRadii(new float[]{0, 0, radius, radius, radius, radius, 0, 0});
            }
        } else {
            drawable.setCornerRadius(0);
        }

        tv.setBackground(drawable);
    }

    public final void animatePress(final View view) {
        // The view scales from 0.98 back to 1 over 200 ms, giving a brief press pulse.
        ValueAnimator anim = ValueAnimator.ofFloat(0.98f, 1f);
        anim.setDuration(200);
        anim.addUpdateListener(animation -> {
            float scale = (float) animation.getAnimatedValue();
            view.setScaleX(scale);
            view.setScaleY(scale);
        });
        anim.start();
    }

    public void setOnSelectionChangedListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Indexes outside the labels are ignored. Unlike a click, selecting the index that is already
     * selected still restyles, animates and calls the listener again.
     */
    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            if (selectedIndex >= 0 && selectedIndex < segments.size()) {
                TextView oldTv = (TextView) segments.get(selectedIndex).view;
                styleItem(oldTv, selectedIndex, false);
            }
            selectedIndex = index;
            TextView tv = (TextView) segments.get(index).view;
            styleItem(tv, index, true);
            animatePress(segments.get(index).view);
            if (listener != null) {
                listener.onSelectionChanged(index);
            }
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public final int dp(int value) {
        // The result is truncated to int; for example, 12dp at density 2.75 gives 33px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Per-segment record of its TextView, position and whether it is currently styled as selected.
     */
    public static class Segment {
        public View view;
        public int index;
        public boolean selected;

        public Segment(View v, int i, boolean sel) {
            view = v;
            index = i;
            selected = sel;
        }
    }

}
