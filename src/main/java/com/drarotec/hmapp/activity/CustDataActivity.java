/*
 * Shows one customer's detail screen: a header with the name and code, a tab strip over a
 * ViewPager of fragments, and two action buttons. The text, visibility and behaviour of those
 * buttons depend on the integer type passed in the launching intent. initIntentData reads the
 * customer from the shared App.triageRows, picks the tab titles and fragments for that type, and
 * gives one shared Bundle to the common fragments before it builds the indicator and the pager.
 * Page changes update the right-hand button and the indicator. Header taps either query the server
 * or show cached account figures in a dialog. The billing button reassigns, opens project editing,
 * creates an appointment, or dials the customer after fetching and masking their numbers.
 */
package com.drarotec.hmapp.activity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.BaseFragmentAdapter;
import com.drarotec.hmapp.bean.CustomerDetailData;
import com.drarotec.hmapp.bean.CustomerMobileBean;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.bean.TriageListBean;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.fragment.CheckReportFragment;
import com.drarotec.hmapp.fragment.CustDealFragment;
import com.drarotec.hmapp.fragment.CustDetailInfoFragment;
import com.drarotec.hmapp.fragment.CustFzInfoFragment;
import com.drarotec.hmapp.fragment.CustLiveSoughtFragment;
import com.drarotec.hmapp.fragment.CustOrderFragment;
import com.drarotec.hmapp.fragment.CustPayFragment;
import com.drarotec.hmapp.fragment.CustPhoneSoughtFragment;
import com.drarotec.hmapp.fragment.CustReturnVisitFragment;
import com.drarotec.hmapp.fragment.CustShouliFragment;
import com.drarotec.hmapp.fragment.CustSoughtFragment;
import com.drarotec.hmapp.tablemodule.MakeOrderActivity;
import com.drarotec.hmapp.ui.ScaleTransitionPagerTitleView;
import com.drarotec.hmapp.ui.LinkSelectorHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import unnamed.AppConfigManager;
import unnamed.AesHelper;
import unnamed.CallConfig;
import unnamed.DateUtils;
import unnamed.DisplayUtils2;
import unnamed.FlutterBridge;
import unnamed.HttpRequest3;
import unnamed.ApiResultHandler;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * 客户详情
 */
public class CustDataActivity extends BaseActivity {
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
    /**
     * titles and fragments are parallel arrays: tab i shows titles[i] and pages to fragments[i].
     * Both stay null until initIntentData picks a layout for the type.
     */
    public String[] titles;
    public BaseFragment[] fragments;
    /**
     * Launch mode taken from the intent extra "type", from 0 to 8. It decides the tabs, the
     * billing button and what header and button taps do.
     */
    public int type;
    /**
     * Index of the selected page, updated in onPageSelected. The right-hand button uses it to
     * choose which fragment to clear.
     */
    public int currentPage;
    /**
     * Static handle to the live instance. initIntentData sets it, and onDestroy clears it only if
     * it still points to that same instance.
     */
    public static Activity ac;
    /**
     * Taken from App.triageRows, so a caller must set that value before launching. getCode and the
     * contact query read from it.
     */
    public Triage.DataBean.RowsBean customer;
    public String payTypeCode = null;//联系方式
    public String payTypeName = null;//联系方式
    /**
     * phoneValues holds the raw numbers and phoneMasked holds their display forms at the same
     * indices. Both grow only through addPhoneNumber and feed choosePayType.
     */
    public List<String> phoneValues = new ArrayList<>();//联系方式
    public List<String> phoneMasked = new ArrayList<>();//联系方式
    /**
     * Decrypted numbers cached by queryContactInfo. While both are empty, a dial tap queries the
     * server again.
     */
    public String tel = null;//电话
    public String mobile = null;//手机

    @Override
    public int getLayoutId() {
        return R.layout.activity_cust_data;
    }

    @Override
    public void initView() {

    }

