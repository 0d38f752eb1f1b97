/*
 * Hosts two authorization pages, one for the old and one for the new HMC system, in a ViewPager
 * with a MagicIndicator tab strip, and fills the visible page from a scanned QR code. afterInit
 * builds both fragments and picks the start page from the "ip" intent extra or a stored
 * preference. It then attaches the indicator and adapter and installs a page listener that keeps
 * currentIndex and currentFragment in step with the pager. The scan icon opens ScanCodeActivity
 * with type 1 once camera permission is held, and that screen posts its result as event code 113.
 * onEvent parses the result, rejects it when its type does not match the selected page, and passes
 * it to the current fragment.
 */
package com.drarotec.hmapp.refactor2.activity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.activity.ScanCodeActivity;
import com.drarotec.hmapp.adapter.BaseFragmentAdapter;
import com.drarotec.hmapp.bean.AuthorityScanBean;
import com.drarotec.hmapp.bean.Ip;
import com.drarotec.hmapp.fragment.AuthorityFragment;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.fragment.NewAuthorityFragment;
import com.drarotec.hmapp.refactor2.fragment.HmcNewAuthorityFragment;
import com.drarotec.hmapp.ui.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.NoticeDialog;
import unnamed.SpUtils;
import unnamed.JsonUtils;
import unnamed.UserDbHelper;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.DisplayUtils2;
import unnamed.EventBusHelper;
import unnamed.PermissionUtils3;
import unnamed.EventMessage;

