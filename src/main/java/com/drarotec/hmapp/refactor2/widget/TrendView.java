/*
 * Wraps a FoldLineView2 chart inside a ReportView by inflating the trend_view layout into itself
 * during construction. setTrendData passes a query type and two float series straight to the
 * chart, so the chart field must have been found by initView first. The date-change listener
 * override has an empty body.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.FoldLineView2;

import java.util.List;

public class TrendView extends ReportView {
    public FoldLineView2 foldLineView;

    public TrendView(Context context) {
        this(context, null);
    }

    public TrendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // inflate with this as the root attaches the layout to this view, so the chart is looked
        // up among its children.
        View rootView = inflate(context, R.layout.trend_view, this);
        foldLineView = rootView.findViewById(R.id.foldline);
    }

    @Override
    public void setOnDateChangeListener(DateChangeListener listener) {

    }

    public void setTrendData(int queryType, List<Float> datas, List<Float> datas2) {
        foldLineView.setData(queryType, datas, datas2);
    }
}
