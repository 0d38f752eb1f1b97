/*
 * Shows the details of one order record. initIntentData reads the order code and status name from
 * the launching Intent. initView then posts the code with the stored token to the detail endpoint,
 * so ctfCode must already be set by then. On a 200 reply, the first record fills the text fields
 * and each record with a project name adds a row under ll_project. Any other code goes to
 * handleError. The status label's text and colours come only from statusName.
 */
package com.drarotec.hmapp.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.OrderRecordDetail;

import java.util.List;

import unnamed.AsyncResult;
import unnamed.CallConfig;
import unnamed.HttpRequest;
import unnamed.JsonCallback;
import unnamed.RequestParams;
import unnamed.UserDbHelper;

public class OrderRecordDetailActivity extends BaseActivity {

    /**
     * These fields stay package-private so the generated ViewBinder can assign them and clear them
     * on unbind.
     */
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_dj_time)
    TextView tv_dj_time;
    @BindView(R.id.tv_doctor)
    TextView tv_doctor;
    @BindView(R.id.tv_ear_name)
    TextView tv_ear_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_admin)
    TextView tv_admin;
    @BindView(R.id.ll_project)
    LinearLayout ll_project;// 治疗项目
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.rl_id)
    RelativeLayout rl_id;
    /**
     * Heading for the project list; it is hidden only when the reply has no records.
     */
    @BindView(R.id.ll_project_name)
    LinearLayout ll_project_name;
    /**
     * 订单id
     */
    public String ctfCode;
    /**
     * 订单状态名称
     */
    public String statusName;

    @Override
    public int getLayoutId() {
        // The layout must contain every id bound above, or binding fails.
        return R.layout.activity_oeder_record_detail;
    }

    @Override
    public void initView() {
        loadDetail();
    }

    @Override
    public void initIntentData() {
        // Both extras are null when the launching Intent does not carry them.
        ctfCode = getIntent().getStringExtra("ctfCode");
        statusName = getIntent().getStringExtra("statusName");
    }

    private void loadDetail() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("ctfCode", ctfCode);
        // The token is read from the local user store on each request.
        requestParams.put("token", UserDbHelper.getInstance(context).getToken());
        // The request is asynchronous, and the views are filled only in the callback.
        HttpRequest.post(CallConfig.getServerIp(context) + "/hosp_interface/mvc/CusInformation/ctmfucDetail")
                .params(requestParams)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(AsyncResult<String> result) {
                        // Failures go only to the base callback, so the views keep their layout
                        // text.
                        super.onError(result);
                    }

                    @Override
                    public void onSuccess(AsyncResult<String> result) {
                        String value = result.getValue();
                        OrderRecordDetail goodsBean = new Gson().fromJson(value, OrderRecordDetail.class);
                        // A parsed body with any code other than 200 goes to handleError, with
                        // that code passed as a string.
                        if (goodsBean.getCode() == 200) {
                            List<OrderRecordDetail.Data> data = goodsBean.getData();

                            if (data != null && data.size() > 0) {
                                // Header fields come from the first record only. For example, with
                                // two records the text shows record 0 and the loop can add up to
                                // two project rows.
                                fillViews(data.get(0));
                                String projectStr;
                                for (int i = 0; i < data.size(); i++) {
                                    // Records with an empty project name add no row, so three
                                    // records with one blank name give two rows.
                                    if (!TextUtils.isEmpty(data.get(i).getZptName())) {
                                        projectStr = data.get(i).getZptName();
                                        // Inflating with a null parent means the row's root
                                        // layout_ attributes are not applied.
                                        View project = LayoutInflater.from(context).inflate(R.layout.item_order_project, null);
                                        TextView tv_project = project.findViewById(R.id.tv_project);
                                        tv_project.setText(projectStr);
                                        // Rows are appended to whatever ll_project already holds.
                                        ll_project.addView(project);
                                    }
                                }

                                ll_project.setVisibility(View.VISIBLE);
                            } else {
                                // With no records, both the heading and the container are removed
                                // from the layout.
                                ll_project_name.setVisibility(View.GONE);
                                ll_project.setVisibility(View.GONE);
                            }


                        } else {
                            handleError(goodsBean.getMessage(), goodsBean.getCode() + "", OrderRecordDetailActivity.this);
                        }
                    }
                });
    }

    /**
     * Each text field is set only when its value is non-empty, so a blank value leaves that view's
     * layout text in place.
     */
    public final void fillViews(OrderRecordDetail.Data data) {
        if (!TextUtils.isEmpty(data.getEmpName())) {
            tv_admin.setText(data.getEmpName());
        }
        if (!TextUtils.isEmpty(data.getEarName())) {
            tv_ear_name.setText(data.getEarName());
        }
        if (!TextUtils.isEmpty(data.getCtfFuctime())) {
            tv_time.setText(data.getCtfFuctime());
        }
        if (!TextUtils.isEmpty(data.getCtfDate())) {
            tv_dj_time.setText(data.getCtfDate());
        }
        if (!TextUtils.isEmpty(data.getCtfRemark())) {
            tv_remark.setText(data.getCtfRemark());
        }
        if (!TextUtils.isEmpty(data.getFucEmpName())) {
            tv_doctor.setText(data.getFucEmpName());
        }
        if (!TextUtils.isEmpty(data.getZptCode())) {
            tv_code.setText(data.getZptCode());
        }
        if (!TextUtils.isEmpty(data.getCtfTypeName())) {
            tv_type.setText(data.getCtfTypeName());
        }
        // An empty type name hides the type view entirely instead of showing the layout default.
        if (TextUtils.isEmpty(data.getCtfTypeName())) {
            tv_type.setVisibility(View.GONE);
        }
        // An empty code hides the whole id row, not just tv_code.
        if (TextUtils.isEmpty(data.getZptCode())) {
            rl_id.setVisibility(View.GONE);
        }
        // This comes from the Intent, not the server reply, and is set even when null.
        tv_status.setText(statusName);// 订单状态
        // With the literal on the left, a null status name falls through to the blue default
        // instead of throwing.
        if ("取消".equals(statusName)) {
            tv_status.setBackgroundResource(R.drawable.shape_label_status_red);
            tv_status.setTextColor(context.getResources().getColor(R.color.colorRed));
        } else if ("完成".equals(statusName)) {
            tv_status.setBackgroundResource(R.drawable.shape_bg_green_5);
            tv_status.setTextColor(context.getResources().getColor(R.color.colorGreen));
        } else {
            // Every status other than the cancelled or completed text gets the blue style.
            tv_status.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            tv_status.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_blue_5));
        }
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back icon is routed here, and it closes the activity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


}
