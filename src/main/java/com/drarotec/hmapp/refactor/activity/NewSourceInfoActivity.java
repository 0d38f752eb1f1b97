/*
 * Shows the activity_new_source_info layout; both setup methods are empty, so it loads no data.
 */
package com.drarotec.hmapp.refactor.activity;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;

public class NewSourceInfoActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_new_source_info;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initIntentData() {

    }
}
