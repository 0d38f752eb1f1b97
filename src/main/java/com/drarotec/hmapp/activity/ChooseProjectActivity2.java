/*
 * Screen that shows the activity_choose_project2 layout; its view and intent setup do nothing.
 */
package com.drarotec.hmapp.activity;

import com.drarotec.hmapp.R;

public class ChooseProjectActivity2 extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_project2;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initIntentData() {

    }
}