public class HmcIAuthorityActivity extends BaseActivity {
    @BindView(R.id.vp_indicator)
    public MagicIndicator vpIndicator;
    @BindView(R.id.vp)
    public ViewPager vp;
    @BindView(R.id.ll_top)
    public LinearLayout llTop;
    public AuthorityFragment authorityFragment = null;
    public HmcNewAuthorityFragment newAuthorityFragment = null;
    /**
     * Index 0 is the old-system page and index 1 the new one; fragments, fragmentArray and titles
     * share this order, and currentIndex indexes all three.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public BaseFragment[] fragmentArray = null;
    public int currentIndex = 0;

    /**
     * Kept equal to the pager's selected page by the listener in afterInit; refreshCurrentFragment
     * and onEvent dispatch on its type.
     */
    public BaseFragment currentFragment = null;
    @Override
    public int getLayoutId() {
        return R.layout.activity_authority_ip;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initIntentData() {
    }

    public List<String> titles = new ArrayList<>();

    /**
     * Asks the current page to show the device id when it is one of the two matched fragment
     * types; any other type is left alone.
     */
    public void refreshCurrentFragment() {
        if (currentFragment instanceof AuthorityFragment) {
            ((AuthorityFragment) currentFragment).showDeviceId();
        } else if (currentFragment instanceof NewAuthorityFragment) {
            ((NewAuthorityFragment) currentFragment).showDeviceId();
        }
    }

    @Override
    public void afterInit() {
        DisplayUtils2.setTransparentStatusBar(this);
        if (llTop != null) {
            // Pads the top bar by the status bar height plus dp_10 so its content sits below the
            // transparent status bar; with a 72 px status bar and a 30 px dp_10, the top padding
            // is 102 px.
            int statusBarHeight = DisplayUtils2.getStatusBarHeight(context);
            llTop.setPadding(0,statusBarHeight+(int)(context.getResources().getDimension(R.dimen.dp_10)),0,0);
        }
        // This registration is what lets onEvent receive the scanner's result.
        EventBusHelper.register(this);

        // The extra may be absent, in which case the stored preference decides the start page.
        Ip serializable = (Ip) getIntent().getSerializableExtra("ip");
        authorityFragment = AuthorityFragment.newInstance();
        newAuthorityFragment = HmcNewAuthorityFragment.newInstance();
        fragments.add(authorityFragment);
        fragments.add(newAuthorityFragment);

        titles.add(getString(R.string.old_hmc));
        titles.add(getString(R.string.new_hmc));

        Bundle bundle = new Bundle();
        // Without an ip extra, a stored IS_NEW_HMC of "newHmc" selects page 1 and anything else
        // selects page 0; with an extra, its mark decides in the same way. Only the chosen
        // fragment gets the bundle, which carries the ip even when it is null. For example, no
        // extra and a stored "newHmc" gives page 1, and the new-system fragment receives a bundle
        // holding a null ip.
        if(serializable == null){
            if ("newHmc".equals(SpUtils.getString(context, "IS_NEW_HMC"))) {
                currentIndex=1;
                bundle.putSerializable("ip", serializable);
                newAuthorityFragment.setArguments(bundle);
            }else{
                currentIndex=0;
                bundle.putSerializable("ip", serializable);
                authorityFragment.setArguments(bundle);
            }
        }else{
            if(TextUtils.equals("newHmc",serializable.mark)){
                currentIndex=1;
                bundle.putSerializable("ip", serializable);
                newAuthorityFragment.setArguments(bundle);
            }else{
                currentIndex=0;
                bundle.putSerializable("ip", serializable);
                authorityFragment.setArguments(bundle);
            }
        }

        // The array copy, in list order, feeds both the adapter and the page listener.
        fragmentArray = new BaseFragment[fragments.size()];
        for (int i = 0; i < fragments.size(); i++) {
            fragmentArray[i]=fragments.get(i);
        }
        // Clears the users held by UserDbHelper each time this screen is set up.
        UserDbHelper.getInstance(context).clearUsers();
        // The navigator is attached before onPageSelected is called on the indicator below, so the
        // first highlight has a navigator to act on.
        initIndicator();

        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentArray);
        vp.setAdapter(adapter);
        vp.setCurrentItem(currentIndex);
        vpIndicator.onPageSelected(currentIndex);
        // The starting page is recorded directly because the listener is only added afterwards, so
        // setCurrentItem above does not reach it.
        currentFragment = fragments.get(currentIndex);
        // The indicator is not linked to the pager here, so this listener forwards scroll, state
        // and selection events to it and keeps currentIndex and currentFragment current.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                vpIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                vpIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                vpIndicator.onPageSelected(position);
                currentFragment = fragmentArray[position];
            }
        });
    }


    //申请权限打开扫码页面
    public final void requestCameraAndScan() {
        // A granted permission opens the scanner with type 1, whose result comes back as event
        // 113. A denial and a permanent refusal show different toasts, and onRequest does nothing.
        PermissionUtils3.request(context, Manifest.permission.CAMERA, new PermissionUtils3.PermissionCallback() {
            @Override
            public void onRequest() {
            }

            @Override
            public void onDenied() {
                ToastUtils.show(getString(R.string.deny_permission_notice));
            }

            @Override
            public void onNeverAskAgain() {
                ToastUtils.show(getString(R.string.camera_permission_notice));
            }

            @Override
            public void onGranted(List<String> perms1) {
                ScanCodeActivity.start(context, 1);
            }
        });
    }

    /**
     * Builds the tab strip. Adjust mode spreads the titles across the width, and the adapter below
     * supplies the count, labels, indicator line and click handling from titles.
     */
    public final void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        //是否跟随用户触摸滚动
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
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());//动画
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));//动画
                indicator.setMode(1);
                indicator.setLineHeight(DisplayUtils2.dp2px(3));
                List<String> colorList = new ArrayList<>();
                colorList.add("#1A8FFD");//下划线颜色
                indicator.setColorList(colorList);
                return indicator;

            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText((CharSequence) titles.get(index));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                colorTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                int padding = DisplayUtils2.dp2px(5);
                colorTransitionPagerTitleView.setPadding(padding, padding, padding, padding);
                //设置字体颜色
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.colorTextGray));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.colorMainBlue));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPage(index, v);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            //选择页面
            private void selectPage(int index, View v) {
                // Changing the pager item fires the page listener, which moves the indicator and
                // updates currentIndex and currentFragment.
                vp.setCurrentItem(index);
            }
        });


        vpIndicator.setNavigator(commonNavigator);
    }

    // 关闭所有已记录的页面后退出
    @Override
    public void onBackPressed() {
        // Null entries are skipped, and this activity finishes itself afterwards whether or not
        // the stack holds it.
        if (BaseActivity.activityStack.size() > 0) {
            for (int i = 0; i < BaseActivity.activityStack.size(); i++) {
                if (BaseActivity.activityStack.get(i) != null) {
                    BaseActivity.activityStack.get(i).finish();
                }
            }
        }
        finish();
    }


    /**
     * Bound to the help area and the scan icon through the view binder.
     */
    @OnClick({R.id.rl_help, R.id.iv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                // With camera permission already granted, the scanner opens at once. Otherwise a
                // notice dialog explains the need first, and only its confirm button starts the
                // permission request.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    ScanCodeActivity.start(context, 1);
                } else {
                    NoticeDialog contionDialog = new NoticeDialog(context);
                    contionDialog.setTitle("温馨提示");
                    contionDialog.setDesc(" " + "\"青禾医生\"" + "需要开启相机，才可以进行二维码扫描，您是否允许?");
                    contionDialog.setSureText("同意");
                    contionDialog.setCancelable2(false);
                    // Touches outside the dialog do not close it.
                    contionDialog.setCanceledOnTouchOutside(false);
                    contionDialog.setOnConfirmListener(() -> onScanRequested());
                    contionDialog.show();

                }
                break;
            case R.id.rl_help:
                //帮助
                showTip(getString(R.string.authority_one));
                break;
        }

    }

    /**
     * Reached from the notice dialog's confirm button.
     */
    private void onScanRequested() {
        requestCameraAndScan();
    }

    //接收eventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Runs on the main thread, so it can show dialogs and toasts. Only code 113 is handled;
        // other codes have no effect.
        if (event == null) {
            return;
        }
        String value = "";
        int result = event.getCode();
        if (result == 113) {//获取新编码
            value = (String) event.getData();
            // Empty data shows a toast and stops here.
            if (TextUtils.isEmpty(value)) {
                ToastUtils.show(getString(R.string.qr_data_error));
                return;
            }
            AuthorityScanBean authorityScanBean = JsonUtils.fromJson(value, AuthorityScanBean.class);
            // Data that JsonUtils cannot turn into an AuthorityScanBean ends the handling without
            // any message.
            if (authorityScanBean == null) {
                return;
            }

            // The scanned type must match the selected page: page 0 rejects "new", and page 1
            // rejects anything else, including a missing type. For example, type "new" scanned on
            // page 0 shows the mismatch dialog and the fragment is never filled.
            if (currentIndex == 0) {//旧版系统
                if ("new".equals(authorityScanBean.getType())) {
                    NoticeDialog contionDialog = new NoticeDialog(context);
                    contionDialog.showSingleButton();
                    contionDialog.setTitle("系统不匹配");
                    contionDialog.setDesc("请在登录页切换“新版青禾“后再次尝试。");
                    contionDialog.show();
                    return;
                }
            } else {//新版系统
                if (!"new".equals(authorityScanBean.getType())) {
                    NoticeDialog contionDialog = new NoticeDialog(context);
                    contionDialog.showSingleButton();
                    contionDialog.setTitle("系统不匹配");
                    contionDialog.setDesc("请在登录页切换“经典青禾“后再次尝试。");
                    contionDialog.show();
                    return;
                }
            }
            if (authorityScanBean != null) {
                // The matched result goes to the current page through the method its fragment type
                // provides.
                if (currentFragment instanceof AuthorityFragment) {
                    ((AuthorityFragment) currentFragment).applyScanResult(authorityScanBean);
                } else if (currentFragment instanceof NewAuthorityFragment) {
                    ((NewAuthorityFragment) currentFragment).fillFromScanResult(authorityScanBean);
                }
            }
        }
    }

}
