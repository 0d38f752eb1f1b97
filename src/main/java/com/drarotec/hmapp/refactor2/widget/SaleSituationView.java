/*
 * Report card that shows a titled bar chart, a date-range label, a detail area and a ranked list
 * of names with amounts and progress bars. Its date range starts as the current month. A time
 * chooser can switch the range to this month or this quarter, or open a custom picker. The preset
 * choices rewrite the range text and notify the listener stored through setOnDateChangeListener.
 * The start date, end date, listener and context are fields it shares with ReportView. setData
 * fills the chart, and each call to setRankData rebuilds the ranked rows from scratch.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.ProRankBean;
import com.drarotec.hmapp.refactor2.bean.param.CloudProgressRankParams;
import com.drarotec.hmapp.ui.BarChartView2;
import com.drarotec.hmapp.ui.KPITimeChooseView;

import java.util.List;

import unnamed.DateUtils;
import unnamed.MoneyFormat;
import unnamed.StringUtils;

public class SaleSituationView extends ReportView {
    public TextView titleView;
    public LinearLayout detailLayout;
    public TextView timeView;
    public LinearLayout contentLayout;
    public BarChartView2 rankChart;

    public SaleSituationView(Context context) {
        this(context, null);
    }

    public SaleSituationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SaleSituationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before inflation because setRankData inflates its rows with this field and not
        // with a constructor argument.
        this.context = context;
        //inflate父布局
        initViews(context);
    }


    private void initViews(Context context) {
        View view = View.inflate(context, R.layout.sale_situation_view, this);
        titleView = view.findViewById(R.id.tv_title);
        timeView = view.findViewById(R.id.tv_time);
        rankChart = view.findViewById(R.id.bv_rank);
        detailLayout = view.findViewById(R.id.ll_detail);
        KPITimeChooseView kpiTimeChooseView = view.findViewById(R.id.kcv_date);
        contentLayout = view.findViewById(R.id.ll_content);

        // The range is set before setRangeText so the label shows the current month on first
        // display, before any choice is made.
        startDate = DateUtils.firstDayOfCurrentMonth();
        endDate = DateUtils.lastDayOfCurrentMonth();
        setRangeText(timeView);
        kpiTimeChooseView.setTvLeft("本月");
        kpiTimeChooseView.setTvCenter("本季度");
        // The chooser reports 1 for this month, 2 for this quarter and 3 for a custom range; any
        // other value is ignored.
        kpiTimeChooseView.setClickListener(this::onTimeRangeSelected);
    }

    //处理时间变化
    private void onTimeRangeSelected(int type) {
        // The custom branch only hands off to showDatePicker; this method itself calls no listener
        // for it.
        if (type == 3) {
            //自定义
            showDatePicker(timeView);
        } else if (type == 1) {
            //Left 本月
            startDate = DateUtils.firstDayOfCurrentMonth();
            endDate = DateUtils.lastDayOfCurrentMonth();
            setRangeText(timeView);
            if (listener != null) {
                // The third argument is always empty for the preset ranges.
                listener.onDateRangeChanged(startDate, endDate, "");
            }
        } else if (type == 2) {
            //Center 本季度
            startDate = DateUtils.quarterStart(DateUtils.today());
            endDate = DateUtils.quarterEnd();
            setRangeText(timeView);
            if (listener != null) {
                listener.onDateRangeChanged(startDate, endDate, "");
            }
        }
    }

    public SaleSituationView setTitle(String title) {
        this.titleView.setText(title);
        return this;
    }

    
    /**
     * The list is passed straight to the chart.
     */
    public  void setData(List<ProRankBean> data) {
        rankChart.setProData(data);
    }

    public LinearLayout getDetail() {
        return detailLayout;
    }

    public void setDetailVisibility(int visibility) {
        detailLayout.setVisibility(visibility);
    }

    @Override
    public void setOnDateChangeListener(DateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the old rows first, so repeated calls replace the list rather than append to it; an
     * empty list just leaves the area empty. Each row's progress is relative to the first entry.
     */
    public void setRankData(List<CloudProgressRankParams> mList) {
        contentLayout.removeAllViews();
        for (int i = 0; i < mList.size(); i++) {
            CloudProgressRankParams params = mList.get(i);
            // Inflated without a parent; the row is attached by the addView at the end of the
            // loop.
            View view = View.inflate(context, R.layout.item_progress_rank, null);
            ImageView iv_rank = view.findViewById(R.id.iv_rank);
            TextView tv_rank = view.findViewById(R.id.tv_rank);
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_value = view.findViewById(R.id.tv_value);
            ProgressBar pb_progress = view.findViewById(R.id.pb_progress);
            iv_rank.setVisibility(View.VISIBLE);
            // Image rank is the default; only the default branch below swaps to the numeric text.
            tv_rank.setVisibility(View.GONE);
            //姓名
            tv_name.setText(StringUtils.safeText(params.getName()));
            //金额
            tv_value.setText(MoneyFormat.formatValue(params.getValue()));
            //相对第一名的进度
            double value0 = mList.get(0).getValue();
            // The progress is value divided by the first entry's value times 100, truncated. For
            // example, first 2000 and this row 500 gives 25. A zero first value would make the
            // ratio infinite or NaN, so every bar is set to 0 instead.
            if (value0 != 0) {
                pb_progress.setProgress((int) (params.getValue() / value0 * 100));
            } else {
                pb_progress.setProgress(0);
            }
            // The first three positions get the numone, numtwo and numthree images. From the
            // fourth on, the image is hidden and the 1-based position is shown as text.
            switch (i) {
                case 0:
                    iv_rank.setImageResource(R.mipmap.numone);
                    break;
                case 1:
                    iv_rank.setImageResource(R.mipmap.numtwo);

                    break;
                case 2:
                    iv_rank.setImageResource(R.mipmap.numthree);
                    break;
                default:
                    iv_rank.setVisibility(View.GONE);
                    tv_rank.setVisibility(View.VISIBLE);
                    tv_rank.setText(String.valueOf(i + 1));
                    // The asset font is loaded again for every row from the fourth on.
                    Typeface fontFace = Typeface.createFromAsset(context.getResources().getAssets(), "fonts/ttf.TTF");
                    tv_rank.setSingleLine(true);
                    tv_rank.setEllipsize(TextUtils.TruncateAt.END);
                    tv_rank.setTypeface(null, Typeface.BOLD);
                    // This call replaces the style from the previous line, so the asset face in
                    // bold is what shows.
                    tv_rank.setTypeface(fontFace, Typeface.BOLD);
                    break;
            }
            contentLayout.addView(view);
        }
    }
}
