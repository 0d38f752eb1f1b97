/*
 * Shows one customer's record as a swipeable set of tabs, with the tabs and header buttons chosen
 * by the ModuleType passed in the launching Intent. initIntentData reads the customer from
 * App.getBaseInfo, fills the header, builds one shared argument Bundle, picks titles and fragments
 * for the mode, then builds the tab strip and pager adapter from those two arrays. afterInit keeps
 * the tab strip in step with the pager and recomputes the right-hand button as pages change.
 * partTitles, fragments, partType and currentPosition are shared by the page listener, the
 * indicator adapter and the click handler.
 */
package com.drarotec.hmapp.refactor.activity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.adapter.BaseFragmentAdapter;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.fragment.CustReturnVisitFragment;
import com.drarotec.hmapp.refactor.fragment.CustomerRelationListFragment;
import com.drarotec.hmapp.refactor.fragment.InfoDealFragment;
import com.drarotec.hmapp.refactor.fragment.InfoLiveSoughtFragment;
import com.drarotec.hmapp.refactor.fragment.InfoPayFragment;
import com.drarotec.hmapp.refactor.fragment.InfoPhoneSoughtFragment;
import com.drarotec.hmapp.refactor.fragment.InfoVisitFragment;
import com.drarotec.hmapp.refactor.fragment.NewAcceptanceFragment;
import com.drarotec.hmapp.refactor.fragment.NewConsultInfoFragment;
import com.drarotec.hmapp.refactor.fragment.NewDetailInfoFragment;
import com.drarotec.hmapp.refactor.fragment.NewTreatPhotoFragment;
import com.drarotec.hmapp.refactor.fragment.NewTriageInfoFragment;
import com.drarotec.hmapp.ui.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import unnamed.CallConfig;
import unnamed.DateUtils;
import unnamed.DisplayUtils2;
import unnamed.ModuleType;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * 客户档案页，按 partType 展示不同的信息页签
 */

