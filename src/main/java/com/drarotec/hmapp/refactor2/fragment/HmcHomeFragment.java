/*
 * Hosts one home screen inside the fly_content container. initViews reads the stored menu home
 * value and user type and adds the matching fragment. Only the three menu-home branches hide the
 * empty page and reveal the container. The two user-type fallbacks leave visibility as the layout
 * sets it.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.fragment.BaseFragment;

import unnamed.UserDbHelper;

public class HmcHomeFragment extends BaseFragment {
    @BindView(R.id.empty_page)
    RelativeLayout emptyPage;
    @BindView(R.id.fly_content)
    FrameLayout flyContent;

    /**
     * add, not replace: each call stacks another fragment in fly_content, so running initViews
     * twice would show two home screens.
     */
    private void addFragment(BaseFragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.fly_content, fragment);
        transaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Swaps the placeholder for the container; the first three branches call it before adding
     * their fragment.
     */
    private void showContent() {
        emptyPage.setVisibility(View.GONE);
        flyContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViews() {
        // The menu home value selects which home page is placed in the container; a group login
        // gets the group home in place of the director's home.
        String menuHome = UserDbHelper.getInstance(context).getMenuHome();
        // TextUtils.equals accepts null, so a missing menu home falls through to the user-type
        // checks.
        if (TextUtils.equals(menuHome, "powerGridHomePage")) {
            showContent();
            addFragment(new HmcPhoneFragment());
        } else if (TextUtils.equals(menuHome, "app_fzhm")) {
            showContent();
            addFragment(HmcBaseHomeFragment.newInstance(HmcCommonHomeFragment.HomeType.TYPE_TRIAGE));
        } else if (TextUtils.equals(menuHome, "app_xchm")) {
            showContent();
            addFragment(HmcBaseHomeFragment.newInstance(HmcCommonHomeFragment.HomeType.TYPE_CONSULT));
        } else if (TextUtils.equals("0", UserDbHelper.getInstance(context).getUserType())) {
            addFragment(new CloudGroupHomeFragment());
        } else {
            addFragment(new HmcYzHomeFragment());
        }
    }

    @Override
    public void loadData() {

    }
}
