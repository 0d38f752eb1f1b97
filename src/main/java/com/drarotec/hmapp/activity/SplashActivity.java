package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drarotec.hmapp.activity.login.LoginCloudActivity;

import unnamed.SpUtils;
import unnamed.UserDbHelper;

/**
 * 启动页: the launcher. Sends the user on as the tree does: the guide on first run (HAS_GUIDE),
 * the login screen while no user is stored, else the main screen of the stored edition.
 */
public class SplashActivity extends Activity {

    /** Finished by FlutterMessageRouter on "exitApp". */
    public static SplashActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        if (!SpUtils.getBoolean(this, "HAS_GUIDE")) {
            startActivity(new Intent(this, GuideActivity.class));
        } else if (UserDbHelper.getInstance(this).queryUser().getCount() == 0) {
            LoginCloudActivity.start(this);
        } else if ("cloudHmc".equals(SpUtils.getString(this, "IS_NEW_HMC"))) {
            startActivity(new Intent().setClassName(this, "com.drarotec.hmapp.refactor2.activity.HmcMainActivity"));
        } else {
            startActivity(new Intent().setClassName(this, "com.drarotec.hmapp.activity.MainActivity"));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
