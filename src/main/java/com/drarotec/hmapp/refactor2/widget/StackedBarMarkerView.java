/*
 * MPAndroidChart marker that pops up over a highlighted stacked bar. It uses the entry's x
 * position to pick a header title, then rebuilds one row per stack value, each with a colour
 * swatch, segment name and formatted value. A total row is shown below the rows. isMoney switches
 * between decimal amounts with order numbers and a unit label, and whole counts.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.drarotec.hmapp.R;

import unnamed.MoneyFormat;

public class StackedBarMarkerView extends MarkerView {
    public Context context;
    public final TextView titleView;
    public final LinearLayout contentLayout;
    public final String[] segmentNames;
    public final String[] headerTitles;
    public final int[] segmentColors;
    public final TextView unitView;
    public final TextView totalView;
    public boolean isMoney;

    public StackedBarMarkerView(Context context, int layoutResource, String[] segmentNames, String[] headerTitles,
                                int[] segmentColors, boolean isMoney) {
        super(context, layoutResource);
        this.context = context;
        this.segmentNames = segmentNames;
        this.headerTitles = headerTitles;
        this.segmentColors = segmentColors;
        this.isMoney = isMoney;
        titleView = findViewById(R.id.tv_title);
        contentLayout = findViewById(R.id.ll_content);
        unitView = findViewById(R.id.tv_unit);
        totalView = findViewById(R.id.tv_total);
        if (isMoney) {
            // The unit label is only written in money mode; in count mode the layout's own text
            // stays.
            unitView.setText("单位：万元");
        }
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof BarEntry) {
            BarEntry barEntry = (BarEntry) e;
            float[] vals = barEntry.getYVals();
            if (vals != null) {
                // The x value is truncated to an int and used as an index, so bars must sit at
                // whole positions within headerTitles.
                int index = (int) barEntry.getX();
                // 设置标题
                titleView.setText(headerTitles[index]);
                contentLayout.removeAllViews();
                double bonusTotal = 0;
                int totalNum = 0;
                // 设置每一项的数值
                for (int i = 0; i < vals.length; i++) {
                    View view = View.inflate(context, R.layout.item_marker_view, null);
                    LinearLayout labelLayout = view.findViewById(R.id.ll_label);
                    // segmentColors needs an entry for every stack value, while segmentNames may
                    // be shorter; missing or empty names show "--".
                    labelLayout.setBackgroundColor(segmentColors[i]);
                    TextView title = view.findViewById(R.id.tv_title);
                    TextView value = view.findViewById(R.id.tv_value);
                    TextView order = view.findViewById(R.id.tv_order);
                    if (i < segmentNames.length) {
                        if (TextUtils.isEmpty(segmentNames[i])) {
                            title.setText("--");
                        } else {
                            title.setText(segmentNames[i]);
                        }
                    } else {
                        title.setText("--");
                    }
                    // In money mode, rows are numbered from 1 and values are summed as doubles for
                    // the total.
                    if (isMoney) {
                        order.setText(String.valueOf(i + 1));
                        bonusTotal += vals[i];
                        value.setText(MoneyFormat.formatDecimal(vals[i]));
                    } else {
                        // Each value is truncated before being summed and shown, so 3.7 counts as
                        // 3.
                        totalNum += (int) vals[i];
                        value.setText(MoneyFormat.formatCount((int) vals[i]));
                    }
                    contentLayout.addView(view);
                }
                if (isMoney) {
                    totalView.setText(MoneyFormat.formatDecimal(bonusTotal));
                } else {
                    totalView.setText(MoneyFormat.formatCount(totalNum));
                }

            }
        }
        // Called in every case, so an entry that is not a stacked BarEntry leaves the rows from
        // the previous highlight in place.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // 水平居中，显示在选中点的上方
        return new MPPointF(-getWidth() / 2, -getHeight() - 10);
    }
}