public class CustomerInfoActivity extends BaseActivity {
    /**
     * Static reference to the most recently initialised instance, set at the start of
     * initIntentData.
     */
    public static Activity currentActivity;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_user_head)
    public ImageView ivHead;
    @BindView(R.id.vp_indicator)
    MagicIndicator vpIndicator;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_billing)
    TextView tvBilling;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_info_detail)
    LinearLayout llInfoDetail;


    /**
     * Tab titles for the current partType; entry i labels fragments[i], and both arrays are filled
     * together in initIntentData.
     */
    public String[] partTitles;
    public String title = null;
    public String subtitle = null;


    public List<String> ctmNames = new ArrayList<>();
    public List<String> ctmCodes = new ArrayList<>();

    /**
     * Pages for the pager, indexed the same as partTitles and by currentPosition.
     */
    public BaseFragment[] fragments;
    public BaseInfoBean customerInfo = null;
    public boolean flagSet = false;
    public String extraValue = null;
    public String extraKey = null;
    public String extraTag = null;
    public String customerId;
    /**
     * Screen mode read from the Intent; the branches in initIntentData, both right-button rules
     * and the billing click all test it.
     */
    public ModuleType partType;
    public String sign;
    public String sex;
    /**
     * Index of the selected page, 0 until onPageSelected first runs; the tv_right click uses it to
     * pick which fragment to clear.
     */
    public int currentPosition;

    /**
     * Starts the screen with only the mode; customerId then comes from App.getBaseInfo when that
     * is present, or stays null.
     */
    public static void launch(Context context, ModuleType cmtinfoType) {
        Intent intent = new Intent(context, CustomerInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("partType", cmtinfoType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void launchWithCtmId(Context context, ModuleType cmtinfoType, String ctm_id) {
        Intent intent = new Intent(context, CustomerInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("partType", cmtinfoType);
        // ctm_id goes in as a plain extra beside the bundle; initIntentData reads it, but a
        // non-null base info record replaces it with its key.
        intent.putExtra("ctm_id", ctm_id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cust_data;
    }

    @Override
    public void initView() {
    }

    @Override
    public void afterInit() {
        // Every pager event is forwarded to the MagicIndicator so the tab underline follows
        // swipes.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                vpIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                currentPosition = i;
                // Page 0 uses the full rule, page 1 the rule without CUSTOMER_TYPE, and every
                // later page hides the button. For example, CUSTOMER_TYPE on an account that is
                // not special shows tv_right on page 0 and hides it from page 1 on.
                if (i == 0) {
                    refreshRightVisibility();
                } else if (i == 1) {
                    refreshRightVisibilityExceptPhone();
                } else {
                    tvRight.setVisibility(View.GONE);
                }
                vpIndicator.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                vpIndicator.onPageScrollStateChanged(i);
            }
        });
    }

    /**
     * Works on the bound views, so view binding must come first; the steps must stay in this order
     * because initIndicator and the adapter read the partTitles and fragments set by the mode
     * branch.
     */
    @Override
    public void initIntentData() {
        currentActivity = this;
        // All nine candidate fragments are created up front; the ones a branch leaves out still
        // get arguments below but never reach the pager.
        NewDetailInfoFragment detailInfoFragment = NewDetailInfoFragment.newInstance();
        NewTriageInfoFragment triageInfoFragment = NewTriageInfoFragment.newInstance();
        NewConsultInfoFragment consultInfoFragment = NewConsultInfoFragment.newInstance();
        NewAcceptanceFragment acceptanceInfoFragment = NewAcceptanceFragment.newInstance();
        InfoDealFragment dealFragment = InfoDealFragment.newInstance();
        InfoPayFragment payFragment = InfoPayFragment.newInstance();
        InfoPhoneSoughtFragment phoneSoughtFragment = InfoPhoneSoughtFragment.newInstance();
        InfoLiveSoughtFragment liveSoughtFragment = InfoLiveSoughtFragment.newInstance();
        InfoVisitFragment visitFragment = InfoVisitFragment.newInstance();
        // The customer comes from shared app state, not from the Intent; when it is null the
        // header keeps its layout values and the bundle carries only type and partType.
        customerInfo = App.getBaseInfo();
        partType = (ModuleType) getIntent().getSerializableExtra("partType");
        customerId = getIntent().getStringExtra("ctm_id");
        sign = getIntent().getStringExtra("sign");
        // One Bundle instance goes to every fragment, and all its keys are written before
        // setArguments, so each fragment sees the full set.
        Bundle bundle = new Bundle();
        if (customerInfo != null) {
            bundle.putString("keyValue", customerInfo.key);
            bundle.putString("primary_key", customerInfo.primary_key);
            // Overrides any ctm_id extra, so the billing click sends the record's key.
            customerId = customerInfo.key;
            //加载客户信息
            tvName.setText(customerInfo.ctm_name);
            tvCode.setText(customerInfo.ctm_code);
            sex = customerInfo.ctm_sex;
            // Only the exact value "M" selects the male avatar; any other value, null included,
            // selects the female one.
            if ("M".equals(sex)) {
                ivHead.setImageResource(R.mipmap.head_male);
            } else {
                ivHead.setImageResource(R.mipmap.head_female);
            }
            visitFragment.setSex(sex);
            bundle.putString("id", customerInfo.key);
            bundle.putString("organizeId", customerInfo.organizeId);
            bundle.putString("name", customerInfo.ctm_name);
            bundle.putString("sex", customerInfo.ctm_sex);
            bundle.putString("code", customerInfo.ctm_code);
            bundle.putString("age", customerInfo.ctm_age);
        }
        // Sets tv_right for page 0 before any page change event fires.
        refreshRightVisibility();
        bundle.putSerializable("partType", partType);
        // Each branch sets the type key, a title list and an equal-length fragment array, and
        // decides tvBilling's visibility and text.
        if (partType == ModuleType.TRIAGE_TYPE) {//分诊
            bundle.putString("type", "2");
            partTitles = new String[]{"详细信息", "分诊情况", "成交项目", "消费项目", "电网咨询", "过往咨询", "回访情况", "客户关系"};
            fragments = new BaseFragment[partTitles.length];
            fragments[0] = detailInfoFragment;
            fragments[1] = triageInfoFragment;
            fragments[2] = dealFragment;
            fragments[3] = payFragment;
            fragments[4] = phoneSoughtFragment;
            fragments[5] = liveSoughtFragment;
            fragments[6] = visitFragment;
            fragments[7] = CustomerRelationListFragment.newInstance(bundle);

            tvBilling.setVisibility(View.GONE);
            // The reassign button appears only when the user may change without limit and
            // ctf_in_time has at least ten characters whose first ten equal DateUtils.today(); a
            // sixteen-character value, for example, is compared by its first ten. Otherwise the
            // button stays hidden.
            if (UserDbHelper.getInstance(context).isNotLimitChange() && !TextUtils.isEmpty(customerInfo.ctf_in_time) && customerInfo.ctf_in_time.length() > 9) {
                String temp = customerInfo.ctf_in_time.substring(0, 10);
                String now = DateUtils.today();
                if (TextUtils.equals(now, temp)) {
                    tvBilling.setVisibility(View.VISIBLE);
                    tvBilling.setText("改派");
                }
            }
        } else if (partType == ModuleType.CONSULT_TYPE) {//咨询
            bundle.putString("type", "2");
            partTitles = new String[]{"详细信息", "咨询情况", "成交项目", "消费项目", "电网咨询", "过往咨询", "回访情况", "客户关系", "疗效照片"};
            fragments = new BaseFragment[partTitles.length];
            fragments[0] = detailInfoFragment;
            fragments[1] = consultInfoFragment;
            fragments[2] = dealFragment;
            fragments[3] = payFragment;
            fragments[4] = phoneSoughtFragment;
            fragments[5] = liveSoughtFragment;
            fragments[6] = visitFragment;
            fragments[7] = CustomerRelationListFragment.newInstance(bundle);
            fragments[8] = NewTreatPhotoFragment.newInstance(bundle);
            // Unlike the triage branch, the button is visible here even when the date check fails;
            // only its text depends on the check.
            tvBilling.setVisibility(View.VISIBLE);
            if (UserDbHelper.getInstance(context).isNotLimitChange() && !TextUtils.isEmpty(customerInfo.ctf_in_time) && customerInfo.ctf_in_time.length() > 9) {
                String temp = customerInfo.ctf_in_time.substring(0, 10);
                String now = DateUtils.today();
                if (TextUtils.equals(now, temp)) {
                    tvBilling.setVisibility(View.VISIBLE);
                    tvBilling.setText("开单");
                }
            }
        } else if (partType == ModuleType.PHONE_ORDER_TYPE) {//电话预约
            bundle.putString("type", "2");
            partTitles = new String[]{"详细信息", "受理情况", "成交项目", "消费项目", "电网咨询", "过往咨询", "回访情况", "客户关系"};
            fragments = new BaseFragment[partTitles.length];
            fragments[0] = detailInfoFragment;
            fragments[1] = acceptanceInfoFragment;
            fragments[2] = dealFragment;
            fragments[3] = payFragment;
            fragments[4] = phoneSoughtFragment;
            fragments[5] = liveSoughtFragment;
            fragments[6] = visitFragment;
            fragments[7] = CustomerRelationListFragment.newInstance(bundle);

            tvBilling.setVisibility(View.GONE);
            tvBilling.setText("拨号");
        } else if (partType == ModuleType.CUSTOMER_TYPE) {//客户
            tvBilling.setVisibility(View.GONE);
            bundle.putString("type", "2");
            partTitles = new String[]{"详细信息", "成交项目", "消费项目", "电网咨询", "过往咨询", "回访情况", "客户关系", "疗效照片"};
            fragments = new BaseFragment[partTitles.length];
            fragments[0] = detailInfoFragment;
            fragments[1] = dealFragment;
            fragments[2] = payFragment;
            fragments[3] = phoneSoughtFragment;
            fragments[4] = liveSoughtFragment;
            fragments[5] = visitFragment;
            fragments[6] = CustomerRelationListFragment.newInstance(bundle);
            fragments[7] = NewTreatPhotoFragment.newInstance(bundle);
            tvBilling.setText("拨号");
        } else if (partType == ModuleType.VISIT_TYPE) {//回访
            tvBilling.setVisibility(View.GONE);
            bundle.putString("type", "2");
            partTitles = new String[]{"详细信息", "成交项目", "消费项目", "电网咨询", "过往咨询", "回访情况"};
            fragments = new BaseFragment[partTitles.length];
            fragments[0] = detailInfoFragment;
            fragments[1] = dealFragment;
            fragments[2] = payFragment;
            fragments[3] = phoneSoughtFragment;
            fragments[4] = liveSoughtFragment;
            fragments[5] = visitFragment;
            tvBilling.setText("拨号");
        } else if (partType == ModuleType.TRIAGE_DETAIL_TYPE) {//分诊详情，隐藏客户信息栏
            // This mode hides the customer header row and has no detail tab, so page 0 is the deal
            // list.
            llInfoDetail.setVisibility(View.GONE);
            bundle.putString("type", "2");
            partTitles = new String[]{"成交项目", "消费项目", "电网咨询", "过往咨询"};
            fragments = new BaseFragment[partTitles.length];
            fragments[0] = dealFragment;
            fragments[1] = payFragment;
            fragments[2] = phoneSoughtFragment;
            fragments[3] = liveSoughtFragment;
            tvBilling.setVisibility(View.GONE);
        }
        // Fragments built with newInstance(bundle) above already got the bundle; these calls cover
        // the rest, including ones this mode does not show.
        detailInfoFragment.setArguments(bundle);
        triageInfoFragment.setArguments(bundle);
        consultInfoFragment.setArguments(bundle);
        acceptanceInfoFragment.setArguments(bundle);
        dealFragment.setArguments(bundle);
        payFragment.setArguments(bundle);
        phoneSoughtFragment.setArguments(bundle);
        liveSoughtFragment.setArguments(bundle);
        visitFragment.setArguments(bundle);
        // Must run after the mode branch, because the navigator adapter sizes itself from
        // partTitles.
        initIndicator();
        // Pages come from the fragments array in order, so fragments[i] lines up with
        // partTitles[i].
        BaseFragmentAdapter myFragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(myFragmentAdapter);
    }

    /**
     * Builds the tab strip: one scaling title per partTitles entry and a line underline, where
     * tapping a title switches the pager.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setFollowTouch(true);
        commonNavigator.setEnablePivotScroll(true);
        // With pivot scrolling on, the strip scrolls so the selected title sits near 80% of its
        // width.
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setLeftPadding(DisplayUtils2.dp2px(5));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return partTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                // MODE_WRAP_CONTENT makes the line as wide as the title text rather than the whole
                // tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(DisplayUtils2.dp2px(3));
                List<String> colorList = new ArrayList<>();
                colorList.add("#4891FF");
                indicator.setColorList(colorList);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView commonPagerTitleView = new ScaleTransitionPagerTitleView(context);
                commonPagerTitleView.setText(partTitles[index]);
                commonPagerTitleView.setTextSize(15);
                commonPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                int padding = DisplayUtils2.dp2px(10);
                commonPagerTitleView.setPadding(padding, padding, padding, padding);
                commonPagerTitleView.setNormalColor(Color.parseColor("#AEAEAE"));
                commonPagerTitleView.setSelectedColor(Color.parseColor("#4891FF"));
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured per title, so tapping title 3 selects page 3, which
                        // then fires onPageSelected.
                        vp.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }
        });
        vpIndicator.setNavigator(commonNavigator);
    }

    /**
     * One handler for all three clickable views, told apart by id.
     */
    @OnClick({R.id.iv_back, R.id.tv_billing, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_billing:
                // Only triage and consult modes act on tvBilling; any other mode does nothing
                // here.
                if (partType == ModuleType.TRIAGE_TYPE) {
                    NewChangeConsultActivity.launch(this, NewChangeConsultActivity.class);
                } else if (partType == ModuleType.CONSULT_TYPE) {
                    ShoppingCarActivity.launch(this, customerId, sign);
                }
                break;
            case R.id.tv_right:
                // Clearing requires isAzcTrue; otherwise a toast reports that the signed-in
                // authorisation code can only view.
                if (UserDbHelper.getInstance(context).isAzcTrue()) {
                    // Calls onCleared on the page now showing, using the index kept by
                    // onPageSelected.
                    fragments[currentPosition].onCleared();
                } else {
                    ToastUtils.show("当前登录的授权码只拥有查看权限");
                }
                break;
        }
    }

    /**
     * Decides tv_right for page 0: special accounts see it only in PHONE_ORDER_TYPE, other
     * accounts in the five listed modes.
     */
    private void refreshRightVisibility() {
        if (CallConfig.isSpecialAccount(context)) {
            if (partType == ModuleType.PHONE_ORDER_TYPE) {
                tvRight.setVisibility(View.VISIBLE);
            } else {
                tvRight.setVisibility(View.GONE);
            }
        } else {
            if (partType == ModuleType.TRIAGE_TYPE
                    || partType == ModuleType.CONSULT_TYPE
                    || partType == ModuleType.PHONE_ORDER_TYPE
                    || partType == ModuleType.PHONE_FORM_TYPE
                    || partType == ModuleType.CUSTOMER_TYPE) {
                tvRight.setVisibility(View.VISIBLE);
            } else {
                tvRight.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same as the page-0 rule but without CUSTOMER_TYPE for ordinary accounts, so customer mode
     * hides the button on page 1.
     */
    private void refreshRightVisibilityExceptPhone() {
        if (CallConfig.isSpecialAccount(context)) {
            if (partType == ModuleType.PHONE_ORDER_TYPE) {
                tvRight.setVisibility(View.VISIBLE);
            } else {
                tvRight.setVisibility(View.GONE);
            }
        } else {
            if (partType == ModuleType.TRIAGE_TYPE
                    || partType == ModuleType.CONSULT_TYPE
                    || partType == ModuleType.PHONE_ORDER_TYPE
                    || partType == ModuleType.PHONE_FORM_TYPE) {
                tvRight.setVisibility(View.VISIBLE);
            } else {
                tvRight.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode 9 with resultCode 5 leads to a refresh, and only of fragments[5] when
        // it is a CustReturnVisitFragment.
        if (requestCode == 9 && resultCode == 5) {
            BaseFragment fragment = fragments[5];
            if (fragment != null && fragment instanceof CustReturnVisitFragment) {
                fragment.refreshData();
            }
        }
    }
}
