/* Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting, not served by a registry): only the members the app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A chart with an x axis and two y axes that draws bar and line data sets: grid, limit lines,
 * bars (stacked bars by segment), lines with circles, value labels, legend and description. It
 * shows at most visibleXRangeMaximum x units and scrolls sideways by drag; a tap selects the
 * nearest value and shows the marker there.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean mDrawGridBackground;
    protected boolean mPinchZoomEnabled;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mDragEnabled = true;
    protected boolean mDrawBarShadow;
    protected boolean mHighlightFullBarEnabled;
    protected boolean mFitBars;
    protected float mVisibleXRangeMaximum = Float.MAX_VALUE;
    protected float mVisibleXRangeMinimum;
    private float mViewMinX = Float.NaN;
    private final RectF mContent = new RectF();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mTouchStartX;
    private float mTouchLastX;
    private boolean mDragging;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXRangeMinimum = minXRange;
    }

    /** The bar data this chart draws (none for a plain line chart). */
    protected abstract BarData getBarData();

    /** The line data this chart draws. */
    protected abstract LineData getLineData();

    @Override
    public void notifyDataSetChanged() {
        calcMinMax();
        invalidate();
    }

    private List<DataSet<? extends Entry>> allSets() {
        List<DataSet<? extends Entry>> sets = new ArrayList<>();
        if (mData != null) {
            sets.addAll(mData.getDataSets());
        }
        return sets;
    }

    protected void calcMinMax() {
        if (isEmpty()) {
            return;
        }
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float[] left = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] right = {Float.MAX_VALUE, -Float.MAX_VALUE};
        for (DataSet<? extends Entry> set : allSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            xMin = Math.min(xMin, set.getXMin());
            xMax = Math.max(xMax, set.getXMax());
            float[] range = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? left : right;
            range[0] = Math.min(range[0], set.getYMin());
            range[1] = Math.max(range[1], set.getYMax());
        }
        BarData bars = getBarData();
        if (bars != null && bars.getDataSetCount() > 0) {
            xMin -= bars.getBarWidth() / 2f;
            xMax += bars.getBarWidth() / 2f;
            left[0] = Math.min(left[0], 0f);
        }
        if (left[0] == Float.MAX_VALUE) {
            left = right;
        }
        if (right[0] == Float.MAX_VALUE) {
            right = left;
        }
        if (!mXAxis.isAxisMinCustom()) {
            mXAxis.mAxisMinimum = xMin;
        }
        if (!mXAxis.isAxisMaxCustom()) {
            mXAxis.mAxisMaximum = xMax;
        }
        mAxisLeft.calculate(left[0], left[1]);
        mAxisRight.calculate(right[0], right[1]);
        float range = visibleRange();
        if (Float.isNaN(mViewMinX) || mViewMinX + range > mXAxis.mAxisMaximum || mViewMinX < mXAxis.mAxisMinimum) {
            mViewMinX = mXAxis.mAxisMinimum;
        }
    }

    private float visibleRange() {
        float full = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        return Math.max(Math.min(full, mVisibleXRangeMaximum), Math.min(full, mVisibleXRangeMinimum));
    }

    private float px(float x) {
        return mContent.left + (x - mViewMinX) / visibleRange() * mContent.width();
    }

    private float py(float y, YAxis axis) {
        float range = axis.mAxisMaximum - axis.mAxisMinimum;
        return mContent.bottom - (y * mPhaseY - axis.mAxisMinimum) / range * mContent.height();
    }

    private String label(AxisBase axis, float value) {
        return axis.getValueFormatter().getAxisLabel(value, axis);
    }

    private void computeContent() {
        mTextPaint.setTextSize(mAxisLeft.getTextSize());
        float left = mExtraLeftOffset + Utils.convertDpToPixel(5f);
        float right = mExtraRightOffset + Utils.convertDpToPixel(5f);
        float top = mExtraTopOffset + Utils.convertDpToPixel(5f);
        float bottom = mExtraBottomOffset + Utils.convertDpToPixel(5f);
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (axis.isEnabled() && axis.isDrawLabelsEnabled() && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                float width = 0f;
                for (float v : axis.computeAxisValues()) {
                    width = Math.max(width, mTextPaint.measureText(label(axis, v)));
                }
                width += axis.getXOffset() * 2;
                if (axis == mAxisLeft) {
                    left += width;
                } else {
                    right += width;
                }
            }
        }
        float textHeight = mXAxis.getTextSize() * 1.2f + mXAxis.getYOffset();
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            if (mXAxis.getPosition() != XAxis.XAxisPosition.TOP && mXAxis.getPosition() != XAxis.XAxisPosition.TOP_INSIDE) {
                bottom += textHeight;
            }
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
                top += textHeight;
            }
        }
        if (mLegend.isEnabled() && !mLegend.isDrawInsideEnabled()) {
            float legendHeight = mLegend.getTextSize() * 1.2f + mLegend.getYOffset();
            if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                top += legendHeight;
            } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                bottom += legendHeight;
            }
        }
        mContent.set(left, top, getWidth() - right, getHeight() - bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty() || getWidth() == 0) {
            return;
        }
        computeContent();
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        drawGrid(canvas);
        drawLimitLines(canvas, true);
        int save = canvas.save();
        canvas.clipRect(mContent);
        drawBars(canvas);
        drawLines(canvas);
        canvas.restoreToCount(save);
        drawLimitLines(canvas, false);
        drawAxes(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
        drawMarker(canvas);
    }

    private void drawGrid(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(mXAxis.getGridColor());
            mPaint.setPathEffect(mXAxis.getGridDashPathEffect());
            for (float v : xValues()) {
                float x = px(v);
                if (x >= mContent.left && x <= mContent.right) {
                    canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
                }
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(axis.getGridColor());
                mPaint.setPathEffect(axis.getGridDashPathEffect());
                for (float v : axis.computeAxisValues()) {
                    float y = mContent.bottom - (v - axis.mAxisMinimum) / (axis.mAxisMaximum - axis.mAxisMinimum) * mContent.height();
                    canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
                }
            }
        }
        mPaint.setPathEffect(null);
    }

    private void drawLimitLines(Canvas canvas, boolean behindData) {
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (axis.isDrawLimitLinesBehindDataEnabled() != behindData) {
                continue;
            }
            for (LimitLine line : axis.getLimitLines()) {
                if (!line.isEnabled()) {
                    continue;
                }
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(line.getLineColor());
                mPaint.setStrokeWidth(line.getLineWidth());
                mPaint.setPathEffect(line.getDashPathEffect());
                float y = mContent.bottom - (line.getLimit() - axis.mAxisMinimum) / (axis.mAxisMaximum - axis.mAxisMinimum) * mContent.height();
                Path path = new Path();
                path.moveTo(mContent.left, y);
                path.lineTo(mContent.right, y);
                canvas.drawPath(path, mPaint);
            }
        }
        mPaint.setPathEffect(null);
    }

    /** The x values that get a label: the label count over the axis, or each granularity step in view. */
    private float[] xValues() {
        float step = mXAxis.isGranularityEnabled() ? mXAxis.getGranularity() : 1f;
        float range = visibleRange();
        if (!mXAxis.isGranularityEnabled()) {
            step = Math.max(step, (float) Math.ceil(range / mXAxis.getLabelCount()));
        }
        List<Float> values = new ArrayList<>();
        float first = (float) Math.ceil(mViewMinX / step) * step;
        for (float v = first; v <= mViewMinX + range + 1e-4f; v += step) {
            values.add(mXAxis.isCenterAxisLabelsEnabled() ? v + step / 2f : v);
        }
        float[] result = new float[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }

    private void drawAxes(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        if (mXAxis.isEnabled()) {
            boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE;
            float y = top ? mContent.top : mContent.bottom;
            if (mXAxis.isDrawAxisLineEnabled()) {
                mPaint.setColor(mXAxis.getAxisLineColor());
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                mTextPaint.setTextSize(mXAxis.getTextSize());
                mTextPaint.setColor(mXAxis.getTextColor());
                mTextPaint.setTypeface(mXAxis.getTypeface());
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                float textY = top ? y - mXAxis.getYOffset() : y + mXAxis.getYOffset() + mXAxis.getTextSize();
                for (float v : xValues()) {
                    float x = px(v);
                    if (x >= mContent.left - 1 && x <= mContent.right + 1) {
                        canvas.drawText(label(mXAxis, v), x, textY, mTextPaint);
                    }
                }
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            boolean leftSide = axis == mAxisLeft;
            float x = leftSide ? mContent.left : mContent.right;
            if (axis.isDrawAxisLineEnabled()) {
                mPaint.setColor(axis.getAxisLineColor());
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                mTextPaint.setTextSize(axis.getTextSize());
                mTextPaint.setColor(axis.getTextColor());
                mTextPaint.setTypeface(axis.getTypeface());
                boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
                mTextPaint.setTextAlign(leftSide == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float textX = leftSide == outside ? (leftSide ? x - axis.getXOffset() : x - axis.getXOffset()) : x + axis.getXOffset();
                if (!leftSide && outside) {
                    textX = x + axis.getXOffset();
                    mTextPaint.setTextAlign(Paint.Align.LEFT);
                }
                for (float v : axis.computeAxisValues()) {
                    float y = mContent.bottom - (v - axis.mAxisMinimum) / (axis.mAxisMaximum - axis.mAxisMinimum) * mContent.height();
                    canvas.drawText(label(axis, v), textX, y + axis.getTextSize() / 3f, mTextPaint);
                }
            }
        }
    }

    private void drawBars(Canvas canvas) {
        BarData bars = getBarData();
        if (bars == null) {
            return;
        }
        float half = bars.getBarWidth() / 2f;
        for (BarDataSet set : bars.getDataSets()) {
            YAxis axis = getAxis(set.getAxisDependency());
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = px(e.getX() - half);
                float right = px(e.getX() + half);
                if (right < mContent.left || left > mContent.right) {
                    continue;
                }
                if (mDrawBarShadow) {
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, mContent.top, right, mContent.bottom, mPaint);
                }
                float[] vals = e.getYVals();
                if (vals == null) {
                    mPaint.setColor(set.getColor(i));
                    canvas.drawRect(left, py(Math.max(0f, e.getY()), axis), right, py(Math.min(0f, e.getY()), axis), mPaint);
                    drawValue(canvas, set, set.getValueFormatter() == null ? null : set.getValueFormatter().getBarLabel(e),
                            e.getY(), (left + right) / 2f, py(e.getY(), axis));
                    continue;
                }
                float pos = 0f;
                float neg = 0f;
                for (int k = 0; k < vals.length; k++) {
                    float v = vals[k];
                    float from = v >= 0 ? pos : neg;
                    float to = from + v;
                    if (v >= 0) {
                        pos = to;
                    } else {
                        neg = to;
                    }
                    mPaint.setColor(set.getColor(k));
                    canvas.drawRect(left, py(Math.max(from, to), axis), right, py(Math.min(from, to), axis), mPaint);
                    ValueFormatter f = set.getValueFormatter();
                    drawValue(canvas, set, f == null ? null : f.getBarStackedLabel(v, e), v, (left + right) / 2f,
                            (py(from, axis) + py(to, axis)) / 2f);
                }
            }
        }
    }

    private void drawLines(Canvas canvas) {
        LineData lines = getLineData();
        if (lines == null) {
            return;
        }
        for (LineDataSet set : lines.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            YAxis axis = getAxis(set.getAxisDependency());
            Path path = new Path();
            float prevX = 0f;
            float prevY = 0f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = px(e.getX());
                float y = py(e.getY(), axis);
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    path.lineTo(x, prevY);
                    path.lineTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER || set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    float mid = (prevX + x) / 2f;
                    path.cubicTo(mid, prevY, mid, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getLineWidth());
            mPaint.setColor(set.getColor());
            canvas.drawPath(path, mPaint);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = px(e.getX());
                float y = py(e.getY(), axis);
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, set.getCircleRadius(), mPaint);
                    if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                        mPaint.setColor(set.getCircleHoleColor());
                        canvas.drawCircle(x, y, set.getCircleHoleRadius(), mPaint);
                    }
                }
                ValueFormatter f = set.getValueFormatter();
                drawValue(canvas, set, f == null ? null : f.getPointLabel(e), e.getY(), x, y - set.getCircleRadius());
            }
        }
    }

    private void drawValue(Canvas canvas, DataSet<?> set, String text, float value, float x, float y) {
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        if (text == null) {
            text = new java.text.DecimalFormat("###,###,##0.0").format(value);
        }
        mTextPaint.setTextSize(set.getValueTextSize());
        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y - Utils.convertDpToPixel(2f), mTextPaint);
    }

    private List<LegendEntry> legendEntries() {
        if (mLegend.getCustomEntries() != null) {
            return mLegend.getCustomEntries();
        }
        List<LegendEntry> entries = new ArrayList<>();
        for (DataSet<? extends Entry> set : allSets()) {
            if (set instanceof BarDataSet && ((BarDataSet) set).isStacked()) {
                String[] labels = ((BarDataSet) set).getStackLabels();
                for (int k = 0; k < ((BarDataSet) set).getStackSize(); k++) {
                    entries.add(new LegendEntry(k < labels.length ? labels[k] : null, Legend.LegendForm.DEFAULT,
                            Float.NaN, Float.NaN, null, set.getColor(k)));
                }
            } else {
                entries.add(new LegendEntry(set.getLabel(), Legend.LegendForm.DEFAULT, Float.NaN, Float.NaN, null, set.getColor()));
            }
        }
        return entries;
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        List<LegendEntry> entries = legendEntries();
        mTextPaint.setTextSize(mLegend.getTextSize());
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTypeface(mLegend.getTypeface());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float formSize = Utils.convertDpToPixel(8f);
        float space = Utils.convertDpToPixel(3f);
        float entrySpace = Utils.convertDpToPixel(6f);
        float total = 0f;
        for (LegendEntry e : entries) {
            float size = Float.isNaN(e.formSize) ? formSize : Utils.convertDpToPixel(e.formSize);
            total += size + space + (e.label == null ? 0f : mTextPaint.measureText(e.label)) + entrySpace;
        }
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case CENTER:
                x = (getWidth() - total) / 2f + mLegend.getXOffset();
                break;
            case RIGHT:
                x = getWidth() - total - mLegend.getXOffset();
                break;
            default:
                x = mLegend.getXOffset();
        }
        float lineHeight = mLegend.getTextSize() * 1.2f;
        float y;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                y = mLegend.getYOffset() + lineHeight;
                break;
            case CENTER:
                y = getHeight() / 2f;
                break;
            default:
                y = getHeight() - mLegend.getYOffset();
        }
        for (LegendEntry e : entries) {
            float size = Float.isNaN(e.formSize) ? formSize : Utils.convertDpToPixel(e.formSize);
            Legend.LegendForm form = e.form == Legend.LegendForm.DEFAULT ? mLegend.getForm() : e.form;
            mPaint.setColor(e.formColor);
            float centerY = y - mLegend.getTextSize() / 3f;
            if (form == Legend.LegendForm.LINE) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(Float.isNaN(e.formLineWidth) ? Utils.convertDpToPixel(3f) : Utils.convertDpToPixel(e.formLineWidth));
                mPaint.setPathEffect(e.formLineDashEffect);
                canvas.drawLine(x, centerY, x + size, centerY, mPaint);
                mPaint.setPathEffect(null);
            } else if (form == Legend.LegendForm.CIRCLE) {
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x + size / 2f, centerY, size / 2f, mPaint);
            } else if (form != Legend.LegendForm.NONE && form != Legend.LegendForm.EMPTY) {
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x, centerY - size / 2f, x + size, centerY + size / 2f, mPaint);
            }
            x += size + space;
            if (e.label != null) {
                canvas.drawText(e.label, x, y, mTextPaint);
                x += mTextPaint.measureText(e.label);
            }
            x += entrySpace;
        }
    }

    private void drawDescription(Canvas canvas) {
        if (!mDescription.isEnabled() || mDescription.getText() == null || mDescription.getText().isEmpty()) {
            return;
        }
        mTextPaint.setTextSize(mDescription.getTextSize());
        mTextPaint.setColor(mDescription.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mDescription.getText(), getWidth() - mDescription.getXOffset(), getHeight() - mDescription.getYOffset(), mTextPaint);
    }

    private void drawMarker(Canvas canvas) {
        if (mMarker == null || !mDrawMarkers || mHighlight == null) {
            return;
        }
        DataSet<? extends Entry> set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set == null) {
            return;
        }
        Entry entry = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == mHighlight.getX()) {
                entry = set.getEntryForIndex(i);
                break;
            }
        }
        if (entry == null) {
            return;
        }
        float x = px(entry.getX());
        float y = py(entry instanceof BarEntry ? ((BarEntry) entry).getPositiveSum() : entry.getY(), getAxis(set.getAxisDependency()));
        if (x < mContent.left || x > mContent.right) {
            return;
        }
        mHighlight.setDraw(x, y);
        mMarker.refreshContent(entry, mHighlight);
        mMarker.draw(canvas, x, y);
    }

    /** Selects the value nearest to the given x position (pixels), or clears the selection. */
    public Highlight getHighlightByTouchPoint(float touchX) {
        if (isEmpty() || mContent.width() <= 0) {
            return null;
        }
        float xValue = mViewMinX + (touchX - mContent.left) / mContent.width() * visibleRange();
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<? extends DataSet<? extends Entry>> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            DataSet<? extends Entry> set = sets.get(s);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float distance = Math.abs(e.getX() - xValue);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                    best.setDataIndex(s);
                }
            }
        }
        return bestDistance <= 0.5f ? best : null;
    }

    public void highlightValue(Highlight highlight) {
        mHighlight = highlight;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartX = event.getX();
                mTouchLastX = event.getX();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float range = visibleRange();
                float full = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
                if (mDragEnabled && range < full && mContent.width() > 0) {
                    if (Math.abs(event.getX() - mTouchStartX) > Utils.convertDpToPixel(8f)) {
                        mDragging = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (mDragging) {
                        float dx = (event.getX() - mTouchLastX) / mContent.width() * range;
                        mViewMinX = Math.max(mXAxis.mAxisMinimum, Math.min(mXAxis.mAxisMaximum - range, mViewMinX - dx));
                        invalidate();
                    }
                }
                mTouchLastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging && mHighLightPerTapEnabled) {
                    Highlight h = getHighlightByTouchPoint(event.getX());
                    boolean same = h != null && mHighlight != null && h.getX() == mHighlight.getX()
                            && h.getDataSetIndex() == mHighlight.getDataSetIndex();
                    highlightValue(same ? null : h);
                    performClick();
                }
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
