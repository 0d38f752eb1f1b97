/*
 * Shows a login screen with two swipeable pages, a password page and a code page, under a tab
 * strip that tracks the pager. initIntentData builds the fragments and titles, then the tab
 * navigator and the pager adapter, which rely on titles and fragments being set in the same index
 * order. initView forwards pager scroll events to the tab strip so its indicator moves with
 * swipes. When system notifications are off, a dialog either leads to a permission request or
 * stores a flag so the dialog is skipped on later launches.
 */
package com.drarotec.hmapp.light.activity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.adapter.BaseFragmentAdapter;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.light.fragment.LightCodeFragment;
import com.drarotec.hmapp.light.fragment.LightPasswordFragment;
import com.drarotec.hmapp.ui.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import unnamed.NotificationUtils;
import unnamed.NoticeDialog;
import unnamed.SpUtils;
import unnamed.DisplayUtils2;

public class LightLoginActivity extends BaseActivity {

    @BindView(R.id.ll_top)
    LinearLayout llTop;


    @BindView(R.id.vp_indicator)
    public MagicIndicator vpIndicator;

    @BindView(R.id.vp)
    public ViewPager vp;

    //第一页密码登录
    public LightPasswordFragment passwordFragment = null;

    //第二页验证码登录
    public LightCodeFragment codeFragment = null;

    public BaseFragment[] fragments;

    public String[] titles = null;
    /**
     * Static accessor used by the tab adapter; it returns the array itself, so it is null until
     * initIntentData runs.
     */
    public static String[] getTitles(LightLoginActivity loginActivity) {
        return loginActivity.titles;
    }

    /**
     * Holds the latest instance. It is set on each initIntentData and cleared in onDestroy while it
     * still refers to the destroyed instance.
     */
    public static Activity instance;

    @Override
    public int getLayoutId() {
        return R.layout.activity_light_login;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Comparing with this stops an older instance that is destroyed after a newer one has
        // started from wiping the newer reference.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void initView() {
        // Without this forwarding the tab strip would not move or change selection when the user
        // swipes between pages; tab clicks go the other way through onTabClick.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                vpIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                vpIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                vpIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public void initIntentData() {
        instance = this;
        DisplayUtils2.initStatusBar(this);

        // Left padding is dp_16 and top padding is the status bar height plus dp_10, so the header
        // sits below the status bar; e.g. a 63 px status bar and a dp_10 of 30 px give a top
        // padding of 93 px. Each float dimension is truncated by the int cast.
        llTop.setPadding((int) context.getResources().getDimension(R.dimen.dp_16), DisplayUtils2.getStatusBarHeight(context) + ( int) context.getResources().getDimension(R.dimen.dp_10), 0, 0);

        passwordFragment = new LightPasswordFragment();
        codeFragment = new LightCodeFragment();
        // Titles and fragments share indexes: tab 0 shows passwordFragment and tab 1 shows
        // codeFragment, so reordering one array without the other mismatches labels and pages.
        titles = new String[]{"密码登录", "验证码登录"};
        fragments = new BaseFragment[]{passwordFragment, codeFragment};

        // The navigator adapter reads titles for its count and labels, so titles must be assigned
        // before this call.
        initMagicIndicator();
        BaseFragmentAdapter baseFragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(baseFragmentAdapter);

        //判断是否打开消息通知
        if (!NotificationUtils.areNotificationsEnabled(this)) {
            // A stored "Y" means the user declined before; returning here skips the dialog, and
            // nothing else follows in this method.
            if(TextUtils.equals(SpUtils.get(App.getAppContext(), "noticeDeny"),"Y")){
                return;
            }

            NoticeDialog dialog =new NoticeDialog(this);
            dialog.setTitle("温馨提示");
            dialog.setDesc("\"示例应用\"需要开启系统通知，才可以接收消息，您是否允许?");
            dialog.setSureText("同意");
            // Confirming asks for permission; cancelling stores the decline, so later runs stop at
            // the check above.
            dialog.setOnConfirmListener(() -> requestNotificationPermission());
            dialog.show();
            dialog.setOnCancelListener(() -> denyNotice());
        }
    }

    /**
     * Builds a tab navigator whose count and labels come from titles, with a line indicator under
     * the selected tab, and attaches it to vpIndicator.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        //跟随手势滑动
        commonNavigator.setFollowTouch(true);
        //平分
        commonNavigator.setAdjustMode(true);
        //启动滚动
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setScrollPivotX(0.15f);
        //向中间偏移
        commonNavigator.setLeftPadding(DisplayUtils2.dp2px(5));

        CommonNavigatorAdapter adapterBase = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return LightLoginActivity.getTitles(LightLoginActivity.this).length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setMode(1);
                indicator.setLineHeight(DisplayUtils2.dp2px(3));

                List<String> c = new ArrayList<>();
                c.add("#4891FF");
                indicator.setColorList(c);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView iPagerTitleView = new ScaleTransitionPagerTitleView(context);
                // index comes from the navigator and indexes titles directly, so it stays valid
                // only below getCount.
                iPagerTitleView.setText(LightLoginActivity.getTitles(LightLoginActivity.this)[index]);
                iPagerTitleView.setTextSize(15);
                iPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                int titlePaddin = DisplayUtils2.dp2px(10);
                iPagerTitleView.setPadding(titlePaddin, titlePaddin, titlePaddin, titlePaddin);

                iPagerTitleView.setNormalColor(Color.parseColor("#AEAEAE"));
                iPagerTitleView.setSelectedColor(Color.parseColor("#4891FF"));

                // The lambda captures index, so each tab moves the pager to its own page.
                iPagerTitleView.setOnClickListener(v -> onTabClick(index, v));

                return iPagerTitleView;
            }

            //选项卡点击后
            private void onTabClick(int index, View tabView) {
                vp.setCurrentItem(index);
            }
        };
        commonNavigator.setAdapter(adapterBase);
        vpIndicator.setNavigator(commonNavigator);
    }


    private void requestNotificationPermission() {
        // On Android 13 and later the utility is called only while POST_NOTIFICATIONS is not yet
        // granted; on older versions it is called every time the user confirms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ 需要先动态请求权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                NotificationUtils.requestNotificationPermission(this);
            }
        } else {
            NotificationUtils.requestNotificationPermission(this);
        }
    }


    /**
     * Persists the decline under the same key that initIntentData checks, so the notification
     * dialog is skipped on later launches.
     */
    private static void denyNotice() {
        SpUtils.put(App.getAppContext(), "noticeDeny", "Y");
    }
}
