/*
 * Draws a white rounded bar as tall as the view, with corner radius set to half its height so both
 * ends are semicircles. location picks the anchoring: 1 pins it to the right edge, 2 to the left,
 * and 0 centres it. rectWidth widens the bar beyond a circle's width.
 */
package com.drarotec.hmapp.ui.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class BannerItemView extends View {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF rect = new RectF();
    public int location;
    public float rectWidth;

    public BannerItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public int getLocation() {
        return location;
    }

    public float getRectWidth() {
        return rectWidth;
    }

    public BannerItemView(Context context){
        super(context);
        paint.setColor(Color.WHITE);
    }

    public BannerItemView(Context context, int location){
        this(context);
        this.location = location;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example with width 100, height 20 and rectWidth 10: case 1 spans 70 to 100 (height plus
        // rectWidth). Case 0 spans 30 to 70, growing rectWidth on each side, and uses integer
        // halves of the width and height. Any other value keeps rect's previous left and right.
        switch (location){
            case 1:
                rect.left = getWidth() - getHeight() - rectWidth;
                rect.right = getWidth();
                break;
            case 0:
                rect.left = getWidth() / 2 - getHeight() / 2 - rectWidth;
                rect.right = getHeight() / 2 + getWidth() /2 + rectWidth;
                break;
            case 2:
                rect.left = 0;
                rect.right = getHeight() + rectWidth;
                break;
        }
        rect.top = 0;
        rect.bottom = getHeight();
        canvas.drawRoundRect(rect, getHeight()/2, getHeight()/2, paint);
    }

    /**
     * Unlike setRectWidth, this does not call invalidate, so the new anchoring appears only at the
     * next redraw.
     */
    public void setLocation(int location) {
        this.location = location;
    }

    public void setRectWidth(float rectWidth) {
        this.rectWidth = rectWidth;
        invalidate();
    }
}
