/* Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting, not served by a registry): only the members the app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;

/** Bars and lines in one chart; bars are drawn first. */
public class CombinedChart extends BarLineChartBase<CombinedData> {
    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected BarData getBarData() {
        return mData == null ? null : mData.getBarData();
    }

    @Override
    protected LineData getLineData() {
        return mData == null ? null : mData.getLineData();
    }
}
