/*
 * Shows the detail of one record for a customer. It reads three identifiers from the launching
 * intent, posts them with the stored token to the server's rviDetail endpoint, and fills the bound
 * views from the JSON reply. BaseActivity.onCreate binds the views before calling initIntentData,
 * so the request starts only after the fields it writes are set. A loading dialog is shown before
 * the request and dismissed on both success and error.
 */
package com.drarotec.hmapp.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.BackDetail;
import com.drarotec.hmapp.view.LinedEditText;

import unnamed.AsyncResult;
import unnamed.CallConfig;
import unnamed.HttpRequest;
import unnamed.JsonCallback;
import unnamed.LoadingDialog;
import unnamed.RequestParams;
import unnamed.UserDbHelper;

public class BackDetailActivity extends BaseActivity{

    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.iv_sex2)
    ImageView iv_sex2;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.lineEdit)
    LinedEditText linedEditText;
    @BindView(R.id.et_plan)
    EditText et_plan;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_number)
    TextView tv_number;
    /**
     * Read from the intent extras of the same names; each is null if the caller did not supply it.
     */
    public String rviCode;
    public String ctmId;
    public String earId;
    /**
     * Created lazily by showLoadingDialog and reused by later requests. It is separate from the
     * inherited loadingDialog field, which holds a LoginInvalidDialog.
     */
    public LoadingDialog loadingDialog2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_back_detail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initIntentData() {
        rviCode = getIntent().getStringExtra("rviCode");
        ctmId = getIntent().getStringExtra("ctmId");
        earId = getIntent().getStringExtra("earId");
        requestDetail();
    }

    /**
     * The parameters are sent as given, including nulls for absent extras. The URL is the
     * configured server address followed by a fixed path.
     */
    public final void requestDetail() {
        showLoadingDialog();
        RequestParams requestParams = new RequestParams();
        requestParams.put("ctmId", ctmId);
        requestParams.put("earId",earId);
        requestParams.put("rviCode", rviCode);
        requestParams.put("token", UserDbHelper.getInstance(context).getToken());
        HttpRequest.<String>post(CallConfig.getServerIp(context) + "/hosp_interface/mvc/CusInformation/rviDetail").params(requestParams)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(AsyncResult<String> asyncResult) {
                        super.onError(asyncResult);
                        if (loadingDialog2 != null){
                            loadingDialog2.dismissDialog();
                        }
                    }

                    @Override
                    public void onSuccess(AsyncResult<String> asyncResult) {
                        String value = asyncResult.getValue();
                        // The dialog is dismissed only after parsing. The null checks below leave
                        // the views untouched when the reply parses to null or carries no data.
                        BackDetail backDetail = new Gson().fromJson(value, BackDetail.class);
                        if (loadingDialog2 != null){
                            loadingDialog2.dismissDialog();
                        }
                        if (backDetail != null){
                            if (backDetail.getData() != null){
                                BackDetail.Data data = backDetail.getData();
                                tv_name.setText(data.getCtm_name());
                                tv_age.setText(data.getCtm_age()+"岁");
                                et_plan.setText(data.getRvi_title());
                                linedEditText.setText(data.getRvi_info());
                                // Only the exact string "W" selects the woman icon; any other
                                // value, including null, selects the man icon.
                                if ("W".equals(data.getCtm_sex())){
                                    iv_sex.setImageResource(R.mipmap.woman_vip_icon);
                                }else {
                                    iv_sex.setImageResource(R.mipmap.man_vip_icon);
                                }

                            }

                        }
                    }

                });

    }
    /**
     * One dialog per activity; showWithTimeout is called on every request, whether or not the
     * dialog is already visible.
     */
    public final void showLoadingDialog() {
        if (loadingDialog2 == null) {
            loadingDialog2 = new LoadingDialog(context, null);
        }
        loadingDialog2.showWithTimeout();
    }
}
