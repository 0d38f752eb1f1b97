/*
 * Runs a list screen with two modes, picked by the enterCode extra: 电网预约 (app_dwyy) hides the add
 * icon and uses screen type 7, while 报单管理 (app_dwgl) shows it and uses type 2. initView sets the
 * title, filters, totals header and row-click handler, then calls the base initView. showData
 * fills the 受理人数 count from the first page, EventBus messages reload the list, and each filter row
 * opens a selector whose choice triggers a searched reload.
 */
package com.drarotec.hmapp.activity.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.OnClick;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.CustDataActivity;
import com.drarotec.hmapp.bean.PhoneFormBean;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.activity.NewClientInfoActivity;
import com.drarotec.hmapp.tablemodule.AddCustDataPageOneActivity;
import com.drarotec.hmapp.tablemodule.PhoneCallAddActivity;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CallConfig;
import unnamed.ClickGuard;
import unnamed.DateUtils;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.PhoneFormAdapter;
import unnamed.ServiceVersionUtils;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Describe 电网预约 / 报单管理
 */

public class PhoneFormActivity extends BaseManagerActivity {
    public TextView tvTotal = null;   //受理人数

    /**
     * Defaults to the 电网预约 module, but initView overwrites it with the intent extra, which is null
     * when the activity is opened without one.
     */
    public String enterCode = "app_dwyy";
    /**
     * Set in initView. onDestroy clears it only while it still points at this screen, so
     * destroying an older copy does not wipe a newer one.
     */
    public static Activity instance;
    // 判断从app消息进来的
    public String fromMsg = null;

    /**
     * @param activity
     * @describe 启动  根据传递模块来解析
     */
    public static void start(Activity activity, String enterCode) {
        // initView reads the value back under the same "enterCode" key. A code other than the two
        // known ones leaves the title, icon and screenType untouched and sends row taps down the
        // non-dwyy branch.
        Intent intent = new Intent(activity, PhoneFormActivity.class);
        intent.putExtra("enterCode", enterCode);
        activity.startActivity(intent);

    }

