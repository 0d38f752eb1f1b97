/*
 * Supplies the activity_cloud_inquiry layout to BaseActivity; its init hooks and click handler do
 * nothing, so the screen only shows that layout.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;

public class CloudInquiryActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_inquiry;
    }

    @Override
    public void initIntentData() {
    }

    @Override
    public void initView() {

    }

    @Override
    public void afterInit() {

    }

    @Override
    public void onClick(View v) {

    }

}
