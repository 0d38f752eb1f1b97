/*
 * Shows one phone consultation record fetched from the server and lets the user refresh it or copy
 * its id. initIntentData reads ctfId and earId from the launching intent and wires the refresh,
 * back and copy controls, and initView then starts the first load. loadDetail posts those ids with
 * the stored login token to the callDetail endpoint, and the callback parses the reply into
 * DwZiXunDetailBean and passes its data to fillViews. Both callbacks close the loading dialog and
 * the swipe spinner before anything else, so neither stays up after a failed or empty reply.
 */
package com.drarotec.hmapp.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.DwZiXunDetailBean;

import unnamed.JsonCallback;
import unnamed.HttpRequest;
import unnamed.ToastUtils;
import unnamed.CallConfig;
import unnamed.LoadingDialog;
import unnamed.AsyncResult;
import unnamed.RequestParams;
import unnamed.UserDbHelper;

public class PhoneConsultDetailActivity extends BaseActivity {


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
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Ids taken from the intent extras; every request sends them, refreshes included.
     */
    public String ctfId;
    public String earId;

    /**
     * Created on the first showLoading and reused by later loads, so refreshes don't build a new
     * dialog each time.
     */
    public LoadingDialog loadingDialog10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_consult_detail;
    }

    @Override
    public void initView() {
        loadDetail();
    }


    @Override
    public void initIntentData() {
        // loadDetail reads these fields, so they must be set before the first request is sent.
        ctfId = getIntent().getStringExtra("ctfId");
        earId = getIntent().getStringExtra("earId");

        // Pull-to-refresh repeats the full load with the same ids.
        swipe.setOnRefreshListener(() -> loadDetail());
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        findViewById(R.id.iv_copy).setOnClickListener(view -> {
            // Copies whatever tv_id shows at that moment, which stays the layout's text until a
            // reply with a non-empty ctfId arrives.
            copyTextFromActivity(tv_id.getText().toString());
            ToastUtils.show("已成功复制编号！");
        });

    }

    /**
     * Shows the loading dialog, then posts the ids plus token and pass_iflmtel read from
     * UserDbHelper; the views change only inside the callbacks.
     */
    private void loadDetail() {
        showLoading();
        RequestParams params = new RequestParams();
        params.put("ctfId", ctfId);
        params.put("earId", earId);

        params.put("token", UserDbHelper.getInstance(context).getToken());
        params.put("pass_iflmtel", UserDbHelper.getInstance(context).getPassIfLmtel());
        HttpRequest.post(CallConfig.getServerIp(context) + "/hosp_interface/mvc/CusInformation/callDetail").params(params).execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> response) {
                // After the base handling only the dialog and spinner are reset, so the views keep
                // whatever the last successful load put there.
                super.onError(response);
                if (loadingDialog10 != null) {
                    loadingDialog10.dismissDialog();
                }
                // Only a pull starts the spinner, so on the first load this check finds it off and
                // skips it.
                if (swipe.isRefreshing()){
                    swipe.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(AsyncResult<String> response) {
                if (loadingDialog10 != null) {
                    loadingDialog10.dismissDialog();
                }
                if (swipe.isRefreshing()){
                    swipe.setRefreshing(false);
                }
                String body = response.getValue();
                // When Gson yields null nothing is shown; a 200 code with null data shows the
                // no-data toast, and any other code shows the server's message.
                DwZiXunDetailBean bean = new Gson().fromJson(body, DwZiXunDetailBean.class);
                if (bean != null && bean.getCode() == 200) {
                    if (bean.getData() != null) {
                        fillViews(bean.getData());
                    } else {
                        ToastUtils.show("暂时没有数据");
                    }
                } else {
                    if (bean != null)
                        ToastUtils.show(bean.getMessage());
                }

            }
        });
    }

    /**
     * Builds the dialog with the activity context on first use and shows it again on each load.
     */
    private void showLoading() {
        if (loadingDialog10 == null) {
            loadingDialog10 = new LoadingDialog(context, null);
        }
        loadingDialog10.showWithTimeout();
    }

    /**
     * Fills the views from one record. The state name picks the text color and background: each
     * known name has its own branch, several share a look, and any other name, null included,
     * falls to the main blue style. The type label is fixed text whatever the record holds.
     */
    public final void fillViews(DwZiXunDetailBean.Data data) {
        tv_name.setText(data.getCtfTypeName());
        tv_type.setText("电网咨询");
        if ("未成交".equals(data.getCtfStateName())){
            tv_status.setTextColor(context.getResources().getColor(R.color.colorYellow));
            tv_status.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_yellow_5));
        }else if ("成交".equals(data.getCtfStateName())){
            tv_status.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            tv_status.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_blue_5));
        }else if ("待审核".equals(data.getCtfStateName())){
            tv_status.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
            tv_status.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_blue_green_5));
        }else if ("已撤销".equals(data.getCtfStateName())){
            tv_status.setTextColor(context.getResources().getColor(R.color.colorYellow));
            tv_status.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_yellow_5));
        }else if ("已拒绝".equals(data.getCtfStateName())){
            tv_status.setBackgroundResource(R.drawable.shape_label_status_red);
            tv_status.setTextColor(context.getResources().getColor(R.color.colorRed));
        }
        else if ("新单".equals(data.getCtfStateName())){
            tv_status.setBackgroundResource(R.drawable.shape_bg_green_5);
            tv_status.setTextColor(context.getResources().getColor(R.color.colorGreen));
        }
        else if ("已上门".equals(data.getCtfStateName())){
            tv_status.setBackgroundResource(R.drawable.shape_bg_green_5);
            tv_status.setTextColor(context.getResources().getColor(R.color.colorGreen));
        }
        else if ("未上门".equals(data.getCtfStateName())){
            tv_status.setBackgroundResource(R.drawable.shape_label_status_red);
            tv_status.setTextColor(context.getResources().getColor(R.color.colorRed));
        }
        else {
            tv_status.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            tv_status.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_blue_5));
        }
        tv_status.setText(data.getCtfStateName());

        // Each optional field is written only when non-empty, so on a refresh an empty value
        // leaves the earlier text in place instead of clearing it.
        if (!TextUtils.isEmpty(data.getEmp1Name())) {
            tv_man.setText(data.getEmp1Name());
        }
        if (!TextUtils.isEmpty(data.getCtfTime())) {
            tv_order_time.setText(data.getCtfTime());
        }
        if (!TextUtils.isEmpty(data.getCtyName())) {
            tv_order_type.setText(data.getCtyName());
        }

        if (!TextUtils.isEmpty(data.getCtfTel())) {
            tv_order_tel.setText(data.getCtfTel());
        }

        if (!TextUtils.isEmpty(data.getCtfTools())) {
            tv_tools.setText(data.getCtfTools());
        }

        if (!TextUtils.isEmpty(data.getCtfId())) {
            tv_id.setText(data.getCtfId());
        }

        // emp1Name feeds two views, the plain name in tv_man and this prefixed label in tv_time,
        // while the record's own time goes to tv_order_time.
        if (!TextUtils.isEmpty(data.getEmp1Name())) {
            tv_time.setText("受理人 "+data.getEmp1Name());
        }

        if (!TextUtils.isEmpty(data.getRemark())) {
            tv_remark.setText(data.getRemark());
        }

        if (!TextUtils.isEmpty(data.getEarName())) {
            tv_ear_name.setText(data.getEarName());
        }

        if (!TextUtils.isEmpty(data.getEmp2Name())) {
            tv_emp_name.setText(data.getEmp2Name());
        }

    }


    /**
     * 从Activity中复制文字
     */
    private boolean copyTextFromActivity(String text) {
        // Any exception from the clipboard service or the cast is caught and reported as false.
        try {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", text));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
