/*
 * Hosts a two-tab authorization screen, with AuthorityFragment at index 0 and NewAuthorityFragment
 * at index 1, and feeds QR scan results into whichever tab is showing. initIntentData builds the
 * fragments and titles, picks the starting tab from the "ip" extra or a stored preference, then
 * ties the ViewPager and MagicIndicator together. selectedIndex and currentFragment track the
 * visible tab and are read by the scan and permission callbacks. A scan runs through scanLauncher,
 * onScanResult and handleScanResult, which checks the scanned type against the tab before passing
 * data on.
 */
package com.drarotec.hmapp.activity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.BaseFragmentAdapter;
import com.drarotec.hmapp.bean.AuthorityScanBean;
import com.drarotec.hmapp.bean.Ip;
import com.drarotec.hmapp.fragment.AuthorityFragment;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.fragment.NewAuthorityFragment;
import com.drarotec.hmapp.ui.ScaleTransitionPagerTitleView;
import com.journeyapps.barcodescanner.ScanContract;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import unnamed.DisplayUtils2;
import unnamed.EventBusHelper;
import unnamed.JsonUtils;
import unnamed.NoticeDialog;
import unnamed.PermissionUtils3;
import unnamed.ScanHelper;
import unnamed.ScanType;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.journeyapps.barcodescanner.ScanIntentResult;
import com.journeyapps.barcodescanner.ScanOptions;

public class IPAuthorityActivity extends BaseActivity {

    public AuthorityFragment authorityFragment = null;

    public NewAuthorityFragment newAuthorityFragment = null;

    /**
     * Fragments in tab order; titles holds the matching labels at the same indexes.
     */
    public List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Array copy of fragments, handed to BaseFragmentAdapter and indexed by page position in
     * onPageSelected.
     */
    public BaseFragment[] fragmentArray = null;

    /**
     * 0 for the AuthorityFragment tab, 1 for the NewAuthorityFragment tab; handleScanResult uses
     * it to decide which scan type is accepted.
     */
    public int selectedIndex = 0;

    /**
     * Set in initIntentData and cleared in onDestroy only while it still points at that instance.
     */
    public static Activity currentActivity;

    public BaseFragment currentFragment = null;

    public List<String> titles = new ArrayList<>();

    @BindView(R.id.ll_top)
    LinearLayout llTop;

    @BindView(R.id.vp_indicator)
    MagicIndicator vpIndicator;


    @BindView(R.id.vp)
    ViewPager vp;
    public ActivityResultLauncher<ScanOptions> scanLauncher;

