/*
 * Shows one customer order: a header of order fields and a list of the products in it, with two
 * tabs switching between a detail panel and a content panel. initIntentData reads the order keys
 * and display labels from the launching intent, sets up the list adapter with an empty view and
 * the pull-to-refresh listener, then starts two POST requests: loadDetail fills the product list,
 * and loadInfo fills the header through bindInfo. Both requests run again on each swipe refresh
 * without waiting for each other. The views come from the @BindView fields, so they are usable
 * only after binding.
 */
package com.drarotec.hmapp.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.HisOrderDetail;
import com.drarotec.hmapp.bean.HisOrderInfo;
import com.drarotec.hmapp.refactor.adapter.HisOrderDetailListAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AsyncResult;
import unnamed.CallConfig;
import unnamed.HttpRequest;
import unnamed.JsonCallback;
import unnamed.LoadingDialog;
import unnamed.MoneyUtils;
import unnamed.PostRequest;
import unnamed.RequestParams;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class HisOrderDetailActivity extends BaseActivity {


    /**
     * Panels toggled by the two tabs in onViewClicked: after a tab click exactly one of ll_content
     * and ll_info is visible.
     */
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.tv_info_name)
    TextView tvInfoName;
    @BindView(R.id.tv_content_name)
    TextView tvContentName;
    @BindView(R.id.line_info)
    View lineInfo;
    @BindView(R.id.line_content)
    View lineContent;
    @BindView(R.id.rv_data)
    RecyclerView rvData;

    //产品详情信息
    public String zptId = "";
    /**
     * Like zptId, these start empty but are replaced by intent extras in initIntentData, where a
     * missing extra yields null; loadDetail and loadInfo send them as request parameters.
     */
    public String zptType = "";
    public String zptCode = "";
    public String zptCtmId = "";
    public String earId = "";
    /**
     * cpyId is sent only by loadDetail, while ctpDate and ctpCtmCode are sent only by loadInfo.
     */
    public String cpyId;
    public String ctpDate;
    public String ctpCtmCode;

    //传递过来的基础信息
    public String typeName;
    /**
     * These labels come from the intent, not the server, and bindInfo shows them as given:
     * statusName in tv_type, typeName in tv_status and departName in tv_depart, with the first two
     * also choosing their view's colours.
     */
    public String statusName;
    public String departName;
    /**
     * Created lazily by showProgress and reused across refreshes; the loadDetail callbacks dismiss
     * it, but loadInfo does not touch it.
     */
    public LoadingDialog progressDialog;
    public HisOrderDetailListAdapter detailAdapter;
    /**
     * Backing list given to the adapter at construction; server results replace the adapter's data
     * through setNewData rather than being added here.
     */
    public List<HisOrderDetail.Data.Rows> rows = new ArrayList<>();
    @BindView(R.id.tv_success_time)
    TextView tv_success_time;
    @BindView(R.id.tv_end_date)
    TextView tv_end_date;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_left_time)
    TextView tv_left_time;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.tv_money1)
    TextView tv_money1;
    @BindView(R.id.tv_money2)
    TextView tv_money2;
    @BindView(R.id.tv_money3)
    TextView tv_money3;
    @BindView(R.id.tv_money4)
    TextView tv_money4;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_emp)
    TextView tv_emp;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_depart)
    TextView tv_depart;
    @BindView(R.id.tv_money5)
    TextView tv_money5;
    @BindView(R.id.tv_money6)
    TextView tv_money6;
    @BindView(R.id.tv_money7)
    TextView tv_money7;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_money8)
    TextView tv_money8;

    @Override
    public int getLayoutId() {
        return R.layout.activity_his_oder_detail;
    }

    @Override
    public void initView() {

    }

    /**
     * Extras must be read before the two loads at the end, because both requests build their
     * parameters from these fields.
     */
    @Override
    public void initIntentData() {
        typeName = getIntent().getStringExtra("zptTypeName");
        cpyId = getIntent().getStringExtra("cpyId");
        statusName = getIntent().getStringExtra("statusName");
        ctpDate = getIntent().getStringExtra("ctpDate");
        ctpCtmCode = getIntent().getStringExtra("ctpCtmCode");

        //产品详情信息
        zptId = getIntent().getStringExtra("zptId");
        zptType = getIntent().getStringExtra("zptType");
        zptCode = getIntent().getStringExtra("zptCode");
        zptCtmId = getIntent().getStringExtra("zptCtmId");
        earId = getIntent().getStringExtra("earId");
        departName = getIntent().getStringExtra("departName");
        // Inflated without a parent and given to the adapter as the view to show while it has no
        // rows, for example before loadDetail returns.
        View noData = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        detailAdapter = new HisOrderDetailListAdapter(rows);
        detailAdapter.setEmptyView(noData);
        rvData.setLayoutManager(new LinearLayoutManager(context));
        rvData.setAdapter(detailAdapter);
        // A pull re-runs both loads; the refresh spinner is stopped by loadInfo's callbacks, so it
        // can stop while the product list is still loading.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新列表
                loadDetail();
                loadInfo();
            }
        });
        loadDetail();
        loadInfo();
    }

    /**
     * 查询订单详情的基本信息
     */
    public final void loadInfo() {
        // Keys follow the server's naming, so zptId is sent as ctpZptid here but as zptid in
        // loadDetail; the token is read from the stored user record on each call.
        RequestParams params = new RequestParams();
        params.put("ctpDate", ctpDate);
        params.put("ctpCtmCode", ctpCtmCode);
        params.put("ctpZptid", zptId);
        params.put("earId", earId);
        params.put("zptType", zptType);
        params.put("token", UserDbHelper.getInstance(context).getToken());
        PostRequest<String> request = HttpRequest
                .post(CallConfig.getServerIp(context)
                        + "/hosp_interface/mvc/CusInformation/proInfo");
        request.params(params);
        request.execute(new JsonCallback() {
            @Override
            public void onSuccess(AsyncResult<String> asyncResult) {
                String value = asyncResult.getValue();
                // The spinner is stopped before parsing, so it also stops when the reply is not a
                // usable order or its code is not 200.
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
                // Gson returns null for an empty body, so such a reply is dropped without a
                // message; a non-200 code shows the server's message instead of binding.
                HisOrderInfo orderDetail = new Gson().fromJson(value, HisOrderInfo.class);
                if (orderDetail != null && orderDetail.getCode() == 200) {
                    bindInfo(orderDetail.getData());
                } else if (orderDetail != null) {
                    ToastUtils.show(orderDetail.getMessage());
                }
            }

            @Override
            public void onError(AsyncResult<String> asyncResult) {
                // Keeps the base callback's error handling and adds only the spinner reset.
                super.onError(asyncResult);
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 绑定详情的基本信息
     */
    public final void bindInfo(HisOrderInfo.Data data) {
        // Optional fields that arrive empty are skipped, so their views keep whatever text they
        // already showed, including text from an earlier refresh.
        tv_success_time.setText(data.getCtpDate());
        // The finish date falls back to the literal 无 when empty, unlike most fields below, which
        // simply keep their text.
        if (!TextUtils.isEmpty(data.getCtpFnsdate())) {
            tv_end_date.setText(data.getCtpFnsdate());
        } else {
            tv_end_date.setText("无");
        }
        if (!TextUtils.isEmpty(data.getCtpRmAndCardamt())) {
            tv_money8.setText(data.getCtpRmAndCardamt());
        }

        if (!TextUtils.isEmpty(data.getBalance())) {
            tv_money7.setText(data.getBalance());
        }

        // Concatenating with an empty string makes the value reach setText as text, whatever type
        // the getter returns.
        tv_order_time.setText("" + data.getCtpZptNum());  //置换产品的实际数量
        tv_left_time.setText("" + data.getCtpSubnum());   //置换产品消费剩余次数
        tv_price.setText(data.getCtpZptPrice());  //置换产品的单价
        if (!TextUtils.isEmpty(data.getCtpZptDisaccount())) {
            // The discount is scaled by 100: for 0.85 this gives 85.0, the string 85.0 goes to
            // formatTwoDecimals, and a percent sign is appended.
            double value = Double.parseDouble(data.getCtpZptDisaccount()) * 100;
            tv_discount.setText(MoneyUtils.formatTwoDecimals(value + "") + "%");  //置换产品折扣
        }

        if (!TextUtils.isEmpty(data.getCtpAccount())) {
            tv_money1.setText(data.getCtpAccount()); //购买合计金额（金额体总）
        }

        if (!TextUtils.isEmpty(data.getCtpCoupamt())) {
            tv_money2.setText(data.getCtpCoupamt());  //卷金额
        }

        if (!TextUtils.isEmpty(data.getCtpDiscamt())) {
            tv_money3.setText(data.getCtpDiscamt());  //扣赠款金额
        }

        // A positive deduction turns tv_money4 red; this check is separate from the one below that
        // sets its text.
        if (!TextUtils.isEmpty(data.getCtpDisamt()) && (Double.parseDouble(data.getCtpDisamt()) > 0)) {
            tv_money4.setTextColor(context.getResources().getColor(R.color.colorRed)); //扣缴款金额
        }

        if (!TextUtils.isEmpty(data.getCtpDisamt())) {
            tv_money4.setText(data.getCtpDisamt());
        }

        if (!TextUtils.isEmpty(data.getCtpStoamt())) {
            tv_money5.setText(data.getCtpStoamt());  //储值金额
        }

        if (!TextUtils.isEmpty(data.getCtpPay())) {
            tv_money6.setText(data.getCtpPay()); //应付，实付金额
        }

        if (!TextUtils.isEmpty(data.getCtpRemark())) {
            tv_remark.setText(data.getCtpRemark());
        }

        tvName.setText(data.getZptName());
        if (!TextUtils.isEmpty(data.getEmpName())) {
            tv_emp.setText(data.getEmpName());
        }

        tvCode.setText(data.getZptCode());
        tv_depart.setText(departName);
        tv_type.setText(statusName);  //产品状态
        tv_status.setText(typeName);
        // Status colours are tried in order, red, then yellow, then green, with blue as the
        // fallback; the green branch also fires when the server's ctpStatusName is FSH, but only
        // if statusName matched neither earlier list.
        if ("退费".equals(statusName) || "退款".equals(statusName) || "退库".equals(statusName) || "过期".equals(statusName)) {
            tv_type.setBackgroundResource(R.drawable.shape_label_status_red);
            tv_type.setTextColor(context.getResources().getColor(R.color.colorRed));
        } else if ("付款未出库".equals(statusName) || "暂停".equals(statusName) || "未收费".equals(statusName)
                || "未出库".equals(statusName) || "取消".equals(statusName)
        ) {
            tv_type.setTextColor(context.getResources().getColor(R.color.colorYellow));
            tv_type.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_yellow_5));
        } else if ("FSH".equals(data.getCtpStatusName()) || "已出库".equals(statusName) || "已完成".equals(statusName) || "新单".equals(statusName) || "完成".equals(statusName)) {
            tv_type.setBackgroundResource(R.drawable.shape_bg_green_5);
            tv_type.setTextColor(context.getResources().getColor(R.color.colorGreen));
        } else {
            tv_type.setBackgroundResource(R.drawable.shape_label_status_blue);
            tv_type.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
        }
        // Type colours: 项目 gives blue, 药品 gives yellow, and any other value, null included, gives
        // green.
        if ("项目".equals(typeName)) {
            //蓝色
            tv_status.setBackgroundResource(R.drawable.shape_label_status_blue);
            tv_status.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
        } else if ("药品".equals(typeName)) {
            tv_status.setTextColor(context.getResources().getColor(R.color.colorYellow));
            tv_status.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_yellow_5));
        } else {
            tv_status.setBackgroundResource(R.drawable.shape_bg_green_5);
            tv_status.setTextColor(context.getResources().getColor(R.color.colorGreen));
        }

    }


    /**
     * 查询订单中的产品明细列表
     */
    private void loadDetail() {
        // The loading dialog is shown only for this request, both on first load and on each
        // refresh.
        showProgress();
        RequestParams params = new RequestParams();
        params.put("zptid", zptId);
        params.put("zptType", zptType);
        params.put("zptCode", zptCode);
        params.put("ctmId", zptCtmId);
        params.put("earId", earId);
        params.put("cpyId", cpyId);
        params.put("token", UserDbHelper.getInstance(context).getToken());
        PostRequest<String> request = HttpRequest
                .post(CallConfig.getServerIp(context)
                        + "/hosp_interface/mvc/CusInformation/orderDetail");
        request.params(params);
        request.execute(new JsonCallback() {
            @Override
            public void onSuccess(AsyncResult<String> asyncResult) {
                // Dismissed before parsing, so the dialog closes whatever the reply contains.
                if (progressDialog != null) {
                    progressDialog.dismissDialog();
                }
                String value = asyncResult.getValue();
                // A 200 reply with data replaces the adapter's rows; one without data only shows a
                // toast and keeps the old rows; other codes pass the message and the code as a
                // string to handleError.
                HisOrderDetail orderDetail = new Gson().fromJson(value, HisOrderDetail.class);
                if (orderDetail != null && orderDetail.getCode() == 200) {
                    if (orderDetail.getData() != null) {
                        detailAdapter.setNewData(orderDetail.getData().getRows());
                    } else {
                        ToastUtils.show("暂时没有数据");
                    }
                } else if (orderDetail != null) {
                    handleError(orderDetail.getMessage(), orderDetail.getCode() + "", HisOrderDetailActivity.this);
                }
            }

            @Override
            public void onError(AsyncResult<String> asyncResult) {
                super.onError(asyncResult);
                if (progressDialog != null) {
                    progressDialog.dismissDialog();
                }
            }
        });
    }

    /**
     * Reuses one dialog so that repeated refreshes do not create new ones; showWithTimeout is
     * called on every load.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context, null);
        }
        progressDialog.showWithTimeout();
    }

    /**
     * Dispatches the back and tab clicks by view id; choosing a tab shows its panel, hides the
     * other, and moves the blue highlight to its title and underline.
     */
    @OnClick({R.id.iv_back, R.id.ll_content_btn, R.id.ll_info_btn, R.id.iv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_content_btn:
                ll_content.setVisibility(View.VISIBLE);
                tvContentName.setTextColor(getResources().getColor(R.color.colorMainBlue));
                tvInfoName.setTextColor(getResources().getColor(R.color.colorText));
                lineInfo.setBackgroundColor(getResources().getColor(R.color.color_line));
                lineContent.setBackgroundColor(getResources().getColor(R.color.colorMainBlue));
                ll_info.setVisibility(View.GONE);
                break;
            case R.id.ll_info_btn:
                tvInfoName.setTextColor(getResources().getColor(R.color.colorMainBlue));
                tvContentName.setTextColor(getResources().getColor(R.color.colorText));
                lineContent.setBackgroundColor(getResources().getColor(R.color.color_line));
                lineInfo.setBackgroundColor(getResources().getColor(R.color.colorMainBlue));
                ll_info.setVisibility(View.VISIBLE);
                ll_content.setVisibility(View.GONE);
                break;
        }


    }
}
