/*
 * Runs the receive-payment flow for one patient id passed in the intent, hosting three pages in
 * one container: the edit page, the code page and the result page. onCreate restores or creates
 * the pages and shows the one at the saved position. switchFragment then hides the current page
 * and shows or adds the next, keeping currentFragment and position in step so the index survives
 * state saving. The pages read and write shared payment state (amount, account, total bill, order
 * number) through the getters and setters here. Event-bus messages either close the screen or load
 * a chosen historical order, which fills the account and amount and moves to the result page.
 */
package com.drarotec.hmapp.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.PayAccountBean;
import com.drarotec.hmapp.bean.PayDealBean;
import com.drarotec.hmapp.bean.PayTotalBillBean;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.fragment.EditPayFragment;
import com.drarotec.hmapp.fragment.PayResultFragment;
import com.drarotec.hmapp.fragment.ShowCodeFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DisplayUtils2;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.NoticeDialog;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;

public class ReceivePayDetailActivity extends BaseActivity {

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Pages in fixed order: 0 edit, 1 code, 2 result. position indexes this array and is the value
     * onSaveInstanceState stores.
     */
    public BaseFragment[] fragments = null;
    public int position = 0;
    public FragmentManager fragmentManager = null;
    public BaseFragment currentFragment = null;

    public BaseFragment editPayFragment = null;
    public BaseFragment showCodeFragment = null;
    public BaseFragment payResultFragment = null;

    public String pidCode = null;
    /**
     * Kept as text. It starts as "0" and is replaced through setPayAmount, either by a page or by
     * a matched history record.
     */
    public String payAmount = "0";//金额
    public PayTotalBillBean.DataBean totalBill = null;
    public PayAccountBean.DataBean account = null;

    public String orderNo = null;//订单号
    /**
     * Order number delivered by event 119 and matched against each history record's cwyOrderno in
     * queryPayHistory. It starts empty rather than null.
     */
    public String selectedOrderNo = "";
    /**
     * Set when a history result arrives after state was saved, so the page switch is deferred to
     * onResume instead of being committed then.
     */
    private boolean pendingResultSwitch = false;

    /**
     * Only the patient id travels in the intent. onCreate reads it back under the same "pidCode"
     * key.
     */
    public static void start(Context context, String pidCode) {
        Intent intent = new Intent(context, ReceivePayDetailActivity.class);
        intent.putExtra("pidCode", pidCode);
        context.startActivity(intent);
    }