    /**
     * Tab count and labels come from titles, so titles must be filled before this runs. Tapping a
     * title moves the ViewPager, and the page listener in initIntentData moves the indicator back
     * in step.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setFollowTouch(true);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setScrollPivotX(0.8f);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context pageContext) {
                //线条
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(pageContext);
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                linePagerIndicator.setMode(1);
                linePagerIndicator.setLineHeight(DisplayUtils2.dp2px(3));
                List<String> list = new ArrayList<>();
                list.add("#1A8FFD");
                linePagerIndicator.setColorList(list);
                return linePagerIndicator;
            }


            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setText(titles.get(i));
                scaleTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                scaleTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                int padding = DisplayUtils2.dp2px(5);
                scaleTransitionPagerTitleView.setPadding(padding, padding, padding, padding);
                scaleTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.colorTextGray));
                scaleTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.colorMainBlue));
                // i is fixed when each title view is created, so every title selects its own page.
                scaleTransitionPagerTitleView.setOnClickListener(v -> selectTab(i, v));
                return scaleTransitionPagerTitleView;
            }

            private void selectTab(int i, View v) {
                vp.setCurrentItem(i);
            }
        });
        vpIndicator.setNavigator(commonNavigator);
    }


    /**
     * The two flags start a fresh task with this activity as its root, finishing whatever was in
     * that task.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, IPAuthorityActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authority_ip;
    }

    @Override
    public void initView() {
        // Asks the visible fragment to show the device ID; any other fragment type, or null, is
        // ignored.
        if (currentFragment instanceof AuthorityFragment) {
            ((AuthorityFragment) currentFragment).showDeviceId();
        } else if (currentFragment instanceof NewAuthorityFragment) {
            ((NewAuthorityFragment) currentFragment).showDeviceId();
        }
    }

    @Override
    public void initIntentData() {
        currentActivity = this;
        DisplayUtils2.initStatusBar(this);
        requestMediaPermission();
        // Top padding is the status bar height plus a 10dp dimension, so the header starts below
        // the status bar.
        if (llTop != null) {
            llTop.setPadding(0, DisplayUtils2.getStatusBarHeight(context) + (int) (context.getResources().getDimension(R.dimen.dp_10)), 0, 0);
        }
        EventBusHelper.registerSafely(this);
        // The extra may be absent, as start() sends none; the tab choice then falls back to the
        // stored IS_NEW_HMC value.
        Ip ip = (Ip) getIntent().getSerializableExtra("ip");

        authorityFragment = AuthorityFragment.newInstance();
        newAuthorityFragment = NewAuthorityFragment.newInstance();
        fragments.add(authorityFragment);
        fragments.add(newAuthorityFragment);
        titles.add(getString(R.string.old_hmc));
        titles.add(getString(R.string.new_hmc));
        // registerForActivityResult must run before the activity reaches STARTED, so the launcher
        // is created during setup rather than on click.
        scanLauncher = registerForActivityResult(new ScanContract(), result -> onScanResult(result));
        Bundle bundle = new Bundle();
        // Example: with no extra and IS_NEW_HMC stored as "newHmc", selectedIndex becomes 1 and
        // newAuthorityFragment gets the bundle; an extra whose mark is anything else, say "old",
        // gives index 0 and authorityFragment gets it. Only the starting tab's fragment receives
        // arguments.
        if (ip == null) {
            if ("newHmc".equals(SpUtils.getString(context, "IS_NEW_HMC"))) {
                selectedIndex = 1;
                bundle.putSerializable("ip", ip);
                newAuthorityFragment.setArguments(bundle);
            } else {
                selectedIndex = 0;
                bundle.putSerializable("ip", ip);
                authorityFragment.setArguments(bundle);
            }
        } else if (TextUtils.equals("newHmc", ip.mark)) {
            selectedIndex = 1;
            bundle.putSerializable("ip", ip);
            newAuthorityFragment.setArguments(bundle);
        } else {
            selectedIndex = 0;
            bundle.putSerializable("ip", ip);
            authorityFragment.setArguments(bundle);
        }
        // Same order as the list, so page position, title index and fragment index coincide.
        Object[] array = new BaseFragment[fragments.size()];
        fragmentArray = (BaseFragment[]) array;
        for (int j = 0; j < fragments.size(); j++) {
            fragmentArray[j] = fragments.get(j);
        }
        UserDbHelper.getInstance(context).clearUsers();
//清掉数据库里的数据！
        initIndicator();
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentArray);
        vp.setAdapter(adapter);
        // currentFragment is set by hand because the listener below is not attached yet when the
        // first page is selected.
        vp.setCurrentItem(selectedIndex);
        currentFragment = fragments.get(selectedIndex);
        // Forwards every page event to the indicator so it follows swipes, and updates
        // selectedIndex and currentFragment for later scans.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                vpIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                selectedIndex = position;
                vpIndicator.onPageSelected(position);
                currentFragment = fragmentArray[position];
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                vpIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Once READ_MEDIA_IMAGES is granted, the visible fragment refreshes its device ID as in
     * initView. Cancelling does nothing; onDenied and deny each show a different toast.
     */
    public void requestMediaPermission() {
        PermissionUtils3.request(context, Manifest.permission.READ_MEDIA_IMAGES, new PermissionUtils3.PermissionCallback() {
            @Override
            public void onGranted(List<String> granted) {
                if (currentFragment instanceof AuthorityFragment) {
                    ((AuthorityFragment) currentFragment).showDeviceId();
                } else if (currentFragment instanceof NewAuthorityFragment) {
                    ((NewAuthorityFragment) currentFragment).showDeviceId();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onDenied() {
                ToastUtils.show("读写权限被拒绝，请赋予读写权限");
            }

            @Override
            public void deny() {
                ToastUtils.show(getString(R.string.deny_permission_notice));
            }
        });
    }


    /**
     * When the scanner's contents are empty, falls back to the "scanResult" string extra of the
     * original intent. A null result, or empty contents with no original intent, ends without
     * calling handleScanResult.
     */
    public final void onScanResult(ScanIntentResult result) {
        if (result != null) {
            String contents = result.getContents();
            if (TextUtils.isEmpty(contents)) {
                if (result.getOriginalIntent() != null) {
                    Intent resultIntent = result.getOriginalIntent();
                    contents = resultIntent.getStringExtra("scanResult");
                    handleScanResult(contents);
                    return;
                }
            } else {
                handleScanResult(contents);
            }
        }
    }

    /**
     * Called on confirm by the camera dialog in onViewClicked; hands the launcher and the ScanAuth
     * type to ScanHelper.
     */
    public final void startScan() {
        ScanHelper.requestPermissionAndScan(context, scanLauncher, ScanType.ScanAuth);
    }

    /**
     * Closes the scan through ScanHelper first, then parses the JSON into AuthorityScanBean; a
     * null parse result ends silently. Type "new" belongs to tab 1 and any other type to tab 0.
     * Example: on tab 0 a bean with type "new" shows a mismatch dialog and stops, while on tab 1
     * the same bean reaches NewAuthorityFragment.fillFromScanResult.
     */
    public final void handleScanResult(String contents) {
        ScanHelper.finishScan(this);
        if (TextUtils.isEmpty(contents)) {
            ToastUtils.show("二维码错误或者没数据");
        } else {
            AuthorityScanBean authorityScanBean = JsonUtils.fromJson(contents, AuthorityScanBean.class);
            if (authorityScanBean == null) {
                return;
            }
            if (selectedIndex == 0) {
//                旧版拿到的是新版的数据时，提示使用新版
                if ("new".equals(authorityScanBean.getType())) {
                    NoticeDialog noticeDialog = new NoticeDialog(context);
                    noticeDialog.showSingleButton();
                    noticeDialog.setTitle("系统不匹配");
                    noticeDialog.setDesc("请在登录页切换“新版云桥“后再次尝试。");
                    noticeDialog.show();
                    return;
                }
            } else {
//                新版拿到的是旧版的数据时，提示使用旧版
                if (!"new".equals(authorityScanBean.getType())) {
                    NoticeDialog noticeDialog = new NoticeDialog(context);
                    noticeDialog.showSingleButton();
                    noticeDialog.setTitle("系统不匹配");
                    noticeDialog.setDesc("请在登录页切换“经典云桥“后再次尝试。");
                    noticeDialog.show();
                    return;
                }
            }
            if (authorityScanBean != null) {
                if (currentFragment instanceof AuthorityFragment) {
                    ((AuthorityFragment) currentFragment).applyScanResult(authorityScanBean);
                } else if (currentFragment instanceof NewAuthorityFragment) {
                    ((NewAuthorityFragment) currentFragment).fillFromScanResult(authorityScanBean);
                }
            }
        }
    }

    /**
     * Finishes every non-null activity in the inherited activityStack, then this one, so Back
     * leaves all of them.
     */
    @Override
    public void onBackPressed() {
//      退出所有
        if (activityStack.size() > 0) {
            for (int i = 0; i < activityStack.size(); i++) {
                if (activityStack.get(i) != null) {
                    activityStack.get(i).finish();
                }
            }
        }
        finish();
    }

    @Override
    public void onDestroy() {
        // The identity check keeps a newer instance's entry from being wiped when an older one is
        // destroyed.
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_scan, R.id.rl_help})
    public void onViewClicked(View view) {
        // The help area shows a tip from a string resource. The scan icon launches the scanner at
        // once when camera permission is held; otherwise a dialog that ignores outside touches
        // explains the need and calls startScan on confirm.
        switch (view.getId()) {
            case R.id.rl_help:
                showTip(getString(R.string.authority_one));
                break;
            case R.id.iv_scan:
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    ScanHelper.launchScan(scanLauncher, ScanType.ScanAuth);
                } else {
                    NoticeDialog noticeDialog = new NoticeDialog(this);
                    noticeDialog.setTitle("温馨提示");
                    noticeDialog.setDesc(" \"云桥医生\"需要开启相机，才可以进行二维码扫描，您是否允许?");
                    noticeDialog.setSureText("同意");
                    noticeDialog.setCancelable2(false);
                    noticeDialog.setCanceledOnTouchOutside(false);
                    noticeDialog.setOnConfirmListener(() -> startScan());
                    noticeDialog.show();
                }
                break;
        }
    }


}
