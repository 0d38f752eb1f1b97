/*
 * ImageView that measures with the width spec passed for both dimensions, so its height is
 * constrained exactly like its width.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class SqureImage extends ImageView {
    public SqureImage(Context context) {
        super(context);
    }

    /**
     * The parent's height spec is discarded, so height settings from the layout do not take part
     * in measuring.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度取宽度的测量值，保持正方形
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public SqureImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SqureImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
