/*
 * Runs the consultation list screen. initIntentData builds a statistics header, sets the filter
 * defaults and binds the list adapter, then hands over to the base setup. showData fills the
 * header counts from the first page of results. A row tap copies the row into App and opens a
 * client screen. onViewClicked opens the selector for the tapped filter row. Each filter callback
 * stores the chosen label and code and reloads with search. An event bus subscription reloads the
 * list when code 105 arrives, and a static field points at the live instance between setup and
 * destroy.
 */
package com.drarotec.hmapp.activity.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.CustDataActivity;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.bean.TriageListBean;
import com.drarotec.hmapp.refactor.activity.NewClientInfoActivity;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickGuard;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.UserDbHelper;
import unnamed.ManagerListAdapter;
import unnamed.ModuleListAdapter;
import unnamed.ModuleType;
import unnamed.PermissionUtil;
import org.greenrobot.eventbus.Subscribe;

public class ConsultManagerActivity extends BaseManagerActivity {

    /**
     * Set to this instance in initIntentData and cleared in onDestroy, but only while it still
     * points at that instance.
     */
    public static Activity currentActivity;

    /**
     * These header counters come from the inflated info_triage layout, so they are null until
     * initIntentData has run.
     */
    public TextView tvTotalCount = null;
    public TextView tvFirstStat = null;
    public TextView tvSecondStat = null;
    public TextView tvThirdStat = null;
    public TextView tvUnused = null;

    public static void launch(Activity from) {
        Intent intent = new Intent(from, ConsultManagerActivity.class);
        from.startActivity(intent);
    }

    @Override
    public void initIntentData() {
        // Paired with unregisterSafely in onDestroy, so onEvent receives messages only while the
        // screen is alive.
        EventBusHelper.registerSafely(this);
        ConsultManagerActivity.currentActivity = this;
        tbTitle.setText("现场设计");
        // The first filter starts on the logged-in user: the label shows the employee name and the
        // code holds the login name.
        firstLabel = UserDbHelper.getInstance(context).getEmpName();
        firstCode = UserDbHelper.getInstance(context).getLgnName();
        tvFirst.setText(firstLabel);
        ivRight.setVisibility(View.GONE);
        View inflate = View.inflate(this, R.layout.info_triage, null);
        tvTotalCount = inflate.findViewById(R.id.tv_total);
        tvFirstStat = inflate.findViewById(R.id.tv_fst);
        tvSecondStat = inflate.findViewById(R.id.tv_fid);
        tvThirdStat = inflate.findViewById(R.id.tv_thr);
        // Each stat shows a "success/total" pair and reads zero until the first page arrives.
        tvFirstStat.setText("0/0");
        tvSecondStat.setText("0/0");
        tvThirdStat.setText("0/0");
        LinearLayout llReview = (LinearLayout) inflate.findViewById(R.id.ll_review);
        LinearLayout llOther = (LinearLayout) inflate.findViewById(R.id.ll_other);
        // These two sections of the shared layout are not used on this screen.
        llReview.setVisibility(View.GONE);
        llOther.setVisibility(View.GONE);
        TextView tvName = inflate.findViewById(R.id.tv_total_name);
        tvName.setText("咨询人次");
        llInfo.addView(inflate);

        // The third default code is "1", while the other two are empty.
        defaultLabels = new String[]{"顾问", "咨询状态", "日结状态"};
        defaultCodes = new String[]{"", "", "1"};
        screenType = 1;
        ManagerListAdapter adapter = new ModuleListAdapter(ModuleType.CONSULT_TYPE);
        bindAdapter(adapter);
        // The lambda passes this local adapter, so openItemDetail reads rows from the adapter
        // bound on the line above.
        lv.setOnItemClickListener((parent, view, position, id) -> openItemDetail(adapter, parent, view, position, id));
        // Runs last, after labels, codes, screenType and the adapter are all in place.
        super.initIntentData();
    }

    @Override
    public <T> void showData(T t) {
        super.showData(t);
        // Only the first page updates the header, and later pages leave it as it is. For example,
        // total 12 shows "12人", and fSucNum 3 with fstNum 5 shows "3/5".
        if (pageNum == 1) {
            TriageListBean.DataBean data = (TriageListBean.DataBean) t;
            if (data != null) {
                tvTotalCount.setText(data.total + "人");
                TriageListBean.DataBean.AmountBean amount = data.amount;
                if (amount != null) {
                    tvFirstStat.setText(amount.fSucNum + "/" + amount.fstNum);
                    tvSecondStat.setText(amount.iSucNum + "/" + amount.fidNum);
                    tvThirdStat.setText(amount.tSucNum + "/" + amount.thrNum);
                }
            }
        }
    }

