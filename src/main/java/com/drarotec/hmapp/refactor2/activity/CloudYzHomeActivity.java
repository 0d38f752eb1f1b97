/*
 * Hosts the home screen as a single HmcYzHomeFragment inside main_frame_layout. afterInit sets up
 * the status bar, then either takes the fragment the fragment manager has already restored or
 * creates one and commits it. Either way, homeFragment ends up pointing at the instance on screen.
 */
package com.drarotec.hmapp.refactor2.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor2.fragment.HmcYzHomeFragment;

import unnamed.DisplayUtils2;

/**
 * 首页
 */
public class CloudYzHomeActivity extends BaseActivity {

    public FragmentManager fragmentManager;

    public HmcYzHomeFragment homeFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_yz_home;
    }

    @Override
    public void initIntentData() {
    }

    @Override
    public void initView() {

    }

    @Override
    public void afterInit() {
        DisplayUtils2.initStatusBar(this);

        // The home fragment is created and added once in initData. A fragment already restored
        // into the container is reused rather than adding another one.
        fragmentManager = getSupportFragmentManager();
        // instanceof is false for an empty container, so the first launch falls through to create
        // and add the fragment.
        if (fragmentManager.findFragmentById(R.id.main_frame_layout) instanceof HmcYzHomeFragment) {
            homeFragment = (HmcYzHomeFragment) fragmentManager.findFragmentById(R.id.main_frame_layout);
            return;
        }
        homeFragment = new HmcYzHomeFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.main_frame_layout, homeFragment);
        transaction.commit();
    }
}
