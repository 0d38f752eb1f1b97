/*
 * Draws a thin divider: a filled half-disc of radius arcRadius at each side edge, bulging inward,
 * and a dotted line of small circles across the middle at the discs' center height. Field
 * initializers run before the instance block in text order, so dashSize is already read when
 * initPaints builds the dot shape.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.drarotec.hmapp.R;

/**
 * 左右是弧形，中间是虚线的线
 */
public class LineView extends View {
    public Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF arcRect = new RectF();
    public Path linePath = new Path();
    public float dashSize = getContext().getResources().getDimension(R.dimen.dp_2);
    public float arcRadius = getContext().getResources().getDimension(R.dimen.dp_3);

    {
        initPaints();
    }

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public final void initPaints() {
        Path shape = new Path();
        float radius = dashSize / 2;
        shape.addCircle(0, 0, radius, Path.Direction.CW);
        // A circle of diameter dashSize is stamped every 10 px along the path, starting at phase
        // 0, and TRANSLATE moves the dot without rotating it.
        PathDashPathEffect effect = new PathDashPathEffect(shape, 10, 0, PathDashPathEffect.Style.TRANSLATE);
        dashPaint.setColor(Color.parseColor("#eeeeee"));
        dashPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(2);


        dashPaint.setPathEffect(effect);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rect is centered on x = 0, so sweeping 180° from -90° fills only the half inside the
        // view; with arcRadius 3 the rect is (-3, 0, 3, 6).
        arcRect.set(-arcRadius, 0, arcRadius, arcRadius * 2);
        fillPaint.setColor(Color.parseColor("#f8f8f8"));
        canvas.drawArc(arcRect, -90, 180, true, fillPaint);

        // This mirrors the left disc: it is centered on the right edge and sweeps from 90° through
        // 180°, so only the inner half shows.
        arcRect.set(getWidth() - arcRadius, 0, getWidth() + arcRadius, arcRadius * 2);
        canvas.drawArc(arcRect, 90, 180, true, fillPaint);
        linePath.reset();
        // The line sits at y = arcRadius, level with the discs' centers.
        linePath.moveTo(arcRadius * 2, arcRadius);
        linePath.lineTo(getWidth(), arcRadius);
        canvas.drawPath(linePath, dashPaint);
    }
}
