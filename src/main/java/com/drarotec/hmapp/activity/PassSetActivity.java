/*
 * Manages a locally stored guest password from a settings screen. On start it reads the stored
 * guest password, sets hasPassword from whether it is non-empty, and refreshView updates the
 * tv_init icon and the visibility of the change and forget rows. Clicks arrive through
 * onViewClicked, which opens one of four dialogs chosen by view id and by hasPassword. Each dialog
 * checks its inputs in a fixed order, shows a toast and keeps the dialog open on the first
 * failure, and otherwise writes through saveGuestPass under the login name from UserDbHelper. The
 * dialogs that switch the password on or off also flip hasPassword and call refreshView, so the
 * screen matches what was saved.
 */
package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;

import unnamed.AccountDbHelper;
import unnamed.DrawableUtils;
import unnamed.UserDbHelper;

/**
 * 安全设置相关的
 */
public class PassSetActivity extends BaseActivity {
    @BindView(R.id.tv_init)
    TextView tvInit;//初始化密码
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    /**
     * Mirrors whether a non-empty guest password is stored; after the first read it is flipped
     * locally on each successful turn-on or turn-off rather than read again.
     */
    private boolean hasPassword;

    /**
     * Launches the screen with no extras; its state comes entirely from storage.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PassSetActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pass_set;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initIntentData() {
        // refreshView below uses the bound text views, so those fields must already be set when
        // this runs.
        String guestPass = AccountDbHelper.getInstance(context).getGuestPass();
        hasPassword = !TextUtils.isEmpty(guestPass);
        refreshView();
    }

    /**
     * With a password, shows the on icon and reveals the change and forget rows; without one,
     * shows the off icon and sets both rows to GONE, so those two dialogs can only be opened while
     * a password exists.
     */
    private void refreshView() {
        if (hasPassword) {
            DrawableUtils.setDrawable(getResources().getDrawable(R.mipmap.on), tvInit);
            tvChange.setVisibility(View.VISIBLE);
            tvForget.setVisibility(View.VISIBLE);

        } else {
            DrawableUtils.setDrawable(getResources().getDrawable(R.mipmap.off), tvInit);
            tvChange.setVisibility(View.GONE);
            tvForget.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_init, R.id.tv_change, R.id.tv_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // tv_init works as a toggle: with no password it opens the dialog that creates one,
            // and with a password it opens the dialog that clears it.
            case R.id.tv_init://弹框
                if (!hasPassword) {
                    showInitPasswordDialog();
                } else {
                    showSetPasswordDialog();
                }
                break;
            case R.id.tv_change://修改密码
                showChangePasswordDialog();
                break;
            case R.id.tv_forget://忘记密码
                showForgetPasswordDialog();
                break;
        }
    }

