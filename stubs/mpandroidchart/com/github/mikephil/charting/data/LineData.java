/* Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting, not served by a registry): only the members the app calls. */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData extends ChartData<LineDataSet> {
    public LineData() {
        super();
    }

    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }

    public LineData(List<LineDataSet> dataSets) {
        super(dataSets);
    }
}
