/*
 * Hosts a dashboard screen that only holds one chart fragment. start() launches it with an
 * enterCode extra, which initIntentData reads back into the public enterCode field. initView sets
 * a fixed title and adds a NewServiceChartFragment built with argument 2 into fly_content, but
 * only when that container is still empty. The back button finishes the activity.
 */
package com.drarotec.hmapp.refactor.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.fragment.NewServiceChartFragment;

public class NewKpiPageActivity extends BaseActivity {

    public String enterCode;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Uses add rather than replace, so a second call would put another fragment in fly_content;
     * initView's early return keeps it to one.
     */
    private void showFragment(BaseFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transition = fm.beginTransaction();
        transition.add(R.id.fly_content, fragment);
        transition.commit();
    }

    /**
     * The "enterCode" key must match the key read in initIntentData, or enterCode ends up null.
     */
    public static void start(Activity fragmentActivity, String enterCode) {
        Intent intent = new Intent(fragmentActivity, NewKpiPageActivity.class);
        intent.putExtra("enterCode", enterCode);
        fragmentActivity.startActivity(intent);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_kpi_page;
    }

    @Override
    public void initView() {
        tvTitle.setText("客服看板");
        // A recreated screen gets its fragment back from the saved state.
        if (getSupportFragmentManager().findFragmentById(R.id.fly_content) != null) {
            return;
        }
        NewServiceChartFragment newServiceChartFragment = NewServiceChartFragment.newInstance(2);
        showFragment(newServiceChartFragment);
    }

    @Override
    public void initIntentData() {
        Intent intent = getIntent();
        enterCode = intent.getStringExtra("enterCode");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only iv_back is wired to this method, so any other id is ignored.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
