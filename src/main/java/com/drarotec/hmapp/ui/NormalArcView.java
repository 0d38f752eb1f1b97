/*
 * Draws a ring chart. Each ArcSegment becomes a stroked arc whose sweep is its percent of 360°,
 * laid end to end clockwise from 3 o'clock, with a colored leader line and label per segment and
 * an optional title and subtitle in the middle. onDraw runs drawArcs, drawLabels and
 * drawCenterText in that order on one shared Paint, and each sets the style, width, color and size
 * it needs. setData and setContent replace the segment list and call normalizeWeights, which acts
 * only when all weights are zero.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.drarotec.hmapp.R;

import java.util.ArrayList;
import java.util.List;

public class NormalArcView extends View {
    public List<ArcSegment> arcs = new ArrayList<>();
    public RectF arcRect = new RectF();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path linePath = new Path();
    public Rect textBounds = new Rect();
    public float arcRadius = getContext().getResources().getDimension(R.dimen.dp_62);
    public float arcStrokeWidth = getContext().getResources().getDimension(R.dimen.dp_18);
    public String subtitle;
    public String title;

    public NormalArcView(Context context) {
        this(context, null);
    }

    public NormalArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void drawArcs(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(arcStrokeWidth);
        canvas.save();
        // 将坐标原点移动到视图中心
        canvas.translate(getWidth() / 2, getHeight() / 2);
        // The stroke is centered on this circle, so the ring spans arcRadius ± arcStrokeWidth / 2.
        arcRect.set(-arcRadius, -arcRadius, arcRadius, arcRadius);
        float startAngle = 0;
        for (ArcSegment segment : arcs) {
            // 设置绘制颜色
            paint.setColor(segment.color);
            // Percents are fractions of a full turn, so 0.25 sweeps 90°. They are not rescaled: a
            // total under 1 leaves a gap, and a total over 1 overlaps.
            canvas.drawArc(arcRect, startAngle, 360 * segment.percent, false, paint);
            startAngle += 360 * segment.percent;
        }
        canvas.restore();
    }

    public final void drawLabels(Canvas canvas) {
        float lineLength = getContext().getResources().getDimension(R.dimen.dp_10);

        float spaceWidth = getContext().getResources().getDimension(R.dimen.dp_2);
        paint.setStrokeWidth(1f);
        // This is the ring's outer edge, where each leader line begins.
        float radius = arcRadius + arcStrokeWidth / 2;
        canvas.save();
        // 将坐标原点移动到视图中心
        canvas.translate(getWidth() / 2, getHeight() / 2);
        List<PointF> labelPoints = new ArrayList<>();
        float startAngle = 0;
        for (int i = 0; i < arcs.size(); i++) {
            ArcSegment segment = arcs.get(i);
            paint.setColor(segment.color);
            // Adding half the sweep gives the segment's mid-angle, and the second half below
            // reaches its end. For percents 0.25 then 0.5, the mid-angles are 45° and 180°.
            startAngle = startAngle + 360 * segment.percent / 2;
            float lineStartX = (float) (radius * Math.cos(Math.toRadians(startAngle)));
            float lineStartY = (float) (radius * Math.sin(Math.toRadians(startAngle)));
            float lineEndX = (float) ((radius + lineLength) * Math.cos(Math.toRadians(startAngle)));
            float lineEndY = (float) ((radius + lineLength) * Math.sin(Math.toRadians(startAngle)));
            // 移到本段的结束角度
            startAngle = startAngle + 360 * segment.percent / 2;

            linePath.reset();
            linePath.moveTo(lineStartX, lineStartY);
            linePath.lineTo(lineEndX, lineEndY);

            paint.setTextSize(lineLength);

            paint.getTextBounds(segment.label, 0, segment.label.length(), textBounds);
            float labelX;
            // A segment whose line starts right of center gets a label right-aligned lineLength
            // from the right edge; any other segment gets one left-aligned lineLength from the
            // left edge.
            if (lineStartX >= 0) {
                linePath.lineTo((getWidth() / 2) - lineLength, lineEndY);
                labelX = (getWidth() / 2) - textBounds.width() - lineLength;
            } else {
                linePath.lineTo(-getWidth() / 2 + lineLength, lineEndY);
                labelX = -getWidth() / 2 + lineLength;
            }


            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(linePath, paint);

            paint.setStyle(Paint.Style.FILL);

            float labelY = lineEndY - spaceWidth * 2;
            //调整同一位置绘制的位置
            labelY = adjustLabelY(labelX, labelY, labelPoints);
            canvas.drawText(segment.label, labelX, labelY, paint);
            labelPoints.add(new PointF(labelX, labelY));
        }
        canvas.restore();
    }

    public final void drawCenterText(Canvas canvas) {
        // 对text进行绘制
        float titleFontSize = getContext().getResources().getDimension(R.dimen.dp_14);
        float subtitleFontSize = getContext().getResources().getDimension(R.dimen.dp_10);
        paint.setTextSize(titleFontSize);
        paint.setColor(Color.parseColor("#a5a5a5"));
        paint.setTextSkewX(-.2f); //字体右倾
        // The subtitle is read only when title is non-empty, and then it must be non-null because
        // its length is taken.
        if (!TextUtils.isEmpty(title)) {
            paint.getTextBounds(title, 0, title.length(), textBounds);
            canvas.save();
            canvas.translate(getWidth() / 2, getHeight() / 2);
            // A baseline at minus half the title height puts the title above center, while the
            // subtitle's baseline at its own height puts it below center.
            canvas.drawText(title, -textBounds.width() / 2, -textBounds.height() / 2, paint);
            paint.setTextSize(subtitleFontSize);
            paint.setColor(Color.parseColor("#8c92a9"));
            paint.getTextBounds(subtitle, 0, subtitle.length(), textBounds);
            canvas.drawText(subtitle, -textBounds.width() / 2, textBounds.height(), paint);
            canvas.restore();
        }
    }

    public final float adjustLabelY(float labelX, float labelY, List<PointF> labelPoints) {
        for (int i = 0; i < labelPoints.size(); i++) {
            PointF point = labelPoints.get(i);
            // An earlier label within 50 px horizontally, whose baseline lies less than one line
            // height below this one, pushes this label to one full line above it; with fontSpacing
            // 30, an earlier label at y 100 moves a new one at 90 to 70.
            if (point.x + 50 > labelX && point.x - 50 < labelX && labelY <= point.y && labelY > point.y - paint.getFontSpacing()) {
                labelY = point.y - paint.getFontSpacing();
            }
        }
        return labelY;
    }

    public final void normalizeWeights() {
        float totalWeight = 0;
        for (ArcSegment segment : arcs) {
            totalWeight += segment.percent;
        }

        // The weights are summed only to detect all zero, and then each segment gets an equal
        // share: four segments get 0.25 each.
        if (totalWeight == 0) {
            for (ArcSegment segment : arcs) {
                segment.percent = 1f / arcs.size();
            }
        }
    }

    /**
     * Keeps the current title and subtitle, whereas setContent replaces them too.
     */
    public void setData(List<ArcSegment> arcSegments) {
        this.arcs = arcSegments;
        normalizeWeights();
        invalidate();
    }

    public void setContent(List<ArcSegment> arcSegments, String subtitle, String title) {
        this.arcs = arcSegments;
        this.subtitle = subtitle;
        this.title = title;
        normalizeWeights();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawArcs(canvas);
        drawLabels(canvas);
        drawCenterText(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height = heightSize;
        if (heightMode == MeasureSpec.UNSPECIFIED) { // 高度未限定时按半径计算
            // With a radius of 100 px and a stroke of 30 px this gives 330.
            height = (int) (arcRadius * 3 + arcStrokeWidth); // 标签的额外高度
            // The spec round-trip returns the same value for any height within the spec's size
            // range.
            height = MeasureSpec.getSize(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(widthSize, height);
    }

    /**
     * label must be non-null because drawLabels measures it, and color is a packed ARGB int passed
     * to Paint.setColor.
     */
    public static class ArcSegment {
        public String label;
        public float percent;
        public int color;
    }
}