    @Override
    public void afterInit() {
        // The MagicIndicator is not attached to the pager on its own, so each pager callback is
        // forwarded to it here. Dropping any of the three forwards leaves the tab line out of step
        // with the pages.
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
                // Page 0 uses the type rule that includes type 7, page 1 uses the same rule
                // without type 7, and every later page hides the button. Clearing is therefore
                // offered on the first one or two tabs at most.
                currentPage = position;
                if (position == 0) {
                    updateRightVisibilityByType();
                } else if (position == 1) {
                    updateRightVisibilityNoSeven();
                } else {
                    tvRight.setVisibility(View.GONE);
                }
                vpIndicator.onPageSelected(position);
            }
        });
    }

    public boolean searchMode;//是否是搜索模式

    @Override
    public void initIntentData() {
        ac = this;
        customer = App.triageRows;
        tvName.setText(StringUtils.toDisplayText(customer.name));
        tvCode.setText(StringUtils.toDisplayText(customer.code));
        // Without the extra, type is 0.
        type = getIntent().getIntExtra("type", 0);
        searchMode = getIntent().getBooleanExtra("search", false);
        CustDetailInfoFragment detailInfoFragment = CustDetailInfoFragment.newInstance();
        CustPayFragment custPayFragment = CustPayFragment.newInstance();
        CustDealFragment custDealFragment = CustDealFragment.newInstance();
        CustPhoneSoughtFragment custPhoneSoughtFragment = CustPhoneSoughtFragment.newInstance();
        CustLiveSoughtFragment custLiveSoughtFragment = CustLiveSoughtFragment.newInstance();
        CustReturnVisitFragment custReturnVisitFragment = CustReturnVisitFragment.newInstance();
        // This one Bundle instance goes to all six shared fragments after the switch. The
        // type-specific fragments created inside the switch receive none of it.
        Bundle bundle = new Bundle();
        if (customer != null) {//性别
            bundle.putString("sex", customer.ctm_sex);
        }
        // Sets the right-hand button for page 0, which is shown first. Later changes come from
        // onPageSelected.
        updateRightVisibilityByType();
        switch (type) {
            case 0:
                bundle.putString("type", "1");
                bundle.putInt("typeFragment", 0);
                // 改派 appears only when the change limit is lifted, daily is 1, the first ten
                // characters of ctfTime equal DateUtils.today(), and the earId is neither 000 nor
                // TRU. substring(0, 10) needs ctfTime to be at least ten characters long.
                if (customer.ctfTime != null) {
                    String format = customer.ctfTime.substring(0, 10);
                    if (UserDbHelper.getInstance(context).isNotLimitChange() && customer.daily == 1
                            && TextUtils.equals(DateUtils.today(), format)
                            && !UserDbHelper.getInstance(context).getEarId().equals("000")
                            && !UserDbHelper.getInstance(context).getEarId().equals("TRU")) {
                        tvBilling.setVisibility(View.VISIBLE);
                        tvBilling.setText("改派");
                    } else {
                        tvBilling.setVisibility(View.GONE);
                    }
                } else {
                    tvBilling.setVisibility(View.GONE);
                }
                // Type 0 has seven tabs, and its second tab is the CustFzInfoFragment page.
                titles = new String[]{"详细信息", "分诊情况", "成交项目", "消费项目", "电网咨询", "过往咨询", "回访情况"};
                fragments = new BaseFragment[]{detailInfoFragment, CustFzInfoFragment.newInstance(), custPayFragment, custDealFragment, custPhoneSoughtFragment, custLiveSoughtFragment, custReturnVisitFragment};
                break;
            case 1:
            case 3:
                bundle.putString("type", "2");
                bundle.putInt("typeFragment", type);
                if (customer.ctfTime != null) {
                    String format = customer.ctfTime.substring(0, 10);
                }
                // Only type 1 gets a billing button. It reads 查看 when kd is positive, or 开单 when
                // daily is 1 and the account is not special. Type 3 shares the tab layout but
                // hides the button.
                if (type == 1) {
                    if (customer.kd > 0) {
                        tvBilling.setVisibility(View.VISIBLE);
                        tvBilling.setBackgroundResource(R.drawable.shape_mainc_r3);
                        tvBilling.setText("查看");
                    } else if (customer.daily == 1 && !CallConfig.isSpecialAccount(context)) {
                        tvBilling.setVisibility(View.VISIBLE);
                        tvBilling.setBackgroundResource(R.drawable.shape_mainc_r3);
                        tvBilling.setText("开单");
                    } else {
                        tvBilling.setVisibility(View.GONE);
                    }
                } else {
                    tvBilling.setVisibility(View.GONE);
                }
                // Types 1 and 3 have nine tabs, adding the report page and the CustOrderFragment
                // page.
                titles = new String[]{"详细信息", "咨询情况", "智能报告", "成交项目", "消费项目", "电网咨询", "过往咨询", "回访情况", "预约登记"};
                fragments = new BaseFragment[]{detailInfoFragment, CustSoughtFragment.newInstance(), new CheckReportFragment(), custPayFragment, custDealFragment, custPhoneSoughtFragment, custLiveSoughtFragment, custReturnVisitFragment, CustOrderFragment.newInstance()};
                break;
            case 2:
                bundle.putString("type", "2");
                bundle.putInt("typeFragment", 2);

                // With the new HMC setting only two tabs remain and the button is hidden.
                // Otherwise the button reads 创建预约 and, when tapped, opens MakeOrderActivity.
                if (CallConfig.isNewHmc(context)){
                    tvBilling.setVisibility(View.GONE);
                    titles = new String[]{"详细信息", "受理情况"};
                    fragments = new BaseFragment[]{detailInfoFragment, CustShouliFragment.newInstance()};

                }else {
                    tvBilling.setVisibility(View.VISIBLE);
                    tvBilling.setText("创建预约");
                    titles = new String[]{"详细信息", "受理情况", "成交项目", "消费项目", "电网咨询", "过往咨询", "回访情况"};
                    fragments = new BaseFragment[]{detailInfoFragment, CustShouliFragment.newInstance(), custPayFragment, custDealFragment, custPhoneSoughtFragment, custLiveSoughtFragment, custReturnVisitFragment};

                }

                break;
            case 4:
                tvBilling.setVisibility(View.GONE);
                bundle.putString("type", "2");
                bundle.putInt("typeFragment", 4);
                titles = new String[]{"详细信息", "成交项目", "消费项目", "电网咨询", "过往咨询", "回访情况"};
                fragments = new BaseFragment[]{detailInfoFragment, custPayFragment, custDealFragment, custPhoneSoughtFragment, custLiveSoughtFragment, custReturnVisitFragment};
                break;
            case 5:
                bundle.putString("type", "2");
                bundle.putInt("typeFragment", type);
                titles = new String[]{"详细信息", "成交项目", "当前咨询情况", "电网咨询", "过往咨询", "回访情况"};
                fragments = new BaseFragment[]{detailInfoFragment, custPayFragment, CustSoughtFragment.newInstance(), custPhoneSoughtFragment, custLiveSoughtFragment, custReturnVisitFragment};
                break;
            case 6:
                bundle.putString("type", "2");
                bundle.putInt("typeFragment", type);
                titles = new String[]{"详细信息", "成交项目", "消费项目", "当前咨询情况", "过往咨询", "回访情况"};
                fragments = new BaseFragment[]{detailInfoFragment, custPayFragment, custDealFragment, CustSoughtFragment.newInstance(), custLiveSoughtFragment, custReturnVisitFragment};
                break;
            case 7:
                bundle.putString("type", "2");
                bundle.putInt("typeFragment", type);
                // With the new HMC setting the pager holds only the details page.
                if (CallConfig.isNewHmc(context)){
                    titles = new String[]{"详细信息",};
                    fragments = new BaseFragment[]{detailInfoFragment};
                }else {
                    titles = new String[]{"详细信息", "成交项目", "消费项目", "电网咨询", "过往咨询", "回访情况"};
                    fragments = new BaseFragment[]{detailInfoFragment, custPayFragment, custDealFragment, custPhoneSoughtFragment, custLiveSoughtFragment, custReturnVisitFragment};

                }



                // 拨号 shows only when the call centre is inactive, isAzcTrue holds, and
                // getPassIfLmtel returns Y.
                if (CallConfig.isCallCenterActive(context)) {
                    tvBilling.setVisibility(View.GONE);
                } else if (UserDbHelper.getInstance(context).isAzcTrue() && TextUtils.equals("Y", UserDbHelper.getInstance(context).getPassIfLmtel())) {
                    tvBilling.setVisibility(View.VISIBLE);
                    tvBilling.setText("拨号");
                } else {
                    tvBilling.setVisibility(View.GONE);
                }
                break;
            case 8:
                bundle.putString("type", "1");
                bundle.putInt("typeFragment", 8);
                tvBilling.setVisibility(View.GONE);
                titles = new String[]{"详细信息", "成交项目", "消费项目", "电网咨询", "过往咨询", "回访情况"};
                fragments = new BaseFragment[]{detailInfoFragment, custPayFragment, custDealFragment, custPhoneSoughtFragment, custLiveSoughtFragment, custReturnVisitFragment};
                break;
        }
        // Added after the switch so every type passes the customer code.
        bundle.putString("code", getCode());
        detailInfoFragment.setArguments(bundle);
        custPayFragment.setArguments(bundle);
        custDealFragment.setArguments(bundle);
        custPhoneSoughtFragment.setArguments(bundle);
        custLiveSoughtFragment.setArguments(bundle);
        custReturnVisitFragment.setArguments(bundle);
        // initIndicator must run after the switch because its adapter reads titles. The pager
        // adapter receives the fragments array chosen above, so the tabs and pages line up by
        // index.
        initIndicator();
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(adapter);
    }

    //根据 type 设置右上角按钮可见性
    public final void updateRightVisibilityByType() {
        // A special account hides the button for every type, before the type is checked.
        if (CallConfig.isSpecialAccount(context)) {
            tvRight.setVisibility(View.GONE);//特殊账户不可见
        } else {
            if (type == 0 || type == 1 || type == 2 || type == 7) {
                tvRight.setVisibility(View.VISIBLE);
            } else {
                tvRight.setVisibility(View.GONE);
            }
        }
    }

    //根据 type 设置右上角按钮可见性，type 7 时隐藏
    public final void updateRightVisibilityNoSeven() {
        // Same rule as updateRightVisibilityByType except that type 7 is left out. Only selecting
        // page 1 calls it.
        if (CallConfig.isSpecialAccount(context)) {
            tvRight.setVisibility(View.GONE);//特殊账户不可见
        } else {
            if (type == 0 || type == 1 || type == 2) {
                tvRight.setVisibility(View.VISIBLE);
            } else {
                tvRight.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the tab strip: one bold 15sp title per entry in titles, grey when idle and blue when
     * selected, over a 3dp line. The line starts its move with acceleration and ends with
     * deceleration. Tapping a title selects that pager page, and the pager listener then moves the
     * indicator.
     */
    private void initIndicator() {
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setFollowTouch(true);
        navigator.setEnablePivotScroll(true);
        // With pivot scrolling on, the strip scrolls so the selected title sits at 0.8 of its
        // visible width instead of just being brought into view.
        navigator.setScrollPivotX(0.8f);
        navigator.setLeftPadding(DisplayUtils2.dp2px(5));
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // titles is read on each call, so the count follows whichever array initIntentData
                // stored.
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setMode(1);
                indicator.setLineHeight(DisplayUtils2.dp2px(3));
                // With a single colour in the list, the line stays #4891FF under every tab.
                List<String> clist = new ArrayList<>();
                clist.add("#4891FF");
                indicator.setColorList(clist);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleTransitionPagerTitleView view = new ScaleTransitionPagerTitleView(context);
                view.setText(titles[position]);
                view.setTextSize(15);
                view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                int padding = DisplayUtils2.dp2px(10);
                view.setPadding(padding, padding, padding, padding);
                view.setNormalColor(Color.parseColor("#AEAEAE"));
                view.setSelectedColor(Color.parseColor("#4891FF"));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured as final for each title view, so each title selects
                        // its own page.
                        vp.setCurrentItem(position);
                    }
                });
                return view;
            }

        });
        vpIndicator.setNavigator(navigator);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9 with result code 5 triggers a refresh. The refresh runs only if the
        // sixth page is a CustReturnVisitFragment, as it is in the six-tab layouts of types 4 to
        // 8.
        if (requestCode == 9 && resultCode == 5) {
            if (fragments[5] != null) {
                if (fragments[5] instanceof CustReturnVisitFragment) {
                    CustReturnVisitFragment fragment1 = (CustReturnVisitFragment) fragments[5];
                    fragment1.refreshData();
                }
            }
        }
    }

    /**
     * Only the type goes into the intent; the customer must already be in App.triageRows.
     * SINGLE_TOP reuses this activity when it is already on top instead of stacking another.
     */
    public static void launch(Context ctx, int tag) {
        Intent intent = new Intent(ctx, CustDataActivity.class);
        intent.putExtra("type", tag);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ctx.startActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.iv_user_head, R.id.tv_right, R.id.tv_billing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_user_head:
                // For types 0 and 1, a server at version 236 or newer is asked for the figures. An
                // older server uses six account fields of App.triageListRows and falls back to the
                // server only when that is null. Type 7 always asks the server, and other types do
                // nothing.
                if (type == 1 || type == 0) {
                    if (isNewServiceVersion()) {
                        queryCustomerAccount();

                    } else {
                        TriageListBean.DataBean.RowsBean customer = App.triageListRows;
                        if (customer != null) {
                            List<CustomerDetailData.DataBean> list = new ArrayList<>();
                            list.add(new CustomerDetailData.DataBean("定金", customer.zsbCustomer.ctm_coupamt));
                            list.add(new CustomerDetailData.DataBean("券额", customer.zsbCustomer.ctm_addamt));
                            list.add(new CustomerDetailData.DataBean("积分", customer.zsbCustomer.ctm_disaccount));
                            list.add(new CustomerDetailData.DataBean("待划扣", customer.zsbCustomer.ctm_stoamt));
                            list.add(new CustomerDetailData.DataBean("押金", customer.zsbCustomer.ctm_deposit));
                            list.add(new CustomerDetailData.DataBean("欠款", customer.zsbCustomer.waitDeduct));
                            showCustomerInfoDialog(list);
                        } else {
                            queryCustomerAccount();
                        }
                    }
                } else if (type == 7) {
                    queryCustomerAccount();
                }

                break;
            case R.id.tv_billing:
                // Type 1 waits for the server version. The listener registered with
                // AppConfigManager calls openProjectEditor with the reported number and name.
                if (type == 1) {
                    AppConfigManager.getInstance().setOnServerVersionListener((versionNumber, versionName) -> openProjectEditor(versionNumber, versionName));
                } else if (type == 2) {
                    MakeOrderActivity.startMakeOrder(this, 0);
                } else if (type == 7) {//拨号
                    // Numbers are fetched once; later taps reuse the cached ones and go straight
                    // to choosing.
                    if (TextUtils.isEmpty(tel) && TextUtils.isEmpty(mobile)) {
                        queryContactInfo();//查询手机号或者电话
                    } else {
                        choosePayType();
                    }
                } else {
                    // Every remaining type, in practice type 0 where the button reads 改派, opens
                    // ChangeConsultActivity with the customer's ctfEmpcode, empName and ctfId.
                    ChangeConsultActivity.start(this, customer.ctfEmpcode, customer.empName, customer.ctfId);
                }
                break;
            case R.id.tv_right:
                // Only an authorised code may clear, and the current page's fragment does the
                // clearing through onCleared. Any other code gets a view-only toast.
                if (UserDbHelper.getInstance(context).isAzcTrue()) {
                    fragments[currentPage].onCleared();
                } else {
                    ToastUtils.show("当前登录的授权码只拥有查看权限");
                }
                break;
        }
    }

    public String getCode() {
        return customer.code;
    }

    @Override
    public void onDestroy() {
        // Cleared only when no newer instance has replaced the static handle.
        if (ac == this) {
            ac = null;
        }
        super.onDestroy();
    }

    /**
     * 查询客户余额
     */
    public final void queryCustomerAccount() {
        // Posts the earId and, when a customer is loaded, the customer code. The dialog appears
        // only when the reply parses and has at least one entry; otherwise nothing is shown.
        Map map = new HashMap<>();
        map.put("earId", UserDbHelper.getInstance(context).getEarId());
        if (customer != null) {
            map.put("ctmCode", customer.code);
        }
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCustomer/queryCusAccount";
        HttpRequest3.with(context)
                .post()
                .url(url)
                .params(map)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String t) {
                        super.onFinish(t);
                        CustomerDetailData customerDetailData = new Gson().fromJson(t, CustomerDetailData.class);
                        if (customerDetailData != null
                                && customerDetailData.getData() != null
                                && customerDetailData.getData().size() > 0) {
                            List<CustomerDetailData.DataBean> list = customerDetailData.getData();
                            showCustomerInfoDialog(list);
                        }
                    }
                });
    }


    /**
     * Fills six rows of title, value and unit from the first six entries. With fewer than six
     * entries every row keeps its layout text, and entries past the sixth are ignored.
     */
    public final void showCustomerInfoDialog(List<CustomerDetailData.DataBean> list) {
        View inflate = View.inflate(context, R.layout.dialog_cust_data, null);
        TextView tv_confirm = inflate.findViewById(R.id.tv_confirm);

        TextView tvItem1 = inflate.findViewById(R.id.tvItem1);
        TextView tvItem2 = inflate.findViewById(R.id.tvItem2);
        TextView tvItem3 = inflate.findViewById(R.id.tvItem3);
        TextView tvItem4 = inflate.findViewById(R.id.tvItem4);
        TextView tvItem5 = inflate.findViewById(R.id.tvItem5);
        TextView tvItem6 = inflate.findViewById(R.id.tvItem6);

        TextView tvUnit1 = inflate.findViewById(R.id.tvUnit1);
        TextView tvUnit2 = inflate.findViewById(R.id.tvUnit2);
        TextView tvUnit3 = inflate.findViewById(R.id.tvUnit3);
        TextView tvUnit4 = inflate.findViewById(R.id.tvUnit4);
        TextView tvUnit5 = inflate.findViewById(R.id.tvUnit5);
        TextView tvUnit6 = inflate.findViewById(R.id.tvUnit6);


        TextView tv_title1 = inflate.findViewById(R.id.tv_title1);
        TextView tv_title2 = inflate.findViewById(R.id.tv_title2);
        TextView tv_title3 = inflate.findViewById(R.id.tv_title3);
        TextView tv_title4 = inflate.findViewById(R.id.tv_title4);
        TextView tv_title5 = inflate.findViewById(R.id.tv_title5);
        TextView tv_title6 = inflate.findViewById(R.id.tv_title6);


        if (list != null && list.size() >= 6) {
            tvItem1.setText(list.get(0).getNum());
            tvItem2.setText(list.get(1).getNum());
            tvItem3.setText(list.get(2).getNum());
            tvItem4.setText(list.get(3).getNum());
            tvItem5.setText(list.get(4).getNum());
            tvItem6.setText(list.get(5).getNum());


            tv_title1.setText(list.get(0).getName());
            tv_title2.setText(list.get(1).getName());
            tv_title3.setText(list.get(2).getName());
            tv_title4.setText(list.get(3).getName());
            tv_title5.setText(list.get(4).getName());
            tv_title6.setText(list.get(5).getName());

            tvUnit1.setText(list.get(0).getUnit());
            tvUnit2.setText(list.get(1).getUnit());
            tvUnit3.setText(list.get(2).getUnit());
            tvUnit4.setText(list.get(3).getUnit());
            tvUnit5.setText(list.get(4).getUnit());
            tvUnit6.setText(list.get(5).getUnit());
        }
        Dialog dialog = new Dialog(context);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);

        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog is 90% of the screen width; on a 1080 px screen that is (int) 972.0 = 972 px.
        // The transparent window background lets the layout's own shape show.
        params.width = (int) (DisplayUtils2.getScreenWidth(context) * 0.9);
        window.setAttributes(params);
        dialog.show();
        // The confirm button is the only dismissal set here; other taps follow the Dialog
        // defaults.
        tv_confirm.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }

    /**
     * 查询当前顾客信息的主要联系方式
     */
    public final void queryContactInfo() {
        // Asks for the contacts of the customer in App.triageRows with type 1. Each returned row
        // overwrites tel and mobile with its decrypted non-empty values, so the last row that has
        // a value wins. If both are still empty after any row, a toast shows and nothing is
        // dialled. Otherwise both numbers are added to the lists and the choice opens.
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCustomer/queryMobile")
                .param("ear_id", UserDbHelper.getInstance(context).getEarId())
                .param("ctm_code", App.triageRows.code)
                .param("type", 1)
                .execute(new ApiResultHandler(false) {
                    @Override
                    public void onFinish(String t) {
                        super.onFinish(t);
                        CustomerMobileBean mobileBean = new Gson().fromJson(t, CustomerMobileBean.class);
                        if (mobileBean != null) {
                            List<CustomerMobileBean.DataBean> data = mobileBean.data;
                            if (data != null && data.size() > 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    CustomerMobileBean.DataBean dataBean = data.get(i);
                                    if (!TextUtils.isEmpty(dataBean.ctm_tel)) {
                                        tel = AesHelper.getInstance().decryptWithKey(dataBean.ctm_tel, 1, null, null);
                                    }
                                    if (!TextUtils.isEmpty(dataBean.ctm_mobile)) {
                                        mobile = AesHelper.getInstance().decryptWithKey(dataBean.ctm_mobile, 1, null, null);
                                    }
                                    if (TextUtils.isEmpty(tel) && TextUtils.isEmpty(mobile)) {
                                        ToastUtils.show("无法获取联系方式!");
                                        return;
                                    }
                                }
                                addPhoneNumber(tel);
                                addPhoneNumber(mobile);
                                choosePayType();
                            }
                        }
                    }
                });
    }

    /**
     * Empty numbers are skipped. An 11-character number keeps its first three and last four
     * characters, so 12345678901 becomes 123****8901. Any other length keeps only the first three
     * characters followed by ****, so the number must be at least three characters long.
     */
    public final void addPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        phoneValues.add(phoneNumber);
        if (phoneNumber.length() == 11) {
            String mask = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, phoneNumber.length());
            phoneMasked.add(mask);
        } else {
            String mask = phoneNumber.substring(0, 3) + "****";
            phoneMasked.add(mask);
        }
    }

    public final Boolean isNewServiceVersion() {
        // Reads service_code, removes dots and any V or v, and compares what is left as an
        // integer. V2.3.6 gives 236 and counts as new; 2.3.5 gives 235 and does not. An empty
        // value counts as old, and anything left that is not a plain integer makes parseInt throw.
        String service_code = SpUtils.getString(context, "service_code");
        if (TextUtils.isEmpty(service_code)) {
            return false;
        }
        service_code = service_code.replace(".", "");
        service_code = service_code.replace("V", "");
        service_code = service_code.replace("v", "");
        int version = Integer.parseInt(service_code);
        return version >= 236;
    }

    public final void choosePayType() {
        // The masked labels and raw numbers become arrays at matching indices. With exactly one
        // number the phone is dialled at once. With any other count the picker opens, preselecting
        // the last chosen label, and dialling happens in onPayTypeSelected.
        String[] strings = new String[phoneMasked.size()];
        strings = phoneMasked.toArray(strings);
        String[] strings1 = new String[phoneValues.size()];
        strings1 = phoneValues.toArray(strings1);
        if (strings.length == 1) {
            payTypeName = strings[0];
            payTypeCode = strings1[0];
            AppConfigManager.getInstance().dialPhone(this, this.payTypeName, this.payTypeCode);
        } else {
            new LinkSelectorHelper()
                    .setContext(context)
                    .setShowAllOption(false)
                    .setInitialSelection(payTypeName)
                    .setTitle("联系方式")
                    .showStaticPicker("payType", strings, strings1, this::onPayTypeSelected);
        }
    }

    /**
     * 根据服务端版本打开项目编辑页面
     *
     * @param versionNumber
     * @param versionName
     */
    public final void openProjectEditor(int versionNumber, String versionName) {
        // From server version 250, a stored is_open_new_bill value other than YES keeps the native
        // screens, while no stored value or YES opens the Flutter cart for the customer. Below 250
        // the native screens are always used: EditProjectActivity when kd is above 0,
        // ChooseProjectActivity otherwise.
        if (versionNumber >= 250) {
            if (SpUtils.getString(context, "is_open_new_bill") != null && !"YES".equals(SpUtils.getString(context, "is_open_new_bill"))) {
                if (customer.kd > 0) {
                    Intent intent = new Intent(context, EditProjectActivity.class);
                    context.startActivity(intent);
                } else {
                    ChooseProjectActivity.start(context);
                }

            } else {
                FlutterBridge.openOldShoppingCart(context, customer);
            }
        } else {

            if (customer.kd > 0) {
                Intent intent = new Intent(context, EditProjectActivity.class);
                context.startActivity(intent);
            } else {
                ChooseProjectActivity.start(context);
            }
        }
    }

    /**
     * 选择联系方式的回调
     */
    public final void onPayTypeSelected(String name, String code, String idValue, String keyValue) {
        // Storing the pick lets the next picker open with it preselected.
        payTypeName = name;
        payTypeCode = code;

        AppConfigManager
                .getInstance()
                .dialPhone(this, payTypeName, payTypeCode);
    }
}
