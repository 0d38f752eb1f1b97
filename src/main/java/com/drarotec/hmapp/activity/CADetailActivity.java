/*
 * Shows customer analytics for one earId over a month, a year or a custom date range.
 * initIntentData chooses earId and marks the month tab; initView posts earId, dateType, startDate
 * and endDate to the cusAna query endpoint, parses the reply with Gson into CaDetail and hands it
 * to showDetail through applyDetail. Tab clicks in onViewClicked change dateType and the time
 * label and call initView again. The custom tab requests only once the range dialog reports a
 * choice through setDateRange.
 */
package com.drarotec.hmapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.CaDetail;
import com.drarotec.hmapp.ui.CustomerAnalyticsView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.HttpRequest3;
import unnamed.SpUtils;
import unnamed.UserDbHelper;

/**
 * 详情界面
 */
public class CADetailActivity extends BaseActivity {
    @BindView(R.id.tv_thismonth)
    TextView tvThismonth;
    @BindView(R.id.tv_thisyear)
    TextView tvThisyear;
    @BindView(R.id.tv_define)
    TextView tvDefine;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_cus_num)
    TextView tvCusNum;
    @BindView(R.id.tv_add_num)
    TextView tvAddNum;
    @BindView(R.id.tv_lose_num)
    TextView tvLoseNum;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.tv_all_qudao)
    TextView tvAllQudao;
    @BindView(R.id.cav1)
    CustomerAnalyticsView cav1;
    @BindView(R.id.tv_qudao1)
    TextView tvQudao1;
    @BindView(R.id.cav2)
    CustomerAnalyticsView cav2;
    @BindView(R.id.tv_qudao2)
    TextView tvQudao2;
    @BindView(R.id.cav3)
    CustomerAnalyticsView cav3;
    @BindView(R.id.tv_qudao3)
    TextView tvQudao3;
    @BindView(R.id.tv_come_num)
    TextView tvComeNum;
    @BindView(R.id.tv_new_num)
    TextView tvNewNum;
    @BindView(R.id.tv_old_num)
    TextView tvOldNum;
    @BindView(R.id.tv_average)
    TextView tvAverage;
    @BindView(R.id.tv_revenue)
    TextView tvRevenue;
    @BindView(R.id.tv_deal_num)
    TextView tvDealNum;
    @BindView(R.id.lly1)
    LinearLayout lly1;
    @BindView(R.id.lly2)
    LinearLayout lly2;
    @BindView(R.id.lly3)
    LinearLayout lly3;


    /**
     * Launches with no extras; all query inputs come from preferences, UserDbHelper or the tabs.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CADetailActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cadetail;
    }

    /**
     * Request parameters read by initView on every call and changed by the tab and dialog
     * handlers.
     */
    public String earId;
    public String dateType = "month";//月month ； 年year
    /**
     * Set only by setDateRange, so a month or year request still carries the last chosen range
     * alongside its flag.
     */
    public String startDate;
    public String endDate;
    @Override
    public void initView() {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/cusAna/queryCusAnalysis")
                .param("earId", earId)
                .param("flag", dateType)
                .param("start",startDate)
                .param("end",endDate)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // showDetail expects data and its list1, list3 and list4 to be present in
                        // the parsed body.
                        CaDetail caDetail = new Gson().fromJson(result, CaDetail.class);
                        applyDetail(CADetailActivity.this,caDetail);
                    }
                });
    }

    @Override
    public void initIntentData() {
        selectTab(tvThismonth);
        // A non-empty stored KPI_MZ value takes precedence over the earId from UserDbHelper.
        earId = SpUtils.getString(context, "KPI_MZ");
        if(TextUtils.isEmpty(earId)){//未设置时取当前用户
            earId = UserDbHelper.getInstance(context).getEarId();
        }
        tvTime.setText(DateUtils.today());
    }


    @OnClick({R.id.iv_back, R.id.tv_lose, R.id.tv_all_qudao, R.id.tv_pay_rank,R.id.tv_thismonth, R.id.tv_thisyear, R.id.tv_define})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //流失客户
            case R.id.tv_lose:
                LoseCusActivity.start(context);
                break;
                //所有渠道
            case R.id.tv_all_qudao:
                CaChannleDetailActivity.launch(context);
                break;
            case R.id.tv_pay_rank:
                CusPayBangActivity.start(context,0);
                break;
            // Resetting the label to a single day means the next custom-range dialog prefills with
            // the current month, since the label no longer contains 至.
            case R.id.tv_thismonth:
                selectTab(tvThismonth);
                dateType = "month";
                tvTime.setText(DateUtils.today());
                initView();
                break;
            case R.id.tv_thisyear:
                selectTab(tvThisyear);
                dateType = "year";
                tvTime.setText(DateUtils.today());
                initView();
                break;
            // No request is made here; if the dialog closes without a choice, the custom tab is
            // selected while the figures still show the previous period.
            case R.id.tv_define:
                selectTab(tvDefine);
                showDateRangePicker();
                break;
        }
    }

    public static void applyDetail(CADetailActivity activity,CaDetail caDetail) {
        activity.showDetail(caDetail);
    }
    /**
     * An empty dateType marks a custom range in the request; the start至end label is what
     * showDateRangePicker later splits to prefill the dialog.
     */
    private void setDateRange(String start,String end){
        startDate = start;
        endDate = end;
        dateType = "";
        tvTime.setText(start + "至" + end);
        initView();
    }

    /**
     * 选择自定义日期范围
     */
    private void showDateRangePicker() {
        String startDate;
        String endDate;
        String text = tvTime.getText().toString();


        // A label A至B gives A and B as the initial selection; any other label falls back to the
        // current month's first and last days.
        if (text.contains("至")) {
            String[] split = text.split("至");
            startDate = split[0];
            endDate = split[1];
        } else {
            startDate = DateUtils.firstDayOfCurrentMonth();
            endDate = DateUtils.lastDayOfCurrentMonth();
        }
        // The chosen pair is delivered to setDateRange.
        DateRangeDialog dlg = new DateRangeDialog(context, "2000-01-01", "2030-12-31", startDate, endDate);
        dlg.setOnSelectListener(this::setDateRange);

        dlg.show();

    }

    /**
     * Clears all three tabs first, so exactly one ends up selected and highlighted.
     */
    public void selectTab(TextView curView) {
        tvThismonth.setSelected(false);
        tvThisyear.setSelected(false);
        tvDefine.setSelected(false);
        tvThisyear.setTextColor(Color.parseColor("#A5A5A5"));
        tvThismonth.setTextColor(Color.parseColor("#A5A5A5"));
        tvDefine.setTextColor(Color.parseColor("#A5A5A5"));
        curView.setSelected(true);
        curView.setTextColor(Color.parseColor("#4891FF"));
    }


    /**
     * 解析百分比字符串，失败时返回0
     *
     * @param value
     * @return
     */
    public final float parsePercent(String value) {
        // Uses the device's default-locale percent format; for example "12.5%" parses to 0.125, a
        // fraction rather than 12.5.
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2);
        Number nu = null;
        try {
            nu = nf.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A failed parse leaves nu null and returns 0.
        return nu != null ? nu.floatValue() : 0;
    }

    public final void showDetail(CaDetail caDetail) {
        CaDetail.DataBean data = caDetail.data;
        CaDetail.DataBean.List1Bean list1 = data.list1;
        List<CaDetail.DataBean.List2Bean> list2 = data.list2;
        CaDetail.DataBean.List3Bean list3 = data.list3;
        CaDetail.DataBean.List4Bean list4 = data.list4;

        tvCusNum.setText(list1.cusNum + "");
        tvAddNum.setText(String.valueOf(list1.addCusNum));
        tvLoseNum.setText(String.valueOf(list1.loseCusNum));
        //一共几个渠道
        if (list2 == null || list2.isEmpty()) {
            //无数据。。。
            lly1.setVisibility(View.INVISIBLE);
            // With no channels, lly1 and lly3 are hidden and the middle chart and label are
            // zeroed, while lly2 keeps its previous visibility.
            lly3.setVisibility(View.INVISIBLE);
            cav2.setPercent(0);
            tvQudao2.setText("");
        } else if (list2.size() == 1) {
            // One row per channel, up to three: one channel shows lly1, two show lly1 and lly2,
            // three or more show all rows.
            lly1.setVisibility(View.VISIBLE);
            lly2.setVisibility(View.INVISIBLE);
            lly3.setVisibility(View.INVISIBLE);
        } else if (list2.size() == 2) {
            lly1.setVisibility(View.VISIBLE);
            lly2.setVisibility(View.VISIBLE);
            lly3.setVisibility(View.INVISIBLE);
        } else if (list2.size() >= 3) {
            lly1.setVisibility(View.VISIBLE);
            lly2.setVisibility(View.VISIBLE);
            lly3.setVisibility(View.VISIBLE);
        }
        //渠道分析
        if (list2 != null) {
            // Only the first three entries are drawn. Hidden rows keep the previous response's
            // values, e.g. going from three channels to two leaves cav3 unchanged but lly3
            // invisible.
            for (int i = 0; i < list2.size(); i++) {
                CaDetail.DataBean.List2Bean temp = list2.get(i);
                if (i == 0) {
                    cav1.setPercent(parsePercent(temp.num));
                    tvQudao1.setText(temp.name);
                } else if (i == 1) {
                    cav2.setPercent(parsePercent(temp.num));
                    tvQudao2.setText(temp.name);
                } else if (i == 2) {
                    cav3.setPercent(parsePercent(temp.num));
                    tvQudao3.setText(temp.name);
                }
            }
        }

        // list3 and list4 values are shown as received, without formatting.
        tvComeNum.setText(list3.comNum);
        tvNewNum.setText(list3.freshNum);
        tvOldNum.setText(list3.oldNum);
        tvAverage.setText(list4.average);
        tvRevenue.setText(list4.revenue);
        tvDealNum.setText(list4.dealNum);
    }
}
