/*
 * A call screen that drives the TiPhone singleton. initView registers an event listener that shows
 * a toast when the other side answers, initIntentData wires four buttons to login, hangUp, a fixed
 * verification code and an outgoing call, and onDestroy removes the listener again. Every action
 * goes through the same shared TiPhone instance.
 */
package com.drarotec.hmapp.refactor.activity;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.sytenix.janussdk.bean.LoginResultBean;
import com.sytenix.janussdk.plugin.OnEventListener;
import com.sytenix.janussdk.plugin.TiPhone;
import com.sytenix.janussdk.plugin.TiPhoneManagerCallBacks;

import unnamed.ToastUtils;

public class NewPhoneCallActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_phone_call;
    }

    @Override
    public void initView() {
        // The listener is set on a process-wide singleton, so it holds a reference to this
        // activity until onDestroy clears it.
        TiPhone.getInstance().setOnEventListener(new OnEventListener() {
            @Override
            public void onError(String error) {

            }

            @Override
            public void onDestroy() {

            }

            @Override
            public void onEventChange(String event, String detail) {
                if (!TextUtils.isEmpty(event)) {
                    // Only the "accepted" event gives feedback; every other event and its detail
                    // string are ignored.
                    switch (event) {
                        case "accepted":
                            //对方已经接听
                            ToastUtils.show("对方已经接听");
                            break;
                    }
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy so the singleton no longer calls back into a destroyed
        // activity.
        TiPhone.getInstance().setOnEventListener(null);
        super.onDestroy();
    }

    @Override
    public void initIntentData() {

        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
        findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hangUp();
            }
        });

        findViewById(R.id.button3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TiPhone.getInstance().confirmVerificationCode("123456");
            }
        });


        findViewById(R.id.button4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A result of 0 is PackageManager.PERMISSION_GRANTED; without microphone
                // permission the tap does nothing and no permission request is made.
                if (ContextCompat.checkSelfPermission(NewPhoneCallActivity.this, Manifest.permission.RECORD_AUDIO) == 0) {
                    TiPhone.getInstance().call("10000000002", "", "", null);
                }
            }
        });

    }

    public final void hangUp() {
    }

    /**
     * 登录按钮的点击事件
     */

    public final void login() {

        // Logs in with fixed account values; onNext shows the success toast even when result is
        // null, and errors give no feedback.
        TiPhone.getInstance().loginTiPhone("https://app-bj.clink.cn", "ENTERPRISE_ID", "2000", "PASSWORD", "10000000001", "坐席2000", false, new TiPhoneManagerCallBacks() {
            @Override
            public void onNext(LoginResultBean result) {
                ToastUtils.show("登录成功");
                if (result != null) {
                    new StringBuilder().append(result.getCode()).append("-").append(result.getMessage());
                }
            }

            @Override
            public void onError(String message) {

            }


        });
    }


}
