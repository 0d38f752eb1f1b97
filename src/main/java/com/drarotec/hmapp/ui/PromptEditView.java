/*
 * A small view that shows only a unit label for a numeric string. setText stores the text and
 * invalidates, and onDraw parses it, picks the label for its power of ten, and draws it centered
 * over a filled rounded rectangle with a triangle below its left edge. Colors and text size come
 * from XML attributes read once in the constructor, and the paints built from them are reused on
 * every draw. Without an exact measure spec, the view falls back to default sizes from dimension
 * resources.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.drarotec.hmapp.R;


/**
 * 带数量单位提示的View
 */

public class PromptEditView extends View {
    public Context context = null;
    public Paint fillPaint = null;
    public Paint textPaint = null;
    public int scale = 5;
    public int fillColor = 0;
    public int textColor = 0;
    public int textSize = 0;
    public String text = "0";
    /**
     * Field initializers run after the View constructor, so getContext() is already available
     * here.
     */
    public int minWidth =  (int) getContext().getResources().getDimension(R.dimen.dp_40);
    public int minHeight = (int) getContext().getResources().getDimension(R.dimen.dp_25);
    public String unitText= "";
    public Paint.FontMetricsInt fontMetrics;
    public Path path;
    public PromptEditView(Context context) {
        this(context, null);
    }

    public PromptEditView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PromptEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs);
        initPaints();
    }

    /**
     * The styleable entries are read by position 0, 1 and 2, so they must match the attribute
     * order in R.styleable.PromptEditView. Absent attributes fall back to the color and dimension
     * resources, and the pooled TypedArray is recycled.
     */
    public final void readAttributes(AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PromptEditView);
        //填充颜色
        fillColor = ta.getColor(0,
                getResources().getColor(R.color.colorPhoto));
        //文字颜色
        textColor = ta.getColor(1,
                getResources().getColor(R.color.colorGreen));
        //文字大小
        textSize = ta.getDimensionPixelSize(2,
                (int) getContext().getResources().getDimension(R.dimen.dp_10));
      ta.recycle();
    }

    /**
     * Must run after readAttributes because the paints copy its values. fontMetrics is captured
     * once from that text size, so a later size change would leave the vertical centering off.
     */
    public final void initPaints() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        path=new Path();

        fontMetrics=textPaint.getFontMetricsInt();
    }

    public String getData() {
        return text;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int ww=getWidth();
        int hh=getHeight();
        float rW=getContext().getResources().getDimension(R.dimen.dp_8);
        float rH=getContext().getResources().getDimension(R.dimen.dp_0);
        RectF rect=new RectF();
        // The rectangle stops rW above the bottom edge, leaving room for the triangle path.
        rect.set(0, 0, ww, hh-rW+rH);

        path.reset();
        path.moveTo(0, hh-rW);
        path.lineTo(0, hh);
        path.lineTo(rW, hh-rW+rH);

        Rect iRect=new Rect();
        // Values below 10000 draw nothing, and a non-numeric string is caught below, so either way
        // the view stays blank.
        if(!TextUtils.isEmpty(text)) {
            try {
                double iT=Double.parseDouble(text);
                if(iT >= 10000) {//满足10000才加单位
                    canvas.drawRoundRect(rect, rH, rH, fillPaint);
                    canvas.drawPath(path, fillPaint);

                    // Each branch covers one power of ten. For example, 250000 passes the second
                    // test and gets the second label, and anything from 1e11 up gets the last.
                    if(iT < 100000) {//万
                        unitText="万";
                    } else if(iT >= 100000&&iT < 1000000) {//十万
                        unitText="十万";
                    } else if(iT >= 1000000&&iT < 10000000) {//百万
                        unitText="百万";
                    } else if(iT >= 10000000&&iT < 100000000) {//千万
                        unitText="千万";
                    } else if(iT >= 100000000&&iT < 1000000000) {//亿
                        unitText="亿";
                    } else if(iT >= 1000000000&&iT < 10000000000d) {//十亿
                        unitText="十亿";
                    } else if(iT >= 10000000000d&&iT < 100000000000d) {//百亿
                        unitText="百亿";
                    } else {
                        unitText="千亿";
                    }

                    textPaint.getTextBounds(unitText, 0, unitText.length(), iRect);
                    // Baseline offset that centers the glyph box: with ascent -30 and bottom 8, (8
                    // + 30) / 2 - 8 = 11, so the box from -30 to 8 around the baseline is
                    // centered.
                    int tY=(fontMetrics.bottom-fontMetrics.ascent) / 2-fontMetrics.bottom;
                    // Only the unit label is drawn, centered horizontally from its measured width;
                    // the number itself is not drawn.
                    canvas.drawText(unitText, (ww-iRect.width()) / 2, rect.centerY()+tY, textPaint);
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int modeW=MeasureSpec.getMode(widthMeasureSpec);
        int modeH=MeasureSpec.getMode(heightMeasureSpec);
        int sizeW=MeasureSpec.getSize(widthMeasureSpec);
        int sizeH=MeasureSpec.getSize(heightMeasureSpec);

        // With an at-most spec, the smaller of the dp_40 default and the offered size is used; with
        // an unspecified spec, the default alone.
        if(modeW != MeasureSpec.EXACTLY) {
            sizeW=modeW == MeasureSpec.UNSPECIFIED ? minWidth : Math.min(minWidth, sizeW);
        }

        if(modeH != MeasureSpec.EXACTLY) {
            sizeH=modeH == MeasureSpec.UNSPECIFIED ? minHeight : Math.min(minHeight, sizeH);
        }
        setMeasuredDimension(sizeW, sizeH);
    }

    public void setText(String text) {
        this.text=text;
        invalidate();
    }
}
