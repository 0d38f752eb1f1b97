package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A customer's real-name certificate: the id card on file (name, number) is loaded and shown for
 * a check, and "认证" applies for the customer's personal certificate with it.
 */
public class RealNameDialog {

    public final Context context;
    public final String customerId;
    public String idCardType = "";

    public RealNameDialog(Context context, String customerId) {
        this.context = context;
        this.customerId = customerId;
    }

    public void show() {
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", customerId == null ? "" : customerId);
        HttpRequest3.with(context).url("/HmcCloud.Report.Api/FDD/CustomerIdCardInfo")
                .executeWithBody(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        JSONObject data = null;
                        try {
                            data = new JSONObject(result).optJSONObject("data");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        showForm(data);
                    }
                }, new Gson().toJson(params));
    }

    public void showForm(JSONObject info) {
        EditText name = new EditText(context);
        name.setHint("证件姓名");
        EditText certNo = new EditText(context);
        certNo.setHint("证件号码");
        certNo.setInputType(InputType.TYPE_CLASS_TEXT);
        if (info != null) {
            name.setText(info.optString("idName"));
            certNo.setText(info.optString("idCertNo"));
            idCardType = info.isNull("idCardType") ? "" : info.optString("idCardType");
        }
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(name);
        form.addView(certNo);
        new AlertDialog.Builder(context).setTitle("实名认证").setView(form)
                .setPositiveButton("认证", (dialog, which) -> apply(name.getText().toString().trim(), certNo.getText().toString().trim()))
                .setNegativeButton("取消", null)
                .show();
    }

    public void apply(String idName, String idCertNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("idName", idName);
        params.put("idCertNo", idCertNo);
        params.put("idCardType", idCardType);
        HttpRequest3.with(context).url("/HmcCloud.Report.Api/FDD/ApplyPersonalCert")
                .executeWithBody(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        ToastUtils.show("已提交认证申请");
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        ToastUtils.show("保存失败");
                    }
                }, new Gson().toJson(params));
    }
}
