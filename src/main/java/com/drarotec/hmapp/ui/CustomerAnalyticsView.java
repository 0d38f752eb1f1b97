/*
 * Draws a round progress ring: a full background circle, light gray or dark gray when
 * DisplayUtils2 reports dark mode, with a colored arc from 12 o'clock sweeping 360 degrees times
 * percent. The percent number is centered with a smaller "%" after it. Field initializers set the
 * default radius and stroke from dimensions, and initPaints derives the default size from them.
 * onMeasure then recomputes the radius, and for an exact spec the stroke, to fit the square it
 * settles on. Both setPercent overloads set the fraction and the text, then redraw.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.drarotec.hmapp.R;

import java.text.DecimalFormat;

import unnamed.DisplayUtils2;

/**
 * 画笔在外面定义一次，不要在绘制的时候定义
 */
public class CustomerAnalyticsView extends View {
    public Context context;
    public int ringColor;//圆环颜色
    /**
     * Field initializers run after the super constructor, so getContext() is already available
     * here.
     */
    public float strokeWidth = getContext().getResources().getDimension(R.dimen.dp_10);//圆环宽度
    public int size;// 控件默认宽高 = strokeWidth+radius*2
    public float radius = getContext().getResources().getDimension(R.dimen.dp_50);// 半径
    public float minRadius = getContext().getResources().getDimension(R.dimen.dp_30);  // 最小半径,一般无用
    /**
     * Fraction of the ring to color, not clamped; 0.6 sweeps 216 degrees.
     */
    public float percent;// 0.6f
    public float textSize = getContext().getResources().getDimension(R.dimen.dp_20);//字体大小
    public Rect textBounds = new Rect();//文字矩形，测量文字宽高
    public RectF arcRect = new RectF(); // 绘制外弧矩形大小
    public Paint arcPaint;//圆环画笔
    public Paint textPaint;//字体画笔
    public String percentText = "";// 12%// 百分比文字

    public CustomerAnalyticsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * 绘制背景
     *
     * @param canvas 画布
     */
    public final void drawRing(Canvas canvas) {
        canvas.save();
        // The circle is centered in the view; radius marks the middle of the stroke, so half the
        // stroke lies outside it.
        canvas.translate(getWidth() / 2, getHeight() / 2);
        //1. 先绘制大圆
        arcPaint.setStrokeWidth(strokeWidth);
        arcRect.set(-radius, -radius, radius, radius);
        arcPaint.setColor(Color.parseColor("#F1F1F1"));
        // The dark-mode color is chosen here by hand because force-dark is turned off in the
        // constructor.
        if (DisplayUtils2.isDarkMode(context)) {
            arcPaint.setColor(Color.parseColor("#3b3b3b"));
        }

        canvas.drawArc(arcRect, 0, 360, false, arcPaint);

        arcPaint.setColor(ringColor);
        canvas.drawArc(arcRect, -90, 360 * percent, false, arcPaint);

        canvas.restore();
    }

    /**
     * 绘制进度条中间的文字
     *
     * @param canvas 画布
     */
    public final void drawPercentText(Canvas canvas) {
        float percentWidth = getContext().getResources().getDimension(R.dimen.dp_10);
        float percentTextStart = getContext().getResources().getDimension(R.dimen.dp_5);

        textPaint.setTextSize(textSize);
        textPaint.setColor(this.ringColor);
        textPaint.getTextBounds(percentText, 0, percentText.length(), textBounds);
        canvas.save();
        canvas.translate(getWidth() / 2, getHeight() / 2);
        //画百分比数字
        canvas.drawText(percentText, -textBounds.width() / 2 - percentTextStart, textBounds.height() / 2, textPaint);

        //画百分比符号
        textPaint.setTextSize(percentWidth);
        // The "%" starts where the number would end without the shift, leaving a gap of
        // percentTextStart, and is drawn in the smaller size.
        canvas.drawText("%", textBounds.width() / 2, textBounds.height() / 2, textPaint);
        canvas.restore();
    }

    /**
     * 测量尺寸，内外圆坐标
     */
    public final int measureSize(int spec) {
        int mode = MeasureSpec.getMode(spec);
        int specSize = MeasureSpec.getSize(spec);
        int realSize;

        if (mode == MeasureSpec.EXACTLY) {
            strokeWidth = getResources().getDimension(R.dimen.dp_6);
            // The stroke switches to dp_6 for good, and radius fills the spec using integer
            // halving: a 200 px spec with a 12 px stroke gives radius 88, so the stroke's outer
            // half ends 6 px inside the edge.
            radius = specSize / 2 - strokeWidth;
            realSize = specSize;
        } else if (mode == MeasureSpec.AT_MOST) {
            // Wrap content: the default size, capped by the space offered.
            realSize = Math.min(size, specSize);
            radius = realSize / 2 - strokeWidth;
        } else {
            // Unspecified: the default size, with the radius left unchanged.
            realSize = size;
        }

        return realSize;
    }

    /**
     * 初始化画笔
     */
    public final void initPaints() {
        //圆环画笔
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);// 空心
        arcPaint.setStrokeCap(Paint.Cap.ROUND);// 线头圆角
        //字体画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Default size is the ring's outer diameter. It is computed from the dimension defaults
        // because no measuring has happened yet.
        size = (int) (radius * 2 + strokeWidth);
    }

    public CustomerAnalyticsView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomerAnalyticsView);
        // Ring color comes from the second attribute (default black), and text size from the first
        // (default dp_20).
        this.ringColor = typedArray.getColor(1, Color.BLACK);
        this.textSize = typedArray.getDimension(0, textSize);
        typedArray.recycle();
        initPaints();

        //禁用深色模式
        if (Build.VERSION.SDK_INT >= 29) {
            // Stops the system from recoloring the view on API 29 and up; drawRing handles dark
            // mode itself.
            setForceDarkAllowed(false);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRing(canvas);
        drawPercentText(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size super computes is replaced by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = measureSize(widthMeasureSpec);
        int heightSize = measureSize(heightMeasureSpec);
        // Kept square, using the smaller of the two sizes.
        int realSize = Math.min(widthSize, heightSize);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
                || MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // Recomputed from the final square because each measureSize call set radius from its
            // own spec; when both specs are unspecified, the default radius stays.
            radius = realSize / 2 - strokeWidth;
        }
        setMeasuredDimension(realSize, realSize);

    }

    //数字显示
    public void setPercent(float percent) {
        this.percent = percent;
        // Example: 0.456 becomes 45.6 and then "45.60". For 0.005 the pattern gives ".50", which
        // the check below turns into "0.50".
        DecimalFormat decimalFormat = new DecimalFormat(".00");
        percentText = decimalFormat.format(percent * 100);
        if (percentText.startsWith(".")) {
            percentText = "0" + percentText;
        }
        invalidate();
    }

    /**
     * The string is already a percentage, so "45.6" sets 0.456. If it does not parse, the previous
     * percent stays but the text is still shown; a null one shows no text.
     */
    public void setPercent(String percent) {
        try {
            this.percent = Float.parseFloat(percent) / 100;
        } catch (Exception e) {
            e.printStackTrace();
        }
        percentText = percent == null ? "" : percent;
        if (percentText.startsWith(".")) {
            percentText = "0" + percentText;
        }
        invalidate();
    }
}
