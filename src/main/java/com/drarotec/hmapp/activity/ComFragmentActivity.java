/*
 * Shows one of several customer-information fragments in the main frame layout, chosen by the
 * "type" intent extra, and sets the title and save-button visibility to match. initIntentData
 * reads the intent extras and the "ctmInfoEdit" preference, then createFragment builds the
 * fragment and its arguments before the fragment is added and committed. The save button calls the
 * current fragment's onCleared for types 0, 1, 2 and 9, and the back button finishes the activity.
 * The fragment, type and infoEditFlag fields carry state between these steps.
 */
package com.drarotec.hmapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.fragment.CheckReportFragment;
import com.drarotec.hmapp.fragment.CustDetailInfoFragment;
import com.drarotec.hmapp.fragment.CustFzInfoFragment;
import com.drarotec.hmapp.fragment.CustReturnVisitFragment;
import com.drarotec.hmapp.fragment.CustShouliFragment;
import com.drarotec.hmapp.fragment.CustSoughtFragment;

import unnamed.SpUtils;

public class ComFragmentActivity extends BaseActivity {
    @BindView(R.id.main_frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.drawer)
    DrawerLayout drawerLayout;
    /**
     * Set by createFragment; onViewClicked checks its class before calling onCleared on it.
     */
    public Fragment fragment;
    public int type;
    /**
     * Taken from the "typeFragment" extra and passed on only to the return-visit fragment (type
     * 4).
     */
    public int fragmentType = 0;
    public FragmentManager fragmentManager;
    /**
     * Only the exact value "NO" hides the save button for type 9; any other value, including null,
     * leaves it visible.
     */
    public String infoEditFlag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dian_wang_client;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initIntentData() {
        // Locked closed so the drawer cannot be opened by swiping on this screen.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        type = getIntent().getIntExtra("type", 0);
        fragmentType = getIntent().getIntExtra("typeFragment", 0);
        fragmentManager = getSupportFragmentManager();
        // Must be read before createFragment runs, because case 9 tests this flag.
        infoEditFlag = SpUtils.getString(context, "ctmInfoEdit");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // createFragment assigns the fragment field and also returns it, so both references point
        // to the same fragment.
        fragment = createFragment();
        transaction.add(R.id.main_frame_layout, fragment);
        transaction.commit();
    }

    public final Fragment createFragment() {
        Bundle bundle = new Bundle();
        // Only cases 0, 1, 2 and 9 set the save button's visibility, so types 4 and 5 keep
        // whatever visibility the layout gives it.
        switch (type) {
            case 0://分诊情况
                tv_save.setVisibility(View.VISIBLE);
                fragment = CustFzInfoFragment.newInstance();
                bundle.putInt("type", 0);
                bundle.putInt("typeFragment", 0);
                tv_title.setText("分诊情况");
                break;
            case 1://咨询诉求
                tv_save.setVisibility(View.VISIBLE);
                fragment = CustSoughtFragment.newInstance();
                bundle.putInt("type", 1);
                bundle.putInt("typeFragment", 1);
                tv_title.setText("咨询情况");
                break;
            case 2://受理情况
                tv_title.setText("受理情况");
                tv_save.setVisibility(View.VISIBLE);
                fragment = CustShouliFragment.newInstance();
                bundle.putInt("type", 2);
                bundle.putInt("typeFragment", 2);
                break;
            case 4://客户回访
                tv_title.setText("回访情况");
                fragment = CustReturnVisitFragment.newInstance();
                // Passes the caller's value through and adds no "type" key; for example, an intent
                // with typeFragment 3 gives arguments holding only typeFragment = 3.
                bundle.putInt("typeFragment", fragmentType);
                break;
            case 5://检查报告情况
                // This case sets no title and puts nothing in the bundle.
                fragment = new CheckReportFragment();
                break;
            case 9://客户详细信息
                if ("NO".equals(infoEditFlag)) {//是否可编辑 ，默认为可编辑
                    tv_save.setVisibility(View.GONE);
                } else {
                    tv_save.setVisibility(View.VISIBLE);
                }
                fragment = CustDetailInfoFragment.newInstance();
                break;
        }
        // For types 5 and 9 the bundle is empty, but it is still attached.
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // Uses the same type that chose the fragment, and each instanceof check makes sure
                // onCleared is called only on a fragment of the expected class; types 4 and 5 do
                // nothing on save.
                switch (type) {
                    case 0://分诊情况
                        if (fragment instanceof CustFzInfoFragment) {
                            ((CustFzInfoFragment) fragment).onCleared();
                        }
                        break;
                    case 1://咨询诉求
                        if (fragment instanceof CustSoughtFragment) {
                            ((CustSoughtFragment) fragment).onCleared();
                        }
                        break;
                    case 2://受理情况
                        if (fragment instanceof CustShouliFragment) {
                            ((CustShouliFragment) fragment).onCleared();
                        }
                        break;
                    case 9://客户详细信息
                        if (fragment instanceof CustDetailInfoFragment) {
                            ((CustDetailInfoFragment) fragment).onCleared();
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
    }
}
