/*
 * A select-style field built as a FrameLayout: a read-only EditText shows the chosen text or a
 * hint, and a right-aligned horizontal row holds a clear icon and a chooser arrow, only one of
 * which is visible at a time. The public fields hold the state. Setters write a field and then
 * push it to the children through updateBackground, which builds a rounded GradientDrawable with a
 * fill and an optional stroke, and through updateClearIcon. Taps on the frame reach
 * onContainerClick, which passes them to the listener given to setOnClickListener only while the
 * field is enabled. Each constructor calls setupViews, so the children exist before any setter
 * runs.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.drarotec.hmapp.R;

/**
 * 类描述： 下拉选择框
 */
public class HmSelect extends FrameLayout {
    public EditText input;
    public ImageView chooseIcon;
    public ImageView clearIcon;
    public LinearLayout container;

    /**
     * setOnClickListener only stores the listener here, so the frame's own handler can drop taps
     * while the field is disabled.
     */
    public View.OnClickListener clickListener;

    public String hintText = "请选择";

    /**
     * Mirrors what input shows, and getText returns this field; an empty value leaves the hint and
     * the chooser arrow visible.
     */
    public String text = "";
    public boolean enabled = true;
    public boolean showClear = true;
    public boolean showBorder = true;

    public float borderRadius = 4f;

    /**
     * Kept here because the overridden setPadding pads the inner EditText, not the frame.
     */
    public int paddingLeft = 8;
    public int paddingTop = 8;
    public int paddingRight = 8;
    public int paddingBottom = 8;

    public int textColor = Color.BLACK;
    public int hintTextColor = Color.GRAY;
    public int fillColor = Color.TRANSPARENT;
    public int disabledFillColor = 0xFFF5F5F5;
    public int borderColor = 0xFFE0E0E0;
    public int focusedBorderColor = 0xFF3F51B5;

    public HmSelect(Context context) {
        super(context);
        setupViews();
    }

    public final void setupViews() {
        input = new EditText(getContext());
        clearIcon = new ImageView(getContext());
        chooseIcon = new ImageView(getContext());
        container = new LinearLayout(getContext());

        input.setBackground(null);
        input.setGravity(android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL);
        input.setSingleLine(true);
        input.setHint(hintText);
        input.setTextColor(textColor);
        input.setHintTextColor(hintTextColor);
        // With input disabled, unfocusable and unclickable, taps on the text area go to the
        // frame's click handler and no keyboard opens.
        input.setEnabled(false);
        input.setFocusable(false);
        input.setClickable(false);
        input.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        input.setText(text);

        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(android.view.Gravity.CENTER_VERTICAL);

        clearIcon.setImageResource(R.mipmap.clear);
        clearIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        clearIcon.setPadding(8, 2, 8, 2);
        // Starts hidden because text starts empty; after this, updateClearIcon decides its
        // visibility.
        clearIcon.setVisibility(GONE);
        // This listener makes the clear icon consume its own taps, so clearing does not also fire
        // the frame's click listener.
        clearIcon.setOnClickListener(this::clearText);

        chooseIcon.setImageResource(R.mipmap.choose_go);
        chooseIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        chooseIcon.setPadding(8, 2, 8, 2);

        // Both icons share one row, so whichever one is visible sits at the right edge.
        container.addView(clearIcon);
        container.addView(chooseIcon);

        LayoutParams editLp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        editLp.gravity = android.view.Gravity.CENTER_VERTICAL;
        // input is added before container, so the icon row draws on top of the full-width text.
        addView(input, editLp);

        LayoutParams iconLp = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        iconLp.gravity = android.view.Gravity.END | android.view.Gravity.CENTER_VERTICAL;
        addView(container, iconLp);

        updateBackground();
        // The super call is needed because this class's setOnClickListener only stores a listener;
        // this registers the internal handler on the frame itself.
        super.setOnClickListener(this::onContainerClick);
    }

    public final void clearText(View view) {
        setText("");
    }

    public final void onContainerClick(View view) {
        // For example, after setEnabled(false) a tap is ignored even when a listener is set.
        if (clickListener != null && enabled) {
            clickListener.onClick(view);
        }
    }

    public final void updateBackground() {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(borderRadius);

        int bgColor = enabled ? fillColor : disabledFillColor;
        shape.setColor(bgColor);

        if (showBorder) {
            // The stroke is 1 px wide, and its color is taken from isFocused only at the moment of
            // this call.
            int strokeColor = isFocused() ? focusedBorderColor : borderColor;
            shape.setStroke(1, strokeColor);
        }

        setBackground(shape);
    }

    public final void updateClearIcon() {
        // Example: with showClear and enabled true, text "A" shows the clear icon and hides the
        // arrow, while text "" shows the arrow; TextUtils.isEmpty also treats null as empty.
        if (showClear && enabled && !TextUtils.isEmpty(text)) {
            clearIcon.setVisibility(VISIBLE);
            chooseIcon.setVisibility(GONE);
        } else {
            clearIcon.setVisibility(GONE);
            chooseIcon.setVisibility(VISIBLE);
        }
    }

    // Public setter methods

    public void setBorderRadius(float value) {
        this.borderRadius = value;
        updateBackground();
    }

    public float getBorderRadius() {
        return borderRadius;
    }

    public interface OnClearListener {
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        super.setOnFocusChangeListener(listener);
        // Registered on both the frame and input, so one listener sees focus changes of either.
        input.setOnFocusChangeListener(listener);
    }

    public void setOnClearListener(OnClearListener listener) {
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        // This does not reach super; onContainerClick calls the stored listener.
        this.clickListener = l;
    }

    @Override
    public void setEnabled(boolean value) {
        this.enabled = value;
        input.setEnabled(false);
        // Redraws the background with disabledFillColor when false, and the clear icon is hidden.
        updateBackground();
        updateClearIcon();
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public void setHintText(String text) {
        this.hintText = text;
        input.setHint(text);
    }

    public String getHintText() {
        return hintText;
    }

    public void setText(String text) {
        this.text = text;
        // updateClearIcon runs after the field is assigned because it reads this.text.
        input.setText(text);
        updateClearIcon();
    }

    public String getText() {
        return text;
    }

    public void setShowClear(boolean show) {
        this.showClear = show;
        updateClearIcon();
    }

    public void setShowBorder(boolean show) {
        this.showBorder = show;
        updateBackground();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
        // The frame's own padding stays as it was.
        input.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public HmSelect(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public HmSelect(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

}
