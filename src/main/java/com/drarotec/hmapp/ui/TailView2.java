/*
 * Draws a red finger trail that thickens along its length. A down event clears the trail and
 * starts a new path. Each move event calls addSegments, which slices the path measured so far into
 * pieces about 10 px long, and then extends the path to the touch point. onDraw strokes each
 * stored piece with its own width and alpha. Because slicing happens before lineTo, the newest
 * line is cut up on the following move.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TailView2 extends View {
    public Paint paint;
    public Path path;
    public float lastX;
    public float lastY;

    public List<Segment> segments;

    public TailView2(Context context) {
        this(context, null);
    }

    public TailView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TailView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);

        path = new Path();
        segments = new ArrayList<>();
    }

    public final void addSegments(Path path) {
        //将path转换为segment
        PathMeasure pathMeasure = new PathMeasure(path, false);
        // Each slice covers this many pixels of path length.
        int step = 10;
        float length = pathMeasure.getLength();
        // The slice count needed to cover the whole path. For example, length 35 gives ceil(3.5) =
        // 4.
        int currentStep = (int) Math.ceil(length / step);
        int startStep = segments.size();
        // On the first move the path holds only the down point. The whole path is stored as a
        // single segment 3 px wide, and this fills index 0.
        if (startStep == 0) {
            //首次添加
            Path newPath = new Path();
            pathMeasure.getSegment(0, length, newPath, true);
            Segment segment = new Segment(newPath);
            segment.setAlpha(255);
            segment.setWidth(3);
            segments.add(segment);
        } else {
            // Only slices beyond those already stored are created. With 1 segment stored and a
            // length of 35, i runs 1 to 3 and covers 9.6–10, 9.6–20 and 19.6–30. The tail from 30
            // to 35 waits until the length passes 40.
            for (int i = startStep; i < currentStep; i++) {
                Path newPath = new Path();
                //将大段的分为小段，在分的时候需要保持连贯性要不然path会有空隙
                pathMeasure.getSegment(step * (i - 1) - 0.4f, Math.min(step * i, length), newPath, true);
                Segment segment = new Segment(newPath);
                segment.setAlpha(255);
                // The width grows 0.3 px per slice index and is capped at 45. For example, i = 10
                // gives 6, and the cap is reached at i = 140.
                segment.setWidth((float) Math.min(45, 3 + (i * 0.3)));
                segments.add(segment);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Segment segment : segments) {
            // Every segment is stored with alpha 255, so only the stroke width varies between
            // pieces.
            paint.setAlpha(segment.getAlpha());
            paint.setStrokeWidth(segment.getWidth());
            canvas.drawPath(segment.getPath(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Emptying the list makes the next addSegments take the first-call branch again.
                segments.clear();
                lastX = touchX;
                lastY = touchY;
                path.reset();
                path.moveTo(lastX, lastY);
                break;
            case MotionEvent.ACTION_MOVE:
                addSegments(path);
                path.lineTo(touchX, touchY);
                break;
        }
        invalidate();
        // Returning true for the down event keeps this view receiving the move events that follow.
        return true;
    }

    /**
     * 尾迹单独的每个小segment
     */
    public class Segment {
        public Path path;
        public float width;
        public int alpha;

        public Segment(Path path) {
            this.path = path;
        }

        public float getWidth() {
            return width;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public int getAlpha() {
            return alpha;
        }

        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }

        public Path getPath() {
            return path;
        }

    }
}
