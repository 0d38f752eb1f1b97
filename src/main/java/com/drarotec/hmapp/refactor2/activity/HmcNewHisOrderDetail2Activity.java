/*
 * Shows the detail of one customer's purchased product. initIntentData parses the selected row
 * from the json extra and keeps its ids. initView then fills the header views from that row, sets
 * up an empty list and posts a detail request whose answer fills the list. The header and the
 * request share selectedRow and the id fields, so both rely on initIntentData having run first.
 * Header values come straight from the passed row, while list rows come from the server response,
 * are converted into the adapter's row type and are sorted by payment date.
 */
package com.drarotec.hmapp.refactor2.activity;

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
import com.drarotec.hmapp.refactor2.bean.param.HmcHisOrderDetailParams;
import com.drarotec.hmapp.refactor2.bean.response.HmcHisOrderDetailRes;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.ApiResultHandler;
import unnamed.HttpRequest3;
import unnamed.MoneyUtils;
import unnamed.ServiceVersionUtils;
import unnamed.SpUtils;

public class HmcNewHisOrderDetail2Activity extends BaseActivity {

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
    /**
     * Backs rvData. It is created in initRecyclerView over rowList, and its data is replaced in
     * full by setNewData when the detail request succeeds.
     */
    public NewHisOrderDetailAdapter adapter;
    public String customerId;
    public String organizeId;
    public String productCode;
    /**
     * With page fixed at 1 and 999 rows per page, a single request fetches the list; nothing here
     * asks for a second page.
     */
    public int pageSize = 999;
    public int page=1;
    public String zptId;
    /**
     * Holds the JSON built from the query map in requestOrderDetail, and stays empty until that
     * runs.
     */
    public String queryJson = "";
    public List<NewHisOrderDetail.Data.Rows> rowList = new ArrayList<>();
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
    @BindView(R.id.tv_money3) //信用
    TextView tv_money3;
    @BindView(R.id.tv_money4)
    TextView tv_money4;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_proremark)
    TextView tv_proremark;
    /**
     * The raw json extra. selectedRow is its parsed form and the source of the ids below and of
     * the header values.
     */
    public String intentJson;
    public NewHisOrderList.Data.Rows selectedRow;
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

    @BindView(R.id.tv_money9)
    TextView tv_money9;
    @BindView(R.id.tv_money10)
    TextView tv_money10;
    @BindView(R.id.tv_money6)
    TextView tv_money6;
    @BindView(R.id.tv_depart)
    TextView tv_depart;
    /**
     * Both come from the selected row. companyId may be empty, and then it is left out of the
     * query map.
     */
    public String productType;
    public String companyId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_his_order_detail;
    }

    @Override
    public void initView() {
        // initRecyclerView must run before requestOrderDetail because the response handler writes
        // into adapter.
        bindOrderInfo();
        initRecyclerView();
        requestOrderDetail();
    }


    @Override
    public void initIntentData() {
        intentJson = getIntent().getStringExtra("json");
        customerId = getIntent().getStringExtra("ctmId");
        // With no json extra, selectedRow and the ids stay null, the header keeps its layout text
        // and the request goes out with null ids.
        if (!TextUtils.isEmpty(intentJson)) {
            // Gson maps the JSON object onto the row bean by field name and ignores keys the bean
            // does not have.
            selectedRow = new Gson().fromJson(intentJson, NewHisOrderList.Data.Rows.class);
            new StringBuilder().append("initView: --------5----").append(selectedRow.getProremark());
            if (selectedRow != null) {
                organizeId = selectedRow.getH_OrganizeId();
                productCode = selectedRow.getZptCode();
                zptId = selectedRow.getZptid();
                productType = selectedRow.getZptType();
                companyId = selectedRow.getCpyId();
            }
        }
    }

    /**
     * Copies fields of selectedRow into the header views and colours the type and status labels;
     * it does nothing if selectedRow is null.
     */
    private void bindOrderInfo() {
        if (selectedRow != null) {
            tvName.setText(selectedRow.getZptName());
            tv_type.setText(selectedRow.getZptTypeName());
            // The type label is coloured by its display name: the first fixed name gives blue, the
            // second yellow, and any other name, including null, gives green.
            if ("项目".equals(selectedRow.getZptTypeName())) {
                tv_type.setBackgroundResource(R.drawable.shape_label_status_blue);
                tv_type.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            } else if ("药品".equals(selectedRow.getZptTypeName())) {
                tv_type.setTextColor(context.getResources().getColor(R.color.colorYellow));
                tv_type.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_yellow_5));
            } else {
                tv_type.setBackgroundResource(R.drawable.shape_bg_green_5);
                tv_type.setTextColor(context.getResources().getColor(R.color.colorGreen));
            }
            tv_status.setText(selectedRow.getStatusName());
            String statusName = selectedRow.getStatusName();

            // Status colour is chosen first by display name: red for the first four names and
            // yellow for the next five. Only when the name matches neither group is the status
            // code checked, so FSH, CFM or NEW give green and anything else gives blue.
            if ("退费".equals(statusName) || "退款".equals(statusName) ||
                    "退库".equals(statusName) || "过期".equals(statusName)) {
                tv_status.setBackgroundResource(R.drawable.shape_label_status_red);
                tv_status.setTextColor(context.getResources().getColor(R.color.colorRed));

            } else if ("付款未出库".equals(statusName) || "暂停".equals(statusName) ||
                    "未收费".equals(statusName) || "未出库".equals(statusName) ||
                    "取消".equals(statusName)) {
                tv_status.setTextColor(context.getResources().getColor(R.color.colorYellow));
                tv_status.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_yellow_5));

            } else if ("FSH".equals(selectedRow.getStatus()) || "CFM".equals(selectedRow.getStatus()) ||
                    "NEW".equals(selectedRow.getStatus())) {
                tv_status.setBackgroundResource(R.drawable.shape_bg_green_5);
                tv_status.setTextColor(context.getResources().getColor(R.color.colorGreen));
            } else {
                tv_status.setBackgroundResource(R.drawable.shape_label_status_blue);
                tv_status.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            }


            tv_success_time.setText(selectedRow.getDealDate());
            // Empty or null dates and remarks show a fixed placeholder text instead of a blank.
            if (!TextUtils.isEmpty(selectedRow.getFnsDate())) {
                tv_end_date.setText(selectedRow.getFnsDate());
            } else {
                tv_end_date.setText("无");
            }
            // Concatenating with an empty string gives setText text whatever type the getter
            // returns; a null reference would show as the word null.
            tv_order_time.setText("" + selectedRow.getTotalNum());
            tv_left_time.setText("" + selectedRow.getSubNum());
            tv_price.setText(selectedRow.getPrice());
            // The value is a fraction shown as a percentage: "0.85" becomes 85.0, which is
            // formatted to two decimals and gets a percent sign. A non-numeric value makes
            // parseDouble throw, and an empty one leaves the layout text.
            if (!TextUtils.isEmpty(selectedRow.getDisAccount())) {
                double dis = Double.parseDouble(selectedRow.getDisAccount()) * 100;
                tv_discount.setText(MoneyUtils.formatTwoDecimals("" + dis) + "%");
            }
            tv_money1.setText(selectedRow.getCpyAccount());
            tv_money6.setText(selectedRow.getCpypay());
            tv_money2.setText(selectedRow.getCpychgamt());
            tv_money3.setText(selectedRow.getCredit());
            tv_money4.setText(selectedRow.getCpyExrate());
            // The amount is shown as given and turns red only when it is non-empty, unmasked and
            // above zero. For example, "12.5" goes red while "0" and "-3" keep the default colour.
            // The "*" check keeps BigDecimal from being handed a value it cannot parse.
            if (!TextUtils.isEmpty(selectedRow.getCpyExrate())  && !selectedRow.getCpyExrate().contains("*")) {
                BigDecimal cpyExrate = new BigDecimal(selectedRow.getCpyExrate());
                if (cpyExrate.doubleValue() > 0) {
                    tv_money4.setTextColor(context.getResources().getColor(R.color.colorRed));
                }
            }
            tv_money10.setText(selectedRow.getCpyStoamt());
            // masked amounts contain "*" and, like empty ones, cannot be summed
            if (TextUtils.isEmpty(selectedRow.getCpyRMamt()) || TextUtils.isEmpty(selectedRow.getCpyCardamt())
                    || selectedRow.getCpyRMamt().contains("*") || selectedRow.getCpyCardamt().contains("*")) {

                // When either amount is empty or masked, only the first one is shown, not a sum.
                tv_money9.setText(selectedRow.getCpyRMamt());
            } else {
                // BigDecimal adds exactly: "100.10" plus "20.05" gives "120.15", which is then
                // formatted to two decimals. A non-numeric string here would throw
                // NumberFormatException.
                BigDecimal cpyRMamt = new BigDecimal(selectedRow.getCpyRMamt());
                BigDecimal cpyCardamt = new BigDecimal(selectedRow.getCpyCardamt());
                String res = cpyRMamt.add(cpyCardamt).toString();
                tv_money9.setText(MoneyUtils.formatTwoDecimals(res));
            }
            if (!TextUtils.isEmpty(selectedRow.getProremark())) {
                tv_proremark.setText(selectedRow.getProremark());
            } else {
                tv_proremark.setText("无");
            }
            if (!TextUtils.isEmpty(selectedRow.getRemark())) {
                tv_remark.setText(selectedRow.getRemark());
            } else {
                tv_remark.setText("无");
            }
            tvName.setText(selectedRow.getZptName());
            // When the name is empty, the view keeps whatever text the layout gives it.
            if (!TextUtils.isEmpty(selectedRow.getCpyEmpcode3Name()))
                tv_emp.setText(selectedRow.getCpyEmpcode3Name());
            tvCode.setText(selectedRow.getZptCode());
            // The department label is hidden with GONE when there is no name, so it takes no space
            // in the layout.
            if (TextUtils.isEmpty(selectedRow.getZptType1Name())) {
                tv_depart.setVisibility(View.GONE);
            } else {
                tv_depart.setVisibility(View.VISIBLE);
                tv_depart.setText(selectedRow.getZptType1Name());
            }


        }

    }

    private void initRecyclerView() {
        // Inflated without a parent and handed to the adapter as the view to use when the list has
        // no rows.
        View inflate = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        adapter = new NewHisOrderDetailAdapter(rowList);
        adapter.setEmptyView(inflate);
        rvData.setLayoutManager(new LinearLayoutManager(context));
        rvData.setAdapter(adapter);
    }


    private void requestOrderDetail() {
        // Built into queryJson only; cpyId is added only when present.
        Map<String, String> queryParam = new HashMap<>();
        queryParam.put("ctmId", customerId);
        queryParam.put("organizeId", organizeId);
        queryParam.put("zptType", productType);
        queryParam.put("zptCode", productCode);
        if (!TextUtils.isEmpty(companyId)) {
            queryParam.put("cpyId", companyId);
        }
        queryParam.put("zptid", zptId);
        queryJson = new Gson().toJson(queryParam);

        SpUtils.getString(context, "Authorization");
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("rows", pageSize);
        params.put("queryData", queryJson);
        // The request body is this bean serialised to JSON: page, pageSize, zptid and customerId,
        // plus productId when a row was passed in.
        HmcHisOrderDetailParams detailParams = new HmcHisOrderDetailParams();
        detailParams.setPage(page);
        detailParams.setPageSize(pageSize);
        detailParams.setZptid(zptId);
        if(selectedRow!=null){
            detailParams.setProductId(selectedRow.getProductId());
        }
        detailParams.setCustomerId(customerId);
        String param = new Gson().toJson(detailParams);
        // The result comes back through the ApiResultHandler callbacks, and onFinish receives the
        // raw JSON body.
        HttpRequest3.with(context)
                .url("/HmcCloud.Customer.Api/Consumption/GetCtmProductDetail")
                .post()
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String data) {
                        super.onFinish(data);
                        HmcHisOrderDetailRes res = new Gson().fromJson(data, HmcHisOrderDetailRes.class);
                        // Any statusCode other than Success leaves the list unchanged, so it keeps
                        // what it had, which is empty at first.
                        if ("Success".equals(res.statusCode)) {
                            List<HmcHisOrderDetailRes.Data.PageData> pData = res.data.getPageData();
                            List<NewHisOrderDetail.Data.Rows> data1 = new ArrayList<>();
                            // A null pageData also leaves the list as it was, while an empty one
                            // replaces it with an empty list.
                            if(pData!=null) {
                                for (int i = 0; i < pData.size(); i++) {
                                    HmcHisOrderDetailRes.Data.PageData pageData = pData.get(i);
                                    // Each server row is copied field by field into the adapter's
                                    // row type, so any field not copied here stays at its default
                                    // in the list.
                                    NewHisOrderDetail.Data.Rows rows = new NewHisOrderDetail.Data.Rows();
                                    rows.setCpyAccount(pageData.getCpyAccount());
                                    rows.setCpyEmpcode1Name(pageData.getCpyEmpcode1Name());
                                    rows.setCpyEmpcode3Name(pageData.getCpyEmpcode3Name());
                                    rows.setCpyEmpcode2Name(pageData.getCpyEmpcode2Name());
                                    rows.setZptType(pageData.getZptType());
                                    rows.setZptTypeName(pageData.getZptTypeName());
                                    rows.setCpyEmpcode4Name(pageData.getCpyEmpcode4Name());
                                    rows.setCpyEmpcode5Name(pageData.getCpyEmpcode5Name());
                                    rows.setCpyEmpcode6Name(pageData.getCpyEmpcode6Name());
                                    rows.setCpyExrate(pageData.getCpyExrate());
                                    rows.setCpypay(pageData.getCpypay());
                                    rows.setDisAccount(pageData.getDisAccount());
                                    rows.setOutNum(pageData.getOutNum());
                                    rows.setPayDate(pageData.getPayDate());
                                    rows.setStoamt(pageData.getStoamt());
                                    // The remark is taken from ctp_proremark when the service
                                    // version check against 4060100 passes, and from remark
                                    // otherwise; the check runs once for each row.
                                    if (ServiceVersionUtils.isServiceVersionAtLeast(context, 4060100)) {
                                        rows.setRemark(pageData.getCtp_proremark());
                                    } else {
                                        rows.setRemark(pageData.getRemark());
                                    }
                                    rows.setStatus(pageData.getStatus());
                                    rows.setStatusName(pageData.getStatusName());
                                    rows.setUnitName(pageData.getUnitName());
                                    rows.setPayTime(pageData.getPayTime());
                                    // The counts are turned into strings because the adapter row
                                    // stores them as text.
                                    rows.setSubNum("" + pageData.getSubNum());
                                    rows.setTotalNum("" + pageData.getTotalNum());
                                    rows.setEarId(pageData.getEarId());
                                    rows.setH_OrganizeId(pageData.getH_OrganizeId());
                                    data1.add(rows);
                                }
                                // newest payment first
                                data1.sort((o1, o2) -> {
                                    // This compares payDate strings, so the order is by
                                    // characters. It matches time order only when every date uses
                                    // the same fixed-width format. A null payDate sorts last.
                                    return Objects.toString(o2.getPayDate(), "").compareTo(Objects.toString(o1.getPayDate(), ""));
                                });
                                // Replaces the adapter's data with the sorted rows instead of
                                // appending to it.
                                adapter.setNewData(data1);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, param);
    }

    /**
     * All four clickable views share this handler and are told apart by id. The info and content
     * buttons act as two tabs: each shows its own panel, hides the other and marks its own label
     * and underline as active.
     */
    @OnClick({R.id.iv_back, R.id.ll_info_btn, R.id.ll_content_btn, R.id.iv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_copy:
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_info_btn:
                // The active tab's label uses colorTextCommon with a main-blue underline, and the
                // other tab's label gets colorText with the plain line colour.
                tvInfoName.setTextColor(getResources().getColor(R.color.colorTextCommon));
                tvContentName.setTextColor(getResources().getColor(R.color.colorText));
                lineContent.setBackgroundColor(getResources().getColor(R.color.color_line));
                lineInfo.setBackgroundColor(getResources().getColor(R.color.colorMainBlue));
                ll_info.setVisibility(View.VISIBLE);
                ll_content.setVisibility(View.GONE);
                break;
            case R.id.ll_content_btn:
                ll_content.setVisibility(View.VISIBLE);
                tvContentName.setTextColor(getResources().getColor(R.color.colorTextCommon));
                tvInfoName.setTextColor(getResources().getColor(R.color.colorText));
                lineInfo.setBackgroundColor(getResources().getColor(R.color.color_line));
                lineContent.setBackgroundColor(getResources().getColor(R.color.colorMainBlue));
                ll_info.setVisibility(View.GONE);
                break;
        }
    }
}
