/*
 * Drives the 分诊接待 list. initView sets the title and filter captions, adds the stats header,
 * presets the 日结状态 filter to code "1", binds a triage-type adapter and a row-click handler, then
 * defers to the base initView. showData writes the total and per-category counts from the first
 * page, EventBus code 101 reloads, and the three filter rows open selectors that store the choice
 * and search again. Tapping a row copies its triage and customer data into App and opens a client
 * info screen.
 */
package com.drarotec.hmapp.activity.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.CustDataActivity;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.bean.TriageListBean;
import com.drarotec.hmapp.refactor.activity.NewClientInfoActivity;
import com.drarotec.hmapp.tablemodule.AddCustDataPageOneActivity;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickGuard;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.ModuleType;
import unnamed.ServiceVersionUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ModuleListAdapter;

public class TriageManagerActivity extends BaseManagerActivity {
    /**
     * Set in initView. onDestroy clears it only if it still refers to this screen.
     */
    public static Activity instance;
    public TextView tvTotal = null;//受理人数
    public TextView tvFst = null;//首诊数
    public TextView tvFid = null;//复诊数
    public TextView tvThr = null;//三诊数
    public TextView tvAgain = null;
    public TextView tvOther = null;    //其他数
    public TextView tvCount = null;

    @Override
    public void initView() {
        instance = this;
        //注册事件总线
        EventBusHelper.registerSafely(this);


        tbTitle.setText("分诊接待");
        // 更改默认搜索条件名称
        tvFirst.setText(firstLabel);
        tvSecond.setText("接诊状态");

        // Unlike the phone-form and visit screens, this one keeps the info_triage stats strip
        // visible and holds its per-category counters for showData.
        View view = View.inflate(TriageManagerActivity.this, R.layout.info_triage, null);
        tvTotal = view.findViewById(R.id.tv_total);
        tvFst = view.findViewById(R.id.tv_fst);
        tvFid = view.findViewById(R.id.tv_fid);
        tvThr = view.findViewById(R.id.tv_thr);
        tvAgain = view.findViewById(R.id.tv_again);
        tvOther = view.findViewById(R.id.tv_other);
        llInfo.addView(view);
        // 默认查询条件日结状态
        defaultLabels = new String[]{"分诊员", "接诊状态", "日结状态"};
        // The defaults run parallel to the three filter rows: 日结状态 starts with code "1", and the
        // other two start empty.
        defaultCodes = new String[]{"", "", "1"};
        screenType = 0;
        resetFilters();
        bindAdapter(new ModuleListAdapter(ModuleType.TRIAGE_TYPE));

        // 列表点击，进入客户资料
        lv.setOnItemClickListener((parent, view1, position, id) -> {
            // Taps that come too quickly after the previous one are ignored.
            if (ClickGuard.isFastClick()) return;
            TriageListBean.DataBean.RowsBean rowsBean = (TriageListBean.DataBean.RowsBean) adapter.getDataList().get(position);
            Triage.DataBean.RowsBean rows = new Triage.DataBean.RowsBean();
            rows.ctfId = rowsBean.ctf_id;
            rows.ctfEmpcode = rowsBean.ctf_empcode;
            rows.kd = rowsBean.kd;
            rows.ctfPidno = rowsBean.ctf_pidno;
            rows.ctfStatus = rowsBean.ctf_status;
            // ctfTime keeps only the first ten characters of ctf_in_time. An empty or null time
            // leaves ctfTime unset.
            if (!TextUtils.isEmpty(rowsBean.ctf_in_time)) {
                rows.ctfTime = rowsBean.ctf_in_time.substring(0, 10);
            }
            // daily is the current 日结状态 code parsed as an int, so with the default filter it is 1.
            rows.daily = Integer.parseInt(thirdCode);

            TriageListBean.DataBean.RowsBean.ZsbCustomerBean zsbCustomer = rowsBean.zsbCustomer;
            if (zsbCustomer != null) {
                rows.id = zsbCustomer.ctm_id;
                rows.name = zsbCustomer.ctm_name;
                rows.code = zsbCustomer.ctm_code;
                rows.ctm_sex = zsbCustomer.ctm_sex;
            }
            TriageListBean.DataBean.RowsBean.ConsultantBean consultant = rowsBean.consultant;
            // When a consultant is present, its emp_code overwrites the ctf_empcode copied above.
            if (consultant != null) {
                rows.empName = consultant.emp_name;
                rows.ctfEmpcode = consultant.emp_code;
            }
            // Both the condensed Triage row and the full list row go to App before the client
            // screen opens in mode 0. A service version of 300 or higher picks
            // NewClientInfoActivity; otherwise CustDataActivity opens.
            App.setTriageRows(rows);
            App.setTriageListRows(rowsBean);
            if (ServiceVersionUtils.isVersionAtLeast(context, 300)) {
                NewClientInfoActivity.launch(context, 0);
            } else {
                CustDataActivity.launch(context, 0);
            }
        });
        super.initView();
    }

    //第一页时显示总数和各项统计
    @Override
    public <T> void showData(T bean) {
        super.showData(bean);
        // Counts come from page 1 only. The total is shown with 人 appended, for example 12 becomes
        // "12人". Each category count comes from amount, with chkNum filling the again counter. A
        // null amount leaves the counters unchanged.
        if (pageNum == 1) {
            TriageListBean.DataBean dataBean = (TriageListBean.DataBean) bean;
            if (dataBean != null) {
                tvTotal.setText(dataBean.total + "人");
                TriageListBean.DataBean.AmountBean amountBean = dataBean.amount;
                if (amountBean != null) {
                    tvFst.setText(amountBean.fstNum + "");
                    tvFid.setText(amountBean.fidNum + "");
                    tvThr.setText(amountBean.thrNum + "");
                    tvAgain.setText(amountBean.chkNum + "");
                    tvOther.setText(amountBean.othNum + "");
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage mesage) {
        // Only code 101 reloads here; other codes, including 102, are ignored.
        switch (mesage.getCode()) {
            case 101:
                reloadData();
                break;
        }
    }

    @OnClick({R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.iv_right})
    @Override
    public void onViewClicked(View view) {
        // Each branch sets searchKeyword and opens its selector, then stores the chosen label and
        // code in its slot and reloads. 日结状态 draws from settleLabels/settleCodes, so its code
        // later feeds rows.daily on a row tap.
        switch (view.getId()) {
            case R.id.ll_first:
                searchKeyword = "分诊员";
                showRemoteSelector("zsbEmployee/query", tvFirst, (label, code) -> {
                    firstLabel = label;
                    firstCode = code;
                    reloadWithSearch();
                });
                break;
            case R.id.ll_second:
                searchKeyword = "接诊状态";
                showSimpleSelector(firstLabels, firstCodes, tvSecond, (label, code) -> {
                    secondLabel = label;
                    secondCode = code;
                    reloadWithSearch();
                });
                break;
            case R.id.ll_third:
                searchKeyword = "日结状态";
                showSimpleSelector(settleLabels, settleCodes, tvThird, (label, code) -> {
                    thirdLabel = label;
                    thirdCode = code;
                    reloadWithSearch();
                });
                break;
            case R.id.iv_right:
                AddCustDataPageOneActivity.start(this);
                break;
        }
        // The base class handles the click too, after the branch above.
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
