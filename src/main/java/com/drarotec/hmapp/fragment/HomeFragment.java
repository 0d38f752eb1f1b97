/*
 * Chooses which home screen to show from the menu-home value stored for the user. When that value
 * is empty or unrecognised the empty page is shown; otherwise the content frame is made visible
 * and a matching child fragment is added into it. The new permission scheme, selected by
 * CallConfig.isNewHmc, maps four values to NewHome fragments. The old scheme maps six values, and
 * for consult and phone it also checks the stored service version to pick between two fragment
 * classes. The two show methods set the pair of bound views to opposite visibilities.
 */
package com.drarotec.hmapp.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.fragment.NewHomeBaseFragment;
import com.drarotec.hmapp.refactor.fragment.NewHomeYzFragment2New;

import unnamed.CallConfig;
import unnamed.SpUtils;
import unnamed.UserDbHelper;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.empty_page)
    RelativeLayout emptyPage;
    @BindView(R.id.fly_content)
    FrameLayout flyContent;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void loadData() {

    }

    /**
     * 判断 服务版本 是否不低于 234
     */
    private Boolean isNewServiceVersion() {
        String service_code = SpUtils.getString(context, "service_code");
        // A missing or empty stored version counts as older than 234.
        if (TextUtils.isEmpty(service_code)) {
            return false;
        }
        // Dots and upper- or lower-case V are stripped and the remaining digits are read as one
        // integer, so "V2.3.4" becomes 234 (true) and "2.3.3" becomes 233 (false); any other
        // non-digit character makes parseInt throw NumberFormatException.
        int code = Integer.parseInt(service_code.replace(".", "").replace("V", "").replace("v", ""));
        if (code >= 234) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void initViews() {
        // This one stored key decides the whole layout; an empty value means no child fragment is
        // added at all.
        String froud = UserDbHelper.getInstance(context).getMenuHome();
        if (TextUtils.isEmpty(froud)) {
            showEmptyPage();
        } else {
            if (CallConfig.isNewHmc(context)) { // 新版的权限处理
                if (TextUtils.equals(froud, "app_yzhm")) {
                    showFlyContent();
                    SpUtils.getString(context, "groupCustomizedDemandVersion");
                    addToFlyContent(new NewHomeYzFragment2New());
                } else if (TextUtils.equals(froud, "app_dwhm")) {
                    showFlyContent();
                    addToFlyContent(NewHomeBaseFragment.newInstance(CommonHomeFragment.HomeType.TYPE_PHONE));
                } else if (TextUtils.equals(froud, "app_fzhm")) {// 导诊权限
                    showFlyContent();
                    addToFlyContent(NewHomeBaseFragment.newInstance(CommonHomeFragment.HomeType.TYPE_TRIAGE));
                } else if (TextUtils.equals(froud, "app_xchm")) {// 咨询权限
                    showFlyContent();
                    addToFlyContent(NewHomeBaseFragment.newInstance(CommonHomeFragment.HomeType.TYPE_CONSULT));
                } else {// 其它无权限就显示为空
                    showEmptyPage();
                }
            } else {// 老版本权限情况
                // The frame is shown before the value is checked, and only the final else hides it
                // again, so an unknown value still ends on the empty page.
                showFlyContent();
                if (TextUtils.equals(froud, "app_yzhm")) {
                    addToFlyContent(new HomeYzFragment2());
                } else if (TextUtils.equals(froud, "app_fzhm")) {
                    addToFlyContent(HomeBaseFragment.newInstance(CommonHomeFragment.HomeType.TYPE_TRIAGE));
                } else if (TextUtils.equals(froud, "app_xchm")) {// 咨询权限
                    // A service version of 234 or higher switches to the DianWan fragment type;
                    // older or missing versions keep the common home fragment, and the phone
                    // branch below follows the same rule.
                    if (isNewServiceVersion()) {
                        addToFlyContent(HomeBaseDianWanFragment.newInstance(CommonDianWanFragment.FragmentType.TYPE_CONSULT));
                    } else {
                        addToFlyContent(HomeBaseFragment.newInstance(CommonHomeFragment.HomeType.TYPE_CONSULT));
                    }
                } else if (TextUtils.equals(froud, "app_dwhm")) {// 电话权限
                    if (isNewServiceVersion()) {
                        addToFlyContent(HomeBaseDianWanFragment.newInstance(CommonDianWanFragment.FragmentType.TYPE_PHONE));
                    } else {
                        addToFlyContent(HomeBaseFragment.newInstance(CommonHomeFragment.HomeType.TYPE_PHONE));
                    }
                } else if (TextUtils.equals(froud, "app_kfhm")) {
                    addToFlyContent(HomeBaseFragment.newInstance(CommonHomeFragment.HomeType.TYPE_CUS_SERVICE));
                } else if (TextUtils.equals(froud, "app_zghm")) {
                    addToFlyContent(HomeDepartmentFragment.newInstance(1));
                } else {
                    showEmptyPage();
                }
            }
        }
    }

    /**
     * The fragment is added rather than replaced, so each call puts one more fragment into
     * fly_content. It goes through getFragmentManager, the manager this fragment belongs to, not
     * its child manager. commit schedules the transaction rather than running it at once.
     */
    private void addToFlyContent(BaseFragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fly_content, fragment);
        fragmentTransaction.commit();
    }

    private void showFlyContent() {
        emptyPage.setVisibility(View.GONE);
        flyContent.setVisibility(View.VISIBLE);
    }

    private void showEmptyPage() {
        emptyPage.setVisibility(View.VISIBLE);
        flyContent.setVisibility(View.GONE);
    }
}
