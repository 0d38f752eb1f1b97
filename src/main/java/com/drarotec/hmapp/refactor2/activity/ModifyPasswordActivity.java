/*
 * Lets the signed-in user change the login password. initView shows the account name and attaches
 * one shared watcher to the three password fields. The watcher enables the submit button only
 * while all three fields hold non-blank text. Every click arrives at onViewClicked, which toggles
 * one field's masking, runs the back flow, or validates the input. After validation it sends the
 * hashed old and new passwords to the server and closes with RESULT_OK on success. The three
 * visibility flags are the state that onViewClicked reads and flips on each eye click.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.Md5Hasher;
import unnamed.NoticeDialog;
import unnamed.SimpleTextWatcher;
import unnamed.ToastUtils;
import unnamed.SpUtils;
import unnamed.HttpRequest3;
import unnamed.UserDbHelper;

/**
 * 修改密码
 */
public class ModifyPasswordActivity extends BaseActivity {

    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.iv_old_eye)
    ImageView ivOldEye;
    @BindView(R.id.iv_new_eye)
    ImageView ivNewEye;
    @BindView(R.id.iv_confirm_eye)
    ImageView ivConfirmEye;
    @BindView(R.id.btn_modify)
    Button btnModify;
    /**
     * 选择老密码的显示方式
     */
    public boolean oldPasswordVisible = true;
    /**
     * 选择新密码的显示方式
     */
    public boolean newPasswordVisible = true;
    /**
     * 选择确认密码的显示方式
     */
    public boolean confirmPasswordVisible = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    /**
     * The body is empty, so the system back key does nothing on this screen; leaving it goes
     * through the back icon and handleBackPress.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
    }

    private void handleBackPress() {
        // When the stored firstLoginChangePwd flag is true, a dialog asks the user to keep
        // changing the password. Confirming runs doNothing and stays on the screen; cancelling
        // finishes the activity.
        if (SpUtils.getBoolean(context, "firstLoginChangePwd")) {
            NoticeDialog noticeDialog = new NoticeDialog(this);
            noticeDialog.setTitle("温馨提示").setDesc("首次登录，请修改登录密码").setSureText("继续修改");
            noticeDialog.setOnConfirmListener(ModifyPasswordActivity::doNothing);
            noticeDialog.setOnCancelListener(this::finish);
            noticeDialog.show();
        } else {
            finish();
        }
    }

    /**
     * Empty target for the dialog's confirm listener, so confirming takes no action of its own.
     */
    public static void doNothing() {

    }


    @Override
    public void initView() {
        tvAccount.setText(UserDbHelper.getInstance(context).getLgnName());
        etOldPassword.addTextChangedListener(textWatcher);
        etNewPassword.addTextChangedListener(textWatcher);
        etConfirmPassword.addTextChangedListener(textWatcher);
    }

    /**
     * Created when the activity object is constructed, so it already exists when initView
     * registers it. It reads the bound fields only when text changes, which happens after binding.
     */
    public TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            String oldPassword = etOldPassword.getText().toString().trim();
            String newPassword = etNewPassword.getText().toString().trim();
            String confirmPassword = etConfirmPassword.getText().toString().trim();
            // Trimmed values are tested, so a field holding only spaces counts as empty and keeps
            // the button disabled.
            if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
                btnModify.setEnabled(false);
            } else {
                btnModify.setEnabled(true);
            }
        }
    };

    @Override
    public void initIntentData() {

    }

    @OnClick({R.id.iv_back, R.id.iv_old_eye, R.id.iv_new_eye, R.id.iv_confirm_eye, R.id.btn_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                handleBackPress();
                break;
            case R.id.iv_old_eye:
                //选择老密码显示方式
                setPasswordVisible(oldPasswordVisible, etOldPassword, ivOldEye);
                oldPasswordVisible = !oldPasswordVisible;
                break;
            case R.id.iv_new_eye:
                //选择新密码显示方式
                setPasswordVisible(newPasswordVisible, etNewPassword, ivNewEye);
                newPasswordVisible = !newPasswordVisible;
                break;
            case R.id.iv_confirm_eye:
                //选择确认密码显示方式
                setPasswordVisible(confirmPasswordVisible, etConfirmPassword, ivConfirmEye);
                confirmPasswordVisible = !confirmPasswordVisible;
                break;
            case R.id.btn_modify:
                submitChangePassword();
                break;
        }
    }

    /**
     * 提交修改密码请求
     */
    public final void submitChangePassword() {
        // Checks run in order and stop at the first failure with a toast: an old password under 6
        // characters, a new one under 8, then a new one that differs from the confirmation. For
        // example, old "abc123" (6), new "abcd1234" (8) and confirm "abcd1234" pass all three.
        if (etOldPassword.getText().toString().trim().length() < 6) {
            ToastUtils.showToast("密码不能小于6位!");
            return;
        }
        if (etNewPassword.getText().toString().trim().length() < 8) {
            ToastUtils.showToast("密码不能小于8位!");
            return;
        }
        if (!TextUtils.equals(etNewPassword.getText().toString().trim(), etConfirmPassword.getText().toString().trim())) {
            ToastUtils.showToast("两次输入密码不一致");
            return;
        }

        Map<String, Object> requestData = new HashMap<>();
        Map<String, String> data = new HashMap<>();
        // Only MD5 digests of the trimmed strings are sent, giving a body of the form
        // {"reqData":{"oldPass":...,"newPass":...}}. The trimming here must match the trimming
        // used in the checks above.
        data.put("oldPass", Md5Hasher.md5(etOldPassword.getText().toString().trim()));
        data.put("newPass", Md5Hasher.md5(etNewPassword.getText().toString().trim()));
        requestData.put("reqData", data);
        String json = new Gson().toJson(requestData);
        HttpRequest3.with(context).url("/HmcCloud.UserService.Api/User/ChangePwd")
                .prepare()
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        // The result is set before finish so the calling activity receives
                        // RESULT_OK. On error, only the base handler runs and the screen stays
                        // open.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, json);
    }

    /**
     * 显示或隐藏密码并重新设置图标
     */
    public final void setPasswordVisible(boolean passwordVisible, EditText editText, ImageView imageView) {
        // true reveals the text and shows the open-eye icon; false masks it and shows the
        // closed-eye icon.
        if (passwordVisible) {
            imageView.setImageResource(R.mipmap.icon_show_password);
            //显示密码
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            imageView.setImageResource(R.mipmap.icon_close_eye);
            //隐藏密码
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Places the cursor after the last character so typing continues at the end after the
        // switch.
        editText.setSelection(editText.getText().toString().length());
    }
}
