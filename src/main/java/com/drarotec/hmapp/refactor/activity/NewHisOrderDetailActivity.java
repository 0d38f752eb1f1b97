/*
 * Shows the detail screen of one historical customer order. initIntentData reads the order JSON
 * and the customer id from the Intent and copies the order's identifiers into fields. initView
 * then uses those fields in a fixed order: it fills the info views from the order, sets up the
 * RecyclerView and adapter, and posts a detail query. The query's success callback sorts the
 * returned rows and hands them to the adapter, so the adapter must exist before the request is
 * sent. Two tab buttons toggle between the info panel and the content panel, and a back button
 * closes the screen.
 */
package com.drarotec.hmapp.refactor.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor.adapter.NewHisOrderDetailAdapter;
import com.drarotec.hmapp.refactor.bean.NewHisOrderDetail;
import com.drarotec.hmapp.refactor.bean.NewHisOrderList;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.CallConfig;
import unnamed.HttpRequest;
import unnamed.JsonCallback;
import unnamed.LoadingDialog;
import unnamed.MoneyUtils;
import unnamed.HttpRequest3;
import unnamed.AsyncResult;
import unnamed.UserDbHelper;

/**
 * 历史订单详情信息
 */
public class NewHisOrderDetailActivity extends BaseActivity {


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
    @BindView(R.id.tv_success_time)
    TextView tv_success_time;
    @BindView(R.id.tv_end_date)
    TextView tv_end_date;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time; //总次数
    @BindView(R.id.tv_left_time)
    TextView tv_left_time; //剩余次数
    @BindView(R.id.tv_price)
    TextView tv_price; //原价
    @BindView(R.id.tv_discount)
    TextView tv_discount; //折扣率
    @BindView(R.id.tv_money1)
    TextView tv_money1; //滚存
    @BindView(R.id.tv_money2)
    TextView tv_money2; //变动金额
    @BindView(R.id.tv_money3)
    TextView tv_money3; //信用金额
    @BindView(R.id.tv_money4)
    TextView tv_money4; //欠款
    @BindView(R.id.tv_remark)
    TextView tv_remark; //备注
    @BindView(R.id.tv_name)
    TextView tvName; //名称
    @BindView(R.id.tv_code)
    TextView tvCode; //代码
    @BindView(R.id.tv_emp)
    TextView tv_emp; //员工
    @BindView(R.id.tv_status)
    TextView tv_status; //状态
    @BindView(R.id.tv_type)
    TextView tv_type; //类型
    @BindView(R.id.tv_money9)
    TextView tv_money9; //现金
    @BindView(R.id.tv_money10)
    TextView tv_money10; //储值卡
    @BindView(R.id.tv_money6)
    TextView tv_money6; //实收
    @BindView(R.id.tv_depart)
    TextView tv_depart; //部门


