/*
 * TextView measured with its width spec reused as the height spec, which ties the height
 * constraint to the width.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class SqureTextView extends TextView {
    public SqureTextView(Context context) {
        super(context);
    }

    /**
     * Whatever height spec the parent supplies is ignored, so fixed or wrap-content heights from
     * layout XML have no effect on measuring.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度取宽度的测量值，保持正方形
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public SqureTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SqureTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
