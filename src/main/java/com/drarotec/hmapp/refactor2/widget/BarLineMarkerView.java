/*
 * Fills a chart popup for a combined bar and line chart when a point is highlighted. The
 * highlighted entry's x value is used as one index into three parallel sources given to the
 * constructor: the label array, the bar entry list and the line entry list. From these it writes
 * the date text, two stacked bar values and a line percentage.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.drarotec.hmapp.R;

import java.util.List;

import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.highlight.Highlight;
import unnamed.MoneyFormat;

/**
 * Marker 数据列表样式
 */
public class BarLineMarkerView extends MarkerView {
    public TextView dateText, bar1Text, bar2Text, lineText;
    public List<BarEntry> barEntries;
    public List<Entry> lineEntries;
    public String[] labels;
    public String prefix;

    public BarLineMarkerView(Context context, int layoutResource, String prefix, String[] labels, List<BarEntry> barEntries, List<Entry> lineEntries) {
        super(context, layoutResource);
        this.prefix = prefix;
        this.labels = labels;
        this.barEntries = barEntries;
        this.lineEntries = lineEntries;

        dateText = findViewById(R.id.tv_date);
        bar1Text = findViewById(R.id.tv_bar1);
        bar2Text = findViewById(R.id.tv_bar2);
        lineText = findViewById(R.id.tv_line);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The float x is truncated to an int, so x = 2.0 reads labels[2], barEntries.get(2) and
        // lineEntries.get(2); each source is bounds-checked on its own, so a shorter list leaves
        // its text view unchanged.
        int index = (int) e.getX();

        // 日期（X 轴）
        if (index >= 0 && index < labels.length) {
            dateText.setText(prefix + "-" + labels[index]);
        }

        // bar1, bar2
        if (index >= 0 && index < barEntries.size()) {
            BarEntry barEntry = barEntries.get(index);
            float[] values = barEntry.getYVals();
            // Only stacked entries with at least two values are shown, the first two being bar1
            // and bar2; the int cast drops fractions, so 12.7 displays as 12.
            if (values != null && values.length >= 2) {
                int bar1 = (int) values[0];
                int bar2 = (int) values[1];
                bar1Text.setText(MoneyFormat.formatCount(bar1));
                bar2Text.setText(MoneyFormat.formatCount(bar2));
            }
        }

        // 折线
        if (index >= 0 && index < lineEntries.size()) {
            Entry lineEntry = lineEntries.get(index);
            float lineVal = lineEntry.getY();
            lineText.setText(MoneyFormat.formatPercent(lineEntries.get(index).getY()));
        }

        // Runs after the texts are set, because MarkerView's own refreshContent measures and lays
        // out the view with the new content.
        super.refreshContent(e, highlight);
    }

    /**
     * Java applies the unary minus before the integer division, so a 201×80 marker gives (-100,
     * -90).
     */
    @Override
    public MPPointF getOffset() {
        // 浮窗偏移：x = -宽度/2（居中），y = -高度-10（在柱体上方）
        return new MPPointF(-getWidth() / 2, -getHeight() - 10);
    }
}
