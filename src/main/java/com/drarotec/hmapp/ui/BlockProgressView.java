/*
 * Draws a rounded gray track with a white block that slides along it by progress. initPaints
 * converts the default sizes to pixels and computes blockStep, the block's travel, and onDraw
 * places the block at blockStep * progress. setPage resizes the track and relayouts; setProgress
 * only redraws.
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

import unnamed.DisplayUtils2;

public class BlockProgressView extends View {
    public BlockProgressView(Context context) {
        this(context, null);
    }

    public BlockProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlockProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();


    }
    public int width;
    public int height;
    /**
     * Holds 4 until initPaints, then the converted pixel value, which also becomes the track
     * height.
     */
    public int blockSpacing = 4;
    public int radius;
    public int blockSize=8;//block宽度
    public int page=4;//页数
    public float progress=0.5f;//进度
    public float progressOffsetValue=0;
    /**
     * Travel from the first to the last block position, (page-1)/page of the width, so at progress
     * 1 the block's right edge meets the track's end.
     */
    public float blockStep;
    public Paint backgroundPaint;//背景
    public Paint progressPaint;//进度
    public int backgroundColor;
    public int progressColor;
    public final void initPaints() {
        // Width uses the unconverted block size, page * 8, because blockSize itself is converted
        // two lines later.
        width = DisplayUtils2.spToPx(getContext(), page* blockSize);
        blockSpacing = height = DisplayUtils2.spToPx(getContext(),blockSpacing);
        blockSize = DisplayUtils2.spToPx(getContext(), blockSize);
        radius = DisplayUtils2.dpToPx(getContext(),blockSpacing/2);
        backgroundColor=Color.GRAY;
        progressColor=Color.WHITE;

        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);
        // width and page are ints, so the product is divided as integers before becoming a float;
        // width 64 and page 4 give 48. page must be nonzero.
        blockStep = width*(page-1)/page;
    }

    public int getPage() {
        return page;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF background = new RectF(0,0,width,height);
        canvas.drawRoundRect(background,radius,radius,backgroundPaint);
        // progress is not clamped; values outside 0..1 move the block past the track.
        progressOffsetValue=(blockStep*progress);
        RectF progressRect = new RectF(progressOffsetValue,0,progressOffsetValue+blockSize,height);
        canvas.drawRoundRect(progressRect,radius,radius,progressPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are ignored, so the view always takes the exact track size.
        setMeasuredDimension(width, height);
    }

    public void setPage(int page) {
        // The track keeps one block per page, as in initPaints.
        this.page = page;
        width = page * blockSize;
        blockStep = width*(page-1)/page;
        // requestLayout is needed because the measured width changes.
        requestLayout();
        invalidate();
    }

    public void setProgress(float progress){
        this.progress = progress;
        // onDraw recomputes the offset from progress anyway.
        progressOffsetValue = 0;
        invalidate();
    }
}
