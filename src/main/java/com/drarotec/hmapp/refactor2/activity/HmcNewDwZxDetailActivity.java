/*
 * Shows the detail of one call consultation record. initIntentData reads the record id and call
 * time from the intent and wires the back and copy buttons. initView starts loadDetail, which
 * requests the record by id, parses the JSON reply, copies the reply fields into a
 * NewDwZxDetail.Data, and hands that to bindData to fill the views. loadDetail reads ctfId, so the
 * intent must be read before initView triggers the request.
 */
package com.drarotec.hmapp.refactor2.activity;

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
import com.drarotec.hmapp.refactor2.bean.response.HmcDwRecordDetailRes;

import unnamed.DeviceUtil2;
import unnamed.HttpRequest3;
import unnamed.JsonCallback;
import unnamed.HtmlImageGetter;
import unnamed.ToastUtils;

/**
 * 电话-详情
 */
public class HmcNewDwZxDetailActivity extends BaseActivity {


    /**
     * Filled by the generated ViewBinder and set back to null by its unbind, so these are usable
     * only while bound.
     */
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
    @BindView(R.id.tv_doc_name)
    TextView tv_doc_name;

    /**
     * ctfId is sent as the "id" request parameter; callTime comes from the "ctfTime" extra and is
     * the time shown in tv_time.
     */
    public String ctfId;
    public String earId;
    public String callTime;


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_phone_consult_detail;
    }

    @Override
    public void initView() {
        loadDetail();
    }

    @Override
    public void initIntentData() {
        // getStringExtra returns null when an extra is absent, in which case the request is sent
        // with a null id.
        ctfId = getIntent().getStringExtra("ctfId");
        earId = getIntent().getStringExtra("earId");
        callTime = getIntent().getStringExtra("ctfTime");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.iv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies whatever tv_id shows at click time, which is the record id only after the
                // reply has been bound. The toast below is shown whatever copyToClipboard returns.
                copyToClipboard(tv_id.getText().toString());
                ToastUtils.show("已成功复制编号！");
            }
        });
    }

    /**
     * Returns false on any exception, such as a null clipboard service; the only caller ignores
     * the result.
     */
    private boolean copyToClipboard(String text) {
        try {
            // Gets a handle to the clipboard service.
            ClipboardManager clipboard = (ClipboardManager)
                    getSystemService(Context.CLIPBOARD_SERVICE);
            // Creates a new text clip to put on the clipboard
            ClipData clip = ClipData.newPlainText("Label", text);
            // Set the clipboard's primary clip.
            clipboard.setPrimaryClip(clip);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void loadDetail() {
        // Single request keyed by ctfId; the reply body arrives as a raw JSON string in onSuccess.
        HttpRequest3.with(context).newRequest().url("/HmcCloud.Customer.Api/Customer/GetCallConsultationDetail").param("id", ctfId).execute(new JsonCallback(true) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                NewDwZxDetail newDwZxDetail = new NewDwZxDetail();
                // When the status code is anything other than "Success", only the server message
                // is toasted and no view is touched.
                HmcDwRecordDetailRes res = new Gson().fromJson(s, HmcDwRecordDetailRes.class);
                if ("Success".equals(res.getStatusCode())) {
                    HmcDwRecordDetailRes.Data data = res.getData();

                    NewDwZxDetail.Data data1 = new NewDwZxDetail.Data();
                    data1.setCallType(data.getCallType());
                    data1.setCallTypeName(data.getCallTypeName());
                    data1.setCtfFuctime(data.getCtfFuctime());
                    data1.setCtfTime(data.getCtfTime());
                    // Uses the unmasked phone getter, so the full number is shown and can be read
                    // off the screen.
                    data1.setCtfTel(data.getCtfTel_NotHide());
                    data1.setCtfState(data.getCtfState());
                    data1.setCtfTypeName(data.getCtfTypeName());
                    data1.setCtfStateName(data.getCtfStateName());
                    data1.setCtfFucEarName(data.getCtfFucEarName());
                    data1.setCtfFucEmpName(data.getCtfFucEmpName());
                    data1.setCtfTools(data.getCtfTools());
                    data1.setCtfId(data.getCtfId());
                    data1.setRemark(data.getRemark());
                    data1.setEmp1Name(data.getEmp1Name());
                    data1.setCtyName(data.getCtyName());
                    data1.setEarId(data.getEarId());
                    data1.setCtfFucDocName(data.getCtfFucDocName());



                    newDwZxDetail.setData(data1);
                    // The wrapper is filled and then only its Data is passed on, so the state
                    // value is never read in this activity.
                    newDwZxDetail.setState(0);
                    bindData(newDwZxDetail.getData());
                } else {
                    ToastUtils.show(res.getMessage());
                }
            }

            // Defers entirely to the parent callback; the views keep their layout defaults on
            // failure.
            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    /**
     * Styles the status label by matching the exact state name, then fills the other fields. For
     * example, "已拒绝" gets the red label shape and red text, while any unlisted name gets the same
     * blue styling as "成交".
     */
    private void bindData(NewDwZxDetail.Data data) {
        tv_name.setText(data.getCtfTypeName());
        tv_type.setText("电网咨询");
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
            // These branches set the background by resource id instead of through getDrawable;
            // both routes apply the drawable to the same view.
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
        // The text is set after the styling in every case, including a null state name, which
        // matches no branch and gets the default blue.
        tv_status.setText(data.getCtfStateName());
        tv_man.setText(data.getEmp1Name());
        // Optional fields are guarded by isEmpty, so a null or empty value leaves the layout's own
        // text in place. tv_name, tv_man, tv_order_type and tv_id are set unconditionally.
        if (!TextUtils.isEmpty(data.getCtfFuctime())) {
            tv_order_time.setText(data.getCtfFuctime());
        }
        tv_order_type.setText(data.getCtyName());
        if (!TextUtils.isEmpty(data.getCtfTel())) {
            tv_order_tel.setText(data.getCtfTel());
        }
        if (!TextUtils.isEmpty(data.getCtfTools())) {
            tv_tools.setText(data.getCtfTools());
        }
        tv_id.setText(data.getCtfId());
        // The time comes from the launching intent, not from the server reply.
        if (!TextUtils.isEmpty(callTime)) {
            tv_time.setText(callTime);
        }
        DeviceUtil2.update();
        if (!TextUtils.isEmpty(data.getRemark())) {
            // The remark is parsed as HTML in compact mode. Images are resolved through
            // HtmlImageGetter, which is given tv_remark and the app context.
            tv_remark.setText(HtmlCompat.fromHtml(data.getRemark(), HtmlCompat.FROM_HTML_MODE_COMPACT, new HtmlImageGetter(tv_remark, App.getAppContext()), null));
        }
        if (!TextUtils.isEmpty(data.getCtfFucEarName())) {
            tv_ear_name.setText(data.getCtfFucEarName());
        }
        if (!TextUtils.isEmpty(data.getCtfFucEmpName())) {
            tv_emp_name.setText(data.getCtfFucEmpName());
        }
        if (!TextUtils.isEmpty(data.getCtfFucDocName())) {
            tv_doc_name.setText(data.getCtfFucDocName());
        }


    }

}
