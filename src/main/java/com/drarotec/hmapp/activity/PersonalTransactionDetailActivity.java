/*
 * Shows one employee's transactions for a month: totals, a bar chart per product and a radar chart
 * over five visit categories. start passes the employee code as an extra. initView reads it, takes
 * earId from the user database and the month from today's date, then loads. Pull-to-refresh and
 * picking a month send the same three parameters again. A reply is parsed into PersonalTransaction
 * and drawn through updateView and bindData, while customStateLayout switches between content,
 * empty and error.
 */
package com.drarotec.hmapp.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.PersonalTransaction;
import com.drarotec.hmapp.ui.BarChartView4;
import com.drarotec.hmapp.ui.rader.RadarView;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DateUtils;
import unnamed.DisplayUtils2;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class PersonalTransactionDetailActivity extends BaseActivity {
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tvCommissionAmount)
    TextView tvCommissionAmount;
    @BindView(R.id.tvServiceAmount)
    TextView tvServiceAmount;
    @BindView(R.id.tvTotalNum)
    TextView tvTotalNum;
    @BindView(R.id.bar_view)
    BarChartView4 barChartView;
    @BindView(R.id.radarView)
    RadarView radarView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    /**
     * Request parameters: empCode comes from the launching intent, earId from the stored user, and
     * startDate is the selected month.
     */
    public String empCode;
    public String earId;
    public String startDate;
    /**
     * Passed to ApiResultHandler on each request made by loadData.
     */
    public boolean showLoading = true;
    /**
     * Built on first use and then reused, so its end bound stays as computed at the first opening.
     */
    public TimeSelectorDialog dateSelector = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_transaction_detail;
    }

    @Override
    public void initView() {
        empCode = getIntent().getStringExtra("empCode");
        earId = UserDbHelper.getInstance(context).getEarId();
        // Only the first seven characters of today's date string are kept, and they are shown
        // as-is in tvTime.
        startDate = DateUtils.today().substring(0, 7);
        tvTime.setText(startDate);
        loadData();
    }

    @Override
    public void afterInit() {
        super.afterInit();
        SwipeRefreshUtil.init(swipe);
        // The swipe gesture calls refreshData, which shows the indicator and reloads.
        swipe.setOnRefreshListener(this::refreshData);
    }


    @Override
    public void initIntentData() {
        DisplayUtils2.initStatusBar(this);
        setViewMargins(rlTop, 0, DisplayUtils2.getStatusBarHeightOrMinus(), 0, 0);
    }


    private void refreshData() {
        SwipeRefreshUtil.refresh(swipe);
        loadData();
    }

    private void loadData() {
        // HashMap accepts nulls, so a missing empCode extra is still sent as a null value.
        HashMap<String, Object> params = new HashMap<>();
        params.put("startDate", startDate);
        params.put("earId", earId);
        params.put("empCode", empCode);
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/health/personalDeal").params(params).execute(new ApiResultHandler(showLoading) {
            @Override
            public void onFinish(String result) {
                // Both callbacks stop the refresh indicator, so a pull ends whether the call
                // succeeds or fails.
                super.onFinish(result);
                swipe.setRefreshing(false);
                PersonalTransaction transaction = JsonUtils.fromJson(result, PersonalTransaction.class);
                // A null parse result or a null data part switches to the empty state; data
                // brings the content back.
                if (transaction != null && transaction.getData() != null) {
                    customStateLayout.showContent();
                    updateView(PersonalTransactionDetailActivity.this, transaction.getData());
                } else {
                    // Any unparseable reply or a reply with null data shows the empty state and
                    // leaves earlier chart values in place.
                    customStateLayout.showEmpty();
                }
            }

            @Override
            public void onError(Exception result) {
                super.onError(result);
                swipe.setRefreshing(false);
                customStateLayout.showError();
            }
        });
    }

    /**
     * The only extra this screen reads is empCode, so callers must supply it here.
     */
    public static void start(Context context, String empCode) {
        Intent intent = new Intent(context, PersonalTransactionDetailActivity.class);
        intent.putExtra("empCode", empCode);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.ll_select_date, R.id.iv_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // The help tip text comes from a string resource and is shown through showTip.
                showTip(getResources().getString(R.string.health_score));
                break;
            case R.id.ll_select_date:
                showDatePicker();
                break;
            case R.id.iv_head:
                // Opens the team screen with no extras.
                Intent ent = new Intent(context, ExpertTeamActivity.class);
                startActivity(ent);
                break;
        }
    }

    public static void setViewMargins(View view, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // Views whose layout params lack margins are left unchanged, with no error.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
            view.requestLayout();
        }
    }

    public void showDatePicker() {
        // The picker's upper bound comes from the current month. For example, month 7 gives
        // year-07-01 12:00, and month 12 rolls to 01-01 12:00 of the next year.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        String eDate;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        ToastUtils.debug(month + "");
        if (month == 12) {
            eDate = (currentYear + 1) + "-01-01 12:00";
        } else {
            // Months below 10 get a leading zero so the bound keeps the yyyy-MM-dd HH:mm shape
            // used by the format above.
            if (month < 10) {
                eDate = currentYear + "-0" + month + "-01 12:00";
            } else {
                eDate = currentYear + "-" + month + "-01 12:00";
            }
        }

        if (dateSelector == null) {
            // The range starts at a fixed lower bound. The result handler and the year-month mode
            // are set only at creation.
            dateSelector = new TimeSelectorDialog(context, "2000-01-01 12:00", eDate, true);
            dateSelector.setTitle("日期选择");
            dateSelector.setResultHandler(s -> onDateSelected(s));
            dateSelector.showYearMonthMode();
            dateSelector.setLoop(true);
        }
        dateSelector.show2();
    }

    /**
     * The selector's string becomes the request month unchanged, is shown, and triggers a fresh
     * load.
     */
    private void onDateSelected(String time) {
        startDate = time;
        tvTime.setText(time);
        loadData();
    }

    /**
     * Static entry point used from the network callback; it only forwards to the instance method.
     */
    public static void updateView(PersonalTransactionDetailActivity activity, PersonalTransaction.DataBean dataList) {
        activity.bindData(dataList);
    }


    public final void bindData(PersonalTransaction.DataBean dataBean) {
        // Each of the three sections is applied only when present, so a missing section leaves the
        // earlier values on screen.
        PersonalTransaction.DataBean.List1Bean list1 = dataBean.getList1();
        if (list1 != null) {
            // The count is turned into text by concatenation; the amounts and the name are set as
            // returned.
            tvTotalNum.setText(list1.getTotalNum() + "");

            tvCommissionAmount.setText(list1.getCommissionAmount());
            tvServiceAmount.setText(list1.getServiceAmount());
            tvName.setText(list1.getEmpName());
        }

        List<BarChartView4.Entry> entryList = new ArrayList<>();
        // Builds one bar per list2 item, valued by service amount, labelled by product name and
        // captioned with its count. An empty list still replaces the chart with no bars.
        if (dataBean.getList2() != null) {
            for (PersonalTransaction.DataBean.List2Bean listData : dataBean.getList2()) {
                entryList.add(new BarChartView4.Entry(listData.getServiceAmount(), listData.getPdtName(),listData.getTotalNum()+""));
            }
            barChartView.setBarChartData(entryList);
        }
        List<RadarView.RadarData> radarData = new ArrayList<>();
        PersonalTransaction.DataBean.List3Bean listData3 = dataBean.getList3();
        // The radar always gets five categories in this fixed order, each pairing a deal count
        // with a no-deal count.
        if (listData3 != null) {
            radarData.add(new RadarView.RadarData(listData3.getFstDeal(), listData3.getFstNoDeal(), "初诊"));
            radarData.add(new RadarView.RadarData(listData3.getFidDeal(), listData3.getFidNoDeal(), "复诊"));
            radarData.add(new RadarView.RadarData(listData3.getThrDeal(), listData3.getThrNoDeal(), "再消费"));
            radarData.add(new RadarView.RadarData(listData3.getChkDeal(), listData3.getChkNoDeal(), "复查"));
            radarData.add(new RadarView.RadarData(listData3.getOthDeal(), listData3.getOthNoDeal(), "其他"));
            radarView.setRadarDataList(radarData);
        }

    }
}
