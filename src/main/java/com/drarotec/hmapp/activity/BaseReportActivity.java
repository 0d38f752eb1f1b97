/*
 * Runs a report screen that switches between a chart fragment at index 0 and a list fragment at
 * index 1, and holds the filters they share. onCreate loads this month's date range and asks
 * initData to fill fragments. It then adds the fragments, or recovers them by index tag, and shows
 * the one chosen by the intent's position. Tab clicks flip chartMode and call showFragment, which
 * hides every fragment and shows one in a single transaction. The date dialog passes the chosen
 * range on to the fragments, and the condition popup passes its picked item to
 * onConditionSelected.
 */
package com.drarotec.hmapp.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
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

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.ReportCondition;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.fragment.BaseReportFragment;

import java.util.List;

import unnamed.ConditionAdapter;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;

/**
 * 基础报表页面，在图表和列表两个Fragment之间切换
 */
public class BaseReportActivity extends BaseActivity {
    @BindView(R.id.tv_chart)
    TextView tvChart;
    @BindView(R.id.tv_list)
    TextView tvList;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.lly_tab)
    LinearLayout llyTab;
    @BindView(R.id.tv_condition1)
    TextView tvCondition1;
    @BindView(R.id.tv_condition_name1)
    TextView tvConditionName1;
    @BindView(R.id.tv_condition2)
    TextView tvCondition2;
    @BindView(R.id.tv_condition_name2)
    TextView tvConditionName2;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.lly_condition)
    LinearLayout llyCondition;
    /**
     * Filled by initData in a subclass; each entry's index is also its fragment tag and the value
     * stored in position.
     */
    public BaseFragment[] fragments;
    public FragmentManager fragmentManager;
    /**
     * Index of the fragment on screen, saved across recreation under the key "position".
     */
    public int position;
    /**
     * Read from shared preferences under "REPORT_EAR_CODE" when the screen is created.
     */
    public String reportEarCode;
    public String tempText;
    public String extraText1;
    public String extraText2;
    public String extraText3;
    public String extraText4;

    public BaseReportFragment chartFragment;
    public BaseReportFragment listFragment;

    /**
     * Current date range as strings, defaulting to the first and last day of this month and
     * replaced whenever the date dialog reports a choice.
     */
    public String startDate, endDate;
    /**
     * 是否是图表模式
     */
    public boolean chartMode = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_nodeal;
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initView() {

    }

    /**
     * 创建报表Fragment
     */
    public void initData() {

    }

    /**
     * Empty here; showConditionPopup calls it after the anchor TextView already shows the picked
     * name.
     */
    public void onConditionSelected(int selectedPosition, ReportCondition.DataBean dataBean,
                                    TextView tv) {

    }

    /**
     * 显示时间选择弹窗
     */
    public void showDatePicker() {
        // The dialog is limited to 2000-01-01 through 2030-12-31 and opens on the range currently
        // held.
        DateRangeDialog dateRangeDialog = new DateRangeDialog(context, "2000-01-01", "2030-12-31",
                startDate, endDate);
        dateRangeDialog.setOnDateSelectedListener(new DateRangeDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String startDate, String endDate) {
                // The label uses the same "start  至  end" format that onCreate sets.
                tvDate.setText(startDate + "  至  " + endDate);
                BaseReportActivity.this.startDate = startDate;
                BaseReportActivity.this.endDate = endDate;
                // chartFragment is checked for null, so a subclass may leave it unset;
                // listFragment is used directly.
                if (chartFragment != null) {
                    chartFragment.setDateRange(startDate, endDate);
                }
                listFragment.setDateRange(BaseReportActivity.this.startDate,
                        BaseReportActivity.this.endDate);
            }
        });
        dateRangeDialog.show();
    }

    /**
     * Hiding all and then showing one in the same transaction leaves one fragment visible;
     * position must be a valid index into fragments.
     */
    public void showFragment(int position) {
        this.position = position;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideAllFragments(fragmentTransaction);
        fragmentTransaction.show(fragments[position]);
        fragmentTransaction.commit();
    }

    public void hideAllFragments(FragmentTransaction fragmentTransaction) {
        for (int i = 0; i < fragments.length; i++) {
            fragmentTransaction.hide(fragments[i]);
        }
    }

    /**
     * 显示条件选择弹窗
     */
    @SuppressLint("WrongConstant")
    public void showConditionPopup(List<ReportCondition.DataBean> condition, final TextView tv) {
        // The popup content is inflated fresh on each call, so each popup gets its own list,
        // adapter and window.
        View contentView = View.inflate(context, R.layout.pop_report_condition, null);
        ListView lv = contentView.findViewById(R.id.lv);
        EditText et = contentView.findViewById(R.id.et);
        ConditionAdapter adapter = new ConditionAdapter(condition);
        lv.setAdapter(adapter);
        final PopupWindow window = new PopupWindow(contentView);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        //设置window宽度
        window.setWidth((int) context.getResources().getDimension(R.dimen.dp_100));
        //设置window高度，条目少于10个时自适应，否则为屏幕高度的一半
        if (condition.size() < 10) {
            // With 9 or fewer items the height wraps the content; with 12 items on a screen 1920
            // pixels high it becomes 960.
            window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            window.setHeight(DisplayUtils2.getScreenHeight(context) / 2);
        }
        //设置window背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //外界可点击
        window.setOutsideTouchable(true);
        //获取焦点
        window.setFocusable(true);
        //弹窗的位置
        if (window.isShowing()) {
            window.dismiss();
        } else {
            window.showAsDropDown(tv);
        }
        //item点击监听
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the adapter's list at the clicked position, so the list
                // order is the order the rows are shown in.
                ReportCondition.DataBean clickedData =
                        (ReportCondition.DataBean) adapter.getList().get(position);
                tv.setText(clickedData.name);
                // The hook runs before the popup is dismissed, with tv already showing the new
                // name.
                onConditionSelected(position, clickedData, tv);
                window.dismiss();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_chart, R.id.tv_list, R.id.tv_date})
    public void onViewClicked(View view) {
        // Tabs act only when they change the mode: tapping the chart tab while chartMode is true
        // does nothing, so showFragment is not rerun for the fragment already visible.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_chart:

                if (!chartMode) {
                    chartMode = !chartMode;
                    tvChart.setSelected(true);
                    tvList.setSelected(false);
                    showFragment(0);
                }
                break;
            case R.id.tv_date:
                showDatePicker();
                break;
            case R.id.tv_list:
                if (chartMode) {
                    chartMode = !chartMode;
                    tvList.setSelected(true);
                    tvChart.setSelected(false);
                    showFragment(1);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // tvDate is used right after this call, so the layout views must already be bound once
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        reportEarCode = SpUtils.getString(context, "REPORT_EAR_CODE");
        startDate = DateUtils.firstDayOfCurrentMonth();
        endDate = DateUtils.lastDayOfCurrentMonth();
        tvDate.setText(startDate + "  至  " + endDate);
        // initData must fill fragments here, because the loops below read fragments.length and its
        // entries.
        initData();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // After recreation the fragment manager already holds the fragments, so they are looked up
        // by their index tags "0", "1" and so on instead of being added a second time.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = (BaseFragment) fragmentManager.findFragmentByTag(i + "");
            }
        } else {
            for (int i = 0; i < fragments.length; i++) {
                // Each fragment is added with its index as its tag, which is what the lookup in
                // the restore branch relies on.
                ft.add(R.id.main_frame_layout, fragments[i], "" + i);
            }
        }
        ft.commit();
        // The intent's position replaces any value restored from the saved state before a fragment
        // is shown.
        position = getIntent().getIntExtra("position", 0);
        showFragment(position);
        // chartMode and the tab selection follow position: 0 selects the chart tab, and any other
        // value selects the list tab.
        chartMode = position == 0;
        tvChart.setSelected(chartMode);
        tvList.setSelected(!chartMode);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only position is kept; onCreate reads it back but then takes the intent's value.
        outState.putInt("position", position);
        super.onSaveInstanceState(outState);
    }
}
