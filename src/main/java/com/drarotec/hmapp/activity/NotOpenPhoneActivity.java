/*
 * Screen with a back button and an open button that shows a bottom dialog asking for a phone
 * number, a confirming entry and a name. Submitting closes the dialog first, then checks that all
 * three fields are filled. It shows the same toast and stops at the first empty one, and calls
 * onOpenSubmitted only when all three have text.
 */
package com.drarotec.hmapp.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.drarotec.hmapp.R;

import unnamed.ToastUtils;

public class NotOpenPhoneActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_not_open_phone;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initIntentData() {
        // Both ids must exist in activity_not_open_phone, or findViewById returns null and setting
        // the listener throws.
        findViewById(R.id.tv_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOpenPhoneDialog();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void showOpenPhoneDialog() {
        final Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_open_phone, null);
        TextView tvSubmit = view.findViewById(R.id.tv_submit);
        final EditText etPhone = view.findViewById(R.id.et_phone);
        final EditText etPhoneCheck = view.findViewById(R.id.et_phone_check);
        final EditText etEarName = view.findViewById(R.id.et_ear_name);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the checks, so the dialog closes whatever was typed; an
                // empty field only adds the toast.
                dialog.dismiss();
                String phone = etPhone.getEditableText().toString();
                String phoneCheck = etPhoneCheck.getEditableText().toString();
                String earName = etEarName.getEditableText().toString();
                // TextUtils.isEmpty counts only zero-length text as empty, so input of just spaces
                // passes these checks.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("输入不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(phoneCheck)) {
                    ToastUtils.show("输入不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(earName)) {
                    ToastUtils.show("输入不能为空！");
                    return;
                }
                onOpenSubmitted();
            }
        });
        dialog.setContentView(view);
        // A tap outside closes the dialog without running the submit checks.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Gravity.BOTTOM pins the dialog window to the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    public final void onOpenSubmitted() {

    }
}
