/*
 * Gives a LinearLayout a GradientDrawable background with a fill color, an optional border, and a
 * corner radius applied to all corners or to a chosen subset. The values come from XML attributes
 * once at construction. setBackgroundColor and setCornerRadius each change one value and rebuild
 * the whole drawable, so the other settings are kept.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drarotec.hmapp.R;

public class RoundLinearLayout extends LinearLayout {

    public float cornerRadius = 0f;
    public int strokeWidth = 0;
    public int strokeColor = 0;
    public int fillColor = 0;
    /**
     * Corner order is top-left, top-right, bottom-right, bottom-left, matching GradientDrawable's
     * radii pairs; all true rounds every corner.
     */
    public boolean[] cornerFlags = {true, true, true, true};

    public RoundLinearLayout(Context context) {
        super(context);
        init(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Attributes are read by index into the R.styleable.RoundLinearLayout array. Reordering
            // that array breaks these reads.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundLinearLayout);
            // 按属性下标读取
            cornerRadius = ta.getDimension(4, 0f);
            strokeWidth = ta.getDimensionPixelSize(6, 0);
            strokeColor = ta.getColor(5, 0);
            fillColor = ta.getColor(1, 0);

            // The separate corner flags are read only when the boolean at index 0 is false, and
            // any flag left unset then stays rounded.
            if (!ta.getBoolean(0, true)) {
                cornerFlags[0] = ta.getBoolean(7, true);
                cornerFlags[1] = ta.getBoolean(8, true);
                cornerFlags[2] = ta.getBoolean(3, true);
                cornerFlags[3] = ta.getBoolean(2, true);
            }
            ta.recycle();
        }
        // Without attributes this still installs a drawable built from the field defaults.
        setBackground(buildBackground());
    }

    public final Drawable buildBackground() {
        GradientDrawable gradient = new GradientDrawable();
        gradient.setColor(fillColor);
        // A radius of zero or less leaves every corner square, whatever the flags say.
        if (cornerRadius > 0) {
            if (cornerFlags[0] && cornerFlags[1] && cornerFlags[2] && cornerFlags[3]) {
                // 全圆角
                gradient.setCornerRadius(cornerRadius);
            } else {
                // 单独圆角
                float r = cornerRadius;
                // Each corner takes an x and a y radius; radius 8 with only the first two flags
                // set gives {8,8,8,8,0,0,0,0}, rounding just the top edge.
                float[] radii = new float[]{
                        cornerFlags[0] ? r : 0, cornerFlags[0] ? r : 0,
                        cornerFlags[1] ? r : 0, cornerFlags[1] ? r : 0,
                        cornerFlags[2] ? r : 0, cornerFlags[2] ? r : 0,
                        cornerFlags[3] ? r : 0, cornerFlags[3] ? r : 0
                };
                gradient.setCornerRadii(radii);
            }
        }

        // A border is added only for a positive width.
        if (strokeWidth > 0) {
            gradient.setStroke(strokeWidth, strokeColor);
        }
        return gradient;
    }

    /**
     * 动态设置填充颜色
     */
    @Override
    public void setBackgroundColor(int color) {
        // Overriding keeps the radius and border, which a plain color background would otherwise
        // replace.
        this.fillColor = color;
        setBackground(buildBackground());
    }

    /**
     * 动态设置圆角
     */
    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        setBackground(buildBackground());
    }
}
