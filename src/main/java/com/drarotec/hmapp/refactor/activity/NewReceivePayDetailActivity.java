/*
 * Hosts the three steps of taking a payment as fragments: edit, show code and pay result. It holds
 * the state they share (pidId, amount, pay account, total bill, history order number), which
 * fragments read and write through its getters and setters. onCreate restores or creates the
 * fragments, shows the one at position and hands each one pidId. An event with code 119 carries an
 * order number and starts a history query. A matching record updates the account and amount and
 * then switches to the result fragment. That switch waits for onResume if the fragment manager has
 * already saved its state.
 */
package com.drarotec.hmapp.refactor.activity;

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
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.bean.NewPayAccountBean;
import com.drarotec.hmapp.refactor.bean.NewPayDealBean;
import com.drarotec.hmapp.refactor.bean.NewPayTotalBillBean;
import com.drarotec.hmapp.refactor.fragment.NewEditPayFragment;
import com.drarotec.hmapp.refactor.fragment.NewPayResultFragment;
import com.drarotec.hmapp.refactor.fragment.NewShowCodeFragment;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DisplayUtils2;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.NoticeDialog;
import unnamed.ToastUtils;

/**
 * 类描述：新收款详细页面，里面主要实现三个界面切换，开单，扫码支付界面，支付完成返回展示界面
 */
public class NewReceivePayDetailActivity extends BaseActivity {

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;


    /**
     * Indexed by position: 0 edit, 1 show code, 2 pay result; switchFragment finds the index by
     * identity.
     */
    public BaseFragment[] fragments = null;
    private FragmentManager fragmentManager = null;
    //编辑收款Fragment
    private BaseFragment editPayFragment = null;
    //扫码界面Fragment
    private BaseFragment showCodeFragment = null;
    //支付结果界面
    private BaseFragment payResultFragment = null;

    /**
     * Read from the launch intent, passed to every fragment as an argument and sent as the only
     * parameter of the history query.
     */
    private String pidId = null;

    //应收的金额
    private String payAmount = "0";

    //总账单
    private NewPayTotalBillBean.DataBean totalBill = null;

    private NewPayAccountBean.DataBean payAccount = null;

    private String historyOrderNo = null;

    //当前选中的fragment的位置，是应该显示哪个fragment
    private int position = 0;
    /**
     * Committing a transaction after state is saved throws, so a result switch that arrives then
     * is recorded here and done in onResume.
     */
    private boolean pendingResultSwitch = false;
    //当前显示的fragment
    private BaseFragment currentFragment = null;


    /**
     * Order number from the last 119 event; history records are matched against it.
     */
    private String orderNo = "";

