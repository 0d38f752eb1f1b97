/*
 * Shows the details of one consultation record fetched from the server. initIntentData reads the
 * record id, organisation id and time from the launching Intent and wires up the back and copy
 * buttons. initView then calls loadDetail, which shows a loading dialog, posts the ids with the
 * stored user token, parses the JSON reply with Gson and passes the data to applyDetail to fill
 * the bound TextViews. The dialog is shared state: showProgress creates it once and the request
 * callbacks dismiss it.
 */
package com.drarotec.hmapp.refactor.activity;

import androidx.core.text.HtmlCompat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor.bean.NewDwZxDetail;

import unnamed.JsonCallback;
import unnamed.HttpRequest;
import unnamed.ToastUtils;
import unnamed.CallConfig;
import unnamed.PostRequest;
import unnamed.LoadingDialog;
import unnamed.AsyncResult;
import unnamed.RequestParams;
import unnamed.HtmlImageGetter;
import unnamed.UserDbHelper;
import unnamed.DisplayUtils2;

/**
 * 电网咨询详情
 */
public class NewPhoneConsultDetailActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.tv_man)
    TextView tv_man;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_order_tel)
    TextView tv_order_tel;
    @BindView(R.id.tv_tools)
    TextView tv_tools;
    @BindView(R.id.tv_order_type)
    TextView tv_order_type;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_emp_name)
    TextView tv_emp_name;
    @BindView(R.id.tv_ear_name)
    TextView tv_ear_name;
    /**
     * Created lazily on the first showProgress and then reused; the callbacks dismiss it on both
     * success and error.
     */
    public LoadingDialog progressDialog;

    /**
     * Sent as the request's ctfId and organizeId parameters; each is null if the launching Intent
     * lacks that extra.
     */
    public String ctfId;
    public String earId;

    /**
     * Shown as it is in tv_time; the server reply is not used for that field.
     */
    public String ctfTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_phone_consult_detail;
    }

    @Override
    public void initView() {
        // loadDetail reads ctfId and earId, so initIntentData must have run before this for the
        // request to carry real ids.
        loadDetail();
    }

    @Override
    public void initIntentData() {
        ctfId = getIntent().getStringExtra("ctfId");
        earId = getIntent().getStringExtra("earId");
        ctfTime = getIntent().getStringExtra("ctfTime");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever text tv_id shows at the moment, which is the record id only
                // after applyDetail has run.
                copyToClipboard(tv_id.getText().toString());
                ToastUtils.show("已成功复制编号！");
            }
        });
    }

    private void loadDetail() {
        // The request is asynchronous, and the dialog stays up until one of the callbacks below
        // dismisses it.
        showProgress();
        RequestParams params = new RequestParams();
        params.put("ctfId", ctfId);
        params.put("organizeId", earId);
        ((PostRequest) HttpRequest
                .post(CallConfig.getServerIp(this.context) + "/api/AppConsultation/GetCallConsultationDetail")
                .params(params))
                .headers("DraroTec_00000000000", UserDbHelper.getInstance(context).getToken())
                .execute(new JsonCallback() {
                    @Override
                    public void onError(AsyncResult<String> response) {
                        // The base callback's error handling runs first; this override only adds
                        // hiding the dialog.
                        super.onError(response);
                        if (progressDialog != null)
                            progressDialog.dismissDialog();
                    }

                    @Override
                    public void onSuccess(AsyncResult<String> response) {
                        String json = response.getValue();
                        NewDwZxDetail detail = new Gson().fromJson(json, NewDwZxDetail.class);

                        // State 0 marks success. A successful reply with null data only shows a
                        // toast, and a non-zero state goes to handleError with the state as a
                        // string, so state 3 becomes "3". A null parse result falls through both
                        // branches and only hides the dialog.
                        if (detail != null && detail.getState() == 0) {
                            if (detail.getData() != null)
                                applyDetail(detail.getData());
                            else
                                ToastUtils.show("暂时没有数据");
                        } else {
                            if (detail != null) {
                                handleError(detail.getMessage(), detail.getState() + "", NewPhoneConsultDetailActivity.this);
                            }
                        }
                        if (progressDialog != null)
                            progressDialog.dismissDialog();
                    }
                });
    }

    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context, null);
        }
        // Reuses the single dialog across calls, so a repeat load shows the same instance again.
        progressDialog.showWithTimeout();
    }

    /**
     * Fills the views from one response record. Each call overwrites the fields, except tel, tools
     * and remark, which keep their earlier text when the new value is empty.
     */
    public final void applyDetail(NewDwZxDetail.Data data) {
        tv_name.setText(data.getCtfTypeName());
        tv_type.setText("电网咨询");
        // Chooses the text colour and background from the state name: eight known names map to
        // five colour styles. Any other name, null included, falls to the else branch and gets the
        // same blue style as the 成交 case.
        if ("未成交".equals(data.getCtfStateName())) {
            tv_status.setTextColor(context.getResources().getColor(R.color.colorYellow));
            tv_status.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_yellow_5));
        } else if ("成交".equals(data.getCtfStateName())) {
            tv_status.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            tv_status.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_blue_5));
        } else if ("待审核".equals(data.getCtfStateName())) {
            tv_status.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
            tv_status.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_blue_green_5));
        } else if ("已撤销".equals(data.getCtfStateName())) {
            tv_status.setTextColor(context.getResources().getColor(R.color.colorYellow));
            tv_status.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_yellow_5));
        } else if ("已拒绝".equals(data.getCtfStateName())) {
            tv_status.setBackgroundResource(R.drawable.shape_label_status_red);
            tv_status.setTextColor(context.getResources().getColor(R.color.colorRed));
        } else if ("新单".equals(data.getCtfStateName())) {
            tv_status.setBackgroundResource(R.drawable.shape_bg_green_5);
            tv_status.setTextColor(context.getResources().getColor(R.color.colorGreen));
        } else if ("已上门".equals(data.getCtfStateName())) {
            tv_status.setBackgroundResource(R.drawable.shape_bg_green_5);
            tv_status.setTextColor(context.getResources().getColor(R.color.colorGreen));
        } else if ("未上门".equals(data.getCtfStateName())) {
            tv_status.setBackgroundResource(R.drawable.shape_label_status_red);
            tv_status.setTextColor(context.getResources().getColor(R.color.colorRed));
        } else {
            tv_status.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            tv_status.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_blue_5));
        }
        tv_status.setText(data.getCtfStateName());
        tv_man.setText(data.getEmp1Name());
        tv_order_time.setText(data.getCtfFuctime());
        tv_order_type.setText(data.getCtyName());
        // An empty or null phone or tools value leaves the layout's existing text in place instead
        // of blanking it.
        if (!TextUtils.isEmpty(data.getCtfTel())) {
            tv_order_tel.setText(data.getCtfTel());
        }
        if (!TextUtils.isEmpty(data.getCtfTools())) {
            tv_tools.setText(data.getCtfTools());
        }
        tv_id.setText(data.getCtfId());

        tv_time.setText(ctfTime);
        DisplayUtils2.isLargeScreen();
        if (!TextUtils.isEmpty(data.getRemark())) {
            // The remark is rendered as HTML in compact mode. HtmlImageGetter supplies the
            // drawables for img tags into tv_remark, and no tag handler is passed.
            tv_remark.setText(HtmlCompat.fromHtml(data.getRemark(), HtmlCompat.FROM_HTML_MODE_COMPACT, new HtmlImageGetter(tv_remark, App.getAppContext()), null));
        }
        tv_ear_name.setText(data.getCtfFucEarName());
        tv_emp_name.setText(data.getCtfFucEmpName());
    }

    /**
     * 复制到粘贴板
     *
     * @return 是否复制到粘贴板成功
     */
    private boolean copyToClipboard(String text) {
        // Any failure, including a missing clipboard service, is caught and reported as false. The
        // clip label is a fixed string.
        try {
            ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            manager.setPrimaryClip(ClipData.newPlainText("Label", text));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
