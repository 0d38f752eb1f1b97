/*
 * Runs the first step of taking a payment for a visit record identified by the pidCode argument.
 * It loads a bill summary and an item list, lets the user choose a receiving account and an
 * amount, then fetches the summary again before passing everything to the host activity's second
 * fragment. initViews reads pidCode and attaches AmountTextWatcher, and loadData starts both
 * requests. Pull-to-refresh and becoming visible again reload only the summary. loadBillSummary
 * fills totalBill, receivableLimit and selectedAccount, which checkAndSubmit and confirmPayment
 * then rely on.
 */
package com.drarotec.hmapp.fragment;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.pay.ReceivePayDetailActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.PayAccountBean;
import com.drarotec.hmapp.bean.PayProjectListBean;
import com.drarotec.hmapp.bean.PayTotalBillBean;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.ui.PromptEditView;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.JsonUtils;
import unnamed.ApiResultHandler;
import unnamed.StringUtils;
import unnamed.NoticeDialog;
import unnamed.ToastUtils;
import unnamed.MoneyUtils;
import unnamed.CallConfig;
import unnamed.SwipeRefreshUtil;
import unnamed.LinkBuilder;
import unnamed.HttpRequest3;
import unnamed.DisplayUtils2;

/**
 * Description:已就诊详情缴费 第一步
 */
