/*
 * Draws a flat progress track with a coloured fill, a segment marker and label, a total marker and
 * label, and a value bubble with a pointer, all placed along one measured line. setProgressData
 * turns the numeric strings of ProgressData into display texts, two ratios and a colour state,
 * then invalidates. onDraw only reads that state. On each frame drawBaseTrack rebuilds basePath
 * and the shared PathMeasure, which every later draw step queries for lengths and points.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.drarotec.hmapp.R;

import java.math.BigDecimal;
import java.util.Locale;

import unnamed.DisplayUtils2;
import unnamed.DisplayUtils2;

/**
 * 自定义进度条
 * 绘制逻辑：绘制灰色底，再绘制进度条，计算各灯颜色位置，再绘制气泡和文字
 */
public class HealthBubbleProgressView extends View {
    /**
     * 图形状态（颜色区别）
     * 代表（绿灯，绿黄灯，绿蓝灯，默认灯）
     */
    public enum BubbleColor {
        /**
         * Bubble colour states: GREEN when current is at most segment, GREEN_YELLOW when current
         * is past segment up to total, GREEN_BLUE when current exceeds total, UNSET when total
         * is not positive.
         */
        UNSET, GREEN, GREEN_YELLOW, GREEN_BLUE
    }

    /**
     * These colours come from the styled attributes. Green fills up to the segment point, and
     * yellow or blue fills beyond it depending on colorState. Green also paints the segment marker
     * and label, and blue the total marker and label.
     */
    public int greenColor;
    public int yellowColor;
    public int blueColor;

    public Context context = null;
    public Path basePath;            //底Path 底部线条对象
    public Path bufferPath, bufferPath2, bufferPath3;
    public Path clipPath;
    public Paint progressPaint;        //进度画笔
    public Paint fillPaint;            //填充画笔
    public PathMeasure pathMeasure;    //Path测量对象
    /**
     * Scratch output of PathMeasure.getPosTan, overwritten by drawProgress, drawSegmentLabel and
     * drawIndicator. drawTotalBubble reads only position[1], which is the same at every point of
     * the flat track.
     */
    public float[] position = new float[2];  //长度比例对应的点的坐标
    public float[] tangent = new float[2]; //获取当前位置的tan值
    public Path indicatorPath;  //标志线绘制path
    public Paint linePaint;
    /**
     * Stroke width of the track and fill, and the unit for the indicator height, the bubble lift
     * and the label baselines. The constructor replaces this value before initPaints reads it.
     */
    public float strokeSize = 20; //线宽

    /**
     * current / total, clamped to at most 1. It is 0.5 when total is not positive but current is,
     * and 0 otherwise. Multiplied by the track length, it places the fill end, the indicator and
     * the bubble.
     */
    public float progressRatio = 0;
    public float arrowSize = 8;
    public float cornerRadius = 5;//图形角度大小
    public Paint bubblePaint;
    public int bgColor;
    public Path bubblePath;
    public Path spareBubblePath;
    public String valueText = "0%";
    public Paint valuePaint;//气泡中内容画笔
    public Paint textPaint;//标签文字画笔
    public int textColor;
    public float textSize;
    public float padding = 15;
    public Rect valueTextBounds;
    public Paint.FontMetricsInt fontMetrics;

    public BubbleColor colorState = BubbleColor.UNSET;
    public ProgressData progressData;
    public String segmentText;
    /**
     * segment / total, clamped to at most 1, or 0 when either is not positive. It places the
     * segment marker and the point where the green fill stops.
     */
    public float secondaryRatio; //起始灯位置
    public String totalText;
    public float textMargin = 20;//文字边距
    public Rect totalTextBounds;

    public HealthBubbleProgressView(Context context) {
        this(context, null);
    }

