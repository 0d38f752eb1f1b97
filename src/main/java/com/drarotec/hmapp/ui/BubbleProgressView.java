/*
 * Draws a horizontal progress track with a floating percentage bubble and optional left, middle
 * and right labels. onSizeChanged builds the straight track path and binds it to the shared
 * PathMeasure. onDraw then calls drawTrack and drawBubble, and both read positions and lengths
 * from that measure, so nothing meaningful is drawn before the first size change. Progress is a
 * fraction from 0 to 1, split at a node placed at the track length divided by segmentCount. The
 * part before the node uses startColor, the part after it uses middleColor, and a completely full
 * track uses endColor. setProgress and setProgressWithAnim update both the fraction and its text.
 */
package com.drarotec.hmapp.ui;

import android.animation.ObjectAnimator;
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

import unnamed.DisplayUtils2;
import unnamed.DisplayUtils2;

public class BubbleProgressView extends View {
    public Context context;
    public int trackColor, startColor, middleColor, endColor;
    public Paint progressPaint, textPaint, markerPaint, labelPaint,stemPaint,nodePaint;
    public float strokeWidth = 20;
    /**
     * Fraction of the track length; setProgress also derives progressText from it.
     */
    public float progress = 0;//0 - 1f
    public float arrowHalfWidth = 8;
    public float cornerRadius = 5;
    public String progressText = "0%";
    public float textSize;
    public int textColor;
    public Path trackPath;
    public Path segmentPath;
    public Path markerPath;
    public Path nodeTickPath;
    public Path stemPath;
    public PathMeasure pathMeasure;
    public Paint.FontMetricsInt fontMetrics;
    public float labelPadding = 15;
    /**
     * Divisor that places the colour-change node: with 2 the node sits at half the track length.
     */
    public float segmentCount = 2f;
    public float labelOffset = 20;
    public String leftLabel,midLabel,rightLabel;

    public BubbleProgressView(Context context) {
        this(context, null);
    }

