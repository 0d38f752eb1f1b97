/*
 * Shows channel performance figures for one user, fetched from the server for the current month,
 * the current year or a custom date range. initIntentData picks the month tab and resolves earId.
 * initView posts earId, the period flag and the dates, then parses the JSON reply into a
 * ChannelRecord. bindRecord fills the summary texts, the pie chart with its legend and the
 * per-channel list. The tab clicks and the date-range callback change period or the dates and call
 * initView again. Tapping a pie slice highlights the matching legend row, and tapping a channel
 * row opens ChannelRecordDetailActivity.
 */
package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.ChannelRecord;
import com.drarotec.hmapp.ui.PieChartView2;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.ColorUtils;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.HttpRequest3;
import unnamed.SpUtils;
import unnamed.UserDbHelper;

public class ChannelRecordActivity extends BaseActivity {

    @BindView(R.id.tv_thismonth)
    TextView tvThismonth;
    @BindView(R.id.tv_thisyear)
    TextView tvThisyear;
    @BindView(R.id.tv_define)
    TextView tvDefine;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_new_num)
    TextView tvNewNum;
    @BindView(R.id.tv_old_num)
    TextView tvOldNum;
    @BindView(R.id.pieView)
    PieChartView2 pieView;
    @BindView(R.id.lly_pie)
    LinearLayout llyPie;
    @BindView(R.id.lly_channel)
    LinearLayout llyChannel;
    @BindView(R.id.tv_achievement)
    TextView tvAchievement;
    @BindView(R.id.tv_average)
    TextView tvAverage;
    /**
     * period is the flag sent to the server and is "month", "year", or empty after a custom range,
     * when startDate and endDate carry the range.
     */
    public String earId, period = "month", startDate, endDate;

    /**
     * 启动当前activity的入口函数
     *
     * @param activity
     */
    public static void start(Activity activity) {
        // No extras are passed because earId is resolved in initIntentData.
        Intent intent = new Intent(activity, ChannelRecordActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_channel_record;
    }

    @Override
    public void initView() {
        // Serves as both the first load and every refresh, and the result is applied only in the
        // asynchronous callback.
        HttpRequest3
                .with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/statement/channelPerformance")
                .param("earId", earId)
                .param("flag", period)
                .param("startDate", startDate)
                .param("endDate", endDate)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String data) {
                        super.onFinish(data);
                        // bindRecord reads data and data.list1 directly, so the reply must contain
                        // both.
                        ChannelRecord channelRecord = new Gson().fromJson(data, ChannelRecord.class);
                        bindRecord(channelRecord);
                    }
                });
    }

    @Override
    public void afterInit() {
        pieView.setOnSpecialTypeClickListener(this::onPieTypeSelected);
    }

    @Override
    public void initIntentData() {
        // The month tab starts selected to match the default period of "month".
        selectTab(tvThismonth);
        // The saved preference takes priority, and the user database earId is used when that
        // preference is empty or absent.
        earId = SpUtils.getString(context, "KPI_MZ");
        if (TextUtils.isEmpty(earId)) {
            earId = UserDbHelper.getInstance(context).getEarId();
        }
        // showDateDialog later inspects this text, and a plain date with no "至" makes it fall back
        // to the current month.
        tvTime.setText(DateUtils.today());
    }

    public final PieChartView2.PieData createPieItem(String type, float ratio, int color, String totalRevenue, String str) {
        return new PieChartView2.PieData(type, ratio, color, totalRevenue, str);
    }

    /**
     * Strips the percent sign and scales, so "12.5%" becomes 12.5 / 100 = 0.125, while any
     * non-numeric text yields 0 after the exception is logged.
     */
    private float parseRatio(String ratio) {
        float percent;
        try {
            percent = Float.parseFloat(ratio.replace("%", "")) / 100F;
        } catch (NumberFormatException e) {
            percent = 0;
            e.printStackTrace();

        }
        return percent;
    }

    /**
     * Called when a slice is tapped, and the legend is recoloured by matching each row's type
     * text.
     */
    public final void onPieTypeSelected(String type, int color) {
        pieView.setType(type);
        highlightPieType(type, color);
    }

    /**
     * Emptying period makes the next request rely on the dates, and the "start至end" text lets
     * showDateDialog preselect this same range next time.
     */
    public final void onDateRangeSelected(String start, String end) {
        startDate = start;
        endDate = end;
        period = "";
        tvTime.setText(start + "至" + end);
        initView();
    }

    public final void bindRecord(ChannelRecord rocord) {
        ChannelRecord.DataBean titleBean = rocord.data;
        ChannelRecord.DataBean.List1Bean title = titleBean.list1;
        List<ChannelRecord.DataBean.List2Bean> list2 = titleBean.list2;
        List<ChannelRecord.DataBean.List3Bean> list3 = titleBean.list3;
        tvNewNum.setText(title.comeNum);
        tvOldNum.setText(title.tradingNum);
        tvAverage.setText(title.average);
        tvAchievement.setText(title.revenue);
        List<PieChartView2.PieData> pieDataList = new ArrayList<>();
        // The first five channels take these fixed colours in order, and later ones draw from
        // ColorUtils.nextColor, so with 7 channels indices 0–4 use the palette and 5–6 get
        // generated colours.
        int[] colors = {Color.parseColor("#219C9C"), Color.parseColor("#2FC25B"),
                Color.parseColor("#FFC061"), Color.parseColor("#F04864"), Color.parseColor("#1890FF")
        };
        // When list2 is null the chart gets an empty list, and the legend built below is empty
        // too.
        if (list2 != null) {
            for (int i = 0; i < list2.size(); i++) {
                ChannelRecord.DataBean.List2Bean list2Bean = list2.get(i);
                if (i < 5) {
                    pieDataList.add(createPieItem(list2Bean.channelName, parseRatio(list2Bean.ratio), colors[i], title.revenue, list2Bean.revenue));
                } else {
                    pieDataList.add(createPieItem(list2Bean.channelName, parseRatio(list2Bean.ratio), ColorUtils.nextColor(), title.revenue, list2Bean.revenue));
                }
            }
            pieView.setPieDataList(pieDataList);
        } else {
            pieView.setPieDataList(pieDataList);
        }
        //修改饼图
        renderPie(pieDataList);
        //修改渠道列表
        renderChannelList(list3);
    }

    /**
     * Rebuilds the list from scratch on every response, and a null list3 just empties it.
     */
    public final void renderChannelList(List<ChannelRecord.DataBean.List3Bean> list3) {
        if (list3 != null) {
            llyChannel.removeAllViews();
            for (int i = 0; i < list3.size(); i++) {
                ChannelRecord.DataBean.List3Bean itemData = list3.get(i);
                View view = View.inflate(context, R.layout.item_channel_record, null);
                TextView tvName = view.findViewById(R.id.tv_name);
                TextView tvIncusCount = view.findViewById(R.id.tv_incus_count);
                TextView tvDealcusCount = view.findViewById(R.id.tv_dealcus_count);
                // This local shadows the activity's summary field, so each row writes only to its
                // own TextView.
                TextView tvAverage = view.findViewById(R.id.tv_average);
                TextView tvAch = view.findViewById(R.id.tv_achievement);
                tvName.setText(itemData.channelName);
                tvIncusCount.setText(itemData.comeNum);
                tvDealcusCount.setText(itemData.tradingNum);
                tvAverage.setText(itemData.average);
                tvAch.setText(itemData.revenue);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen receives the channel's name and code plus the current
                        // earId.
                        Intent intent = new Intent(context, ChannelRecordDetailActivity.class);
                        intent.putExtra("name", itemData.channelName);
                        intent.putExtra("code", itemData.channelCode);
                        intent.putExtra("earId", earId);
                        startActivity(intent);
                    }
                });
                llyChannel.addView(view);
            }
        } else {
            llyChannel.removeAllViews();
        }
    }

    /**
     * Builds one legend row per slice in pie order, and highlightPieType later finds these rows by
     * their tv_type text.
     */
    public final void renderPie(List<PieChartView2.PieData> pieDataList) {
        llyPie.removeAllViews();
        for (int i = 0; i < pieDataList.size(); i++) {
            View view = View.inflate(context, R.layout.item_channel_pie, null);
            TextView type = view.findViewById(R.id.tv_type);
            TextView tv = view.findViewById(R.id.tv_jine);
            View color = view.findViewById(R.id.view);
            PieChartView2.PieData  pieData = pieDataList.get(i);
            type.setText(pieData.getType());
            tv.setText(pieData.getExtra());
            color.setBackgroundColor(pieData.getColor());
            llyPie.addView(view);
        }
    }

    /**
     * 高亮饼图讲解区域
     *
     * @param type
     */
    public final void highlightPieType(String type, int color) {
        for (int i = 0; i < llyPie.getChildCount(); i++) {
            View child = llyPie.getChildAt(i);
            TextView tv = child.findViewById(R.id.tv_type);
            TextView tv_jine = child.findViewById(R.id.tv_jine);
            // Rows are matched by type text, so every row sharing that name is coloured with the
            // slice colour.
            if (TextUtils.equals(type, tv.getText().toString())) {
                tv.setTextColor(color);
                tv_jine.setTextColor(color);
            } else {
                // Rows that do not match are reset, so only the chosen type stays highlighted.
                tv.setTextColor(Color.parseColor("#a5a5a5"));
                tv_jine.setTextColor(getResources().getColor(R.color.colorTextNormal));
            }
        }
    }

    private void showDateDialog() {
        String st = tvTime.getText().toString();
        String start, end;
        // Splitting "a至b" on "至" gives [a, b], which reopens the dialog on the last custom range.
        if (st.contains("至")) {
            String stTemp[] = st.split("至");
            start = stTemp[0];
            end = stTemp[1];
        } else {
            start = DateUtils.firstDayOfCurrentMonth();
            end = DateUtils.lastDayOfCurrentMonth();
        }
        // The picker's outer bounds are fixed, and start and end are the preselected range.
        DateRangeDialog rangeDialog = new DateRangeDialog(context, "2000-01-01", "2030-12-31", start, end);
        rangeDialog.setOnDateRangeListener(this::onDateRangeSelected);
        rangeDialog.show();
    }

    @OnClick({R.id.iv_back, R.id.tv_define, R.id.tv_thismonth, R.id.tv_thisyear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_define:
                // The tab is highlighted at once, but no request is made until a range is
                // confirmed through onDateRangeSelected.
                selectTab(tvDefine);
                showDateDialog();
                break;
            case R.id.tv_thismonth:
                selectTab(tvThismonth);
                period = "month";
                tvTime.setText(DateUtils.today());
                initView();
                break;
            case R.id.tv_thisyear:
                selectTab(tvThisyear);
                period = "year";
                tvTime.setText(DateUtils.today());
                initView();
                break;
        }
    }

    /**
     * Clears the state of all three tabs first, so exactly one tab ends up selected and blue while
     * the others show grey.
     */
    public void selectTab(TextView tv) {
        tvThismonth.setSelected(false);
        tvThisyear.setSelected(false);
        tvDefine.setSelected(false);
        tvThisyear.setTextColor(Color.parseColor("#A5A5A5"));
        tvThismonth.setTextColor(Color.parseColor("#A5A5A5"));
        tvDefine.setTextColor(Color.parseColor("#A5A5A5"));
        tv.setSelected(true);
        tv.setTextColor(Color.parseColor("#4891FF"));
    }

}