    /**
     * The pidId extra put here is read back in onCreate.
     */
    public static void launch(Context context, String pidId) {
        Intent intent = new Intent(context, NewReceivePayDetailActivity.class);
        intent.putExtra("pidId", pidId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_pay_detail;
    }

    @Override
    public void initIntentData() {
    }

    @Override
    public void initView() {
    }

    public String getHistoryOrderNo() {
        return historyOrderNo;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public NewPayAccountBean.DataBean getPayAccount() {
        return payAccount;
    }

    public NewPayTotalBillBean.DataBean getTotalBill() {
        return totalBill;
    }

    public String getPidId() {
        return pidId;
    }

    //处理返回事件
    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayUtils2.setStatusBarColor(this, R.color.colorMainBlue);
        EventBusHelper.registerSafely(this);
        fragmentManager = getSupportFragmentManager();
        // Only on recreation: the saved index and any fragments that were added come back; a key
        // never saved yields null, so that fragment is created fresh below.
        if (savedInstanceState != null && fragmentManager != null) {
            position = savedInstanceState.getInt("position");
            editPayFragment = (NewEditPayFragment) fragmentManager.getFragment(savedInstanceState, "editPayFragment");
            showCodeFragment = (NewShowCodeFragment) fragmentManager.getFragment(savedInstanceState, "showCodeFragment");
            payResultFragment = (NewPayResultFragment) fragmentManager.getFragment(savedInstanceState, "payResultFragment");

        }
        if (editPayFragment == null) {
            editPayFragment = new NewEditPayFragment();
        }
        if (showCodeFragment == null) {
            showCodeFragment = new NewShowCodeFragment();
        }
        if (payResultFragment == null) {
            payResultFragment = new NewPayResultFragment();
        }
        // This order fixes what position means, so it must match the saved index and the loop in
        // switchFragment.
        fragments = new BaseFragment[]{editPayFragment, showCodeFragment, payResultFragment};
        // On a fresh start position is 0, so the edit fragment shows first.
        showFragment(fragments[position]);
        Intent intent = getIntent();
        // One Bundle instance carrying pidId is given to all three fragments.
        pidId = intent.getStringExtra("pidId");
        Bundle bundle = new Bundle();
        bundle.putString("pidId", pidId);
        editPayFragment.setArguments(bundle);
        showCodeFragment.setArguments(bundle);
        payResultFragment.setArguments(bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Codes 111 and 120 both close the screen; code 119 must carry a String order number.
        if (event.getCode() == 111) {
            finish();
        }
        if (event.getCode() == 120) {
            finish();
        }
        if (event.getCode() == 119) {//收到订单号
            orderNo = (String) event.getData();
            setHistoryOrderNo(orderNo);
            //再获取订单信息
            queryHistoryRecord();
        }
    }

    //去获取订单信息
    private void queryHistoryRecord() {
        HashMap<String, Object> params = new HashMap<>();
        // The server filters only by pidId; the record for this order is picked out below by order
        // number.
        params.put("pidId", pidId);
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/Ctmwspay/QueryHistoryRecord").params(params).build().execute(new ApiResultHandler() {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                NewPayDealBean data = JsonUtils.fromJson(response, NewPayDealBean.class);
                // An unparsed response or an empty list changes nothing.
                if (data != null && data.data != null && data.data.size() > 0) {
                    List<NewPayDealBean.DataBean> dataBeans = data.data;
                    for (int i = 0; i < dataBeans.size(); i++) {
                        NewPayDealBean.DataBean dataBean = dataBeans.get(i);
                        // TextUtils.equals also treats two nulls as equal.
                        if (TextUtils.equals(dataBean.cwyOrderno, orderNo)) {
                            new StringBuilder().append("=====获取历史表订单号======").append(getHistoryOrderNo());
                            // Copies cwyPostype and cwySubmerno from the record into the shared
                            // pay account object, then stores the record's amount.
                            getPayAccount().payPosType = dataBean.cwyPostype;
                            getPayAccount().payMemberId = dataBean.cwySubmerno;
                            setPayAccount(getPayAccount());
                            setPayAmount(dataBean.cwyPayamt);
                            // If several records match, each one overwrites the account and
                            // amount; after the first, the switch does nothing because the result
                            // fragment is already current.
                            if (fragmentManager.isStateSaved()) {
                                pendingResultSwitch = true;
                            } else {
                                switchFragment(payResultFragment);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // A failed request only shows the error message and keeps the current fragment.
                ToastUtils.show(e.getMessage());
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        if (pendingResultSwitch) {
            // The flag is cleared before switching so a later resume does not switch again.
            pendingResultSwitch = false;
            switchFragment(payResultFragment);
        }
    }

    //保存fragment到Bundle
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Position is always saved, but a fragment goes into the bundle only if it is added,
        // because putFragment needs a fragment that is attached to the manager.
        outState.putInt("position", position);
        if (editPayFragment != null && editPayFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "editPayFragment", editPayFragment);
        }
        if (showCodeFragment != null && showCodeFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "showCodeFragment", showCodeFragment);
        }
        if (payResultFragment != null && payResultFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "payResultFragment", payResultFragment);
        }
        super.onSaveInstanceState(outState);
    }

    @OnClick({R.id.ll_back, R.id.iv_right, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                handleBack();
                break;
            case R.id.iv_right:
                showTip(getResources().getString(R.string.pay_detail_one));
                break;
            case R.id.tv_right:
                // The right text only acts while the result fragment is current.
                if (currentFragment instanceof NewPayResultFragment) {
                    ((NewPayResultFragment) currentFragment).confirmUpload();
                }
                break;
        }
    }

    //处理返回事件
    private void handleBack() {
        // Leaving the show code step does not exit; it asks that fragment to query the payment
        // status with code 503. Any other step asks for confirmation first.
        if (currentFragment instanceof NewShowCodeFragment) {
            ((NewShowCodeFragment) currentFragment).queryPayStatus(503);
        } else {
            showConfirmExitDialog();
        }
    }

    public void setHistoryOrderNo(String historyOrderNo) {
        this.historyOrderNo = historyOrderNo;
    }

    //显示fragment
    public void showFragment(BaseFragment baseFragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // For a fragment that is null or already added, fragments[position] is shown instead, yet
        // currentFragment still becomes the argument.
        if (baseFragment == null || baseFragment.isAdded()) {
            transaction.show(fragments[position]);
            transaction.commit();
        } else {//如果fragment还没有被加入就先add到fragmentManager中
            // A new fragment is added to the container without hiding any fragment already there.
            transaction.add(R.id.main_frame_layout, baseFragment).commit();
        }
        currentFragment = baseFragment;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayAccount(NewPayAccountBean.DataBean payAccount) {
        this.payAccount = payAccount;
    }

    public void setTotalBill(NewPayTotalBillBean.DataBean totalBill) {
        this.totalBill = totalBill;
    }


    //设置右上角的文字
    public void showRightText() {
        // Swaps the help icon for the text action, which is handled only on the result fragment.
        ivRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
    }

    //未支付完成的网络警告
    public void showNetworkWarningDialog() {
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setDesc("当前网络差，暂未完成收款，您确定结束收款吗？");
        noticeDialog.show();
        // Confirming posts event 112 and then closes the screen.
        noticeDialog.setOnConfirmListener(this::finishAfterNetworkWarning);
    }

    private void finishAfterNetworkWarning() {
        // The event goes out before finish so subscribers hear that the payment was abandoned.
        EventBusHelper.postIntEvent(112);
        finish();
    }

    //确认退出
    public void showConfirmExitDialog() {
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setDesc("暂未完成收款确定结束收款吗？");
        noticeDialog.show();
        noticeDialog.setOnConfirmListener(this::finishAfterConfirm);
    }

    private void finishAfterConfirm() {
        EventBusHelper.postIntEvent(112);
        finish();
    }

    public void switchFragment(BaseFragment baseFragment) {
        // Does nothing for null or for the fragment already shown, so repeated switch requests are
        // harmless.
        if (baseFragment != null && currentFragment != baseFragment) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The current fragment is always hidden; the target is added the first time and only
            // shown after that.
            if (!baseFragment.isAdded()) { // 先判断是否被add过
                transaction.hide(currentFragment).add(R.id.main_frame_layout, baseFragment).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(currentFragment).show(baseFragment).commit(); // 隐藏当前的fragment，显示下一个
            }
            currentFragment = baseFragment;
            // position follows the switch so a saved state restores the same step; switching to
            // payResultFragment sets it to 2.
            for (int i = 0; i < fragments.length; i++) {
                if (fragments[i] == baseFragment) {
                    position = i;
                }
            }
        }
    }

}
