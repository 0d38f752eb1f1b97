/* Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting, not served by a registry): only the members the app calls. */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** Bars and lines drawn in one chart; its data sets are the bar sets, then the line sets. */
public class CombinedData extends ChartData<DataSet<? extends Entry>> {
    private BarData mBarData;
    private LineData mLineData;

    public CombinedData() {
        super();
    }

    public void setBarData(BarData data) {
        mBarData = data;
        rebuild();
    }

    public void setLineData(LineData data) {
        mLineData = data;
        rebuild();
    }

    public BarData getBarData() {
        return mBarData;
    }

    public LineData getLineData() {
        return mLineData;
    }

    private void rebuild() {
        List<DataSet<? extends Entry>> sets = new ArrayList<>();
        if (mBarData != null) {
            sets.addAll(mBarData.getDataSets());
        }
        if (mLineData != null) {
            sets.addAll(mLineData.getDataSets());
        }
        mDataSets = sets;
    }
}