    /**
     * Turns the guest password off once the user retypes the current one. For example, stored
     * "1234" and input "1234" saves null, changes hasPassword from true to false and switches the
     * icon to off; input "12" only shows a toast.
     */
    private void showSetPasswordDialog() {
        View view = View.inflate(context, R.layout.dialog_auty_pass, null);
        View sureView = view.findViewById(R.id.tv_sure);
        View cancelView = view.findViewById(R.id.tv_cancel);
        EditText newPassEdit = view.findViewById(R.id.et_newpass);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.show();
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = newPassEdit.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Read at click time, so the comparison uses whatever is stored now, not the value
                // read when the screen opened.
                String guestPass = AccountDbHelper.getInstance(context).getGuestPass();
                // TextUtils.equals also accepts null, so a missing stored value simply fails the
                // comparison.
                if (!TextUtils.equals(guestPass, password)) {
                    Toast.makeText(context, "您输入的原密码有误，请验证", Toast.LENGTH_SHORT).show();
                    return;
                }

                Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
                // This dialog is only opened while hasPassword is true, so flipping it always
                // gives false here.
                hasPassword = !hasPassword;
                AccountDbHelper.getInstance(context).saveGuestPass(UserDbHelper.getInstance(context).getLgnName(), null);
                refreshView();
                // Dismissed only on success; each earlier return leaves the dialog open for
                // another try.
                dialog.dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Resets the guest password by checking the account's login password from UserDbHelper instead
     * of the old guest password. It leaves hasPassword and the icon alone, because a password
     * stays set afterwards.
     */
    private void showForgetPasswordDialog() {
        //忘记密码弹框
        View view = View.inflate(context, R.layout.dialog_forgetpass, null);
        View sureView = view.findViewById(R.id.tv_sure);
        View cancelView = view.findViewById(R.id.tv_cancel);
        EditText oriPassEdit = view.findViewById(R.id.et_oripass);
        EditText newPassEdit = view.findViewById(R.id.et_newpass);
        EditText confirmNewPassEdit = view.findViewById(R.id.et_confirm_pass);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.show();
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userPass = UserDbHelper.getInstance(context).getPassword();
                String oriPass = oriPassEdit.getText().toString();
                String newPass = newPassEdit.getText().toString();
                String confimPass = confirmNewPassEdit.getText().toString();
                if (TextUtils.isEmpty(oriPass)) {
                    Toast.makeText(context, "请输入登录密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The length check also rejects empty input: "123" fails and "1234" passes.
                if (newPass.length() < 4) {
                    Toast.makeText(context, "请输入4位数字新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(confimPass)) {
                    Toast.makeText(context, "请输入确认密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!TextUtils.equals(newPass, confimPass)) {
                    Toast.makeText(context, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }


                // The login password is checked only after the format checks, so input errors are
                // reported before a wrong password.
                if (!TextUtils.equals(userPass, oriPass)) {
                    Toast.makeText(context, "您输入的登录密码有误，请验证", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(newPass) || TextUtils.isEmpty(confimPass) || !TextUtils.equals(newPass, confimPass)) {
                    return;
                }

                // Overwrites the stored guest password under the current login name.
                AccountDbHelper.getInstance(context).saveGuestPass(UserDbHelper.getInstance(context).getLgnName(), newPass);
                Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();

                dialog.dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Creates the first guest password from two matching entries; no existing password is asked
     * for, since this dialog only opens while none is stored.
     */
    private void showInitPasswordDialog() {
        View view = View.inflate(context, R.layout.dialog_init_pass, null);
        View sureView = view.findViewById(R.id.tv_sure);
        View cancelView = view.findViewById(R.id.tv_cancel);
        EditText newPassEdit = view.findViewById(R.id.et_newpass);
        EditText confirmNewPassEdit = view.findViewById(R.id.et_confirm_pass);

        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.show();
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newPass = newPassEdit.getText().toString();
                String confirmPass = confirmNewPassEdit.getText().toString();
                // Same rule as the other dialogs: fewer than four characters, including none,
                // stops here.
                if (newPass.length() < 4) {
                    Toast.makeText(context, "请输入4位数字新密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(confirmPass)) {
                    Toast.makeText(context, "请输入确认密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!TextUtils.equals(newPass, confirmPass)) {
                    Toast.makeText(context, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
                // Opened only while hasPassword is false, so the flip sets it to true, and
                // refreshView then reveals the change and forget rows.
                hasPassword = !hasPassword;
                // Saved only after both entries match; cancelling writes nothing and keeps the old
                // state.
                AccountDbHelper.getInstance(context).saveGuestPass(UserDbHelper.getInstance(context).getLgnName(), newPass);
                refreshView();
                dialog.dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Replaces the guest password after checking the current one. hasPassword does not change,
     * because a password is set before and after.
     */
    private void showChangePasswordDialog() {
        View view = View.inflate(context, R.layout.dialog_pass, null);
        View sureView = view.findViewById(R.id.tv_sure);
        View cancelView = view.findViewById(R.id.tv_cancel);
        EditText oriPassEdit = view.findViewById(R.id.et_oripass);
        EditText newPassEdit = view.findViewById(R.id.et_newpass);
        EditText confirmNewPassEdit = view.findViewById(R.id.et_confirm_pass);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.show();
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read again on each press, so a password saved by another dialog in the meantime
                // is the one checked.
                String guestPass = AccountDbHelper.getInstance(context).getGuestPass();
                String oriPass = oriPassEdit.getText().toString();
                String newPass = newPassEdit.getText().toString();
                String confimPass = confirmNewPassEdit.getText().toString();
                if (TextUtils.isEmpty(oriPass)) {
                    Toast.makeText(context, "请输入原密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (newPass.length() < 4) {
                    Toast.makeText(context, "请输入4位数字新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(confimPass)) {
                    Toast.makeText(context, "请输入确认密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!TextUtils.equals(newPass, confimPass)) {
                    Toast.makeText(context, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }


                // Checked after the new-password rules, so for example original "0000" against
                // stored "1234" with new entries "5678" and "5678" reaches this toast, while new
                // entries "56" and "56" stop earlier.
                if (!TextUtils.equals(guestPass, oriPass)) {
                    Toast.makeText(context, "您输入的原密码有误，请验证", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(newPass) || TextUtils.isEmpty(confimPass) || !TextUtils.equals(newPass, confimPass)) {
                    return;
                }

                // On success the new value replaces the old one under the same login name, and the
                // dialog closes.
                AccountDbHelper.getInstance(context).saveGuestPass(UserDbHelper.getInstance(context).getLgnName(), newPass);
                Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();

                dialog.dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