    /**
     * Created in initRecyclerView and filled from the network callback in loadDetail.
     */
    public NewHisOrderDetailAdapter adapter;
    /**
     * Sent as "rows" together with page 1, so a single request asks for up to 999 detail records.
     * Nothing in this class changes pageIndex.
     */
    public int pageSize = 999;
    public int pageIndex = 1;
    public String orderJson;
    public String ctmId;
    /**
     * Stays null if the "json" extra is empty or parses to null. In that case bindOrderInfo leaves
     * every view unchanged and the query identifiers stay null.
     */
    public NewHisOrderList.Data.Rows order;
    /**
     * Created lazily by showLoading and dismissed in both the success and the error callback, so
     * one instance is reused across requests.
     */
    public LoadingDialog loadingDialog26;
    public List<NewHisOrderDetail.Data.Rows> dataList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_his_order_detail;
    }

    /**
     * bindOrderInfo and loadDetail read the fields that initIntentData sets. initRecyclerView must
     * run before loadDetail because the response callback calls adapter.setNewData.
     */
    @Override
    public void initView() {
        bindOrderInfo();//绑定订单信息
        initRecyclerView();//初始化列表
        loadDetail();
    }

    /**
     * Copied from order in initIntentData and sent as query parameters. They remain null when no
     * order was passed.
     */
    public String organizeId;
    public String zptCode;
    public String zptType;
    public String cpyId;
    public String zptId;
    /**
     * Holds the last inner query as a JSON string. loadDetail embeds it as a string value, not as
     * a nested object.
     */
    public String queryJson = "";


    @Override
    public void initIntentData() {
        orderJson = getIntent().getStringExtra("json");
        ctmId = getIntent().getStringExtra("ctmId");
        if (!TextUtils.isEmpty(orderJson)) {
            // Gson throws a JsonSyntaxException on malformed JSON, so the extra must be a
            // serialized NewHisOrderList.Data.Rows.
            order = new Gson().fromJson(orderJson, NewHisOrderList.Data.Rows.class);
            if (order != null) {
                organizeId = order.getH_OrganizeId();
                zptCode = order.getZptCode();
                zptId = order.getZptid();
                zptType = order.getZptType();
                cpyId = order.getCpyId();
            }

        }
    }

    /**
     * Builds a two-level request body. For example, with ctmId "c1" the body is
     * {"page":1,"rows":999,"queryData":"{\"ctmId\":\"c1\",...}"}, where queryData is itself an
     * escaped JSON string.
     */
    private void loadDetail() {
        //加载动画
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("ctmId", ctmId);
        map.put("organizeId", organizeId);
        map.put("zptType", zptType);
        map.put("zptCode", zptCode);
        // cpyId is sent only when non-empty, while the other keys are always put into the map,
        // even with null values.
        if (!TextUtils.isEmpty(cpyId)) {
            map.put("cpyId", cpyId);
        }
        map.put("zptid", zptId);

        Gson gson = new Gson();
        queryJson = gson.toJson(map);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("page", pageIndex); // 页码
        map1.put("rows", pageSize); // 每页记录数
        map1.put("queryData", queryJson); // 查询条件
        String upData = new Gson().toJson(map1);

        // The request carries the stored user token in a header, and the endpoint is appended to
        // the configured server address.
        HttpRequest3 queryBuilder = HttpRequest.post(CallConfig.getServerIp(context) + "/api/AppCtmzpt/GetCtmProductDetail").header("YOUR_APP_ID", UserDbHelper.getInstance(context).getToken());

        queryBuilder.jsonBody(upData).execute(new JsonCallback() {
            @Override
            public void onSuccess(AsyncResult<String> result) {
                String jsonValue = result.getValue();
                // The dialog is dismissed before parsing, so it closes even if Gson throws on the
                // body.
                if (loadingDialog26 != null) loadingDialog26.dismissDialog();
                //解析返回数据
                NewHisOrderDetail info = new Gson().fromJson(jsonValue, NewHisOrderDetail.class);
                // State 0 marks success. Any other state goes to handleError with the message and
                // the state as text, and a body that parses to null shows nothing at all.
                if (info != null && info.getState() == 0) {
                    if (info.getData() != null && info.getData().getRows() != null) {
                        if (info.getData() != null) {
                            List<NewHisOrderDetail.Data.Rows> rows = info.getData().getRows();
                            // Sorts by payDate in descending order (o2 is compared to o1), so the
                            // latest payment appears at the top of the list and undated ones last.
                            rows.sort((o1, o2) -> Objects.toString(o2.getPayDate(), "").compareTo(Objects.toString(o1.getPayDate(), "")));
                            adapter.setNewData(rows);
                        }
                    }

                } else if (info != null) {
                    handleError(info.getMessage(), info.getState() + "", NewHisOrderDetailActivity.this);
                }

            }

            @Override
            public void onError(AsyncResult<String> result) {
                // The base callback's error handling runs first, and then the loading dialog is
                // closed.
                super.onError(result);
                if (loadingDialog26 != null) loadingDialog26.dismissDialog();
            }
        });
    }

    private void initRecyclerView() {
        // The empty-state layout is inflated without a parent and set as the adapter's empty view.
        View view = LayoutInflater.from(context).inflate(R.layout.load_empty, null);

        adapter = new NewHisOrderDetailAdapter(dataList);
        adapter.setEmptyView(view);
        rvData.setLayoutManager(new LinearLayoutManager(context));
        rvData.setAdapter(adapter);
    }


    /**
     * Does nothing when order is null. Otherwise it copies order fields into the views and picks
     * label colours from the type and status names.
     */
    private void bindOrderInfo() {
        if (order != null) {
            tvName.setText(order.getZptName());
            tv_type.setText(order.getZptTypeName());
            // Rows typed "项目" get the blue label and rows typed "药品" get the yellow one. Every
            // other value, including null, falls to green.
            if ("项目".equals(order.getZptTypeName())) {
                tv_type.setBackgroundResource(R.drawable.shape_label_status_blue);
                tv_type.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            } else if ("药品".equals(order.getZptTypeName())) {
                tv_type.setTextColor(context.getResources().getColor(R.color.colorYellow));
                tv_type.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_yellow_5));
            } else {
                tv_type.setBackgroundResource(R.drawable.shape_bg_green_5);
                tv_type.setTextColor(context.getResources().getColor(R.color.colorGreen));
            }
            tv_status.setText(order.getStatusName());

            String statusName = order.getStatusName();
            // The status-name groups are checked before the status code. A red or yellow name
            // therefore wins even when the code is one of those tested below.
            if ("退费".equals(statusName) || "退款".equals(statusName) || "退库".equals(statusName) || "过期".equals(statusName)) {
                tv_status.setBackgroundResource(R.drawable.shape_label_status_red);
                tv_status.setTextColor(context.getResources().getColor(R.color.colorRed));
            } else if ("付款未出库".equals(statusName) || "暂停".equals(statusName) || "未收费".equals(statusName) || "未出库".equals(statusName) || "取消".equals(statusName)) {
                tv_status.setTextColor(context.getResources().getColor(R.color.colorYellow));
                tv_status.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_yellow_5));
            } else {
                // This branch is reached only when the name matches neither group. The code then
                // picks green or blue.
                if ("FSH".equals(order.getStatus()) || "CFM".equals(order.getStatus()) || "NEW".equals(order.getStatus())) {
                    tv_status.setBackgroundResource(R.drawable.shape_bg_green_5);
                    tv_status.setTextColor(context.getResources().getColor(R.color.colorGreen));
                } else {
                    tv_status.setBackgroundResource(R.drawable.shape_label_status_blue);
                    tv_status.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
                }


            }


            tv_success_time.setText(order.getDealDate());
            // An empty finish date or an empty remark below is shown as the literal "无".
            if (!TextUtils.isEmpty(order.getFnsDate())) {
                tv_end_date.setText(order.getFnsDate());
            } else {
                tv_end_date.setText("无");
            }

            tv_order_time.setText(order.getTotalNum() + "");
            tv_left_time.setText(order.getSubNum() + "");
            tv_price.setText(order.getPrice());
            if (!TextUtils.isEmpty(order.getDisAccount())) {
                // DisAccount must parse as a double. For example, "0.85" becomes 85.0, and the
                // text "85.0" is passed to formatTwoDecimals before "%" is appended.
                double v = Double.parseDouble(order.getDisAccount()) * 100;
                tv_discount.setText(MoneyUtils.formatTwoDecimals("" + v) + "%");
            }
            tv_money1.setText(order.getCpyAccount());
            tv_money6.setText(order.getCpypay());


            tv_money2.setText(order.getCpychgamt());
            tv_money3.setText(order.getCredit());
            tv_money4.setText(order.getCpyExrate());
            if (!TextUtils.isEmpty(order.getCpyExrate())) {
                // Values containing "*" are skipped because new BigDecimal cannot parse them. For
                // example, "12.5" turns the text red, while "0" or "-3" keeps the layout colour.
                if (!order.getCpyExrate().contains("*")){
                    BigDecimal decimal = new BigDecimal(order.getCpyExrate());
                    if (decimal.doubleValue()>0){
                        tv_money4.setTextColor(context.getResources().getColor(R.color.colorRed));
                    }
                }
            }
            tv_money10.setText(order.getCpyStoamt());

            // The cash figure is shown as the sum of CpyRMamt and CpyCardamt only when both are
            // non-empty and neither contains "*", because BigDecimal cannot parse them. For example, "100.5" +
            // "20" gives "120.5", which then goes to formatTwoDecimals. Otherwise CpyRMamt is
            // shown as received.
            if (!TextUtils.isEmpty(order.getCpyRMamt()) && !TextUtils.isEmpty(order.getCpyCardamt())
                    && !order.getCpyRMamt().contains("*") && !order.getCpyCardamt().contains("*")) {
                BigDecimal decimal = new BigDecimal(order.getCpyRMamt());
                BigDecimal decimal1 = new BigDecimal(order.getCpyCardamt());
                String amount = decimal.add(decimal1).toString();
                tv_money9.setText(MoneyUtils.formatTwoDecimals(amount));
            } else {
                tv_money9.setText(order.getCpyRMamt());
            }

            if (!TextUtils.isEmpty(order.getRemark())) {
                tv_remark.setText(order.getRemark());
            } else {
                tv_remark.setText("无");
            }

            tvName.setText(order.getZptName());

            // When the name is empty, tv_emp keeps whatever text the layout gave it.
            if (!TextUtils.isEmpty(order.getCpyEmpcode3Name())) {
                tv_emp.setText(order.getCpyEmpcode3Name());
            }

            tvCode.setText(order.getZptCode());

            // The department view is hidden entirely when there is no name, rather than showing an
            // empty label.
            if (TextUtils.isEmpty(order.getZptType1Name())) {
                tv_depart.setVisibility(View.GONE);
            } else {
                tv_depart.setVisibility(View.VISIBLE);
                tv_depart.setText(order.getZptType1Name());
            }


        }
    }


    @OnClick({R.id.iv_back, R.id.ll_info_btn, R.id.ll_content_btn, R.id.iv_copy})
    public void onViewClicked(View view) {
        // The two tab cases mirror each other. The chosen tab gets colorTextCommon text and a
        // colorMainBlue underline, the other tab gets colorText and color_line, and only the
        // chosen tab's panel stays visible.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_content_btn:
                ll_content.setVisibility(View.VISIBLE);
                tvContentName.setTextColor(getResources().getColor(R.color.colorTextCommon));
                tvInfoName.setTextColor(getResources().getColor(R.color.colorText));
                lineInfo.setBackgroundColor(getResources().getColor(R.color.color_line));
                lineContent.setBackgroundColor(getResources().getColor(R.color.colorMainBlue));
                ll_info.setVisibility(View.GONE);
                break;
            case R.id.ll_info_btn:
                tvInfoName.setTextColor(getResources().getColor(R.color.colorTextCommon));
                tvContentName.setTextColor(getResources().getColor(R.color.colorText));
                lineContent.setBackgroundColor(getResources().getColor(R.color.color_line));
                lineInfo.setBackgroundColor(getResources().getColor(R.color.colorMainBlue));
                ll_info.setVisibility(View.VISIBLE);
                ll_content.setVisibility(View.GONE);
                break;
        }

    }


    /**
     * The single dialog is reused across calls, so repeated loads do not stack dialogs.
     */
    private void showLoading() {
        if (loadingDialog26 == null) {
            loadingDialog26 = new LoadingDialog(context, null);
        }
        loadingDialog26.showWithTimeout();
    }


}
