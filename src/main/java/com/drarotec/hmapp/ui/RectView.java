/*
 * Draws one filled bar in barColor from the top-left corner, ratio times the view width wide and a
 * fixed dp_20 high; setData stores the ratio and redraws.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.drarotec.hmapp.R;


public class RectView extends View {
    
    public int barColor;
    public Paint paint;
    public Rect bounds;
    public float ratio;

    public void setData(float ratio) {
        this.ratio = ratio;
        invalidate();
    }

    public RectView(Context context) {
        this(context, null);
    }

    public RectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bounds = new Rect();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RectView);
        // Reads the first attribute of the RectView styleable as the color, defaulting to black.
        barColor = array.getColor(0, Color.BLACK);
        array.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getContext().getResources().getDimension(R.dimen.dp_20);
        paint.setColor(barColor);
        float width = 0;
        // A zero ratio still draws a 1-pixel sliver so the bar stays visible. Otherwise, for
        // example, width 400 and ratio 0.25 give a 100-pixel bar.
        if (ratio == 0) {
            width = 1;
        } else {
            width = getWidth() * ratio;
        }
        bounds.set(0, 0, (int) width, (int) height);
        canvas.drawRect(bounds, paint);
    }
}
