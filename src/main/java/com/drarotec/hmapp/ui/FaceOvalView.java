/*
 * Draws a fixed target diagram centred in the view: three concentric gray ellipses with half-axes
 * 160×80, 200×100 and 240×120 px, plus coloured reference lines and dots from the centre.
 * onMeasure picks the view size and stores half of it in offsetX and offsetY; onDraw translates
 * the canvas by these so the diagram's coordinates have their origin at the view centre, which
 * relies on a measure pass having run first.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class FaceOvalView extends View {


    public int viewWidth, viewHeight;
    public float offsetX, offsetY;

    public FaceOvalView(Context context) {
        super(context);
    }

    public FaceOvalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceOvalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 设置画布中央为坐标原点
        canvas.translate(offsetX, offsetY);

        Paint paint = new Paint();
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);



        // 椭圆的边界
        RectF outerRect = new RectF(-240, -120, 240, 120);
        // Each ellipse keeps a 2:1 ratio of width to height, spaced 40 px apart horizontally and
        // 20 px vertically.
        RectF outRect = new RectF(-200, -100, 200, 100);
        RectF center = new RectF(-160, -80, 160, 80);
        canvas.drawOval(outRect, paint);
        canvas.drawOval(outerRect, paint);
        canvas.drawOval(center, paint);
        paint.setColor(Color.RED);
        //画纵坐标线
        canvas.drawLine(0, 0, 0, -280, paint);
        paint.setStrokeWidth(10);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GREEN);
        // The green dot marks the top of the outermost ellipse, whose vertical half-axis is 120.
        canvas.drawCircle(0,-120,5,paint);
        //画横坐标线
        paint.setStrokeWidth(2);
        paint.setColor(Color.YELLOW);
        canvas.drawLine(0, 0, 240, 0, paint);
        paint.setColor(Color.RED);
        // Red dot at the right vertex of the outermost ellipse, where the yellow line ends.
        canvas.drawCircle(240,0,5,paint);
        paint.setColor(Color.BLUE);
        canvas.drawLine(0,0,-180,180,paint);
        paint.setColor(Color.RED);
        canvas.drawCircle(-120,120,5,paint);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY takes the parent's size as is; otherwise the view wants 300 px plus horizontal
        // padding, capped by an AT_MOST limit, e.g. AT_MOST 250 with no padding gives 250 and
        // UNSPECIFIED gives 300.
        if (widthMode == MeasureSpec.EXACTLY) {
            viewWidth = widthSize;
        } else {
            int expect = getPaddingLeft() + 300 + getPaddingRight();
            viewWidth = expect;
            if (widthMode == MeasureSpec.AT_MOST) {
                viewWidth = Math.min(viewWidth, widthSize);
            }
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            viewHeight = heightSize;
        } else {
            // The height wish adds only the top padding to 300.
            int expect = getPaddingTop() + 300;
            viewHeight = expect;
            if (heightMode == MeasureSpec.AT_MOST) {
                viewHeight = Math.min(viewHeight, heightSize);
            }
        }
        // Integer division happens before widening to float, so a 301 px width puts the centre at
        // 150.
        offsetX = viewWidth / 2;
        offsetY = viewHeight / 2;
        setMeasuredDimension(viewWidth, viewHeight);
    }
}
