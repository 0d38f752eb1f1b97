/*
 * Shows a phone-network summary report in three fragments: a deal chart, an income chart and a
 * list. All three get one shared argument bundle and are switched by three tab views. onCreate
 * sets the date range to the current month, builds the fragments, and either adds them under the
 * tags "0" to "2" or, after recreation, recovers the restored ones by those tags. It then shows
 * the saved or requested position. A new date range is pushed into all three fragments. Tapping
 * the advisor condition fetches options from the server, shows them in a popup, and the chosen
 * item becomes a filter on all three fragments.
 */
package com.drarotec.hmapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.ReportCondition;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.fragment.BaseReportFragment;
import com.drarotec.hmapp.fragment.ReportNodealListFragment;
import com.drarotec.hmapp.fragment.ReportPNIncomeChartFragment;
import com.drarotec.hmapp.fragment.ReportPNdeallvChartFragment;

import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.ConditionAdapter;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.HttpRequest3;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;

/**
 * 电网汇总
 */
public class ReportPhoneNetActivity extends BaseActivity {

    /**
     * These view fields are filled by the matching ViewBinder and are nulled again when it
     * unbinds.
     */
    @BindView(R.id.tv_chart)
    TextView tvChart;
    @BindView(R.id.tv_list)
    TextView tvList;
    @BindView(R.id.tv_real)
    TextView tvReal;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_condition_name1)
    TextView tvConditionName1;
    @BindView(R.id.tv_condition_name2)
    TextView tvConditionName2;
    @BindView(R.id.lly_tab)
    LinearLayout llyTab;

    /**
     * Index into fragments of the visible page: 0 is the deal chart, 1 the income chart (the
     * "real" tab), 2 the list. It survives recreation through the saved state.
     */
    public int position;

    /**
     * These keep typed references for setDateRange and setFilter. After onCreate they must be the
     * same objects as fragments[0], [2] and [1].
     */
    public BaseReportFragment dealChartFragment;
    public BaseReportFragment dealListFragment;
    public BaseReportFragment incomeChartFragment;

    public BaseFragment[] fragments;
    public FragmentManager fragmentManager;

    /**
     * conditionKey and conditionCode record the last advisor filter applied. An empty code means
     * the first ("all") entry was picked.
     */
    public String startDate, endDate, conditionKey, conditionCode;
    @BindView(R.id.tv_condition1)
    TextView tvCondition1;
    @BindView(R.id.tv_condition2)
    TextView tvCondition2;
    @BindView(R.id.lly_condition)
    LinearLayout llyCondition;

    /**
     * No position extra is added, so onCreate falls back to position 0, the deal chart.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ReportPhoneNetActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_phone_net;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initIntentData() {

    }

    /**
     * tvDate is used straight after super.onCreate, so the views must already be bound by then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default range is the current calendar month, and the fragment arguments are built
        // from it in initFragments.
        startDate = DateUtils.firstDayOfCurrentMonth();
        endDate = DateUtils.lastDayOfCurrentMonth();
        tvDate.setText(startDate + "  至  " + endDate);
        // initFragments must run after startDate and endDate are set, because it copies them into
        // the fragment bundle.
        initFragments();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //如果activity被回收，fragment会重新创建，并复用被回收前已经创建的fragment，可以通过tag或者layout的id找到
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
            // After recreation the fragment manager holds restored instances. Looking them up by
            // tag replaces the new ones just built in initFragments, which are never added.
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = (BaseFragment) fragmentManager.findFragmentByTag("" + i);
            }
            // The typed fields are pointed at the recovered instances so later date and filter
            // calls reach the fragments on screen. Indices match the tags used when adding.
            dealChartFragment = (BaseReportFragment) fragments[0];
            incomeChartFragment = (BaseReportFragment) fragments[1];
            dealListFragment = (BaseReportFragment) fragments[2];
        } else {
            for (int i = 0; i < fragments.length; i++) {
                // The tag is the array index as a string, the same key the restore branch searches
                // for.
                transaction.add(R.id.main_frame_layout, fragments[i], "" + i);
            }
        }
        transaction.commit();
        // On a fresh start the page comes from the intent extra "position", defaulting to 0.
        position = savedInstanceState != null ? position : getIntent().getIntExtra("position", 0);
        // showFragment commits a second transaction that hides all three fragments and then shows
        // the chosen one.
        showFragment(position);

        // Tab order differs from the view order: the real tab is index 1 and the list tab is index
        // 2.
        tvChart.setSelected(position == 0);
        tvReal.setSelected(position == 1);
        tvList.setSelected(position == 2);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", position);
    }

    /**
     * 创建并初始化各个fragment
     */
    private void initFragments() {
        tvCondition1.setText("顾问:  ");
        llyCondition.setVisibility(View.GONE);
        dealChartFragment = new ReportPNdeallvChartFragment();
        incomeChartFragment = new ReportPNIncomeChartFragment();
        dealListFragment = new ReportNodealListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", "/hosp_interface/mvc/statement/queryPhoneDeal");
        bundle.putString("startDate", startDate);
        bundle.putString("endDate", endDate);
        bundle.putString("title", "电网汇总");
        // The ear code comes from shared preferences under REPORT_EAR_CODE and is passed on
        // unchanged.
        bundle.putString("earCode", SpUtils.getString(context, "REPORT_EAR_CODE"));
        dealChartFragment.setArguments(bundle);
        incomeChartFragment.setArguments(bundle);
        dealListFragment.setArguments(bundle);
        // The array order sets the indices used by the tags, position and the tab handlers.
        fragments = new BaseFragment[]{dealChartFragment, incomeChartFragment, dealListFragment};
    }


    /**
     * 切换fragment
     */
    public void showFragment(int index) {
        position = index;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding every fragment first, then showing one, leaves exactly one visible whatever the
        // previous state was.
        hideAllFragments(transaction);
        transaction.show(fragments[position]);
        transaction.commit();
    }


    /**
     * 隐藏所有fragment
     */
    public void hideAllFragments(FragmentTransaction transaction) {
        for (int i = 0; i < fragments.length; i++) {
            transaction.hide(fragments[i]);
        }
    }

    @OnClick({R.id.tv_chart, R.id.tv_real, R.id.tv_list, R.id.tv_date, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_chart://图表
                tvChart.setSelected(true);
                tvReal.setSelected(false);
                tvList.setSelected(false);
                showFragment(0);//显示对应的fragment
                break;
            case R.id.tv_real://收入
                tvList.setSelected(false);
                tvReal.setSelected(true);
                tvChart.setSelected(false);
                showFragment(1);//显示对应的fragment
                break;
            case R.id.tv_list://列表
                tvList.setSelected(true);
                tvReal.setSelected(false);
                tvChart.setSelected(false);
                showFragment(2);//显示对应的fragment
                break;
            case R.id.tv_date://选择时间
                showDatePicker();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * 显示日期选择器
     */
    public void showDatePicker() {
        // Dates can be picked from 2000-01-01 to 2030-12-31, and the dialog opens on the range
        // currently shown.
        DateRangeDialog dialog = new DateRangeDialog(context, "2000-01-01", "2030-12-31", startDate, endDate);
        dialog.setOnDateSelectedListener(new DateRangeDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String start, String end) {
                // The label and both fields are updated before the fragments, so a later popup or
                // rotation sees the new range.
                tvDate.setText(start + "  至  " + end);
                startDate = start;
                endDate = end;
                if (dealChartFragment != null) {
                    dealChartFragment.setDateRange(start, end);
                }
                dealListFragment.setDateRange(startDate, endDate);
                // Goes through the static accessor, which returns the same incomeChartFragment
                // field.
                getIncomeChartFragment(ReportPhoneNetActivity.this).setDateRange(startDate, endDate);
            }
        });
        dialog.show();

    }

    /**
     * Returns the field as it stands, which may be the instance recovered in onCreate.
     */
    public static BaseReportFragment getIncomeChartFragment(ReportPhoneNetActivity activity) {
        return activity.incomeChartFragment;
    }

    /**
     * 筛选条件
     */
    @SuppressLint("WrongConstant")
    public void showConditionPopup(List<ReportCondition.DataBean> list, final TextView view) {

        View contentView = View.inflate(context, R.layout.pop_report_condition, null);
        final ListView listView = contentView.findViewById(R.id.lv);
        EditText editText = contentView.findViewById(R.id.et);
        ConditionAdapter adapter = new ConditionAdapter(list);
        listView.setAdapter(adapter);
        PopupWindow window = new PopupWindow(contentView);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);

        // Width is a fixed dimension. Height wraps up to 9 items; from 10 items it is half the
        // screen, for example 960 px on a 1920 px tall screen.
        window.setWidth((int) context.getResources().getDimension(R.dimen.dp_100));
        if (list.size() < 10) {
            window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            window.setHeight(DisplayUtils2.getScreenHeight(context) / 2);
        }

        window.setBackgroundDrawable(new ColorDrawable(0));//弹窗背景为透明
        window.setOutsideTouchable(true);//点击外部区域关闭弹窗

        // Focus lets the EditText in the popup take input and lets back or an outside tap dismiss
        // it.
        window.setFocusable(true);

        // The window was created just above, so isShowing is false here and the popup is shown
        // under the tapped label.
        if (window.isShowing()) {//如果已展开
            window.dismiss();
        } else {
            window.showAsDropDown(view);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int i, long l) {
                // The item is read from the adapter's data at the tapped index, so the index
                // passed on is a position in that list.
                ReportCondition.DataBean item = (ReportCondition.DataBean) adapter.getData().get(i);
                view.setText(item.name);
                // The list position is passed as which, and position 0 is treated downstream as
                // clearing the filter.
                applyConditionFilter(i, item, view);
                window.dismiss();
            }
        });
    }

    /**
     * 给list和chart add参数
     */
    public void applyConditionFilter(int which, ReportCondition.DataBean item, TextView view) {
        if (view == tvConditionName1) {
            conditionKey = "empcode";
            conditionCode = which == 0 ? "" : item.code;
            dealChartFragment.setFilter("empcode", conditionCode);
            incomeChartFragment.setFilter(conditionKey, conditionCode);
            dealListFragment.setFilter(conditionKey, conditionCode);
        }
    }

    /**
     * The server address from CallConfig is prefixed to the relative url. The popup opens only
     * after the response arrives, and each tap sends a new request.
     */
    private void loadConditionOptions(String url, final TextView view) {
        String path = CallConfig.getServerIp(context) + url;
        HttpRequest3.with(context).url(path).execute(new ApiResultHandler() {
            @Override
            public void onFinish(String json) {
                super.onFinish(json);
                // The whole response body is parsed into ReportCondition, and its data list goes
                // to the popup as is.
                ReportCondition bean = new Gson().fromJson(json, ReportCondition.class);
                List<ReportCondition.DataBean> list = bean.data;
                showConditionPopup(list, view);
            }
        });
    }

    @OnClick({R.id.tv_condition_name1})
    public void onConditionClick(View view) {
        switch (view.getId()) {
            case R.id.tv_condition_name1:
                loadConditionOptions("/hosp_interface/mvc/queryCondition/queryAllEmpNamePhone", tvConditionName1);
                break;
        }
    }

}
