/*
 * A View that reads the platform status_bar_height dimension once, when it is built, and measures
 * itself to that many pixels high. This lets a layout reserve exactly the status bar's space.
 */
package com.beltatix.status;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

/**
 * 增加一个statusBar的view
 *
 */
public class StatusView extends View {
    public int barSize;
    public StatusView(Context context) {
        this(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        Resources resources = this.getResources();
        // The lookup is by name in the "android" package. If the name is not found, getIdentifier
        // returns 0, and getDimensionPixelSize then throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen","android");

        barSize = resources.getDimensionPixelSize(resourceId);

    }

    public int getBarSize() {
        return barSize;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // heightMeasureSpec is ignored, so the parent cannot change the height. The width takes
        // the spec's size whatever its mode, so under UNSPECIFIED it can be 0.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),barSize);
    }
}
