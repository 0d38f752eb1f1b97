/*
 * Screen that shows the auditing history layout and closes when its back view is clicked; its view
 * setup and intent hooks do nothing.
 */
package com.drarotec.hmapp.activity;

import android.view.View;

import butterknife.OnClick;

import com.drarotec.hmapp.R;

public class AuditingHistoryActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_auditing_history;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initIntentData() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