public class EditPayFragment extends BaseFragment {

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.flow)
    LinearLayout flow;
    @BindView(R.id.ll_item_content)
    LinearLayout llItemContent;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_receive_account)
    TextView tvReceiveAccount;
    @BindView(R.id.tv_received_account)
    TextView tvReceivedAccount;
    @BindView(R.id.tv_receive_method)
    TextView tvReceivedMethod;
    @BindView(R.id.tv_item_num)
    TextView tvItemNum;
    @BindView(R.id.et_this)
    EditText editThis;
    @BindView(R.id.pev_receive)
    PromptEditView pevReceive;
    @BindView(R.id.pev_received)
    PromptEditView pevReceived;
    @BindView(R.id.pev_this)
    PromptEditView pevThis;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    /**
     * Replaced whole by each successful loadPayTypes; showPayAccounts builds picker entries from
     * it and onPayAccountSelected searches it by payCode.
     */
    public List<PayAccountBean.DataBean> payAccounts = new ArrayList<>();
    /**
     * Only the key "payAccount" is used, so at most one picker is created and then reused on every
     * later show.
     */
    public HashMap<String, LinkPickerDialog> payAccountDialogs = new HashMap<>();

    //本次收款限额:账单中此次缴款最大值
    public double receivableLimit = 0;
    /**
     * Read from the arguments in initViews and sent with every summary and item query; it is null
     * before that.
     */
    public String pidCode = null;
    /**
     * Starts as an empty bean so click handling can read it before the first summary arrives; each
     * successful summary or confirmPayment response replaces it.
     */
    public PayTotalBillBean.DataBean totalBill = new PayTotalBillBean.DataBean();
    /**
     * The account handed to the activity in confirmPayment; it is set from pyType, from the first
     * listed account or from the picker.
     */
    public PayAccountBean.DataBean selectedAccount = new PayAccountBean.DataBean();


    @Override
    public int getLayoutId() {
        return R.layout.pay_first_step;
    }

    @Override
    public void initListeners() {
        // A pull refresh reloads only the summary; the item rows in llItemContent are left as they
        // are.
        swipe.setOnRefreshListener(this::refreshAll);
    }

    @Override
    public void initViews() {
        SwipeRefreshUtil.setup(swipe);
        // Requires the fragment to be created with an arguments bundle; a missing "pidCode" key
        // leaves pidCode null.
        pidCode = getArguments().getString("pidCode");
        TextWatcher watcher = new AmountTextWatcher(this);
        editThis.addTextChangedListener(watcher);
        editThis.setTag(watcher);

    }

    @Override
    public void loadData() {
        // Both requests run at once, and whichever finishes first stops the refresh indicator.
        loadBillSummary();
        loadItemList();
    }

    @Override
    public void refreshData() {
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            loadBillSummary();
        }
    }

    /**
     * 下拉刷新，重新加载总账
     */
    private void refreshAll() {
        SwipeRefreshUtil.startRefreshing(swipe);
        loadBillSummary();
    }

    /**
     * 加载收款项目详情
     */
    private void loadItemList() {
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/quickPy/queryItemList")
                .addParam("pidCode", pidCode).execute(new ApiResultHandler() {

                    @Override
                    public void onFinish(String data) {
                        super.onFinish(data);
                        // Callbacks can arrive after the views are unbound, when swipe has been
                        // nulled, hence the check.
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                        }
                        // A null or data-less response leaves the item rows unchanged.
                        PayProjectListBean obj = JsonUtils.fromJson(data, PayProjectListBean.class);
                        if (obj != null && obj.data != null) {
                            fillProjectList(obj.data);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                        }
                    }
                });
    }


    /**
     * 加载挂号总账
     */
    public final void loadBillSummary() {
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("pidCode", pidCode);
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/quickPy/queryItemGeneralSituation")
                .addParams(bodyMap).execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String data) {
                        super.onFinish(data);
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                        }
                        PayTotalBillBean bill = JsonUtils.fromJson(data, PayTotalBillBean.class);
                        if (bill != null && bill.data != null) {
                            // thisTimePy sets both receivableLimit and the prefilled amount, so by
                            // default the entered amount equals the limit; this setText also runs
                            // AmountTextWatcher.
                            totalBill = bill.data;
                            tvName.setText(StringUtils.nullToEmpty(totalBill.ctfCtmName));
                            receivableLimit = MoneyUtils.toDouble(totalBill.thisTimePy);

                            tvReceiveAccount.setText(totalBill.sumAccount);
                            tvReceivedAccount.setText(totalBill.sumQuickPy);
                            editThis.setText(totalBill.thisTimePy);
                            tvItemNum.setText(StringUtils.nullToEmpty(totalBill.itemTotal + ""));
                            // setText leaves the cursor at the start, so it is moved after the
                            // last character for editing.
                            editThis.setSelection(editThis.getText().length());
                            // Only sex "M" picks the male icons; any other value, null included,
                            // picks the female ones, and a non-empty mtyName picks the VIP
                            // variant.
                            if ("M".equals(totalBill.ctmSex)) {
                                if (TextUtils.isEmpty(totalBill.mtyName)) {
                                    ivHead.setImageResource(R.mipmap.head_male);
                                } else {
                                    ivHead.setImageResource(R.mipmap.man_vip_icon);
                                }
                            } else {
                                if (TextUtils.isEmpty(totalBill.mtyName)) {
                                    ivHead.setImageResource(R.mipmap.head_female);
                                } else {
                                    ivHead.setImageResource(R.mipmap.woman_vip_icon);
                                }
                            }
                            // With a pyType the account is fixed to it, copied field by field;
                            // without one, the account list is fetched and its first entry is
                            // preselected without a picker.
                            if (totalBill.pyType != null) {
                                selectedAccount.payMemberId = totalBill.pyType.payMemberId;
                                selectedAccount.payPosType = totalBill.pyType.payPosType;
                                selectedAccount.payCode = totalBill.pyType.payCode;
                                selectedAccount.payName = totalBill.pyType.payName;
                                tvReceivedMethod.setText(totalBill.pyType.payName);
                            } else {//收款账号为空,获取收款账号列表
                                loadPayTypes(true);
                            }
                            // The prompt views copy the labels just set; an empty label leaves its
                            // prompt view unchanged.
                            String accRec = tvReceiveAccount.getText().toString();
                            String accGot = tvReceivedAccount.getText().toString();
                            if (!TextUtils.isEmpty(accRec)) {
                                pevReceive.setText(accRec);
                            }
                            if (!TextUtils.isEmpty(accGot)) {
                                pevReceived.setText(accGot);
                            }
                            fillTotalBill(totalBill);

                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.iv_clear, R.id.tv_next, R.id.tv_receive_method})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_receive_method:
                // Once an account is set and something has been received, for example sumQuickPy
                // "50", the account is locked; with "0" or no pyType the list is fetched again and
                // the picker opens.
                double gotAmount = MoneyUtils.toDouble(totalBill.sumQuickPy);
                if (totalBill.pyType != null && gotAmount > 0) {
                    showLockedAccountDialog();
                } else {
                    loadPayTypes(false);
                }
                break;
            case R.id.iv_clear:
                editThis.setText("");
                break;
            case R.id.tv_next:
                // 校验随即去第二步
                checkAndSubmit();
                break;
        }
    }

    /**
     * The checks run in order: account chosen, bill status "NEW", amount entered, amount above 0,
     * amount not above receivableLimit. Only then does confirmPayment run. With a limit of 100,
     * entering 100.5 stops at the "exceeded" message.
     */
    public final void checkAndSubmit() {
        String accName = tvReceivedMethod.getText().toString().trim();
        if (TextUtils.isEmpty(accName)) {
            ToastUtils.show("请选择收款账号!");
            return;
        }
        // A pidSalstat other than "NEW", null included, means the hospital has already settled the
        // bill, and collection is refused.
        if (totalBill != null && !"NEW".equals(totalBill.pidSalstat)) {
            ToastUtils.show("院内已结账，不能再收款！");
            return;
        }
        String payThis = editThis.getText().toString();
        if (TextUtils.isEmpty(payThis)) {
            ToastUtils.show("请输入收款金额!");
            return;
        }
        try {
            // Any exception raised while converting the amount or starting confirmPayment ends in
            // the "enter a correct amount" toast.
            double dblGot = MoneyUtils.toDouble(payThis);
            if (dblGot <= 0) {
                ToastUtils.show("本次收款金额必须大于0!");
                return;
            }
            if (dblGot > receivableLimit) {
                ToastUtils.show("已超出本次收款金额!");
                return;
            }
            confirmPayment();
        } catch (Exception ex) {
            ToastUtils.show("请输入正确的收款金额!");
        }
    }

    /**
     * 加载收款账号列表
     * 初始选中为第一个
     */
    public final void loadPayTypes(final boolean isSelectFirst) {
        // When isSelectFirst is true the first account is selected quietly; when false the picker
        // is shown. An empty list only shows the "no data" toast and keeps the current selection.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/quickPy/queryPyTypes")
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String data) {
                        super.onFinish(data);
                        PayAccountBean obj = JsonUtils.fromJson(data, PayAccountBean.class);
                        if (obj != null && obj.data != null) {
                            payAccounts = obj.data;
                            if (payAccounts.size() == 0) {
                                ToastUtils.show("暂无数据");
                            } else {
                                if (!isSelectFirst) {
                                    showPayAccounts();
                                } else {
                                    //默认选第一个
                                    selectedAccount = payAccounts.get(0);
                                    if (selectedAccount != null) {
                                        tvReceivedMethod.setText(selectedAccount.payName);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 去第二步前,重新查询总账并校验金额是否变动
     */
    public final void confirmPayment() {
        // The totals shown on screen are compared with freshly fetched ones. If both match, the
        // amount, bill and account go to the activity and it switches to fragments[1]. Otherwise a
        // dialog asks for a refresh, for example when the screen shows 500 received but the server
        // now reports 600.
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("pidCode", pidCode);
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/quickPy/queryItemGeneralSituation")
                .addParams(bodyMap).execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String data) {
                        super.onFinish(data);
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                        }
                        PayTotalBillBean bill = JsonUtils.fromJson(data, PayTotalBillBean.class);
                        if (bill != null && bill.data != null) {
                            // totalBill is replaced before the comparison, so after a mismatch it
                            // already holds the new bill while the labels still show the old
                            // totals until the reload.
                            totalBill = bill.data;
                            double oldAcc = MoneyUtils.toDouble(tvReceiveAccount.getText().toString());
                            double oldGot = MoneyUtils.toDouble(tvReceivedAccount.getText().toString());
                            double newAcc = MoneyUtils.toDouble(totalBill.sumAccount);
                            double newGot = MoneyUtils.toDouble(totalBill.sumQuickPy);

                            if (oldAcc == newAcc && oldGot == newGot) {
                                // The host activity must be a ReceivePayDetailActivity for this
                                // cast to succeed.
                                ReceivePayDetailActivity activity = (ReceivePayDetailActivity) getActivity();
                                activity.setPayAmount(editThis.getText().toString());
                                activity.setTotalBill(totalBill);
                                activity.setAccount(selectedAccount);
                                activity.switchFragment(activity.fragments[1]);
                            } else {
                                showAmountChangedDialog();
                            }

                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Needs totalBill.pyType to be non-null; the locked-account dialog that calls it only opens
     * when pyType was set.
     */
    public final void copyPayTypeToSelected() {
        selectedAccount.payMemberId = totalBill.pyType.payMemberId;
        selectedAccount.payPosType = totalBill.pyType.payPosType;
        selectedAccount.payCode = totalBill.pyType.payCode;
        selectedAccount.payName = totalBill.pyType.payName;
    }


    /**
     * 联动选中收款账号
     */
    public final void onPayAccountSelected(String province, String city, String county, String provinceCode, String cityCode, String countyCode) {
        //tvReceivedMethod 收款账号
        tvReceivedMethod.setText(province);
        //获取payCode来判断选中的是哪一条
        for (int i = 0; i < payAccounts.size(); i++) {
            // city is compared with each account's payCode; when several accounts match the last
            // one wins, and with no match selectedAccount stays as it was even though the label
            // shows the new name.
            PayAccountBean.DataBean dataBean = payAccounts.get(i);
            if (city.equals(dataBean.payCode)) {
                selectedAccount = dataBean;
            }
        }
        //收款的传值取selectedAccount
    }

    /**
     * 显示收款账号
     */
    private void showPayAccounts() {
        // cityMap and countyMap are passed empty, so the picker gets only the account list level;
        // an empty account list fetches the list again instead.
        if (payAccounts != null && payAccounts.size() > 0) {
            List<LinkBean> payAccs = new ArrayList<>();
            HashMap<Integer, List<LinkBean>> cityMap = new HashMap<>();
            HashMap<String, List<LinkBean>> countyMap = new HashMap<>();

            for (int i = 0; i < payAccounts.size(); i++) {
                PayAccountBean.DataBean payAccount = payAccounts.get(i);
                LinkBean linkBean = LinkBuilder.createLink(payAccount.payName, payAccount.payCode);


                payAccs.add(linkBean);
            }
            showAccountPicker(payAccs, cityMap, countyMap);
        } else {
            loadPayTypes(false);
        }
    }

    /**
     * 生成已收项目的UI
     */
    public final void fillProjectList(List<PayProjectListBean.DataBean> itemList) {
        // The project_bill array is indexed in step with the ten values below, so it must hold at
        // most ten names in the same order.
        if (itemList.size() == 0) return;
        String[] fieldNames = getResources().getStringArray(R.array.project_bill);
        for (int i = 0; i < itemList.size(); i++) {
            PayProjectListBean.DataBean bean = itemList.get(i);
            String[] fieldValues = new String[]{StringUtils.nullToEmpty(bean.ctpPrice), StringUtils.nullToEmpty(bean.ctpAccount),
                    StringUtils.nullToEmpty(bean.ctpDisaccount), StringUtils.nullToEmpty(bean.deptName), StringUtils.nullToEmpty(bean.doctor),
                    StringUtils.nullToEmpty(bean.ctpNum + ""), StringUtils.nullToEmpty(bean.makType), StringUtils.nullToEmpty(bean.consult),
                    StringUtils.nullToEmpty(bean.ctpMazamt) + "c㎡", StringUtils.nullToEmpty(bean.ctpFnsdate)};
            View detail = View.inflate(context, R.layout.item_bill_detail, null);
            View vLine = detail.findViewById(R.id.v_spilt_bg);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vLine.getLayoutParams();
            vLine.setLayoutParams(lp);
            TextView tvName = detail.findViewById(R.id.tv_project_name);
            TextView tvRemark = detail.findViewById(R.id.tv_remark);
            LinearLayout flow = detail.findViewById(R.id.flow);
            tvName.setText(StringUtils.nullToEmpty(bean.zptName));
            if (TextUtils.isEmpty(bean.ctpRemark)) {
                tvRemark.setVisibility(View.GONE);
            } else {
                tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText("备注：" + bean.ctpRemark);
            }
            List<Triage.DataBean.RowsBean.ObjBean> objs = new ArrayList<>();
            for (int j = 0; j < fieldNames.length; j++) {
                Triage.DataBean.RowsBean.ObjBean item = new Triage.DataBean.RowsBean.ObjBean();
                item.parCNNam = fieldNames[j];
                item.parVal = fieldValues[j];
                objs.add(item);
            }
            // Type 2 colours the first two values (price and amount) blue and the third yellow.
            fillFlowLayout(flow, objs, 2);
            llItemContent.addView(detail);
        }
    }

    /**
     * 生成流式明细UI界面
     */
    public void fillFlowLayout(LinearLayout container, List<Triage.DataBean.RowsBean.ObjBean> objs, int type) {
        container.removeAllViews();

        // Items are laid out rowCnt per row. A new row starts at indices 0, rowCnt, 2·rowCnt and
        // so on, and it is added to container right after its first item, while later items join
        // the row already attached. For example, five items on a phone give rows [0,1], [2,3] and
        // [4].
        LinearLayout ll = null;
        //每一行的显示个数
        int rowCnt = DisplayUtils2.isTablet() ? 3 : 2;
        int cnt = objs.size();
        for (int i = 0; i < cnt; i++) {
            Triage.DataBean.RowsBean.ObjBean item = objs.get(i);
            if (i == 0 || (i % rowCnt == 0)) {
                //每行的第一个条目，建立行容器来添加后面的条目
                ll = new LinearLayout(container.getContext());
                ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            //建立条目数值布局
            View fw = View.inflate(container.getContext(), R.layout.item_flow_singletext, null);
            // Zero width with weight 1 makes the items in a row share its width equally.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            fw.setLayoutParams(lp);

            TextView tvTitle = fw.findViewById(R.id.tv_title);
            TextView tvValue = fw.findViewById(R.id.tv_content);
            tvTitle.setText(item.parCNNam);
            tvValue.setText(StringUtils.nullToEmpty(item.parVal));
            setValueColor(i, tvValue, item, type);
            ll.addView(fw);

            // On a tablet an unfilled last row gets a single weighted spacer, so with four items
            // the last row holds item 3 plus one spacer; on a phone no spacer is added.
            if (i == cnt - 1 && cnt % rowCnt != 0) {
                //最后一个条目所在行未满，添加空白占位
                if (DisplayUtils2.isTablet()) {
                    View fake = new View(container.getContext());
                    fake.setLayoutParams(lp);
                    ll.addView(fake);
                }
            }

            if (i == 0 || (i % rowCnt == 0)) {
                container.addView(ll);
            }
        }
    }


    /**
     * Type 1 and any unlisted type keep the layout's default text colour; type 2 applies the
     * index-based colours.
     */
    public void setValueColor(int index, TextView holder, Triage.DataBean.RowsBean.ObjBean bean, int type) {
        switch (type) {
            case 1:
                break;
            case 2:
                if (index == 0 || index == 1) {
                    holder.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
                } else if (index == 2) {
                    holder.setTextColor(context.getResources().getColor(R.color.colorYellow));
                } else {
                    holder.setTextColor(getResources().getColor(R.color.colorTextValue));
                }
                break;
        }
    }

    /**
     * A TextWatcher base whose beforeTextChanged does nothing; it is an inner class, so each
     * subclass instance needs an EditPayFragment.
     */
    public abstract class EmptyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    }

    /**
     * The dialog has a single button; confirming copies pyType back into selectedAccount,
     * replacing any other account chosen earlier.
     */
    public final void showLockedAccountDialog() {
        NoticeDialog locked = new NoticeDialog(context);
        locked.setDesc("多次收款不可改变收款账号！");
        locked.show();
        locked.showSingleButton();
        locked.setOnConfirmListener(this::copyPayTypeToSelected);

    }

    /**
     * 显示联动选择器
     */
    public void showAccountPicker(List<LinkBean> payAccounts, Map<Integer, List<LinkBean>> cityMap, Map<String, List<LinkBean>> countyMap) {

        // The picker is bound only when first created, using the lists and label text of that
        // moment; later calls skip the passed lists and only reset the listener before showing it.
        LinkPickerDialog picker = payAccountDialogs.get("payAccount");
        if (picker == null) {
            picker = new LinkPickerDialog(context);

            payAccountDialogs.put("payAccount", picker);

            picker.bindThreeLevel(payAccounts, cityMap, countyMap,
                    tvReceivedMethod.getText().toString());
            picker.setLoop(false);
            picker.setTitle("收款账号");
        }
        // 弹出选择器
        picker.setPickedFullListener(this::onPayAccountSelected);
        picker.show();
    }

    public final void fillTotalBill(PayTotalBillBean.DataBean bill) {
        //收费项目总账信息
        String[] fieldNames = getResources().getStringArray(R.array.total_bill);
        String[] fieldValues = new String[fieldNames.length];
        fieldValues[0] = StringUtils.nullToEmpty(bill.ctfCtmName);
        fieldValues[1] = StringUtils.nullToEmpty(bill.consultant);
        fieldValues[2] = StringUtils.nullToEmpty(bill.pidCode);
        fieldValues[3] = StringUtils.nullToEmpty(bill.ctfTime);

        List<Triage.DataBean.RowsBean.ObjBean> objs = new ArrayList<>();
        for (int i = 0; i < fieldNames.length; i++) {
            Triage.DataBean.RowsBean.ObjBean item = new Triage.DataBean.RowsBean.ObjBean();
            item.parCNNam = fieldNames[i];
            item.parVal = fieldValues[i];
            objs.add(item);
        }
        fillFlowLayout(flow, objs, 1);

    }

    /**
     * Confirming reloads the summary only; the user has to tap next again to repeat the checks.
     */
    private void showAmountChangedDialog() {
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setDesc("金额已变动，请刷新页面再进行下一步!");
        noticeDialog.show();
        noticeDialog.setOnConfirmListener(this::reloadSummary);
    }


    public final void reloadSummary() {
        loadBillSummary();
    }
}
