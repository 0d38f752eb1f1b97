/*
 * Draws a speedometer-style gauge whose 270-degree dial runs clockwise from the lower left (135
 * degrees) to the lower right (45 degrees), with a needle, eleven scale labels, a centered
 * percentage and an optional caption. A single progress fraction, normally 0 to 1, drives three
 * things: the colored arc length, the needle angle and how many labels turn the primary color. One
 * shared Paint and Rect are reused by every draw step, so each step sets the style, color, effect
 * and text size it needs. onDraw's order matters: the needle triangle is filled only because
 * drawScale switches the paint to FILL before drawPointer runs.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.drarotec.hmapp.R;

import java.text.NumberFormat;


public class ClockView2 extends View {
    /**
     * Fraction of the dial to fill; 0.5 gives a 135-degree sweep ending at the top and points the
     * needle straight up. setPercent caps it at 1, but neither setter raises values below 0.
     */
    public float progress;
    public String[] scaleLabels = {"0", "10", "20", "30", "40", "50", "60", "70", "80", "90", "100"};
    public String percentText = "";// 百分比文字
    public String label = "";//下方一行设置的文字
    public int primaryColor = Color.parseColor("#4478E5");// 主题色
    public int grayColor = Color.parseColor("#CFCFCF"); // 进度不够的颜色
    public float strokeWidth;
    public RectF arcRect = new RectF();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dash pattern of 5 px on and 20 px off, used for the thick outer progress arc.
     */
    public PathEffect dashEffect = new DashPathEffect(new float[]{5, 20}, 5);// 虚线
    /**
     * 8 px on and 8 px off, used for the thin inner tick arc and for the needle's line.
     */
    public DashPathEffect dottedEffect = new DashPathEffect(new float[]{8, 8}, 5); //小刻度的圆点
    /**
     * Rebuilt in drawPointer on every frame; kept as a field so each draw reuses one Path.
     */
    public Path pointerPath = new Path();// 指针三角形
    public Rect textBounds = new Rect();

    // 画进度
    public final void drawProgressArc(Canvas canvas) {
        // Serves as both the outer arc's inset and its stroke width, so the thick stroke stays
        // inside the view. Both arcs take their circle from getWidth() alone, while the needle and
        // text center on getHeight() / 2, so the parts line up only in a square view.
        float progressWidth = getContext().getResources().getDimension(R.dimen.dp_16);
        float smallWidth = getContext().getResources().getDimension(R.dimen.dp_33);// 比虚线弧半径小一点，显示小刻度线
        float smallStrokeWidth = getContext().getResources().getDimension(R.dimen.dp_3);

        //制定一个矩形
        arcRect.set(progressWidth, progressWidth, getWidth() - progressWidth, getWidth() - progressWidth);
        //1.画大背景矩形
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(dashEffect);
        paint.setStrokeWidth(progressWidth);

        // Sweep in degrees: with progress 0.3 the colored arc covers 81 degrees from 135, and the
        // gray one covers the remaining 189 degrees from 216.
        float loadProgressAngle = 270 * progress;

        //画进度条
        paint.setColor(primaryColor);
        canvas.drawArc(arcRect, 135, loadProgressAngle, false, paint);

        //画未完成的部分
        paint.setColor(grayColor);
        // Starts where the colored arc ended, so the two pieces together span 270 degrees.
        canvas.drawArc(arcRect, 135 + loadProgressAngle, 270 * (1 - progress), false, paint);

        // Smaller circle for the tick marks. It runs from 140 degrees for 260 degrees, stopping 5
        // degrees short of each end of the progress arc, the same span the scale labels use.
        arcRect.set(smallWidth, smallWidth, getWidth() - smallWidth, getWidth() - smallWidth);
        paint.setStrokeWidth(smallStrokeWidth);
        // The paint still holds grayColor from the unfinished-arc step, so the ticks are drawn
        // gray.
        paint.setPathEffect(dottedEffect);
        canvas.drawArc(arcRect, 140, 260, false, paint);
    }

    //画指针
    public final void drawPointer(Canvas canvas) {
        float pointerHeight = getContext().getResources().getDimension(R.dimen.dp_4);
        float pointerWidth = getContext().getResources().getDimension(R.dimen.dp_8);
        float pointerLineMarginRight = getContext().getResources().getDimension(R.dimen.dp_12);


        // Canvas rotation that lines the needle's +x axis up with the dial: progress 0 gives -225
        // (the 135-degree start), 1 gives 45 (the end), and 0.5 gives -90 (straight up).
        float pointerAngle = -225 + 270 * progress;
        // 指针
        paint.setColor(grayColor);
        // 1 正三角形
        canvas.save();
        // Rotates about the view's center so the needle path can be built along the positive x
        // axis.
        canvas.translate(getWidth() / 2, getHeight() / 2);
        canvas.rotate(pointerAngle);

        // Thin kite shape: a short back point at -pointerWidth and a tip pointerLineMarginRight
        // short of half the width, that is, short of the outer arc's edge.
        pointerPath.reset();
        pointerPath.moveTo(0, -pointerHeight);
        pointerPath.rLineTo(-pointerWidth, pointerHeight);
        pointerPath.rLineTo(pointerWidth, pointerHeight);
        pointerPath.rLineTo(getWidth() / 2 - pointerLineMarginRight, -pointerHeight);
        pointerPath.close();
        // The triangle is drawn solid, so the dash effect is cleared here and the dotted effect is
        // restored for the line below.
        paint.setPathEffect(null);
        canvas.drawPath(pointerPath, paint);
        paint.setPathEffect(dottedEffect);

        // 2 一条线
        paint.setStrokeWidth(5);
        paint.setColor(Color.parseColor("#4195FB"));
        // Dotted blue line along the needle axis from two margins inside the edge out to the edge,
        // overlapping the triangle's tip by one margin.
        canvas.drawLine(getWidth() / 2 - pointerLineMarginRight * 2, 0, getWidth() / 2, 0, paint);
        // Pops the translate and rotate so later steps draw in unrotated view coordinates.
        canvas.restore();
    }

    //画度绕圈数值，提供旋转角度、刻度数值文字,文字画笔
    public final void drawScaleText(Canvas canvas, int rotateDegress, String scale, Paint paint) {
        // Labels sit on a circle of radius getWidth() / 2 minus this value.
        float paaddingLeft = getContext().getResources().getDimension(R.dimen.dp_45);

        // Measured first so the label can be centered on its anchor point.
        paint.getTextBounds(scale, 0, scale.length(), textBounds);
        // Rotate, step out along the radius, then rotate back: the anchor moves onto the circle
        // while the text stays upright.
        canvas.rotate(rotateDegress);
        canvas.translate(getWidth() / 2 - paaddingLeft, 0);
        canvas.rotate(-rotateDegress);
        // Offsets by half the bounds so the label's middle, not its baseline start, sits on the
        // anchor.
        canvas.drawText(scale, -textBounds.width() / 2, textBounds.height() / 2, paint);
        // Replays the three moves with the translation reversed, returning the canvas to the dial
        // center so the caller can draw the next label without save and restore.
        canvas.rotate(rotateDegress);
        canvas.translate(-getWidth() / 2 + paaddingLeft, 0);
        canvas.rotate(-rotateDegress);
    }

    //百分比文字
    public final void drawPercentText(Canvas canvas) {
        float textSize = getContext().getResources().getDimension(R.dimen.dp_18);
        paint.setTextSize(textSize);
        // Bold stays set on the shared paint until drawLabel turns it off.
        paint.setFakeBoldText(true);
        paint.setColor(grayColor);
        paint.getTextBounds(percentText, 0, percentText.length(), textBounds);
        canvas.save();
        canvas.translate(getWidth() / 2, getHeight() / 2);
        // 百分比文字
        canvas.drawText(percentText, -textBounds.width() / 2, 0, paint);
        canvas.restore();
    }

    // 画刻度数值 0,10,20,30,40.....100
    public final void drawScale(Canvas canvas) {
        float textSize = getContext().getResources().getDimension(R.dimen.dp_8);
        paint.setTextSize(textSize);
        // FILL set here is also what drawPointer later relies on to fill the needle.
        paint.setStyle(Paint.Style.FILL);
        canvas.save();
        canvas.translate(getWidth() / 2, getHeight() / 2);
        //画旋转刻度值
        int progressInt = (int) (progress * 10);
        for (int i = 0; i < scaleLabels.length; i++) {
            String label = scaleLabels[i];
            if (i <= progressInt) {
                paint.setColor(primaryColor);//刻度线变化
            } else {
                paint.setColor(grayColor);
            }
            // The arc ends are at -225 and 45 degrees, and the end labels sit 5 degrees inside each end.
            drawScaleText(canvas, -220 + i * 26, label, paint);
        }
        canvas.restore();
    }

    //画百分比下面的一行文字
    public final void drawLabel(Canvas canvas) {
        float textSize = getContext().getResources().getDimension(R.dimen.dp_13);
        //画标签
        if (!TextUtils.isEmpty(label)) {
            //画普通文字按
            paint.setTextSize(textSize);
            paint.setStyle(Paint.Style.FILL);
            paint.setFakeBoldText(false);
            paint.setColor(primaryColor);
            paint.setTextSkewX(-0.2f);//设置倾斜
            paint.getTextBounds(label, 0, label.length(), textBounds);
            canvas.save();
            canvas.translate(getWidth() / 2, getHeight() / 2);
            // Baseline one font line below center, so the caption sits under the percentage, whose
            // baseline is on the center.
            canvas.drawText(label, -textBounds.width() / 2, paint.getFontSpacing(), paint);
            canvas.restore();
            // Reset because the paint is shared, and later text would otherwise stay slanted.
            paint.setTextSkewX(0f);
        }
    }

    public ClockView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockView2(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ClockView);

        // Caption from the first ClockView attribute. An unset attribute gives null, which
        // drawLabel's isEmpty check skips.
        label = typedArray.getString(0);

        typedArray.recycle();

        strokeWidth = getContext().getResources().getDimension(R.dimen.dp_3);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //1. 画进度
        drawProgressArc(canvas);

        //2.画刻度值
        drawScale(canvas);

        //3.画指针
        drawPointer(canvas);

        //4.画百分比
        drawPercentText(canvas);

        //5.画标签
        drawLabel(canvas);
    }

    /**
     * Sets the fraction without clamping and without touching percentText, so the centered text
     * keeps its last value.
     */
    public void setP(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Caps progress at 1 but formats the unclamped input, so 1.5 draws a full dial with "150.00%"
     * in the middle.
     */
    public void setPercent(float flo) {
        this.progress = flo;

        if (progress > 1) {
            progress = 1f;
        }

        // The percent format multiplies by 100 and follows the device locale; with two minimum
        // decimals, 0.456 becomes "45.60%".
        NumberFormat num = NumberFormat.getPercentInstance();
        num.setMinimumFractionDigits(2);
        percentText = num.format(flo);
        invalidate();
    }
}
