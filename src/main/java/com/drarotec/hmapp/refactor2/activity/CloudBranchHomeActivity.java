/*
 * Hosts one CloudBranchHomeFragment in main_frame_layout, built from the intent's orgId and
 * orgName, under a transparent status bar. initView adds the fragment only when the fragment
 * manager has none in that container.
 */
package com.drarotec.hmapp.refactor2.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor2.fragment.CloudBranchHomeFragment;

import unnamed.DisplayUtils2;

public class CloudBranchHomeActivity extends BaseActivity {


    public FragmentManager fragmentManager;
    /**
     * Holds either the restored fragment or the newly created one, whichever initView found.
     */
    public CloudBranchHomeFragment homeFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_branch_home;
    }

    @Override
    public void initIntentData() {
    }

    @Override
    public void afterInit() {

    }

    @Override
    public void initView() {
        DisplayUtils2.setTransparentStatusBar(this);
        String orgId = getIntent().getStringExtra("orgId");
        String orgName = getIntent().getStringExtra("orgName");

        fragmentManager = getSupportFragmentManager();
        // After a recreate the fragment manager has already restored the fragment, so only a first
        // start adds one.
        homeFragment = (CloudBranchHomeFragment) fragmentManager.findFragmentById(R.id.main_frame_layout);
        if (homeFragment == null) {
            // The intent extras are passed straight through, so a missing extra reaches the
            // fragment as null.
            homeFragment = new CloudBranchHomeFragment(1, orgId, orgName);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.main_frame_layout, homeFragment);
            // commit schedules the transaction, so the fragment is not yet attached when initView
            // returns.
            transaction.commit();
        }
    }
}