    /**
     * Copies the tapped list row into a Triage row, stores both rows in App, then opens one of two
     * client screens.
     */
    public final void openItemDetail(ManagerListAdapter adapter, AdapterView<?> parent, View view, int position, long id) {
        // Ignores a tap that comes too soon after the previous one.
        if (ClickGuard.isFastClick()) return;
        TriageListBean.DataBean.RowsBean bean = (TriageListBean.DataBean.RowsBean) adapter.getDataList().get(position);
        Triage.DataBean.RowsBean rowsBean = new Triage.DataBean.RowsBean();
        rowsBean.ctfId = bean.ctf_id;
        rowsBean.ctfEmpcode = bean.ctf_empcode;
        rowsBean.kd = bean.kd;
        rowsBean.ctfPidno = bean.ctf_pidno;
        rowsBean.ctfStatus = bean.ctf_status;
        if (!TextUtils.isEmpty(bean.ctf_in_time))
            rowsBean.ctfTime = bean.ctf_in_time.substring(0, 10);
        // The daily field is parsed from the current third filter code, so it follows the
        // settlement filter in force at the time of the tap.
        rowsBean.daily = Integer.parseInt(thirdCode);
        TriageListBean.DataBean.RowsBean.ZsbCustomerBean zsbCustomer = bean.zsbCustomer;
        if (zsbCustomer != null) {
            rowsBean.id = zsbCustomer.ctm_id;
            rowsBean.name = zsbCustomer.ctm_name;
            rowsBean.code = zsbCustomer.ctm_code;
            rowsBean.ctm_sex = zsbCustomer.ctm_sex;
        }
        TriageListBean.DataBean.RowsBean.ConsultantBean consultant = bean.consultant;
        // When a consultant is attached, its emp_code replaces the ctf_empcode copied above.
        if (consultant != null) {
            rowsBean.empName = consultant.emp_name;
            rowsBean.ctfEmpcode = consultant.emp_code;
        }
        rowsBean.earId = earId;
        // Both rows reach the next screen through App, not through the intent.
        App.setTriageRows(rowsBean);
        App.setTriageListRows(bean);
        // PermissionUtil.isVersionAtLeast with 300 picks the screen: true opens
        // NewClientInfoActivity, otherwise CustDataActivity, and both get 1.
        if (PermissionUtil.isVersionAtLeast(context, 300)) {
            NewClientInfoActivity.launch(context, 1);
        } else {
            CustDataActivity.launch(context, 1);
        }
    }

    /**
     * Each filter callback stores its label and code, then reloads with search.
     */
    public final void applyFirstFilter(String label, String code) {
        firstLabel = label;
        firstCode = code;
        reloadWithSearch();
    }

    public final void applySecondFilter(String label, String code) {
        secondLabel = label;
        secondCode = code;
        reloadWithSearch();
    }

    public final void applyThirdFilter(String label, String code) {
        thirdLabel = label;
        thirdCode = code;
        reloadWithSearch();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterSafely(this);
        // Leaves the static field alone if a newer instance has already taken it.
        if (ConsultManagerActivity.currentActivity == this) {
            ConsultManagerActivity.currentActivity = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        switch (message.getCode()) {
            // Other codes are ignored.
            case 105:
                reloadData();
                break;
        }
    }

    @OnClick({R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.iv_right})
    @Override
    public void onViewClicked(View view) {
        // Each case sets searchKeyword to the filter's title before it opens the selector. The
        // first filter queries zsbEmployee/query, and the other two pick from local label and code
        // arrays.
        switch (view.getId()) {
            case R.id.ll_first:
                searchKeyword = "顾问";
                showRemoteSelector("zsbEmployee/query", tvFirst, this::applyFirstFilter);
                break;
            case R.id.ll_second:
                searchKeyword = "咨询状态";
                showSimpleSelector(firstLabels, firstCodes, tvSecond, this::applySecondFilter);
                break;
            case R.id.ll_third:
                searchKeyword = "日结状态";
                showSimpleSelector(settleLabels, settleCodes, tvThird, this::applyThirdFilter);
                break;
        }
        // super runs for every tap, including iv_right, which has no case here.
        super.onViewClicked(view);
    }
}