    public BubbleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Colours are read by index from the styleable before initPaints runs, because initPaints
     * copies textColor, textSize, startColor and strokeWidth into the paints; reordering would
     * leave the paints with the field defaults.
     */
    public BubbleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BubbleProgressView);
        trackColor = typedArray.getColor(2, getResources().getColor(R.color.mainbg));
        startColor = typedArray.getColor(3, getResources().getColor(R.color.colorGreen));
        middleColor  = typedArray.getColor(5, getResources().getColor(R.color.colorYellow));
        endColor  = typedArray.getColor(4, getResources().getColor(R.color.colorMainBlue));
        textColor = typedArray.getColor(0, Color.WHITE);
        textSize = typedArray.getColor(1, DisplayUtils2.sp2px(context, 12));
        arrowHalfWidth = DisplayUtils2.dp2px(context, 3);
        cornerRadius = DisplayUtils2.dp2px(context, 3);
        labelPadding = DisplayUtils2.dp2px(context, 5);
        strokeWidth = getContext().getResources().getDimension(R.dimen.dp_12);
        labelOffset = getContext().getResources().getDimension(R.dimen.dp_10);
        typedArray.recycle();
        initPaints();
        // Opts out of system force-dark recolouring on API 29 and later, so the configured colours
        // are drawn as given.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            this.setForceDarkAllowed(false);
        }
    }

    /**
     * Anchors everything at the point that lies progress of the way along the track. A stem rises
     * from that point, a triangle points down at the stem top three stroke widths above, and a
     * rounded box holding the percentage sits above the triangle.
     */
    public final void drawBubble(Canvas canvas) {
        Rect rect = new Rect();
        textPaint.getTextBounds(progressText, 0, progressText.length(), rect);
        int textW = (int) (rect.width() + labelPadding);
        int textH = (int) (rect.height() + labelPadding);
        markerPath.reset();
        float[] position = new float[2];
        float[] tan = new float[2];
        // Example: a track length of 600 and progress 0.4 give 240, so the anchor is 240 px along
        // the path.
        float progressLength = pathMeasure.getLength() * progress;
        pathMeasure.getPosTan(progressLength, position, tan);
        markerPath.moveTo(position[0], position[1] - strokeWidth * 3);
        markerPath.lineTo(position[0] + arrowHalfWidth, position[1] - arrowHalfWidth - strokeWidth * 3);
        markerPath.lineTo(position[0] - arrowHalfWidth, position[1] - arrowHalfWidth - strokeWidth * 3);
        markerPath.close();

        stemPath.reset();
        stemPath.moveTo(position[0], position[1]);
        stemPath.lineTo(position[0], position[1]- strokeWidth * 3 - 5);

        // Distance to the node. With length 600 and segmentCount 2 it is 300, so 240 picks
        // startColor, 420 picks middleColor, and only exactly 600 picks endColor.
        float startLength = pathMeasure.getLength() / segmentCount;
        if(progressLength == pathMeasure.getLength()) {
            stemPaint.setColor(endColor);
            markerPaint.setColor(endColor);
        } else if (progressLength > startLength) {
            stemPaint.setColor(middleColor);
            markerPaint.setColor(middleColor);
        } else {
            stemPaint.setColor(startColor);
            markerPaint.setColor(startColor);
        }
        canvas.drawPath(stemPath, stemPaint);
        // The box extends left by progress times its width and right by the remainder. At 0 it
        // hangs to the right of the anchor and at 1 to the left, which keeps it over the track
        // ends.
        RectF rectF = new RectF(
                position[0] - arrowHalfWidth - cornerRadius / 2 - progress * textW,
                position[1] - arrowHalfWidth - strokeWidth * 3 - textH ,
                position[0] + arrowHalfWidth + cornerRadius / 2 + (1 - progress) * textW,
                position[1] - arrowHalfWidth - strokeWidth * 3
        );
        markerPath.addRoundRect(rectF,cornerRadius,cornerRadius, Path.Direction.CW);
        canvas.drawPath(markerPath, markerPaint);
        // Offset from the box centre to the text baseline, so the centre-aligned text sits
        // vertically in the middle of the box.
        int baseline = (fontMetrics.bottom - fontMetrics.ascent) / 2 - fontMetrics.bottom;
        canvas.drawText(progressText,rectF.centerX(),rectF.centerY() + baseline,textPaint);

        labelPaint.setColor(startColor);
        if (!TextUtils.isEmpty(leftLabel))
            canvas.drawText(leftLabel, 10, position[1] - strokeWidth, labelPaint);
        // Skipped when the node coincides with the track end (segmentCount 1), where the middle
        // label would land on the right label.
        if (!TextUtils.isEmpty(midLabel) && startLength != pathMeasure.getLength()) {
            Rect midRect = new Rect();
            labelPaint.getTextBounds(midLabel, 0, midLabel.length(), midRect);
            // Centres the label over the node, which is inset by labelOffset from the view edge,
            // like the track start.
            canvas.drawText(midLabel, startLength + labelOffset - midRect.width() / 2, position[1] - strokeWidth, labelPaint);
        }
        if (!TextUtils.isEmpty(rightLabel)) {
            labelPaint.setColor(endColor);
            // This one literal value switches the right label from endColor to the red colour.
            if("待设置".equals(rightLabel)){
                labelPaint.setColor(getResources().getColor(R.color.colorRed));
            }
            Rect rightRect = new Rect();
            labelPaint.getTextBounds(rightLabel, 0, rightLabel.length(), rightRect);
            // Right-aligns the label to the track end, since the track runs from labelOffset to
            // the length plus labelOffset.
            canvas.drawText(rightLabel, pathMeasure.getLength()+ labelOffset - rightRect.width(), position[1] - strokeWidth, labelPaint);
        }
        // segment
        nodeTickPath.moveTo(startLength+labelOffset, position[1] + strokeWidth / 2);
        nodeTickPath.lineTo(startLength+labelOffset, position[1] - strokeWidth / 2);
        // Draws the node dot only when a node exists inside the track.
        if (segmentCount != 0 && startLength != pathMeasure.getLength()) {
            nodePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(startLength+labelOffset,position[1], strokeWidth * 2 / 3, nodePaint);
        }
    }

    /**
     * Paints the whole track first and then the coloured progress on top. getSegment appends to
     * its destination path, which is why segmentPath is reset before use.
     */
    public final void drawTrack(Canvas canvas) {
        segmentPath.reset();
        // 绘制轨道
        progressPaint.setColor(trackColor);
        // Dark mode replaces trackColor with a fixed dark grey.
        if(DisplayUtils2.isDarkMode(context)){
            progressPaint.setColor(Color.parseColor("#3b3b3b"));
        }
        canvas.drawPath(trackPath, progressPaint);
        // 获取当前进度的长度
        float progressLength = pathMeasure.getLength() * progress;
        float startLength = pathMeasure.getLength() / segmentCount;
        // Past the node, this draws node-to-progress in middleColor, paints over it in endColor
        // when progress reaches the end, and then draws start-to-node in startColor.
        if(progressLength > startLength) {
            pathMeasure.getSegment(startLength,progressLength,segmentPath, true);
            // 设置进度颜色
            progressPaint.setColor(middleColor);
            // 只绘制当前进度的Path
            canvas.drawPath(segmentPath, progressPaint);
            if(progressLength == pathMeasure.getLength()) {
                Path endPath = new Path();
                pathMeasure.getSegment(startLength,pathMeasure.getLength(),endPath, true);
                progressPaint.setColor(endColor);
                canvas.drawPath(endPath,progressPaint);
            }
            Path starPath = new Path();
            pathMeasure.getSegment(0,startLength,starPath, true);
            progressPaint.setColor(startColor);
            canvas.drawPath(starPath,progressPaint);
        } else {
            // At or before the node, only the span from 0 to the progress length is drawn, in
            // startColor.
            pathMeasure.getSegment(0,progressLength,segmentPath, true);
            progressPaint.setColor(startColor);
            canvas.drawPath(segmentPath,progressPaint);
        }
    }

    /**
     * Creates every paint and path the drawing methods share. fontMetrics is captured here from
     * textPaint, so later changes to textSize do not move the bubble's baseline.
     */
    public final void initPaints() {
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 绘制背景轨道，设置圆角
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setAntiAlias(true);

        markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerPaint.setStrokeCap(Paint.Cap.ROUND);
        markerPaint.setStyle(Paint.Style.FILL);
        markerPaint.setStrokeJoin(Paint.Join.ROUND);
        markerPaint.setAntiAlias(true);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeWidth(1);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        nodePaint = new Paint();
        nodePaint.setColor(startColor);
        nodePaint.setStrokeCap(Paint.Cap.ROUND);
        nodePaint.setStyle(Paint.Style.STROKE);
        nodePaint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.dp_8));
        nodePaint.setAntiAlias(true);

        trackPath = new Path();
        segmentPath = new Path();
        markerPath = new Path();
        nodeTickPath = new Path();
        pathMeasure = new PathMeasure();
        fontMetrics = textPaint.getFontMetricsInt();

        stemPath=new Path();
        stemPaint=new Paint();
        stemPaint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.dp_2));
        stemPaint.setStyle(Paint.Style.STROKE);
        stemPaint.setAntiAlias(true);

        labelPaint=new Paint();
        labelPaint.setColor(startColor);
        labelPaint.setTextSize(getContext().getResources().getDimension(R.dimen.dp_12));
        labelPaint.setAntiAlias(true);
    }

    /**
     * Track first, so the bubble, labels and node dot are drawn over it.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTrack(canvas);
        drawBubble(canvas);
    }

    /**
     * Rebuilds the track as a horizontal line inset by labelOffset on each side and raised a dp_8
     * dimension above the bottom edge. It then rebinds the PathMeasure so its length follows the
     * new width.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 绘制轨道Path
        trackPath.reset();
        trackPath.moveTo(labelOffset, h - getContext().getResources().getDimension(R.dimen.dp_8));
        trackPath.lineTo(w - labelOffset, h - getContext().getResources().getDimension(R.dimen.dp_8));
        pathMeasure.setPath(trackPath, false);
        invalidate();
    }

    /**
     * Changes segmentCount without invalidating; the new node appears on the next draw.
     */
    public void setNode(float node) {
        segmentCount = node;
    }

    /**
     * Truncates to a whole percent, so 0.256 becomes 25.6 and shows as "25%".
     */
    public void setProgress(float progress) {
        this.progress = progress;
        int hundredDigit = (int) (progress * 100);
        this.progressText = hundredDigit + "%";
        invalidate();
    }

    /**
     * Animates from 0 to the target over 2000 ms through setProgress, which the animator finds by
     * the "progress" property name. Targets above 1 are clamped to 1; other values pass unchanged.
     */
    public void setProgressWithAnim(float endProgress) {
        ObjectAnimator.ofFloat(this, "progress", 0,endProgress > 1 ? 1 :endProgress)
                .setDuration(2000).start();
    }
}
