/*
 * Shows the detail page of one on-site consultation record and lets the user pull to refresh it.
 * initIntentData reads ctfId and earId from the launching intent, attaches the project list
 * adapter and the refresh listener; initView then calls loadDetail. loadDetail posts the two ids
 * and the stored token to the server, parses the JSON reply into XcZiXunDetailBean and, when the
 * code is 200, hands the data to bindDetail, which fills the labels, colours the state badge and
 * replaces the list rows. loadDetail reads the ids and bindDetail uses adapter, so both depend on
 * initIntentData having already run. onViewClicked handles the back button, copying the record id,
 * and switching between the info panel and the content panel.
 */
package com.drarotec.hmapp.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.drarotec.hmapp.adapter.ConsultDetailListAdapter;
import com.drarotec.hmapp.refactor.bean.XcZiXunDetailBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AsyncResult;
import unnamed.CallConfig;
import unnamed.HttpRequest;
import unnamed.JsonCallback;
import unnamed.LoadingDialog;
import unnamed.RequestParams;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * 现场咨询详情
 */
public class ConsultDesignDetailActivity extends BaseActivity {
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_wait_time)
    TextView tv_wait_time;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.tv_name2)
    TextView tv_name2;
    @BindView(R.id.tv_name3)
    TextView tv_name3;
    @BindView(R.id.tv_name4)
    TextView tv_name4;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_room)
    TextView tv_room;
    /**
     * Filled from getCtfFalinfo in bindDetail, falling back to the text "无" when that value is
     * empty.
     */
    @BindView(R.id.tv_reason)
    TextView tv_fail_info;
    @BindView(R.id.tv_type1)
    TextView tv_type1;
    @BindView(R.id.tv_type2)
    TextView tv_type2;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_project_type)
    TextView tv_project_type;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * The two switchable panels, their tab titles and underlines; onViewClicked always shows one
     * panel and sets the other to GONE.
     */
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.tv_info_name)
    TextView tvInfoName;
    @BindView(R.id.tv_content_name)
    TextView tvContentName;
    @BindView(R.id.line_content)
    View lineContent;
    @BindView(R.id.line_info)
    View lineInfo;

    /**
     * Both come from intent extras and are sent as request parameters on every load, including
     * refreshes.
     */
    public String ctfId;
    public String earId;

    public ConsultDetailListAdapter adapter;
    /**
     * The same list is given to the adapter at construction; bindDetail later replaces the rows
     * through setNewData.
     */
    public List<XcZiXunDetailBean.Data.CallInfoZptDetailVos> callInfoList = new ArrayList<>();

    /**
     * Created lazily on the first load and reused by later refreshes.
     */
    public LoadingDialog loadingDialog4;
    public String[] tabTitles = new String[]{"项目信息", "项目内容"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_consult_design_detail;
    }

    @Override
    public void initView() {
        loadDetail();
    }

    @Override
    public void initIntentData() {
        ctfId = getIntent().getStringExtra("ctfId");
        earId = getIntent().getStringExtra("earId");

        adapter = new ConsultDetailListAdapter(callInfoList);
        // Inflated with a null parent and handed to the adapter as its empty view.
        View view = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        adapter.setEmptyView(view);

        rv_content.setLayoutManager(new LinearLayoutManager(context));
        rv_content.setAdapter(adapter);

        // Pull-to-refresh reruns the full load; both network callbacks turn the spinner off again.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDetail();
            }
        });

        onInitComplete();
    }

    public final void onInitComplete() {
    }


    /**
     * Returns false instead of propagating any exception, for example a missing clipboard service;
     * "Label" is only the clip's description.
     */
    public final boolean copyToClipboard(String text) {
        try {
            ClipboardManager m = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            m.setPrimaryClip(ClipData.newPlainText("Label", text));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reuses one dialog, so repeated loads never stack several dialogs.
     */
    private void showLoading() {
        if (loadingDialog4 == null) {
            loadingDialog4 = new LoadingDialog(context, null);
        }
        loadingDialog4.showWithTimeout();
    }

    /**
     * Builds fresh parameters on every call, so a refresh always sends the current ids and the
     * token held by UserDbHelper at that moment.
     */
    public final void loadDetail() {
        showLoading();
        RequestParams params = new RequestParams();
        params.put("ctfId", ctfId);
        params.put("earId", earId);
        params.put("token", UserDbHelper.getInstance(context).getToken());
        HttpRequest.post(CallConfig.getServerIp(context) + "/hosp_interface/mvc/CusInformation/callInfoDetail")
                .params(params)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(AsyncResult<String> result) {
                        String rs = result.getValue();
                        // The spinner and dialog are cleared before parsing, so the screen is
                        // unblocked whatever the reply contains.
                        if (swipe.isRefreshing()) {
                            swipe.setRefreshing(false);
                        }
                        if (loadingDialog4 != null) {
                            loadingDialog4.dismissDialog();
                        }
                        XcZiXunDetailBean xcZiXunDetailBean = new Gson().fromJson(rs, XcZiXunDetailBean.class);
                        // Only code 200 counts as success. A 200 reply with null data shows
                        // "暂时没有数据", another code shows the server's message, and a null parse
                        // result shows nothing.
                        if (xcZiXunDetailBean != null && 200 == xcZiXunDetailBean.getCode()) {
                            //成功
                            if (xcZiXunDetailBean.getData() != null) {
                                bindDetail(xcZiXunDetailBean.getData());
                            } else {
                                ToastUtils.show("暂时没有数据");
                            }
                        } else {
                            if (xcZiXunDetailBean != null)
                                ToastUtils.show(xcZiXunDetailBean.getMessage());
                        }


                    }

                    @Override
                    public void onError(AsyncResult<String> result) {
                        // Runs the base error handling first, then the same spinner and dialog
                        // cleanup as onSuccess.
                        super.onError(result);
                        if (loadingDialog4 != null) {
                            loadingDialog4.dismissDialog();
                        }
                        if (swipe.isRefreshing()) {
                            swipe.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * The optional fields are written only when the value is non-empty, so an empty value leaves
     * the view's existing text in place; if getEmp2Name returns "", tv_name1 keeps whatever it
     * showed before.
     */
    public final void bindDetail(XcZiXunDetailBean.Data data) {
        tv_type.setText("现场咨询");
        tv_content.setText(data.getCtfTypeName());
        tv_status.setText(data.getStatusName());
        tv_time.setText(data.getCtfInTime());
        tv_wait_time.setText(data.getWaitTime());
        if (!TextUtils.isEmpty(data.getEmp2Name()))
            tv_name1.setText(data.getEmp2Name());
        if (!TextUtils.isEmpty(data.getEmp2NameSecName()))
            tv_name2.setText(data.getEmp2NameSecName());
        if (!TextUtils.isEmpty(data.getEmp3Name()))
            tv_name3.setText(data.getEmp3Name());
        if (!TextUtils.isEmpty(data.getEmp1Name()))
            tv_name4.setText(data.getEmp1Name());
        // The state name picks the badge colours. 未成交 and 已撤销 get yellow, 已拒绝 and 未上门 get red, 新单
        // and 已上门 get green, and 待审核 gets blue-green. 成交 and any unlisted name, including null,
        // get main blue.
        if ("未成交".equals(data.getCtfStateName())) {
            tv_state.setTextColor(context.getResources().getColor(R.color.colorYellow));
            tv_state.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_yellow_5));
        } else if ("成交".equals(data.getCtfStateName())) {
            tv_state.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            tv_state.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_blue_5));
        } else if ("待审核".equals(data.getCtfStateName())) {
            tv_state.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
            tv_state.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_blue_green_5));
        } else if ("已撤销".equals(data.getCtfStateName())) {
            tv_state.setTextColor(context.getResources().getColor(R.color.colorYellow));
            tv_state.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_yellow_5));
        } else if ("已拒绝".equals(data.getCtfStateName())) {
            tv_state.setBackgroundResource(R.drawable.shape_label_status_red);
            tv_state.setTextColor(context.getResources().getColor(R.color.colorRed));
        } else if ("新单".equals(data.getCtfStateName())) {
            tv_state.setBackgroundResource(R.drawable.shape_bg_green_5);
            tv_state.setTextColor(context.getResources().getColor(R.color.colorGreen));
        } else if ("已上门".equals(data.getCtfStateName())) {
            tv_state.setBackgroundResource(R.drawable.shape_bg_green_5);
            tv_state.setTextColor(context.getResources().getColor(R.color.colorGreen));
        } else if ("未上门".equals(data.getCtfStateName())) {
            tv_state.setBackgroundResource(R.drawable.shape_label_status_red);
            tv_state.setTextColor(context.getResources().getColor(R.color.colorRed));
        } else {
            tv_state.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            tv_state.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_blue_5));
        }
        // The text is set after the styling, so every branch shows the raw state name.
        tv_state.setText(data.getCtfStateName());

        tv_id.setText(data.getCtfId());
        // Despite its name, tv_order_time shows the label "顾问 " followed by the emp2 name, and
        // only when that name is non-empty.
        if (!TextUtils.isEmpty(data.getEmp2Name()))
            tv_order_time.setText("顾问 " + data.getEmp2Name());
        tv_room.setText(data.getCtfCfdpt());

        if (!TextUtils.isEmpty(data.getCtfFalinfo()))
            tv_fail_info.setText(data.getCtfFalinfo());
        else
            tv_fail_info.setText("无");
        if (!TextUtils.isEmpty(data.getCtfType1Name()))
            tv_type1.setText(data.getCtfType1Name());
        if (!TextUtils.isEmpty(data.getCtfType2Name()))
            tv_type2.setText(data.getCtfType2Name());
        // Replaces all list rows with the server's project entries.
        adapter.setNewData(data.getCallInfoZptDetailVos());

        // Concatenating "" turns the count into text. If getXmSize returns an int, passing it
        // directly would select setText(int), which treats the number as a resource id.
        tv_number.setText(data.getXmSize() + "");
        if (!TextUtils.isEmpty(data.getRemark()))
            tv_remark.setText(data.getRemark());
        else
            tv_remark.setText("无");
        // Shows the same ctfTypeName value that tv_content shows.
        tv_project_type.setText(data.getCtfTypeName());
    }

    /**
     * Single handler for all four buttons, dispatched on view id; ids not listed in the switch are
     * ignored.
     */
    @OnClick({R.id.iv_back, R.id.ll_content_btn, R.id.ll_info_btn, R.id.iv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_copy:
                // Copies whatever tv_id currently shows, which is the ctfId from the last
                // successful bind; the toast is shown whatever copyToClipboard returns.
                copyToClipboard(tv_id.getText().toString());
                ToastUtils.show("已成功复制编号！");
                break;
            // Shows the content panel, highlights its title and underline, and dims the info tab;
            // the ll_info_btn case is the exact mirror of this one.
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
}