    public String getOrderNo() {
        return orderNo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_pay_detail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initIntentData() {

    }

    public String getPayAmount() {

        return payAmount;
    }

    public PayAccountBean.DataBean getAccount() {

        return account;
    }

    public PayTotalBillBean.DataBean getTotalBill() {

        return totalBill;
    }

    public String getPidCode() {

        return pidCode;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * System back takes the same path as the on-screen back area, so both get the same
     * page-specific handling.
     */
    @Override
    public void onBackPressed() {
        handleBackRequest();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayUtils2.setStatusBarColor(this, R.color.colorMainBlue);

        // Registered here so that onEvent receives bus messages on the main thread.
        EventBusHelper.registerSafely(this);

        fragmentManager = getSupportFragmentManager();
        // After recreation the manager still holds the pages that had been added. They are fetched
        // by the keys onSaveInstanceState wrote instead of being created again as duplicates in
        // the container. Keys that were never written come back null and are rebuilt below.
        if (savedInstanceState != null && fragmentManager != null) {
            position = savedInstanceState.getInt("position");

            editPayFragment = (EditPayFragment) fragmentManager.getFragment(savedInstanceState, "editPayFragment");
            showCodeFragment = (ShowCodeFragment) fragmentManager.getFragment(savedInstanceState, "showCodeFragment");
            payResultFragment = (PayResultFragment) fragmentManager.getFragment(savedInstanceState, "payResultFragment");
        }

        // A page that was not restored is created fresh. This covers the first launch and any page
        // that was never added before state was saved.
        if (editPayFragment == null) {
            editPayFragment = new EditPayFragment();
        }
        if (showCodeFragment == null) {
            showCodeFragment = new ShowCodeFragment();
        }
        if (payResultFragment == null) {
            payResultFragment = new PayResultFragment();
        }
        fragments = new BaseFragment[]{editPayFragment, showCodeFragment, payResultFragment};
        // On first launch position is 0 and the edit page is added. After recreation the saved
        // page is already added, so showFragment only shows it.
        showFragment(fragments[position]);

        pidCode = getIntent().getStringExtra("pidCode");

        // All three pages receive the same bundle, which holds only the patient id.
        Bundle bundle = new Bundle();
        bundle.putString("pidCode", pidCode);

        editPayFragment.setArguments(bundle);
        showCodeFragment.setArguments(bundle);
        payResultFragment.setArguments(bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        // The two codes are checked independently. A 119 message must carry the selected order
        // number as a String, or the cast throws.
        if (eventMessage.getCode() == 111) {
            finish();
        }
        if (eventMessage.getCode() == 119) {
            this.selectedOrderNo = (String) eventMessage.getData();
            setOrderNo(this.selectedOrderNo);
            queryPayHistory();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Completes a switch that queryPayHistory could not commit while state was saved. The flag
        // is cleared first so the switch runs once.
        if (pendingResultSwitch) {
            pendingResultSwitch = false;
            switchFragment(payResultFragment);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // putFragment is given only pages that are currently added, because the manager rejects
        // fragments it does not hold. Pages left out come back null in onCreate and are recreated
        // there.
        outState.putInt("position", position);
        if (editPayFragment != null && editPayFragment.isAdded())
            getSupportFragmentManager().putFragment(outState, "editPayFragment", editPayFragment);
        if (showCodeFragment != null && showCodeFragment.isAdded())
            getSupportFragmentManager().putFragment(outState, "showCodeFragment", showCodeFragment);
        if (payResultFragment != null && payResultFragment.isAdded())
            getSupportFragmentManager().putFragment(outState, "payResultFragment", payResultFragment);
        super.onSaveInstanceState(outState);
    }

    @OnClick({R.id.ll_back, R.id.iv_right, R.id.tv_right})
    public void onViewClicked(View view) {
        // All three header controls arrive here through the binder. The text button acts only
        // while the result page is current.
        switch (view.getId()) {
            case R.id.ll_back:
                handleBackRequest();
                break;
            case R.id.iv_right:
                showTip(getResources().getString(R.string.pay_detail_one));
                break;
            case R.id.tv_right:
                if (currentFragment instanceof PayResultFragment) {
                    PayResultFragment fragment = (PayResultFragment) currentFragment;
                    fragment.confirmUpload();
                }
                break;
        }
    }

    public final void handleBackRequest() {
        // On the code page, back is handed to that page's result query with 503 instead of the
        // end-payment dialog. Every other page asks for confirmation.
        if (currentFragment instanceof ShowCodeFragment) {
            ShowCodeFragment fragment = (ShowCodeFragment) currentFragment;
            fragment.queryPayResult(503);
        } else {
            confirmEndPayment();
        }
    }

    public void showFragment(BaseFragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A page that is null or already added is not added again; the page at the current
        // position is shown instead, which is how a restored page becomes visible. currentFragment
        // takes the argument in both branches.
        if (fragment == null || fragment.isAdded()) {
            transaction.show(fragments[position]);
            transaction.commit();
        } else {
            transaction.add(R.id.main_frame_layout, fragment)
                    .commit();
        }
        currentFragment = fragment;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setAccount(PayAccountBean.DataBean account) {
        this.account = account;
    }

    public void setTotalBill(PayTotalBillBean.DataBean totalBill) {
        this.totalBill = totalBill;
    }

    public void showRightTextOnly() {
        ivRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
    }

    /**
     * Offered for a payment interrupted by a poor connection. Confirming posts event 112 and
     * finishes, the same as the normal end path.
     */
    public void confirmEndOnNetworkError() {

        NoticeDialog dialog = new NoticeDialog(context);
        dialog.setDesc("当前网络差，暂未完成收款，您确定结束收款吗？");
        dialog.show();

        dialog.setOnConfirmListener(() -> {
            exitPaymentConfirmed();
        });
    }

    /**
     * Only the confirm listener set here ends the screen.
     */
    public void confirmEndPayment() {

        NoticeDialog dialog = new NoticeDialog(context);
        dialog.setDesc("暂未完成收款确定结束收款吗？");
        dialog.show();

        dialog.setOnConfirmListener(() -> {
            exitPayment();
        });
    }

    /**
     * 切换到指定的 Fragment
     *
     * @param fragment 要显示的 Fragment
     */
    public void switchFragment(BaseFragment fragment) {
        // Switching to the page that is already current does nothing, so repeated history matches
        // do not stack transactions.
        if (fragment == null || currentFragment == fragment) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A page is added the first time it is reached and only shown afterwards, so hidden pages
        // stay attached.
        if (!fragment.isAdded()) {
            transaction.hide(currentFragment)
                    .add(R.id.main_frame_layout, fragment)
                    .commit();
        } else {
            transaction.hide(currentFragment)
                    .show(fragment)
                    .commit();
        }
        currentFragment = fragment;
        // Position is found by identity. A page that is not in the array leaves position
        // unchanged.
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == fragment) {
                position = i;
            }
        }
    }

    /**
     * Posts event 112 to other subscribers, then closes this screen.
     */
    private void exitPayment() {
        EventBusHelper.postIntEvent(112);
        finish();
    }

    /**
     * Same steps as exitPayment, but reachable from outside this class.
     */
    public final void exitPaymentConfirmed() {
        EventBusHelper.postIntEvent(112);
        finish();
    }

    private void queryPayHistory() {
        Map<String, Object> params = new HashMap<>();
        // History is queried by patient id only. The chosen order is picked out of the response
        // here.
        params.put("cwyPidno", pidCode);

        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/quickPy/queryHistoryRecord")
                .params(params)
                .execute(new ApiResultHandler() {

                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        // A response that fails to parse, or that has no records, changes nothing.
                        PayDealBean bean = JsonUtils.parseJson(result, PayDealBean.class);
                        if (bean != null) {
                            List<PayDealBean.DataBean> data = bean.data;
                            if (data != null && data.size() > 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    PayDealBean.DataBean item = data.get(i);
                                    // For a record whose order number equals the selected one,
                                    // cwyPostype and cwySubmerno are copied into the current
                                    // account's payPosType and payMemberId, and cwyPayamt becomes
                                    // the pay amount.
                                    if (TextUtils.equals(item.cwyOrderno, selectedOrderNo)) {
                                        new StringBuilder().append("=====获取历史表订单号======").append(orderNo);

                                        account.payPosType = item.cwyPostype;
                                        account.payMemberId = item.cwySubmerno;
                                        setAccount(account);
                                        setPayAmount(item.cwyPayamt);
                                        // Committing a transaction after state is saved would
                                        // throw. In that case the switch waits for onResume
                                        // through pendingResultSwitch.
                                        if (fragmentManager.isStateSaved()) {
                                            pendingResultSwitch = true;
                                        } else {
                                            switchFragment(payResultFragment);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // A failed request only shows a toast, and the current page stays.
                        ToastUtils.showError(e.getMessage());
                    }
                });
    }
}
