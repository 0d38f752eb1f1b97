/*
 * First step of a payment flow: shows a visit's bill summary and item list, lets the user pick a
 * receiving account and enter this payment's amount, then hands amount, bill and account to the
 * host activity and switches to its second fragment. loadData starts two independent requests:
 * loadBillSummary fills the header, amounts, avatar and account label and pushes state to the
 * activity, while queryItemDetails inflates one view per billed item. bill, selectedAccount and
 * receivableAmount are shared state written by network callbacks and read by the click handler.
 * Pressing next validates the input locally, then re-fetches the summary and proceeds only if the
 * displayed totals still match the server.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.activity.NewReceivePayDetailActivity;
import com.drarotec.hmapp.refactor.bean.NewPayAccountBean;
import com.drarotec.hmapp.refactor.bean.NewPayProjectListBean;
import com.drarotec.hmapp.refactor.bean.NewPayTotalBillBean;
import com.drarotec.hmapp.ui.PromptEditView;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DisplayUtils2;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.MoneyUtils;
import unnamed.NoticeDialog;
import unnamed.StringUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class NewEditPayFragment extends BaseFragment {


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
     * Replaced by each successful account query; onPayAccountSelected searches it by payCode to
     * find the chosen account.
     */
    public List<NewPayAccountBean.DataBean> accounts = new ArrayList<>();
    /**
     * Caches pickers by key; the "payAccount" picker is built and bound to its data only the first
     * time it is requested.
     */
    public HashMap<String, LinkPickerDialog> popups = new HashMap<>();
    /**
     * Starts as an empty bean, so reads before the summary arrives see null fields. For example, a
     * null pidSalstat fails the "NEW" check in validatePayment and blocks payment.
     */
    public NewPayTotalBillBean.DataBean bill = new NewPayTotalBillBean.DataBean();
    /**
     * Either overwritten field by field from bill.pyType or replaced outright by a picked or
     * default account.
     */
    public NewPayAccountBean.DataBean selectedAccount = new NewPayAccountBean.DataBean();
    /**
     * Upper limit for this payment's amount, parsed from bill.thisTimePy. Until a summary arrives
     * it stays 0, so any positive entry is rejected as too large.
     */
    public double receivableAmount = 0.00F;
    /**
     * Visit id taken from the fragment arguments and sent with every request here.
     */
    public String pidId = null;

    @Override
    public int getLayoutId() {
        return R.layout.pay_first_step;
    }

    @Override
    public void initViews() {
        SwipeRefreshUtil.setup(swipe);
        // The fragment must be created with arguments; getArguments() returns null otherwise and
        // this line throws.
        pidId = getArguments().getString("pidId");
        EditTextWatcher editTextWatcher = new EditTextWatcher();
        editThis.addTextChangedListener(editTextWatcher);
        editThis.setTag(editTextWatcher);
    }

    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public void loadData() {
        // The two requests run independently, and each clears the refresh spinner when it
        // finishes, so whichever finishes first stops it.
        loadBillSummary();
        queryItemDetails();
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads only the summary when the fragment is shown again, so amounts reflect any
        // payment made since it was hidden.
        if (!hidden) {
            //重新显示此Fragment时 加载费用总览数据
            loadBillSummary();
        }

    }

    @OnClick({R.id.tv_receive_method,
            R.id.iv_clear,
            R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //下一步
            case R.id.tv_next:
                validatePayment();
                break;
            case R.id.tv_receive_method:
                // A recorded payment type together with a positive collected sum means a payment
                // was already taken, and the account may not change, so a warning replaces the
                // picker.
                double sumQuickPy = MoneyUtils.toDouble(bill.sumQuickPy);
                //说明之前收过款并且金额不为0
                if (bill.pyType != null && sumQuickPy > 0) {
                    showMultiPayWarning();
                    break;
                }
                // false makes the account query open the picker instead of silently choosing the
                // first account.
                queryPayTypes(false);
                break;
            case R.id.iv_clear:
                // Clearing the field fires EditTextWatcher, which blanks pevThis and hides the
                // clear icon.
                editThis.setText("");

                break;
        }
    }

    //校验输入的数据 合法 跳转下一页
    private void validatePayment() {
        //收款账号为空
        if (TextUtils.isEmpty(tvReceivedMethod.getText().toString().trim())) {
            // Checks run in this order: account chosen, bill still open, amount present, amount
            // parses, amount above 0, amount at most receivableAmount. Example: with
            // receivableAmount 500, "600" is rejected, "0" is rejected, and "300" goes on to the
            // server re-check.
            ToastUtils.show("请选择收款账号!");
            return;
        }
        // Only a bill whose status is "NEW" can take payment; any other status, including null,
        // stops here.
        if (bill != null && !"NEW".equals(bill.pidSalstat)) {
            ToastUtils.show("院内已结账，不能再收款！");
            return;
        }
        //收款
        String trim = editThis.getText().toString();
        if (!TextUtils.isEmpty(trim)) {
            try {
                double thisAccount = MoneyUtils.toDouble(trim);
                if (thisAccount <= 0) {
                    ToastUtils.show("本次收款金额必须大于0!");
                    return;
                }
                if (thisAccount > receivableAmount) {
                    ToastUtils.show("已超出本次收款金额!");
                    return;
                }
                // 重新获取费用总览数据，获取成功后比较待收金额、实收金额
                verifyBillAndProceed();
            } catch (Exception e) {
                // Any exception raised while parsing, checking or starting the re-check request
                // ends up here.
                ToastUtils.show("请输入正确的收款金额!");
            }
        } else {
            ToastUtils.show("请输入收款金额!");
        }

    }


    //查询收款账号
    private void queryPayTypes(boolean isDefault) {
        // With isDefault true the first returned account is applied silently; with false the
        // picker opens. Either way, a missing or empty list only shows a toast.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/Ctmwspay/QueryPyTypes")
                .addParam("organizeId", UserDbHelper.getInstance(context).getEarId())
                .build().execute(new ApiResultHandler() {

                    @Override
                    public void onFinish(String body) {
                        super.onFinish(body);
                        NewPayAccountBean newPayAccountBean = JsonUtils.parse(
                                body, NewPayAccountBean.class);
                        if (newPayAccountBean != null && newPayAccountBean.data != null) {
                            accounts = newPayAccountBean.data;
                            // Stopping on an empty list also ends the loop in which
                            // buildPayAccountPicker re-queries accounts when it has none.
                            if (accounts.size() == 0) {
                                ToastUtils.show("暂无数据");
                                return;
                            }
                            if (!isDefault) {
                                buildPayAccountPicker();
                                return;
                            }
                            // The default account is the first entry in the server's list.
                            selectedAccount = accounts.get(0);
                            if (selectedAccount != null) {
                                tvReceivedMethod.setText(selectedAccount.payName);
                            }
                            return;
                        }
                        ToastUtils.show("暂无数据");
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    //就诊项目明细
    private void queryItemDetails() {
        // Appends item rows to llItemContent without clearing it first. Pull-to-refresh reloads
        // only the summary, so these rows are added once per loadData call.
        HttpRequest3
                .with(context).url(CallConfig.getServerIp(context) + "/api/Ctmwspay/QueryItemDetailPay")
                .addParam("pidId",
                        pidId)
                .build().execute(
                new ApiResultHandler()
                {

                    @Override
                    public void onFinish(String body) {
                        super.onFinish(body);
                        // swipe becomes null after the binder's unbind, so a response arriving
                        // after the views are released skips the spinner.
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                        }

                        NewPayProjectListBean bean = JsonUtils.parse(
                                body, NewPayProjectListBean.class);
                        if (bean != null && bean.data != null) {
                            addProjectRows(bean.data);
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

    //费用总览数据
    private void loadBillSummary() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pidId", pidId);
        HttpRequest3
                .with(context).url(CallConfig.getServerIp(context) + "/api/Ctmwspay/QueryItemGeneralSituation")
                .params(params)
                .build().execute(
                new ApiResultHandler()
                {

                    @Override
                    public void onFinish(String body) {
                        super.onFinish(body);
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                        }
                        NewPayTotalBillBean totalBill = JsonUtils.parse(
                                body, NewPayTotalBillBean.class);
                        // Results arriving after unbind or detach are dropped before bill is
                        // touched, so bill keeps its previous value.
                        if (tvName == null || getActivity() == null) {
                            return;
                        }
                        if (totalBill != null && totalBill.data != null) {
                            bill = totalBill.data;
                            tvName.setText(StringUtils.nullToEmpty(bill.ctfCtmName ));
                            // The payment field is prefilled with the same value that sets the
                            // limit, so the default entry equals the largest amount allowed.
                            receivableAmount = MoneyUtils.toDouble(bill.thisTimePy);
                            tvReceiveAccount.setText(bill.sumAccount);
                            tvReceivedAccount.setText(bill.sumQuickPy);
                            // Setting the text fires EditTextWatcher, which mirrors the amount
                            // into pevThis and shows the clear icon when the text is not empty.
                            editThis.setText(bill.thisTimePy);
                            tvItemNum.setText(StringUtils.nullToEmpty("" + bill.itemTotal));
                            //光标默认在末尾
                            editThis.setSelection(editThis.getText().length());
                            String ctmSex = bill.ctmSex;
                            // "M" selects the male icons and any other value, null included, the
                            // female ones; a non-empty mtyName switches either to the VIP icon.
                            if ("M".equals(ctmSex)) {
                                //会员没有
                                if (TextUtils.isEmpty(bill.mtyName)) {
                                    ivHead.setImageResource(R.mipmap.head_male);
                                } else {
                                    ivHead.setImageResource(R.mipmap.man_vip_icon);
                                }
                            } else {
                                if (TextUtils.isEmpty(bill.mtyName)) {
                                    ivHead.setImageResource(R.mipmap.head_female);
                                } else {
                                    ivHead.setImageResource(R.mipmap.woman_vip_icon);
                                }
                            }
                            // An account already recorded on the bill is copied into
                            // selectedAccount. Otherwise the default account is fetched
                            // asynchronously and arrives after setPayAccount below has run;
                            // verifyBillAndProceed passes the then-current account again.
                            if (bill.pyType != null) {
                                selectedAccount.payMemberId = bill.pyType.payMemberId;
                                selectedAccount.payPosType = bill.pyType.payPosType;
                                selectedAccount.payCode = bill.pyType.payCode;
                                selectedAccount.payName = bill.pyType.payName;
                                tvReceivedMethod.setText(bill.pyType.payName);
                            } else {
                                queryPayTypes(true);
                            }
                            // The prompt views copy the totals only when they are non-empty, so an
                            // empty value leaves the previous prompt text in place.
                            String toPayAmount = tvReceiveAccount.getText().toString();
                            String alreadyPayAmount = tvReceivedAccount.getText().toString();
                            if (!TextUtils.isEmpty(toPayAmount)) {
                                pevReceive.setText(toPayAmount);
                            }
                            if (!TextUtils.isEmpty(alreadyPayAmount)) {
                                pevReceived.setText(alreadyPayAmount);
                            }
                            //展示总览信息
                            fillTotalBill(bill);
                            // The host must be NewReceivePayDetailActivity, or this cast throws
                            // ClassCastException.
                            NewReceivePayDetailActivity detailActivity = (NewReceivePayDetailActivity) getActivity();
                            //保存到activity里

                            detailActivity.setPayAmount(editThis.getText().toString());
                            detailActivity.setTotalBill(bill);
                            detailActivity.setPayAccount(selectedAccount);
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

    //再次判断待收，实收是否一致 、一致则继续下一步操作
    private void verifyBillAndProceed() {
        // Re-fetches the summary and compares the totals on screen with the fresh ones. Example:
        // the screen shows 800 to pay and 300 received, but another payment raised the received
        // sum to 500, so v2 differs from v4 and the dialog appears. bill is replaced even on a
        // mismatch, while the screen keeps the old text until the summary is reloaded.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pidId", pidId);
        HttpRequest3
                .with(context).url(CallConfig.getServerIp(context) + "/api/Ctmwspay/QueryItemGeneralSituation")
                .params(params)
                .build().execute(
                new ApiResultHandler()
                {

                    @Override
                    public void onFinish(String body) {
                        super.onFinish(body);
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                        }
                        NewPayTotalBillBean totalBill = JsonUtils.parse(
                                body, NewPayTotalBillBean.class);
                        if (tvName == null || getActivity() == null) {
                            return;
                        }
                        if (totalBill != null && totalBill.data != null) {
                            bill = totalBill.data;
                            //已显示的待收 实收 与最新数据
                            double v1 = MoneyUtils.toDouble(tvReceiveAccount.getText().toString());
                            double v2 = MoneyUtils.toDouble(tvReceivedAccount.getText().toString());
                            double v3 = MoneyUtils.toDouble(bill.sumAccount);
                            double v4 = MoneyUtils.toDouble(bill.sumQuickPy);
                            // The comparison uses exact double equality of the parsed values.
                            if (v1 == v3 && v2 == v4) {
                                //匹配 继续下一步
                                NewReceivePayDetailActivity detailActivity = (NewReceivePayDetailActivity) getActivity();
                                //保存到activity里
                                detailActivity.setPayAmount(editThis.getText().toString());
                                detailActivity.setTotalBill(bill);
                                detailActivity.setPayAccount(selectedAccount);
                                // fragments[1] is the activity's second-step fragment, entered
                                // only after the totals have matched.
                                detailActivity.switchFragment(detailActivity.fragments[1]);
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


    //下拉刷新 重新查询费用总览
    private void onRefresh() {
        // The spinner started here is stopped by loadBillSummary's finish or error callback.
        SwipeRefreshUtil.startRefresh(swipe);
        loadBillSummary();
    }


    /**
     * Reached only when bill.pyType is non-null, so the confirm handler can dereference it.
     * Confirming writes the recorded account back into selectedAccount.
     */
    private void showMultiPayWarning() {
        NoticeDialog dialog = new NoticeDialog(context);
        dialog.setDesc("多次收款不可改变收款账号！");
        dialog.show();
        dialog.showSingleButton();
        dialog.setOnConfirmListener(() -> {
            selectedAccount.payMemberId = bill.pyType.payMemberId;
            selectedAccount.payPosType = bill.pyType.payPosType;
            selectedAccount.payCode = bill.pyType.payCode;
            selectedAccount.payName = bill.pyType.payName;
        });
    }

    /**
     * 构建选择收款账号的选择器
     */
    private void buildPayAccountPicker() {
        // With no accounts loaded, this queries them with isDefault false, and that response calls
        // back here. An empty response shows a toast instead, which stops the loop.
        if (accounts == null || accounts.size() <= 0) {
            queryPayTypes(false);
            return;
        }
        List<LinkBean> acc = new ArrayList<>();

        // Both maps stay empty, so the picker receives only its first level of choices.
        Map<Integer, List<LinkBean>> pairl2 = new HashMap();
        Map<String, List<LinkBean>> pairl3 = new HashMap();
        for (int i = 0; i < accounts.size(); i++) {
            NewPayAccountBean.DataBean dataBean = accounts.get(i);
            // Each choice carries payName as its label and payCode as its code; the code comes
            // back through the picker listener and is matched in onPayAccountSelected.
            LinkBean linkBean = LinkBuilder.createLink(dataBean.payName, dataBean.payCode);
            acc.add(linkBean);
        }
        showPayAccountPicker(acc, pairl2, pairl3);
    }


    private void showAmountChangedDialog() {
        NoticeDialog dialog = new NoticeDialog(context);
        dialog.setDesc("金额已变动，请刷新页面再进行下一步!");
        dialog.show();
        // Confirming reloads the summary so the screen shows the new totals; the user then has to
        // press next again.
        dialog.setOnConfirmListener(() -> {
            //重新刷新基本数据
            onAmountRefresh();
        });
    }

    private void onAmountRefresh() {
        //刷新
        loadBillSummary();
    }

    //填写费用总览
    public final void fillTotalBill(NewPayTotalBillBean.DataBean stdBill) {
        // Values are sized to the label array, and only the first four are filled, so total_bill
        // needs at least four entries. Any extra labels show an empty value.
        String[] lst = this.getResources().getStringArray(R.array.total_bill);
        String[] vals = new String[lst.length];
        vals[0] = StringUtils.nullToEmpty(stdBill.ctfCtmName );
        vals[1] = StringUtils.nullToEmpty(stdBill.consultant );
        vals[2] = StringUtils.nullToEmpty(stdBill.pidCode );
        vals[3] = StringUtils.nullToEmpty(stdBill.ctfTime );

        List<Triage.DataBean.RowsBean.ObjBean> models = new ArrayList<>();
        for (int i = 0; i < lst.length; i++) {
            Triage.DataBean.RowsBean.ObjBean model = new Triage.DataBean.RowsBean.ObjBean();
            model.parCNNam = lst[i];
            model.parVal = vals[i];
            models.add(model);
        }

        // sign 1 tells colorizeFlowValue to leave value colours alone.
        fillFlowLayout(flow, models, 1);
    }

    /**
     * Inflates and appends one item view per project; new_project_bill needs at least nine labels,
     * since nine values are written by index.
     */
    private void addProjectRows(List<NewPayProjectListBean.DataBean> projects) {
        if (projects.size() == 0) {
            return;
        }
        String[] lst = this.getResources().getStringArray(R.array.new_project_bill);
        for (int i = 0; i < projects.size(); i++) {
            NewPayProjectListBean.DataBean project = projects.get(i);
            String[] values = new String[lst.length];
            values[0] = StringUtils.nullToEmpty(project.ctpPrice);
            values[1] = StringUtils.nullToEmpty(project.ctpAccount);
            values[2] = StringUtils.nullToEmpty(project.ctpDisaccount);
            values[3] = StringUtils.nullToEmpty(project.deptName);
            values[4] = StringUtils.nullToEmpty(project.doctor );
            values[5] = StringUtils.nullToEmpty("" + project.ctpNum);
            values[6] = StringUtils.nullToEmpty(project.makType );
            values[7] = StringUtils.nullToEmpty(project.consult );
            values[8] = StringUtils.nullToEmpty(project.ctpFnsdate );
            View view = View.inflate(context, R.layout.item_bill_detail, null);
            View vSplit = view.findViewById(R.id.v_spilt_bg);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vSplit.getLayoutParams();
            vSplit.setLayoutParams(params);
            TextView txtItemName = view.findViewById(R.id.tv_project_name);
            TextView txtRemark = view.findViewById(R.id.tv_remark);
            LinearLayout flow = view.findViewById(R.id.flow);
            txtItemName.setText(StringUtils.nullToEmpty(project.zptName));
            // An empty or null remark hides the remark line, so no "备注：" label appears without
            // content.
            if (TextUtils.isEmpty(project.ctpRemark)) {
                //隐藏
                txtRemark.setVisibility(View.GONE);
            } else {
                //展示
                txtRemark.setVisibility(View.VISIBLE);
                //设置数据
                txtRemark.setText("备注：" + project.ctpRemark);
            }
            List<Triage.DataBean.RowsBean.ObjBean> models = new ArrayList<>();
            for (int j = 0; j < lst.length; j++) {
                Triage.DataBean.RowsBean.ObjBean model = new Triage.DataBean.RowsBean.ObjBean();
                model.parCNNam = lst[j];
                model.parVal = values[j];
                models.add(model);
            }

            // sign 2 colours the first three values of each item.
            fillFlowLayout(flow, models, 2);

            llItemContent.addView(view);
        }
    }


    /**
     * Lays out label/value cells in rows of fixedCount columns, 2 normally or 3 on a large screen.
     * A new row starts at each index that is a multiple of fixedCount and is added to flow at that
     * moment; later cells are appended to the same row object. Example: 5 items on a large screen
     * give rows [0,1,2] and [3,4], and the last row gets one filler view.
     */
    public void fillFlowLayout(LinearLayout flow, List<Triage.DataBean.RowsBean.ObjBean> list, int sign) {
        flow.removeAllViews();
        int fixedCount = 2;
        if (DisplayUtils2.isLargeScreen())
            fixedCount = 3;
        LinearLayout row = null;
        for (int i = 0; i < list.size(); i++) {
            Triage.DataBean.RowsBean.ObjBean model = list.get(i);
            //每 fixedCount 个元素新建一行
            if (i == 0 || i % fixedCount == 0) {
                row = new LinearLayout(flow.getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                row.setLayoutParams(lp);
            }
            View view = View.inflate(flow.getContext(), R.layout.item_flow_singletext, null);
            // Zero width with weight 1 makes all cells in a row share its width equally.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            view.setLayoutParams(params);
            TextView txtName = view.findViewById(R.id.tv_title);
            TextView txtValue = view.findViewById(R.id.tv_content);
            txtName.setText(model.parCNNam);
            txtValue.setText(StringUtils.nullToEmpty(model.parVal));
            colorizeFlowValue(i, txtValue, model, sign);
            row.addView(view);
            //最后一个元素如果不够 需要补充两个item之间的间距
            if (i == list.size() - 1 && list.size() % fixedCount != 0 && DisplayUtils2.isLargeScreen()) {
                // Fillers take the same weighted params, so a short last row keeps its cells at
                // column width. For example, 4 items with 3 columns add two fillers, for k = 1 and
                // 2.
                for (int k = list.size() % fixedCount; k < fixedCount; k++) {
                    View filler = new View(flow.getContext());
                    filler.setLayoutParams(params);
                    row.addView(filler);
                }
            }


            //只能添加一次
            if ((i == 0) || (i % fixedCount == 0)) {
                flow.addView(row);
            }
        }
    }


    /**
     * For type 2, values 0 and 1 are blue, value 2 is yellow and the rest use the default value
     * colour. Type 1 and any other value leave the colours unchanged.
     */
    public void colorizeFlowValue(int i, TextView tv, Triage.DataBean.RowsBean.ObjBean obj, int type) {
        //为哪个页面的流布局
        if (type == 1) {

        } else if (type == 2) {
            if (i == 0 || i == 1) {
                tv.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            } else if (i == 2) {
                tv.setTextColor(context.getResources().getColor(R.color.colorYellow));
            } else {
                tv.setTextColor(getResources().getColor(R.color.colorTextValue));
            }
        }
    }

    /**
     * The picker is bound to its sources and initial label only when first created; later calls
     * reuse it without rebinding. The selection listener is set again on every call.
     */
    public void showPayAccountPicker(List<LinkBean> sources, Map<Integer, List<LinkBean>> pairl2, Map<String, List<LinkBean>> linkl3) {
        LinkPickerDialog popup = popups.get("payAccount");

        if (popup == null) {
            popup = new LinkPickerDialog(context);
            popups.put("payAccount", popup);
            popup.bindThreeLevel(sources, pairl2, linkl3, tvReceivedMethod.getText().toString());
            popup.setLoop(false);
            popup.setTitle("收款账号");
        }

        popup.setPickedFullListener((v1, v2, v3, v4, v5, v6) -> {
            //选择之后
            onPayAccountSelected(v1, v2, v3, v4, v5, v6);
        });
        popup.show();
    }

    /**
     * The listener's six values are passed on in order, so val3 is the label and code3 the code of
     * the picked choice. The loop has no break, so with duplicate codes the last match wins. With
     * no match, selectedAccount stays unchanged. A null code3 throws.
     */
    private void onPayAccountSelected(String val3, String code3, String val2, String code2, String val1, String code1) {
        tvReceivedMethod.setText(val3);
        for (int i = 0; i < accounts.size(); i++) {
            NewPayAccountBean.DataBean dataBean = accounts.get(i);
            if (code3.equals(dataBean.payCode)) {
                selectedAccount = dataBean;
            }
        }

    }

    /**
     * Mirrors the entered amount into pevThis and shows the clear icon only while the field has
     * text.
     */
    public class EditTextWatcher extends BaseTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            pevThis.setText(editThis.getText().toString());
            if (!TextUtils.isEmpty( editThis.getText().toString())) {
                ivClear.setVisibility(View.VISIBLE);
            } else {
                ivClear.setVisibility(View.GONE);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Decimal limiting runs only when the text parses below 100000000. Non-numeric text
            // such as "." makes parseDouble throw, which is caught and printed, and the text is
            // left as typed.
            if (!TextUtils.isEmpty( editThis.getText().toString())) {
                try {
                    if (Double.parseDouble( editThis.getText().toString()) < 100000000) {
                        //限制小数位输入
                        MoneyUtils.limitDecimalInput( editThis, s);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }
    }

    /**
     * Supplies an empty beforeTextChanged, so subclasses only implement the other two callbacks.
     */
    public abstract class BaseTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }


    }
}