    @Override
    public void initView() {
        instance = this;
        EventBusHelper.registerSafely(this);
        enterCode = getIntent().getStringExtra("enterCode");
        if (TextUtils.equals("app_dwyy", enterCode)) {
            tbTitle.setText("电网预约");
            ivRight.setVisibility(View.GONE);
            screenType = 7;
        } else if (TextUtils.equals("app_dwgl", enterCode)) {
            tbTitle.setText("报单管理");
            ivRight.setVisibility(View.VISIBLE);
            screenType = 2;
        }

        // The adapter is built after the branch so that it receives the screenType chosen above.
        bindAdapter(new PhoneFormAdapter(screenType));
        llThird.setVisibility(View.GONE);
        //筛选数据
        firstLabels = new String[]{"已上门", "未上门"};
        // The labels and codes are parallel arrays: index 0 pairs 已上门 with CFM, and index 1 pairs
        // 未上门 with NEW. Both default codes start empty.
        firstCodes = new String[]{"CFM", "NEW"};
        defaultLabels = new String[]{"受理员", "上门状态"};
        defaultCodes = new String[]{"", ""};
        resetFilters();
        fromMsg = getIntent().getStringExtra("fromMsg");
        // Only a fromMsg of "phoneMessage" sets startDate to today, and it does so after
        // resetFilters has run. A missing or different value leaves startDate alone.
        if (!TextUtils.isEmpty(fromMsg)) {
            if (TextUtils.equals("phoneMessage", fromMsg)) {
                startDate = DateUtils.today();
            }
        }

        //添加数据
        View view = View.inflate(PhoneFormActivity.this, R.layout.info_triage, null);
        // The shared info_triage header is reused with its stats strip hidden and its caption
        // relabelled, which leaves only the total that showData fills.
        HorizontalScrollView hs = view.findViewById(R.id.scrollView);
        hs.setVisibility(View.GONE);
        TextView tvName = view.findViewById(R.id.tv_total_name);
        tvName.setText("受理人数");

        tvTotal = view.findViewById(R.id.tv_total);
        llInfo.addView(view);
        lv.setOnItemClickListener((parent, view1, position, id) -> {
            // Taps that follow too quickly are dropped, so one tap opens one detail screen.
            if (ClickGuard.isFastClick()) return;
            PhoneFormBean.DataBean.RowsBean rowsBean = (PhoneFormBean.DataBean.RowsBean) adapter.getDataList().get(position);
            PhoneFormBean.DataBean.RowsBean.ZsbCustomerBean customer = rowsBean.zsbCustomer;

            // For app_dwyy on a new-HMC setup, and for any other enterCode, the row's ctf time and
            // id plus the customer fields go into a Triage row stored in App. A client info screen
            // then opens in mode 2: NewClientInfoActivity when the service version is at least
            // 300, otherwise CustDataActivity. Only app_dwyy on an older setup opens
            // AddCustDataPageOneActivity instead, with the customer code as the "code" extra when
            // a customer exists.
            if (TextUtils.equals("app_dwyy", enterCode)) {
                if (CallConfig.isNewHmc(context)) {
                    Triage.DataBean.RowsBean row = new Triage.DataBean.RowsBean();
                    row.ctfTime = rowsBean.ctf_time;
                    row.ctfId = rowsBean.ctf_id;
                    // Customer fields are copied only when the row carries a customer. Without
                    // one, the Triage row holds just the ctf time and id.
                    if (customer != null) {
                        row.id = customer.ctm_id;
                        row.name = customer.ctm_name;
                        row.code = customer.ctm_code;
                        row.ctm_sex = customer.ctm_sex;
                    }
                    App.setTriageRows(row);
                    if (ServiceVersionUtils.isVersionAtLeast(context, 300)) {
                        NewClientInfoActivity.launch(context, 2);
                    } else {
                        CustDataActivity.launch(context, 2);
                    }
                } else {
                    Intent intent = new Intent(context, AddCustDataPageOneActivity.class);
                    if (customer != null) {
                        intent.putExtra("code", customer.ctm_code);
                    }
                    startActivity(intent);
                }
            } else {
                Triage.DataBean.RowsBean row = new Triage.DataBean.RowsBean();
                row.ctfTime = rowsBean.ctf_time;
                row.ctfId = rowsBean.ctf_id;
                if (customer != null) {
                    row.id = customer.ctm_id;
                    row.name = customer.ctm_name;
                    row.code = customer.ctm_code;
                    row.ctm_sex = customer.ctm_sex;
                }
                App.setTriageRows(row);
                if (ServiceVersionUtils.isVersionAtLeast(context, 300)) {
                    NewClientInfoActivity.launch(context, 2);
                } else {
                    CustDataActivity.launch(context, 2);
                }
            }
        });

        // The base initView runs last, after the adapter, filters and click handler are in place.
        super.initView();
    }

    //第一页时显示总数
    @Override
    public <T> void showData(T bean) {
        // The base handles the rows first. The total is taken from page 1 only, so loading page 2
        // or later keeps the shown count, and a null bean leaves it unchanged.
        super.showData(bean);
        if (pageNum == 1) {
            PhoneFormBean.DataBean dataBean = (PhoneFormBean.DataBean) bean;
            if (dataBean != null) {
                tvTotal.setText(dataBean.total + "");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage mesage) {
        switch (mesage.getCode()) {
            case 101:
            case 102:
                reloadData();
                break;
        }
    }

    @OnClick({R.id.ll_first, R.id.ll_second, R.id.iv_right})
    @Override
    public void onViewClicked(View view) {
        // Each branch records searchKeyword before opening its selector. The callback stores the
        // chosen label and code in the matching slot and reloads; for example, picking 未上门 sets
        // secondCode to NEW.
        switch (view.getId()) {
            case R.id.ll_first:
                searchKeyword = "受理人员";
                showRemoteSelector("zsbEmployee/query", tvFirst, (label, code) -> {
                    firstLabel = label;
                    firstCode = code;
                    reloadWithSearch();
                });
                break;
            case R.id.ll_second:
                searchKeyword = "上门状态";
                // The 上门状态 options are the firstLabels/firstCodes pair set in initView.
                showSimpleSelector(firstLabels, firstCodes, tvSecond, (label, code) -> {
                    secondLabel = label;
                    secondCode = code;
                    reloadWithSearch();
                });
                break;
            case R.id.iv_right:
                PhoneCallAddActivity.launch(this);
                break;
        }
        // The base class also receives every click, after the branch above.
        super.onViewClicked(view);
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

}
