/* Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting, not served by a registry): only the members the app calls. */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/** An axis: its range, labels, grid and limit lines. */
public abstract class AxisBase extends ComponentBase {
    protected ValueFormatter mAxisValueFormatter;
    protected int mGridColor = Color.GRAY;
    protected int mAxisLineColor = Color.GRAY;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawLabels = true;
    protected boolean mCenterAxisLabels;
    protected DashPathEffect mGridDashPathEffect;
    protected final List<LimitLine> mLimitLines = new ArrayList<>();
    protected boolean mDrawLimitLineBehindData;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled;
    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    public float mAxisMinimum;
    public float mAxisMaximum;

    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = false;
    }

    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return mGridDashPathEffect;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public void addLimitLine(LimitLine line) {
        mLimitLines.add(line);
    }

    public void removeAllLimitLines() {
        mLimitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        mDrawLimitLineBehindData = enabled;
    }

    public boolean isDrawLimitLinesBehindDataEnabled() {
        return mDrawLimitLineBehindData;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public boolean isGranularityEnabled() {
        return mGranularityEnabled;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public void resetAxisMinimum() {
        mCustomAxisMin = false;
    }

    public void resetAxisMaximum() {
        mCustomAxisMax = false;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public boolean isAxisMaxCustom() {
        return mCustomAxisMax;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    /** The formatter set, or one that prints the value with as many decimals as the step needs. */
    public ValueFormatter getValueFormatter() {
        if (mAxisValueFormatter == null) {
            final DecimalFormat format = new DecimalFormat("###,###,###,##0.##");
            return new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return format.format(value);
                }
            };
        }
        return mAxisValueFormatter;
    }

    /** The values labels (and grid lines) sit at, between the axis minimum and maximum. */
    public float[] computeAxisValues() {
        float min = mAxisMinimum;
        float max = mAxisMaximum;
        int count = mLabelCount;
        double range = Math.abs(max - min);
        if (count <= 0 || range <= 0 || Double.isInfinite(range)) {
            return new float[0];
        }
        if (mForceLabels) {
            float step = (float) range / (count - 1);
            float[] values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = min + step * i + (mCenterAxisLabels ? step / 2f : 0f);
            }
            if (mCenterAxisLabels) {
                float[] trimmed = new float[count - 1];
                System.arraycopy(values, 0, trimmed, 0, count - 1);
                return trimmed;
            }
            return values;
        }
        double interval = range / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
        double normalized = interval / magnitude;
        interval = (normalized > 5 ? 10 : normalized > 2 ? 5 : normalized > 1 ? 2 : 1) * magnitude;
        if (mGranularityEnabled && interval < mGranularity) {
            interval = mGranularity;
        }
        double first = Math.ceil(min / interval) * interval;
        List<Float> values = new ArrayList<>();
        for (double v = first; v <= max + interval * 1e-6; v += interval) {
            values.add((float) (mCenterAxisLabels ? v + interval / 2 : v));
        }
        float[] result = new float[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }
}
