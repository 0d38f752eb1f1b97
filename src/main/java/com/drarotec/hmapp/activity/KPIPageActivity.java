/*
 * Hosts one KPI dashboard screen, chosen by an entry code passed in the launching intent. start
 * stores the code under the "enterCode" extra and initIntentData reads it back into enterCode.
 * initView then sets the title and adds the matching fragment, created with newInstance(2), into
 * fly_content. initView depends on enterCode having been read first. The back button closes the
 * screen.
 */
package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.fragment.HomeDepartmentFragment;
import com.drarotec.hmapp.fragment.KPIConsultFragment;
import com.drarotec.hmapp.fragment.KPICusServiceFragment;
import com.drarotec.hmapp.fragment.KPIPhoneFragment;
import com.drarotec.hmapp.fragment.KPITriageFragment;

public class KPIPageActivity extends BaseActivity {

    /**
     * This is null when the extra is absent. TextUtils.equals then returns false for every known
     * code, so initView shows nothing.
     */
    public String enterCode;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * The fragment is added, not replaced, so each call stacks another fragment in fly_content.
     * initView calls this at most once.
     */
    private void showFragment(BaseFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fly_content, fragment);
        transaction.commit();
    }

    /**
     * 启动方法
     *
     * @param context
     */

    public static void start(Activity context, String enterCode) {
        Intent intent = new Intent(context, KPIPageActivity.class);
        // This key must match the one initIntentData reads.
        intent.putExtra("enterCode", enterCode);
        context.startActivity(intent);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_page;
    }

    @Override
    public void initView() {
        // Each of the five known codes picks one title and one fragment. Any other code leaves the
        // title as it is and the content container empty.
        if (TextUtils.equals(enterCode, "app_gzfz")) {
            tvTitle.setText("分诊数据看板");
            showFragment(KPITriageFragment.newInstance(2));
        } else if (TextUtils.equals(enterCode, "app_gzxc")) {
            tvTitle.setText("现场数据看板");
            showFragment(KPIConsultFragment.newInstance(2));
        } else if (TextUtils.equals(enterCode, "app_gzdw")) {
            tvTitle.setText("电网数据看板");
            showFragment(KPIPhoneFragment.newInstance(2));
        } else if (TextUtils.equals(enterCode, "app_gzkf")) {
            tvTitle.setText("客服数据看板");
            showFragment(KPICusServiceFragment.newInstance(2));
        } else if (TextUtils.equals(enterCode, "app_gzks")) {
            tvTitle.setText("科室数据看板");
            showFragment(HomeDepartmentFragment.newInstance(2));
        }
    }

    @Override
    public void initIntentData() {
        enterCode = getIntent().getStringExtra("enterCode");
    }

    /**
     * Only iv_back is routed here, and it closes this screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
