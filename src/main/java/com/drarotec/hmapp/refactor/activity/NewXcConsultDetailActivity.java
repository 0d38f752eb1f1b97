/*
 * Shows one consultation record loaded from the server, split into an information panel and a
 * content panel. initIntentData reads the record id and organisation id from the intent and
 * attaches a list adapter to rv_content. initView calls loadDetail, which shows a loading dialog
 * and posts both ids with the user's token. A successful reply is parsed with Gson and passed to
 * showDetail, which fills the bound views and the adapter. onViewClicked switches panels, closes
 * the screen or copies the record id.
 */
package com.drarotec.hmapp.refactor.activity;

import androidx.core.text.HtmlCompat;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor.adapter.NewConsultDetailListAdapter;
import com.drarotec.hmapp.refactor.bean.NewXcZxDetail;

import java.util.ArrayList;
import java.util.List;

import unnamed.AsyncResult;
import unnamed.CallConfig;
import unnamed.HttpRequest;
import unnamed.JsonCallback;
import unnamed.LoadingDialog;
import unnamed.RequestParams;
import unnamed.HtmlImageGetter;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class NewXcConsultDetailActivity extends BaseActivity {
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
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.tv_project_type)
    TextView tv_project_type;

    /**
     * Backing list given to the adapter at construction; showDetail later hands the reply's list
     * to the adapter instead of adding to this one.
     */
    public List<NewXcZxDetail.Data.CallInfoZptDetailVos> details = new ArrayList<>();
    /**
     * Titles meaning project information and project content.
     */
    public String[] tabTitles = {"项目信息", "项目内容"};
    public NewConsultDetailListAdapter listAdapter;
    /**
     * Read from the intent extra ctfId and posted unchanged as the ctfId parameter; null if the
     * extra is absent.
     */
    public String ctfId;
    /**
     * Filled from the extra named earId and posted as the organizeId parameter.
     */
    public String organizeId;
    /**
     * Created lazily by showLoading and reused for later loads; both callbacks in loadDetail
     * dismiss it when it exists.
     */
    public LoadingDialog loadingDialog33;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_xc_consult_detail;
    }

    @Override
    public void initView() {
        loadDetail();
    }

    @Override
    public void initIntentData() {
        ctfId = getIntent().getStringExtra("ctfId");
        organizeId = getIntent().getStringExtra("earId");
        // rv_content
        listAdapter = new NewConsultDetailListAdapter(details);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        listAdapter.setEmptyView(emptyView);
        // Uses rv_content, so the view binding must already have run when this is called.
        rv_content.setLayoutManager(new LinearLayoutManager(context));
        rv_content.setAdapter(listAdapter);
        initAdapterView();
    }

    private void initAdapterView() {

    }

    private void showLoading() {
        if (loadingDialog33 == null) {
            loadingDialog33 = new LoadingDialog(context, null);
        }
        loadingDialog33.showWithTimeout();
    }

    /**
     * 获取详情
     */
    private void loadDetail() {
        showLoading();
        RequestParams requestParams = new RequestParams();
        requestParams.put("ctfId", ctfId);
        requestParams.put("organizeId", organizeId);
        // The path is appended to the base URL configured for this context, and the token from
        // UserDbHelper travels as a request header.
        HttpRequest.post(CallConfig.getBaseUrl(context) + "/api/AppConsultation/GetCallInfoConsultationDetail")
                .params(requestParams).headers("AppHeader_00000000000", UserDbHelper.getInstance(context).getToken()).execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> asyncResult) {
                // Apart from super.onError, the only handling here is dismissing the dialog, so
                // the views keep their layout defaults.
                super.onError(asyncResult);
                if (loadingDialog33 != null)
                    loadingDialog33.dismissDialog();
            }

            @Override
            public void onSuccess(AsyncResult<String> asyncResult) {
                String body = asyncResult.getValue();
                NewXcZxDetail xcDetail = new Gson().fromJson(body, NewXcZxDetail.class);
                // A state of 0 means the server accepted the request; any other state goes to
                // handleError with the message and the state as text, for example state 2 becomes
                // "2".
                if (xcDetail != null && xcDetail.getState() == 0) {
                    // 接口请求成功
                    if (xcDetail.getData() == null) {
                        // 没有返回Data，没有数据
                        ToastUtils.show("暂时没有数据");
                    } else {
                        // 返回Data
                        showDetail(xcDetail.getData());
                    }
                } else if (xcDetail != null) {
                    // 接口请求错误
                    handleError(xcDetail.getMessage(), xcDetail.getState() + "", NewXcConsultDetailActivity.this);
                }
                // Reached on every branch, including a null parse result, which shows nothing but
                // still dismisses the dialog.
                if (loadingDialog33 != null)
                    loadingDialog33.dismissDialog();
            }
        });
    }

    /**
     * Most fields are written only when non-empty, so a missing value leaves whatever text the
     * layout already holds; wait time instead falls back to 无, and remark and description are
     * cleared to empty.
     */
    @SuppressLint("SetTextI18n")
    public final void showDetail(NewXcZxDetail.Data data) {
        //状态
        tv_type.setText("现场咨询");
        tv_content.setText(data.getCtfTypeName());
        tv_status.setText(data.getStatusName());
        //时间
        if (!TextUtils.isEmpty(data.getCtfInTime())) {
            tv_time.setText(data.getCtfInTime());
        }
        if (!TextUtils.isEmpty(data.getWaitTime())) {
            tv_wait_time.setText(data.getWaitTime());
        } else {
            tv_wait_time.setText("无");
        }
        //咨询
        if (!TextUtils.isEmpty(data.getEmp2Name())) {
            tv_name1.setText(data.getEmp2Name());
        }
        if (!TextUtils.isEmpty(data.getEmp2NameSecName())) {
            tv_name2.setText(data.getEmp2NameSecName());
        }
        if (!TextUtils.isEmpty(data.getEmp3Name())) {
            tv_name3.setText(data.getEmp3Name());
        }
        if (!TextUtils.isEmpty(data.getEmp1Name())) {
            tv_name4.setText(data.getEmp1Name());
        }

        //       变色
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
        // The badge style above is chosen by exact match on the state name: 未成交 and 已撤销 share
        // yellow, 已拒绝 and 未上门 share red, 新单 and 已上门 share green, and any other name, including
        // null, gets the same blue style as 成交.
        tv_state.setText(data.getCtfStateName());
        tv_id.setText(data.getCtfId());
        if (!TextUtils.isEmpty(data.getEmp2Name())) {
            // Shows 顾问 followed by the name, for example name A gives "顾问 A"; when the name is
            // empty, nothing is written.
            tv_order_time.setText("顾问 " + data.getEmp2Name());
        }
        tv_room.setText(data.getCtfCfdpt());
        if (!TextUtils.isEmpty(data.getCtfFalinfo())) {
            tv_fail_info.setText(data.getCtfFalinfo());
        }
        if (!TextUtils.isEmpty(data.getCtfType1Name())) {
            tv_type1.setText(data.getCtfType1Name());
        }
        if (!TextUtils.isEmpty(data.getCtfType2Name())) {
            tv_type2.setText(data.getCtfType2Name());
        }
        // Hands the reply's list to the adapter in place of the one it was built with.
        listAdapter.setNewData(data.getCallInfoZptDetailVos());
        // Concatenating with an empty string turns the size into text; if the getter returns an
        // int, passing it directly to setText would be read as a string resource id.
        tv_number.setText(data.getXmSize() + "");

        //     备注
        if (!TextUtils.isEmpty(data.getRemark())) {
            // Rendered as HTML in compact mode, with an HtmlImageGetter tied to tv_remark
            // supplying images for img tags; the null tag handler leaves unknown tags to default
            // handling.
            tv_remark.setText(HtmlCompat.fromHtml(data.getRemark(), HtmlCompat.FROM_HTML_MODE_COMPACT, new HtmlImageGetter(tv_remark, App.getAppContext()), null));
        } else {
            // Cleared explicitly so the view never keeps text from the layout or an earlier load.
            tv_remark.setText("");
        }
        //      描述
        if (!TextUtils.isEmpty(data.getCtfDescription())) {
            tv_description.setText(HtmlCompat.fromHtml(data.getCtfDescription(), HtmlCompat.FROM_HTML_MODE_COMPACT, new HtmlImageGetter(tv_description, App.getAppContext()), null));
        } else {
            tv_description.setText("");
        }
        // Same value already shown in tv_content.
        tv_project_type.setText(data.getCtfTypeName());

    }


    @OnClick({R.id.iv_back, R.id.ll_content_btn, R.id.ll_info_btn,R.id.iv_copy})
    public void onViewClicked(View view) {
        // Each case matches one id listed in the OnClick annotation and in the binder's listeners.
        switch (view.getId()) {
            case R.id.iv_back:
                //返回
                finish();
                break;
            case R.id.ll_content_btn:
                // Shows the content panel and hides the info panel, highlighting the content title
                // and underline and resetting the info ones; ll_info_btn does the mirror image, so
                // exactly one panel is visible after either tap.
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
            case R.id.iv_copy:
                //复制
                copyToClipboard(tv_id.getText().toString());
                ToastUtils.show("已成功复制编号！");
                break;
        }
    }

    /**
     * 文字复制到剪切板
     */
    private boolean copyToClipboard(String text) {
        // 得到剪贴板管理器
        try {
            // Any exception, such as a null service causing a NullPointerException, yields false
            // instead of crashing.
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Label is only the clip's description; the copied content is text.
            cmb.setPrimaryClip(ClipData.newPlainText("Label", text));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
