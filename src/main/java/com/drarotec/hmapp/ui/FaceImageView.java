/*
 * Overlays four pairs of thin red spikes on the image, arranged as a cross around (centerX,
 * centerY), whose reach grows with scale from 0 to 1. setAlpha stores its argument both as a 0-100
 * alpha and as scale, then invalidates, so each call redraws the spikes longer or shorter. onDraw
 * derives each pair's position and reach from spacing and markerHeight and passes them to
 * drawSideMarker (vertical pair, gradient paint) or drawTopMarker (horizontal pair, solid red).
 * bounds comes from onSizeChanged and sets the gradient width, so drawing relies on a size pass
 * having run first.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 绘制四个随缩放因子伸缩的角标记
 */
public class FaceImageView extends AppCompatImageView {

    /**
     * Created only by initPaint, which both constructors call; onDraw uses it.
     */
    public Paint paint;

    /**
     * 画布宽高
     */
    public RectF bounds;

    /**
     * Reset to opaque red at the start of every onDraw, so a value assigned from outside lasts
     * only until the next draw.
     */
    public int color;

    /**
     * 遮罩alpha:0-100
     */
    public int alpha = 0;

    public FaceImageView(@NonNull Context context) {
        super(context);
        initPaint();
    }

    public FaceImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * 设置中心位置
     */
    public float centerX = 260.0f, centerY = 550.0f;

    /**
     * 缩放因子：0-1.0
     */
    public float scale = 0.0f;


    /**
     * 角的间隔
     */
    public float spacing = 100.0f;


    /**
     * 角的高度
     */
    public float markerHeight = 50.0f;

    public int markerCount = 5;  //画多少个

    public float offset = 0.0f;

    public final void initPaint() {
        paint = new Paint();
        paint.setColor(Color.RED);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        color = Color.argb(255, 255, 0, 0);
        // With the default fields the side pairs sit at x 210 and 310 with reach 45 (50 / 2 + 20),
        // and the top and bottom pairs at y 525 and 575 with reach 70 (100 / 2 + 20).
        paint.setColor(color);
        //右侧竖标记
        drawSideMarker(canvas, centerX + spacing / 2, centerY, markerHeight / 2 + 20);
        //左侧竖标记
        drawSideMarker(canvas, centerX - spacing / 2, centerY, markerHeight / 2 + 20);
        //上方横标记
        drawTopMarker(canvas, centerX, centerY - markerHeight / 2, spacing / 2 + 20);
        //下方横标记
        drawTopMarker(canvas, centerX, centerY + markerHeight / 2, spacing / 2 + 20);
    }

    /**
     * 画纵向角标记(带渐变色)
     */
    public final void drawSideMarker(Canvas canvas, float centreX, float centreY, float gap) {
        // Each spike is a five-point polygon 2 px wide: from its tip at scale * gap from the
        // centre it widens to full width halfway back, then runs straight to the centre. With
        // scale 0.5 and gap 45 the upper tip is 22.5 px above centreY and the shoulders 11.25 px
        // above it.
        Paint paintLeft = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint paintRight = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Both gradients run horizontally from red at x = 0 to blue at the view's right edge, so a
        // vertical spike takes the blend at its own x, and bounds must already be set by
        // onSizeChanged.
        paintLeft.setShader(new LinearGradient(0, 0, bounds.right, 0, Color.RED, Color.BLUE, Shader.TileMode.MIRROR));
        paintRight.setShader(new LinearGradient(0, 0, bounds.right, 0, Color.RED, Color.BLUE, Shader.TileMode.MIRROR));
        paintLeft.setStyle(Paint.Style.FILL);
        paintLeft.setStyle(Paint.Style.FILL);
        Path pathLeft = new Path();
        Path pathRight = new Path();
        pathLeft.moveTo(centreX, centreY - scale * gap);
        pathLeft.lineTo(centreX + 1, centreY - scale * gap / 2);
        pathLeft.lineTo(centreX + 1, centreY);
        pathLeft.lineTo(centreX - 1, centreY);
        pathLeft.lineTo(centreX - 1, centreY - scale * gap / 2);
        pathLeft.close();
        canvas.drawPath(pathLeft, paintLeft);

        // Mirror of the upper spike, pointing down from centreY by the same reach.
        pathRight.moveTo(centreX, centreY + scale * gap);
        pathRight.lineTo(centreX + 1, centreY + scale * gap / 2);
        pathRight.lineTo(centreX + 1, centreY);
        pathRight.lineTo(centreX - 1, centreY);
        pathRight.lineTo(centreX - 1, centreY + scale * gap / 2);
        pathRight.close();
        canvas.drawPath(pathRight, paintRight);
    }

    /**
     * 画横向角标记
     */
    public final void drawTopMarker(Canvas canvas, float centreX, float centreY, float gap) {
        // Same shape as drawSideMarker turned on its side, left and right of centreX, filled with
        // plain red instead of a gradient.
        Paint paintLeft = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint paintRight = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintLeft.setStyle(Paint.Style.FILL);
        paintLeft.setStyle(Paint.Style.FILL);
        paintLeft.setColor(Color.RED);
        paintRight.setColor(Color.RED);
        Path pathLeft = new Path();
        Path pathRight = new Path();
        pathLeft.moveTo(centreX - scale * gap, centreY);
        pathLeft.lineTo(centreX - scale * gap / 2, centreY + 1);
        pathLeft.lineTo(centreX, centreY + 1);
        pathLeft.lineTo(centreX, centreY - 1);
        pathLeft.lineTo(centreX - scale * gap / 2, centreY - 1);
        pathLeft.close();
        canvas.drawPath(pathLeft, paintLeft);

        pathRight.moveTo(centreX + scale * gap, centreY);
        pathRight.lineTo(centreX + scale * gap / 2, centreY + 1);
        pathRight.lineTo(centreX, centreY + 1);
        pathRight.lineTo(centreX, centreY - 1);
        pathRight.lineTo(centreX + scale * gap / 2, centreY - 1);
        pathRight.close();
        canvas.drawPath(pathRight, paintRight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recreated on every size change; drawSideMarker reads only its right edge.
        bounds = new RectF(0, 0, w, h);
    }

    @Override
    public void setAlpha(float alpha) {
        // A value of 0.5 becomes alpha 50 and scale 0.5, and invalidate then redraws the spikes at
        // half their full reach.
        this.alpha = (int) (alpha * 100);
        this.scale = alpha;
        invalidate();
    }

}
