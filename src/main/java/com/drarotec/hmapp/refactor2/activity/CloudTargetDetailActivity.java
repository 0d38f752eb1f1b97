/*
 * Shows one sales-target detail screen whose content fragment is picked by the intent's type
 * extra. afterInit pads the top bar below the status bar and copies orgId, startDate and endDate
 * from the intent. It then builds a fragment carrying those values as arguments and sets the
 * matching title. The extras must be read before createFragment, because its bundle copies the
 * fields at that moment. If the container already holds a fragment after recreation, that fragment
 * is kept and the new one is dropped.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor2.fragment.CloudAdviserSaleFragment;
import com.drarotec.hmapp.refactor2.fragment.CloudCategoryGoalFragment;
import com.drarotec.hmapp.refactor2.fragment.CloudDeptGoalFragment;

import unnamed.DisplayUtils2;

/**
 * 目标销售详情
 */
public class CloudTargetDetailActivity extends BaseActivity {


    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public String orgId;
    public String startDate;
    public String endDate;
    public int type;
    public FragmentManager fragmentManager;

    public Fragment currentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_target_detail;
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

        int dp12 = (int) context.getResources().getDimension(R.dimen.dp_12);
        // Top padding clears the status bar: for example, 36 px for dp_12 plus a 72 px status bar
        // gives 108 px.
        int padTop = dp12 + DisplayUtils2.getStatusBarHeight(context);
        llTop.setPadding(dp12, padTop, dp12,
                (int) context.getResources().getDimension(R.dimen.dp_6));

        orgId = getIntent().getStringExtra("orgId");
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        // A missing type falls back to 1, the adviser view.
        type = getIntent().getIntExtra("type", 1);

        fragmentManager = getSupportFragmentManager();
        // createFragment runs even when a fragment will be restored, because it is also what sets
        // the title text.
        currentFragment = createFragment();
        Fragment restored = fragmentManager.findFragmentById(R.id.main_frame_layout);
        if (restored != null) {
            currentFragment = restored;
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Only a fresh start adds the fragment; a restored one is reused above.
            transaction.add(R.id.main_frame_layout, currentFragment);
            transaction.commit();
        }
    }

    private Fragment createFragment() {
        Fragment fragment;
        Bundle bundle = new Bundle();
        bundle.putString("orgId", orgId);
        bundle.putString("startDate", startDate);
        bundle.putString("endDate", endDate);
        // case 1 shares the default branch, so any value other than 2 or 3, such as 0 or 7, shows
        // the adviser fragment.
        switch (type) {
            case 1:
            default:
                tvTitle.setText("顾问销售目标");
                fragment = new CloudAdviserSaleFragment();
                break;
            case 2:
                tvTitle.setText("品类销售目标");
                fragment = new CloudCategoryGoalFragment();
                break;
            case 3:
                tvTitle.setText("科室划扣目标");
                fragment = new CloudDeptGoalFragment();
                break;
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