    public HealthBubbleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthBubbleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BubbleProgressView);

        bgColor = typedArray.getColor(2,
                getResources().getColor(R.color.mainbg));
        greenColor = typedArray.getColor(3,
                getResources().getColor(R.color.colorGreen));
        yellowColor = typedArray.getColor(5,
                getResources().getColor(R.color.colorYellow));
        blueColor = typedArray.getColor(4,
                getResources().getColor(R.color.colorMainBlue));
        textColor = typedArray.getColor(0, Color.WHITE);
        textSize = typedArray.getColor(1, DisplayUtils2.sp2px(context, 12));

        arrowSize = DisplayUtils2.dip2px(context, 2);
        cornerRadius = DisplayUtils2.dip2px(context, 3);
        padding = DisplayUtils2.dip2px(context, 5);
        strokeSize = getContext().getResources().getDimension(R.dimen.dp_12);
        textMargin = DisplayUtils2.dip2px(context, 10);

        typedArray.recycle();

        initPaints();
         /* 设置强制模式白色背景 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            setForceDarkAllowed(false);

        loadSampleData();
    }

    public final void initPaints() {
        //初始化画笔属性
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);  //恢复线条两端为圆形
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeSize);
        progressPaint.setAntiAlias(true);  //抗锯齿

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);  //恢复线条两端为圆形
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setAntiAlias(true);  //抗锯齿

        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setStrokeWidth(1f);
        valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        valuePaint.setColor(textColor);
        valuePaint.setTextSize(textSize);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setAntiAlias(true);

        bubblePaint = new Paint();
        bubblePaint.setColor(greenColor);
        bubblePaint.setStrokeCap(Paint.Cap.ROUND);
        bubblePaint.setStyle(Paint.Style.FILL);
        bubblePaint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.dp_8));
        bubblePaint.setAntiAlias(true);

        basePath = new Path();
        clipPath = new Path();
        bubblePath = new Path();
        spareBubblePath = new Path();
        pathMeasure = new PathMeasure();
        fontMetrics = valuePaint.getFontMetricsInt();

        indicatorPath = new Path();
        linePaint = new Paint();
        linePaint.setStrokeWidth(DisplayUtils2.sp2px(context, 1));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(greenColor);
        textPaint.setTextSize(getContext().getResources().getDimension(R.dimen.dp_12));
        textPaint.setAntiAlias(true);

        bufferPath = new Path();
        bufferPath2 = new Path();
        bufferPath3 = new Path();
    }


    /**
     * 加载数据
     */
    public final void loadSampleData() {
        new ProgressData("50", "100", "30");
        new ProgressData("50", "100", "80");
        new ProgressData("0", "100", "120");
        new ProgressData("0", "0", "30");
        // With segment 350.00, total 5908.00 and current 59800.0000, the texts become 350, 5908
        // and 5.98万. progressRatio is 59800 / 5908 ≈ 10.1, clamped to 1. secondaryRatio is 350 /
        // 5908 ≈ 0.059. The colour state is GREEN_BLUE because current exceeds total.
        setProgressData(new ProgressData("350.00", "5908.00", "59800.0000"));
    }

    /**
     * Returns true only when progressData is set and str parses to a number above zero. A null or
     * empty str gives false. Non-numeric text makes Float.parseFloat throw NumberFormatException.
     */
    public final boolean isPositiveValue(String str) {
        return !(null == progressData) && !TextUtils.isEmpty(str) && !(Float.parseFloat(str) <= 0);
    }

    /**
     * The checks run in order, so a later match overrides an earlier one. If current equals total
     * and is above segment, the state is GREEN_YELLOW.
     */
    public void updateColorState() {
        // Despite the names, segmentValue holds the parsed current and currentValue the parsed
        // segment. Both fall back to 0 when current is not positive, which yields GREEN through 0
        // <= 0. When current is positive, segment is parsed too, so it must be numeric.
        float segmentValue = isPositiveValue(progressData.current) ? Float.parseFloat(progressData.current) : 0;
        float currentValue = isPositiveValue(progressData.current) ? Float.parseFloat(progressData.segment) : 0;
        if (isPositiveValue(progressData.total)) {
            float totalValue = Float.parseFloat(progressData.total);

            // Example with segment 50 and total 100: current 30 passes only the first check
            // (GREEN), 80 only the second (GREEN_YELLOW), and 120 only the third (GREEN_BLUE).
            if (segmentValue <= currentValue && segmentValue >= 0) {
                colorState = BubbleColor.GREEN;
            }
            if (segmentValue > currentValue && segmentValue <= totalValue) {
                colorState = BubbleColor.GREEN_YELLOW;
            }
            if (segmentValue > totalValue && totalValue > 0) {
                colorState = BubbleColor.GREEN_BLUE;
            }
        } else {
            colorState = BubbleColor.UNSET;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters. drawProgress sets the fill and line colours that drawIndicator and
        // drawValueBubble use. drawTotalBubble measures totalTextBounds before drawSegmentLabel
        // reads it. The bubble is painted last so it lies over everything else.
        drawBaseTrack(canvas);
        drawProgress(canvas);
        drawTotalBubble(canvas);
        drawSegmentLabel(canvas);
        drawIndicator(canvas);
        drawValueBubble(canvas);
    }

    public int viewHeight = 0;
    public int viewWidth = 0;

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;
        invalidate();
    }

    /**
     * 绘制底线条
     */
    public final void drawBaseTrack(Canvas canvas) {
        clipPath.reset();
        basePath.reset();
        // indicatorPath is reset here rather than in drawIndicator. Without this reset, each frame
        // would append another line to it.
        indicatorPath.reset();

        // A horizontal line inset 2 × textMargin from each side and 1.5 × textMargin above the
        // bottom. For example, width 400 and textMargin 30 give x from 60 to 340, a measured
        // length of 280. Both sizes are 0 until onSizeChanged runs.
        basePath.moveTo(
                textMargin * 2,
                viewHeight - textMargin * 1.5f);
        basePath.lineTo(
                viewWidth - textMargin * 2,
                viewHeight - textMargin * 1.5f);
        pathMeasure.setPath(basePath, false);
        progressPaint.setColor(bgColor);
        if (DisplayUtils2.isDarkMode(context)) {
            progressPaint.setColor(Color.parseColor("#3b3b3b"));
        }
        canvas.drawPath(basePath, progressPaint);
    }

    public final void drawProgress(Canvas canvas) {
        if (null == progressData) {
            return;
        }
        float currentLenth = pathMeasure.getLength() * progressRatio;
        pathMeasure.getPosTan(currentLenth, position, tangent);

        float realCurrent = currentLenth;

        // In the yellow and blue states, the coloured stretch runs from the segment point to the
        // fill end. The green stretch, from the start to the segment point, is drawn after it, so
        // its round cap lies over the coloured one at the join. UNSET falls through to the
        // all-green branch.
        if (colorState == BubbleColor.GREEN_YELLOW) {
            linePaint.setColor(yellowColor);
            fillPaint.setColor(yellowColor);
            drawSegment(canvas, pathMeasure.getLength() * secondaryRatio, realCurrent, yellowColor);
            drawSegment(canvas, 0,  pathMeasure.getLength() * secondaryRatio, greenColor);
        } else if (colorState == BubbleColor.GREEN_BLUE) {
            linePaint.setColor(blueColor);
            fillPaint.setColor(blueColor);
            drawSegment(canvas, pathMeasure.getLength() * secondaryRatio, realCurrent, blueColor);
            drawSegment(canvas, 0,  pathMeasure.getLength() * secondaryRatio, greenColor);
        } else {
            linePaint.setColor(greenColor);
            fillPaint.setColor(greenColor);
            drawSegment(canvas, 0, realCurrent, greenColor);
        }
    }

    /**
     * Draws the part of the track between two distances along it. PathMeasure.getSegment leaves
     * dst empty when from is not below current, so nothing shows then. Each call also changes the
     * colour of the shared progressPaint.
     */
    public final void drawSegment(Canvas canvas, float from, float current, int color) {
        Path dst = new Path();
        pathMeasure.getSegment(from, current, dst, true);
        progressPaint.setColor(color);
        canvas.drawPath(dst, progressPaint);
    }

    public final void drawIndicator(Canvas canvas) {
        if (null == progressData) {
            return;
        }
        //画标志线
        float currentLenth = pathMeasure.getLength() * progressRatio;
        pathMeasure.getPosTan(currentLenth, position, tangent);
        indicatorPath.moveTo(position[0], position[1]);
        indicatorPath.lineTo(position[0], position[1] - strokeSize * 3 - 5);

        // The indicator is hidden only when there is no progress and no positive total, the same
        // rule drawValueBubble applies.
        if (progressRatio > 0 || isPositiveValue(progressData.total)) {
            canvas.drawPath(indicatorPath, linePaint);
        }
    }


    /**
     * 绘制分段标记
     */
    public final void drawSegmentLabel(Canvas canvas) {
        if (null == progressData) {
            return;
        }
        pathMeasure.getPosTan(
                pathMeasure.getLength() * secondaryRatio,
                position, tangent);
        if (secondaryRatio > 0) {
            bubblePaint.setColor(greenColor);
            RectF greenBubbleRectF = new RectF(
                    position[0],
                    position[1] + strokeSize / 2 + DisplayUtils2.dip2px(context, 2),
                    position[0] + DisplayUtils2.dip2px(context, 5),
                    position[1] - strokeSize / 2 - DisplayUtils2.dip2px(context, 2)
            );
            canvas.drawRoundRect(greenBubbleRectF, cornerRadius, cornerRadius, bubblePaint);
        }

        // segmentText is cleared when the segment is not positive, and a zero segment also hides
        // the label here.
        if (TextUtils.isEmpty(segmentText) || Float.parseFloat(progressData.segment) == 0) {
            return;
        }

        Rect textBounds = new Rect();
        textPaint.setColor(greenColor);
        textPaint.getTextBounds(segmentText, 0, segmentText.length(), textBounds);
        // The label x is the segment point plus textMargin, minus half the label width. Past 70%
        // of the track, if the label's right edge reaches the x where drawTotalBubble drew the
        // total label, it moves left by the total label's width. For example, length 280, margin
        // 30 and total width 40 give a limit of 270.
        float x =  position[0] + textMargin -
                textBounds.width() / 2;
        if (secondaryRatio > 0.7) {
            if (x + textBounds.width() >= pathMeasure.getLength() + textMargin - totalTextBounds.width()) {
                x = x - totalTextBounds.width();
            }
        }

        canvas.drawText(segmentText,
                x,
                position[1] - strokeSize,
                textPaint);
    }

    public final void drawTotalBubble(Canvas canvas) {
        if (null == progressData) {
            return;
        }
        if (!TextUtils.isEmpty(totalText)) {
            bubblePaint.setColor(blueColor);
            // A marker block placed 3dp to 8dp past the track's right end, reaching 3dp beyond the
            // stroke above and below. It is drawn only when total is positive, while the label
            // below is drawn in every case.
            RectF blueBubbleRectF = new RectF(
                    getWidth() - textMargin * 2 + DisplayUtils2.dip2px(context, 3),
                    position[1] + strokeSize / 2 + DisplayUtils2.dip2px(context, 3),
                    getWidth() - textMargin * 2 + DisplayUtils2.dip2px(context, 8),
                    position[1] - strokeSize / 2 - DisplayUtils2.dip2px(context, 3)
            );

            if (!TextUtils.isEmpty(progressData.total) && Float.parseFloat(progressData.total) > 0) {
                canvas.drawRoundRect(blueBubbleRectF, cornerRadius, cornerRadius, bubblePaint);
            }
            totalTextBounds = new Rect();
            textPaint.setColor(blueColor);
            textPaint.getTextBounds(totalText, 0, totalText.length(), totalTextBounds);
            if ("待设置".equals(totalText)) {
                textPaint.setColor(getResources().getColor(R.color.colorRed));
            }
            // x = length + textMargin − width puts the label's right edge textMargin short of the
            // track end, which lies at length + 2 × textMargin. For example, 280 + 30 − 40 = 270,
            // so the label ends at 310 and the track at 340.
            canvas.drawText(totalText,
                    pathMeasure.getLength() + textMargin - totalTextBounds.width(),
                    position[1] - strokeSize, textPaint);
        }
    }

    public final void drawValueBubble(Canvas canvas) {
        valueTextBounds = new Rect();
        valuePaint.getTextBounds(
                valueText,
                0,
                valueText.length(), valueTextBounds);

        int bubbleWidth = (int) (valueTextBounds.width() + padding);
        int bubbleHeight = (int) (valueTextBounds.height() + padding);
        float[] currentPosition = new float[2];
        float[] tan = new float[2];
        float currentLenth = pathMeasure.getLength() * progressRatio;
        pathMeasure.getPosTan(currentLenth, currentPosition, tan);
        bubblePath.reset();
        // The pointer is a triangle with its tip 3 × strokeSize above the fill end and its base
        // arrowSize higher, 2 × arrowSize wide. The rounded rectangle added below joins it in one
        // filled path.
        bubblePath.moveTo(currentPosition[0], currentPosition[1] - strokeSize * 3);
        bubblePath.lineTo(currentPosition[0] + arrowSize, currentPosition[1] - arrowSize - strokeSize * 3);
        bubblePath.lineTo(currentPosition[0] - arrowSize, currentPosition[1] - arrowSize - strokeSize * 3);
        bubblePath.close();


        // The rectangle is bubbleWidth + 2 × arrowSize + cornerRadius wide and slides left as
        // progress grows, so the pointer sits near its left end at 0 and near its right end at 1.
        // For example, x 200, arrowSize 4, cornerRadius 6, bubbleWidth 50 and ratio 0.5 give an x
        // range of 168 to 232.
        float bubbleStartX = currentPosition[0] - arrowSize - cornerRadius / 2 - progressRatio * bubbleWidth;
        float bubbleStartY = currentPosition[1] - arrowSize - strokeSize * 3 - bubbleHeight;
        float bubbleEndX = currentPosition[0] + arrowSize + cornerRadius / 2 + (1 - progressRatio) * bubbleWidth;
        float bubbleEndY = currentPosition[1] - arrowSize - strokeSize * 3;

        // From 70% on, the right edge is fixed 10dp right of the pointer, and the width becomes
        // the text width + 2 × padding.
        if (progressRatio >= 0.7) {
            float current = valueTextBounds.width() + padding * 2;
            bubbleEndX = currentPosition[0] + DisplayUtils2.dip2px(context, 10);
            bubbleStartX = bubbleEndX - current;
        }

        // Below 5%, both edges move 3dp left. The left edge moves only when it is more than 3dp
        // from the view's left side, so this step never takes it below zero.
        if (progressRatio < 0.05) {
            if (bubbleStartX > DisplayUtils2.dip2px(context, 3)) {
                bubbleStartX = bubbleStartX - DisplayUtils2.dip2px(context, 3);
            }
            bubbleEndX = bubbleEndX - DisplayUtils2.dip2px(context, 3);
        }

        // 绘制气泡背景
        RectF rect = new RectF(bubbleStartX, bubbleStartY, bubbleEndX, bubbleEndY);
        // Baseline offset that centres the text vertically on the rectangle: (bottom − ascent) / 2
        // − bottom. For example, ascent −28 and bottom 8 give 18 − 8 = 10.
        int offset = (fontMetrics.bottom - fontMetrics.ascent) / 2 - fontMetrics.bottom;
        bubblePath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);

        if (null != progressData && (progressRatio > 0 || isPositiveValue(progressData.total))) {
            canvas.drawPath(bubblePath, fillPaint);
            canvas.drawText(valueText,
                    rect.centerX(),
                    rect.centerY() + offset, valuePaint);
        }
    }

    /**
     * Locale.US keeps a dot as the decimal separator, which the BigDecimal parse in trimZeros
     * needs. The value is rounded to two decimals.
     */
    public final String formatFloat(float value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * Values of 10000 and above are divided by 10000 and given the 万 suffix, e.g. 59800 becomes
     * 5.98万. Smaller values keep their size, e.g. 5908.00 becomes 5908. Non-numeric input throws
     * NumberFormatException.
     */
    public final String formatAmount(String amont) {
        float f = Float.parseFloat(amont);
        if (f >= 10000) {
            return trimZeros(formatFloat(f / 10000)) + "万";
        }
        return trimZeros("" + formatFloat(f));
    }

    /**
     * stripTrailingZeros can produce an exponent (350.00 becomes 3.5E+2), so toPlainString is
     * needed to give 350.
     */
    public final String trimZeros(String num) {
        BigDecimal bigDecimal = new BigDecimal(num);
        bigDecimal = bigDecimal.stripTrailingZeros();
        return bigDecimal.toPlainString();
    }


    /**
     * data must not be null, and data.current must be numeric because it is always formatted. Both
     * ratios are reset first, so values from earlier data do not survive when a field is not
     * positive.
     */
    public void setProgressData(ProgressData data) {
        progressData = data;
        progressRatio = 0;
        secondaryRatio = 0;

        if (isPositiveValue(data.segment)) {
            segmentText = formatAmount(data.segment);
        } else {
            segmentText = null;
        }
        valueText = formatAmount(data.current);
        if (isPositiveValue(data.total)) {
            totalText = formatAmount(data.total);
            if (isPositiveValue(data.current)) {
                progressRatio = (Float.parseFloat(data.current) * 1.0f / Float.parseFloat(data.total));
                if (progressRatio > 1.0f) {
                    progressRatio = 1.0f;
                }
            }

            if (isPositiveValue(data.segment)) {
                secondaryRatio = (Float.parseFloat(data.segment) * 1.0f / Float.parseFloat(data.total));
                if (secondaryRatio > 1.0f) {
                    secondaryRatio = 1.0f;
                }
            }
        } else {
            // Without a positive total, a placeholder label is shown in red, and a positive
            // current puts the fill end and bubble at the track's middle.
            totalText = "待设置";
            if (isPositiveValue(data.current)) {
                progressRatio = 0.5f;
            }
        }
        updateColorState();
        invalidate();
    }

    public static class ProgressData {
        public String segment;
        public String total;
        public String current;

        public ProgressData(String segmentValue, String totalValue, String currentValue) {
            segment = segmentValue;
            this.total = totalValue;
            current = currentValue;
        }
    }
}
