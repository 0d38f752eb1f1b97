/*
 * Runs a billing picker: a ViewPager of catalogue fragments reports selections back through the
 * public update methods. Each update method swaps one category's list inside cartItems, recomputes
 * that category's subtotal and calls updateTotals. updateTotals redraws the combined price and the
 * item-count badge, including any deposit. The search box reloads only the fragment of the current
 * tab, and the deposit button starts the DepositCallback flow. The cart button or a
 * collected-items event closes the screen, returning the chosen items as an Intent extra with
 * result code 302.
 */
package com.drarotec.hmapp.refactor2.activity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.adapter.BaseFragmentAdapter;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.bean.NewBillCollectDetail;
import com.drarotec.hmapp.refactor.bean.NewBillMealBean;
import com.drarotec.hmapp.refactor.bean.NewProjectBean;
import com.drarotec.hmapp.refactor2.bean.response.HmcBillDepositList;
import com.drarotec.hmapp.refactor2.bean.response.HmcBillMealListRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcBillMealProjectsRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcCardListRes;
import com.drarotec.hmapp.refactor2.fragment.HmcBillCardFragment;
import com.drarotec.hmapp.refactor2.fragment.HmcBillMealFragment;
import com.drarotec.hmapp.refactor2.fragment.HmcBillProject2Fragment;
import com.drarotec.hmapp.refactor2.fragment.HmcBillZeroPurchase2Fragment;
import com.drarotec.hmapp.refactor2.fragment.HmcPromotionProjectFragment;
import com.drarotec.hmapp.refactor2.fragment.HmcPromotionPurchaseFragment;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.ScaleTransitionPagerTitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DisplayUtils2;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.HttpRequest3;
import unnamed.MoneyUtils;
import unnamed.SpUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;

public class HmcNewBill2Activity extends BaseActivity {
    /**
     * Static, so it keeps its last value across instances of this screen. onSearchAction picks the
     * fragment to reload by this value, so it must equal an entry of tabTitles. initIntentData
     * sets it to the first tab, where the pager opens, and onPageSelected changes it.
     */
    public static String currentTabName = "项目";
    /**
     * Filled from the launching Intent in initIntentData; ctmMbetypeId also decides whether member
     * prices apply in updateProjectItems and updateProductItems.
     */
    public String customerId;
    public String stoAmt;
    public String ctmMbetypeId;
    @BindView(R.id.et)
    ClearableEditText editText;
    @BindView(R.id.vp_indicator)
    MagicIndicator vpIndicator;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_rect_bubble)
    TextView tvRectNum;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    /**
     * Page order of the pager; it must stay index-aligned with tabTitles, because onPageSelected
     * maps a position to the title at that index.
     */
    public BaseFragment[] fragments;
    /**
     * Set on each search action; getSearchText reads the box directly instead.
     */
    public String searchText = null;
    public HmcBillProject2Fragment projectFragment = null;
    public HmcBillMealFragment mealFragment = null;
    public HmcBillZeroPurchase2Fragment zeroPurchaseFragment = null;
    public HmcPromotionProjectFragment promotionProjectFragment = null;
    public HmcPromotionPurchaseFragment promotionPurchaseFragment = null;
    public HmcBillCardFragment cardFragment = null;
    public String[] tabTitles = null;
    public int currentPage = 0;
    /**
     * Number of cart entries shown on the badge: packages count by their own count field, other
     * categories by list size, plus one for a deposit.
     */
    public int totalCount = 0;
    /**
     * Each category keeps its own list, so its entries can be pulled out of cartItems before the
     * category is replaced.
     */
    public List<NewProjectBean> projectItems = new ArrayList<>();
    public List<NewProjectBean> productItems = new ArrayList<>();
    public List<NewProjectBean> mealItems = new ArrayList<>();
    public List<NewProjectBean> timeSalesItems = new ArrayList<>();
    public List<NewProjectBean> timeSalesProductItems = new ArrayList<>();
    public List<NewBillMealBean.DataBean> mealDataList = new ArrayList<>();
    public List<NewProjectBean> cardItems = new ArrayList<>();
    /**
     * Concatenation of the category lists plus the deposit item; this list is returned to the
     * caller as the selection.
     */
    public List<NewProjectBean> cartItems = new ArrayList<>();
    public HmcBillDepositList.CustomerAccountList selectedAccount;
    /**
     * Set by DepositCallback.confirmDeposit; while it is non-null, updateTotals adds its zpt_price
     * to the total and one to the count.
     */
    public NewProjectBean depositItem = null;
    public Map<String, Object> extraParams = new HashMap<>();
    /**
     * Per-category subtotals, recomputed from zero on each update and summed in updateTotals.
     */
    public double projectTotal = 0;
    public double productTotal = 0;
    public double mealTotal = 0;
    public double timeSalesTotal = 0;
    public double timeSalesProductTotal = 0;
    public double cardTotal = 0;
    /**
     * Sum of the count field of the packages that have at least one selected item, not the number
     * of package entries.
     */
    public int mealCount = 0;

    /**
     * Starts this screen for a result with request code 301. The DepartmentBilling extra is not
     * set here, so initIntentData's default of true applies and the package tab is kept.
     */
    public static void startBill(Activity activity, String customerId, String stoAmt, String mbeTypeId, boolean isDeptOrder) {
        Intent intent = new Intent(activity, HmcNewBill2Activity.class);
        intent.putExtra("ctm_id", customerId);
        intent.putExtra("sto_amt", stoAmt);
        intent.putExtra("ctm_mbetype_id", mbeTypeId);
        intent.putExtra("isDeptOrder", isDeptOrder);
        activity.startActivityForResult(intent, 301);
    }

    /**
     * These static accessors let DepositCallback and ProjectListCallback read and change this
     * activity's state from other classes.
     */
    public static int setCurrentPage(HmcNewBill2Activity activity, int page) {
        activity.currentPage = page;
        return page;
    }

    public static String[] getTabTitles(HmcNewBill2Activity activity) {
        return activity.tabTitles;
    }

    public static void finishWithCollected(HmcNewBill2Activity activity, List<NewProjectBean> collected) {
        activity.finishWithSelection(collected);
    }

    public static NewProjectBean getDepositItem(HmcNewBill2Activity activity) {
        return activity.depositItem;
    }

    public static NewProjectBean setDepositItem(HmcNewBill2Activity activity, NewProjectBean item) {
        activity.depositItem = item;
        return item;
    }

    public static List<NewProjectBean> getCartItems(HmcNewBill2Activity activity) {
        return activity.cartItems;
    }

    /**
     * The three context getters return the same context field.
     */
    public static Context getDialogContext(HmcNewBill2Activity activity) {
        return activity.context;
    }

    public static Context getKpiContext(HmcNewBill2Activity activity) {
        return activity.context;
    }

    public static void refreshTotals(HmcNewBill2Activity activity) {
        activity.updateTotals();
    }

    public static Context getRequestContext(HmcNewBill2Activity activity) {
        return activity.context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_bill;
    }

    @Override
    public void initView() {
        // Needs stoAmt, which initIntentData fills, to be set first.
        tvDeposit.setText(MoneyUtils.formatTwoDecimals(stoAmt + ""));
        Map<String, String> map = new HashMap<>();
        searchText = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(searchText)) {
            map.put("emp_name", searchText);
        }
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // Forwards pager scrolling to the tab indicator and keeps currentPage and currentTabName
        // on the visible page.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                vpIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                vpIndicator.onPageSelected(position);
                currentPage = position;
                // Correct only while tabTitles and fragments list the same tabs in the same order.
                currentTabName = tabTitles[position];
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                vpIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public void initIntentData() {
        EventBusHelper.registerSafely(this);
        customerId = getIntent().getStringExtra("ctm_id");
        stoAmt = getIntent().getStringExtra("sto_amt");
        ctmMbetypeId = getIntent().getStringExtra("ctm_mbetype_id");
        // Example: isDeptOrder true and DepartmentBilling false give five tabs without the package
        // fragment; any other pair of values gives all six.
        boolean isDeptOrder = getIntent().getBooleanExtra("isDeptOrder", false);
        boolean departmentBilling = getIntent().getBooleanExtra("DepartmentBilling", true);
        // All six fragments are created even when the package tab is dropped; in that case the
        // package fragment is never placed in the pager.
        projectFragment = HmcBillProject2Fragment.newInstance(customerId, ctmMbetypeId);
        zeroPurchaseFragment = HmcBillZeroPurchase2Fragment.newInstance(customerId, ctmMbetypeId);
        mealFragment = HmcBillMealFragment.newInstance(isDeptOrder);
        promotionProjectFragment = HmcPromotionProjectFragment.newInstance(customerId);
        promotionPurchaseFragment = HmcPromotionPurchaseFragment.newInstance(customerId);
        cardFragment = HmcBillCardFragment.newInstance(isDeptOrder);
        tabTitles = new String[]{"项目", "产品", "套餐", "卡项", "促销项目", "促销产品"};
        if (isDeptOrder && !departmentBilling) {
            tabTitles = new String[]{"项目", "产品", "卡项", "促销项目", "促销产品"};
            fragments = new BaseFragment[]{projectFragment, zeroPurchaseFragment, cardFragment, promotionProjectFragment, promotionPurchaseFragment};
        } else {
            fragments = new BaseFragment[]{projectFragment, zeroPurchaseFragment, mealFragment, cardFragment, promotionProjectFragment, promotionPurchaseFragment};
        }
        // Resets the static tab name to the first tab, which is where the pager starts.
        currentTabName = tabTitles[0];
        // Must follow the tabTitles assignment, since the navigator adapter reads its count and
        // labels from tabTitles.
        initTabIndicator();
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(adapter);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener(this::onSearchAction);
    }

    /**
     * Sets up a scrolling tab strip with one bold 15 sp title per entry of tabTitles, 10 dp
     * padding, grey when idle and blue when selected, under a 3 dp line indicator. Tapping a title
     * moves the pager to that index.
     */
    private void initTabIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setFollowTouch(true);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setEnablePivotScroll(true);
        // With pivot scrolling on, the strip scrolls to keep the selected tab near 15% of its
        // width from the left edge.
        commonNavigator.setScrollPivotX(0.15f);
        commonNavigator.setLeftPadding(DisplayUtils2.dp2px(5));
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return getTabTitles(HmcNewBill2Activity.this).length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setMode(1);
                indicator.setLineHeight(DisplayUtils2.dp2px(3));
                List<String> colors = new ArrayList<>();
                colors.add("#4891FF");
                indicator.setColorList(colors);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView title = new ScaleTransitionPagerTitleView(context);
                title.setText(getTabTitles(HmcNewBill2Activity.this)[index]);
                title.setTextSize(15);
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                int padding = DisplayUtils2.dp2px(10);
                title.setPadding(padding, padding, padding, padding);
                title.setNormalColor(Color.parseColor("#AEAEAE"));
                title.setSelectedColor(Color.parseColor("#4891FF"));
                title.setOnClickListener(v -> onItemClick(index, v));
                return title;
            }

            private void onItemClick(int index, View v) {
                vp.setCurrentItem(index);
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        vpIndicator.setNavigator(commonNavigator);
    }

    /**
     * Accepts the search or send IME action, or an Enter key-down, and returns true to consume it;
     * any other event returns false so the system handles it. Example: on the card tab, pressing
     * search stores the text and reloads cardFragment.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
            searchText = editText.getText().toString().trim();
            // Hides the soft keyboard for this window once a search starts.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // At most one branch matches, because currentTabName holds a single title; each
            // fragment is checked for null before its reload call.
            if (TextUtils.equals(currentTabName, "项目") && projectFragment != null) {
                projectFragment.reloadData();
            } else if (TextUtils.equals(currentTabName, "产品")) {
                if (zeroPurchaseFragment != null) {
                    zeroPurchaseFragment.refresh();
                }
            }
            if (TextUtils.equals(currentTabName, "套餐")) {
                if (mealFragment != null) {
                    mealFragment.refresh();
                }
            }
            if (TextUtils.equals(currentTabName, "促销项目")) {
                if (promotionProjectFragment != null) {
                    promotionProjectFragment.reloadData();
                }
            }
            if (TextUtils.equals(currentTabName, "促销产品")) {
                if (promotionPurchaseFragment != null) {
                    promotionPurchaseFragment.reload();
                }
            }
            if (TextUtils.equals(currentTabName, "卡项")) {
                if (cardFragment != null) {
                    cardFragment.reload();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the box directly, so unlike searchText it reflects typing that has not yet triggered a
     * search.
     */
    public String getSearchText() {
        return editText.getText().toString().trim();
    }

    /**
     * Delivered by EventBus on the main thread; the subscription is registered in initIntentData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Only event code 128 is handled; its data must be a String id, otherwise the cast throws
        // a ClassCastException.
        if (message.getCode() == 128) {
            loadCollectDetails((String) message.getData());
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.ll_shop_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Starts the deposit flow: queryDeposit, then DepositCallback, then
                // ProjectListCallback.
                queryDeposit();
                break;
            case R.id.ll_shop_car:
                // totalCount includes the deposit, so a cart holding only a deposit can still be
                // returned.
                if (totalCount > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("selectedProjectData", (Serializable) cartItems);
                    setResult(302, intent);
                    finish();
                } else {
                    ToastUtils.show("请先添加商品");
                }
                break;
        }
    }

    /**
     * GET for the customer's deposit accounts in the store read from the "KPI_MZ" preference; the
     * reply opens the deposit dialog.
     */
    private void queryDeposit() {
        HttpRequest3.with(context).url("/HmcCloud.Customer.Api/Customer/ListAccountForDeposit")
                .addParam("organizeId", SpUtils.getString(context, "KPI_MZ"))
                .addParam("customerId", customerId)
                .get().execute(new DepositCallback(this));
    }

    /**
     * Returns the given items with result code 302 and closes; an empty list only shows a toast
     * and keeps the screen open.
     */
    private void finishWithSelection(List<NewProjectBean> collected) {
        if (collected.size() == 0) {
            ToastUtils.show("收藏为空！");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("selectedProjectData", (Serializable) collected);
        setResult(302, intent);
        finish();
    }

    /**
     * Fetches the items of one collection by id and returns them straight away as the selection,
     * bypassing cartItems.
     */
    private void loadCollectDetails(String id) {
        final List<NewProjectBean> collected = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        map.put("ctmId", customerId);
        map.put("zptType", "");
        map.put("id", id);
        // Unlike the other requests on this screen, this URL is prefixed with the server address
        // from CallConfig.
        HttpRequest3.with(context).get().addParams(map).url(CallConfig.getServerIp(context) + "/api/ProductCollectChild/GetListByPaging").execute(new ApiResultHandler(true) {
            @Override
            public void onFinish(String jsonStr) {
                super.onFinish(jsonStr);
                NewBillCollectDetail detail = new Gson().fromJson(jsonStr, NewBillCollectDetail.class);
                if (detail == null) {
                    return;
                }
                // State 0 counts as success, and items from pDUList come before those from
                // sALList. Any other state shows the server message and leaves the screen open.
                if (detail.getState() == 0) {
                    if (detail.getData() != null && detail.getData().getpDUList() != null) {
                        collected.addAll(detail.getData().getpDUList());
                    }
                    if (detail.getData() != null && detail.getData().getsALList() != null) {
                        collected.addAll(detail.getData().getsALList());
                    }
                    // Called even when both lists are absent; finishWithSelection then shows the
                    // empty toast.
                    finishWithSelection(collected);
                } else {
                    ToastUtils.show(detail.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    /**
     * Replaces the project selection: old entries are removed from cartItems, then the new ones
     * are added and priced. Example: with ctmMbetypeId set, zpt_price "100" and pdd_memberPrice
     * "80" add 80. Without a member type, or with no member price, 100 is used.
     */
    public void updateProjectItems(List<NewProjectBean> data) {
        // Must run before projectItems is reassigned, or the old entries would stay in the cart.
        cartItems.removeAll(projectItems);
        projectItems = new ArrayList<>();
        projectTotal = 0;
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                NewProjectBean bean = data.get(i);
                projectItems.add(bean);
                double price = 0;
                try {
                    // A price that cannot be parsed, a null one included, adds 0 instead of
                    // failing the whole update.
                    if (TextUtils.isEmpty(ctmMbetypeId) || TextUtils.isEmpty(bean.pdd_memberPrice)) {
                        price = Double.parseDouble(bean.zpt_price);
                    } else {
                        price = Double.parseDouble(bean.pdd_memberPrice);
                    }
                } catch (Exception e) {
                }
                projectTotal += price;
            }
            // Appended at the end, so the cart's order follows the order in which the categories
            // were last updated.
            cartItems.addAll(projectItems);
        }
        updateTotals();
    }

    /**
     * Same pattern as updateProjectItems, but every entry is priced by zpt_timeSal_price, with no
     * member-price choice.
     */
    public void updateTimeSalesItems(List<NewProjectBean> data) {
        cartItems.removeAll(timeSalesItems);
        timeSalesItems = new ArrayList<>();
        timeSalesTotal = 0;
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                NewProjectBean bean = data.get(i);
                timeSalesItems.add(bean);
                double price = 0;
                try {
                    price = Double.parseDouble(bean.zpt_timeSal_price);
                } catch (Exception e) {
                }
                timeSalesTotal += price;
            }
            cartItems.addAll(timeSalesItems);
        }
        updateTotals();
    }

    /**
     * Same as updateProjectItems for the product tab, including the member-price rule.
     */
    public void updateProductItems(List<NewProjectBean> data) {
        cartItems.removeAll(productItems);
        productItems = new ArrayList<>();
        productTotal = 0;
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                NewProjectBean bean = data.get(i);
                productItems.add(bean);
                double price = 0;
                try {
                    if (TextUtils.isEmpty(ctmMbetypeId) || TextUtils.isEmpty(bean.pdd_memberPrice)) {
                        price = Double.parseDouble(bean.zpt_price);
                    } else {
                        price = Double.parseDouble(bean.pdd_memberPrice);
                    }
                } catch (Exception e) {
                }
                productTotal += price;
            }
            cartItems.addAll(productItems);
        }
        updateTotals();
    }

    /**
     * Same as updateTimeSalesItems, applied to the promotion-product list.
     */
    public void updateSalesItems(List<NewProjectBean> data) {
        cartItems.removeAll(timeSalesProductItems);
        timeSalesProductItems = new ArrayList<>();
        timeSalesProductTotal = 0;
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                NewProjectBean bean = data.get(i);
                timeSalesProductItems.add(bean);
                double price = 0;
                try {
                    price = Double.parseDouble(bean.zpt_timeSal_price);
                } catch (Exception e) {
                }
                timeSalesProductTotal += price;
            }
            cartItems.addAll(timeSalesProductItems);
        }
        updateTotals();
    }

    /**
     * Flattens the selected projects of each package into new NewProjectBean entries, copies the
     * package id and name onto each, and replaces mealItems with them. The package subtotal is the
     * sum of each entry's zpt_price, which is set from the project's discounted price.
     */
    public void updateMealBills(final Map<String, HmcBillMealListRes.Data.PageData> data) {
        // As with the other categories, old entries leave the cart before mealItems is replaced.
        cartItems.removeAll(mealItems);
        mealItems = new ArrayList<>();
        mealCount = 0;
        mealTotal = 0;
        Iterator<Map.Entry<String, HmcBillMealListRes.Data.PageData>> it = data.entrySet().iterator();
        while (it.hasNext()) {
            HmcBillMealListRes.Data.PageData entry = it.next().getValue();
            List<HmcBillMealProjectsRes.Data> projectData = entry.selectProjects;
            // A package with no selected projects adds neither entries nor count.
            if (projectData != null && projectData.size() > 0) {
                for (int j = 0; j < entry.selectProjects.size(); j++) {
                    HmcBillMealProjectsRes.Data project = entry.selectProjects.get(j);
                    NewProjectBean bean = new NewProjectBean();
                    bean.ctp_batch = project.ctp_batch;
                    bean.zpt_name = project.getZpt_name();
                    bean.pth_computetype = project.getPth_computetype();
                    bean.zpt_unit_name = project.getZpt_unit();
                    bean.zpt_unit_id = project.getZpt_unit_id();
                    bean.zpt_price = project.getZpt_discprice() + "";
                    bean.zpt_discprice = project.getZpt_discprice() + "";
                    bean.zpt_currentprice = project.getZpt_currentprice();
                    bean.zpt_oldprice = project.getZpt_oldprice();
                    bean.pth_total_price = project.getZpt_discprice();
                    bean.zpt_remark = project.getZpt_remark();
                    bean.zpt_ptype1_id = project.getZpt_ptype1_name();
                    bean.zpt_ptype2_id = project.getZpt_ptype2_name();
                    bean.pth_computetype_name = project.getPth_computetype_name();
                    bean.pth_id = entry.getH_Id();
                    bean.pth_name = entry.getPth_name();
                    bean.ctp_ptName = entry.getPth_name();
                    bean.zpt_type = project.getZpt_type();
                    bean.zpt_code = project.getZpt_code();
                    bean.zpt_num = project.getZpt_num();
                    bean.zpt_key = project.getH_Id();
                    bean.zpt_code_id = project.getZpt_code_id();
                    bean.ctp_zptcode_id = project.getH_Id();
                    bean.zpt_sperc_amt = project.getZpt_sperc_amt();
                    bean.stock_id = project.getCpy_stkcodeId();
                    bean.stock_name = project.getCpy_stkcodenName();
                    bean.zpt_ismust = project.getZpt_ismust();
                    bean.zpt_dpt_id = project.getZpt_dpt_code_id();
                    bean.ctp_fnsdate = project.getZpt_sperc_amt_time();
                    bean.pth_startdate = project.getPth_startdate();
                    bean.pth_fndate = project.getPth_fndate();
                    bean.zpt_unit_name = project.getZpt_unit();
                    bean.zpt_unit_id = project.getZpt_unit_id();
                    bean.zpt_unit = project.getZpt_unit();
                    bean.zpt_dpt_id = project.getZpt_dpt_code_id();
                    bean.zpt_dpt_name = project.getZpt_dpt_code_name();
                    bean.ctp_maktype_code = project.getCtp_maktype_code();
                    bean.ctp_maktype_name = project.getCtp_maktype_name();
                    bean.ctp_maktype = project.getCtp_maktype_code();
                    bean.groupId = project.getGroup_id();
                    bean.groupName = project.getGroup_name();
                    // Available stock falls back to "0" when the project reports none.
                    if (project.getZpt_stockunum() != null) {
                        bean.stk_availableNum = project.getZpt_stockunum();
                    } else {
                        bean.stk_availableNum = "0";
                    }
                    mealItems.add(bean);
                }
                // Example: a package with count 2 and three selected projects adds 3 entries to
                // mealItems but 2 to mealCount, and the badge uses mealCount.
                mealCount += entry.count;
            }
        }
        if (mealItems != null && mealItems.size() > 0) {
            for (int i = 0; i < mealItems.size(); i++) {
                NewProjectBean bean = mealItems.get(i);
                double price = 0;
                try {
                    price = Double.parseDouble(bean.zpt_price);
                } catch (Exception e) {
                }
                mealTotal += price;
            }
            cartItems.addAll(mealItems);
        }
        updateTotals();
    }

    /**
     * Same role as updateMealBills for NewBillMealBean packages, whose selectProducts entries are
     * already NewProjectBean objects and are added as they are.
     */
    public void updateMealItems(final Map<String, NewBillMealBean.DataBean> data) {
        cartItems.removeAll(mealItems);
        mealItems = new ArrayList<>();
        mealCount = 0;
        mealTotal = 0;
        Iterator<Map.Entry<String, NewBillMealBean.DataBean>> it = data.entrySet().iterator();
        while (it.hasNext()) {
            NewBillMealBean.DataBean entry = it.next().getValue();
            List<NewProjectBean> projectData = entry.selectProducts;
            if (projectData != null && projectData.size() > 0) {
                // The same objects go into mealItems and into the cart, so the next removeAll
                // finds them again.
                mealItems.addAll(entry.selectProducts);
                mealCount += entry.count;
            }
        }
        if (mealItems != null && mealItems.size() > 0) {
            for (int i = 0; i < mealItems.size(); i++) {
                NewProjectBean bean = mealItems.get(i);
                double price = 0;
                try {
                    price = Double.parseDouble(bean.zpt_price);
                } catch (Exception e) {
                }
                mealTotal += price;
            }
            cartItems.addAll(mealItems);
        }
        updateTotals();
    }

    /**
     * Converts each selected card into a NewProjectBean marked as a product card and required, and
     * adds each card's zpt_price to cardTotal without multiplying by count.
     */
    public void updateCardItems(List<HmcCardListRes.DataDTO.PageDataDTO> data) {
        cartItems.removeAll(cardItems);
        cardItems = new ArrayList<>();
        cardTotal = 0;
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                HmcCardListRes.DataDTO.PageDataDTO card = data.get(i);
                NewProjectBean bean = new NewProjectBean();
                bean.zpt_name = card.getZpt_name();
                bean.H_id = card.getH_Id();
                bean.zpt_code_id = card.getH_Id();
                bean.zpt_code = card.getZpt_code();
                bean.zpt_ptype1_id = card.getZpt_ptype1_id();
                bean.zpt_ptype2_id = card.getZpt_ptype2_id();
                bean.zpt_price = card.getZpt_price() + "";
                bean.zpt_dpt_id = card.getZpt_dpt_code_id();
                bean.zpt_dpt_name = card.getZpt_dept_code_name();
                bean.ctp_maktype = card.getZpt_dept();
                bean.ctp_maktype_name = card.getZpt_dept_name();
                // Unit price is the total price over zpt_num; for example, 300 over 3 gives 100.
                bean.zpt_uprice = (card.getZpt_price() / card.getZpt_num()) + "";
                bean.zpt_num = card.getZpt_num() + "";
                bean.count = card.count;
                bean.zpt_IsOriginalPrice = card.isZpt_IsOriginalPrice();
                bean.isProductCard = true;
                bean.mediccategoryType = card.getZpt_mediccategoryCode();
                bean.zpt_ismust = true;
                cardItems.add(bean);
                cardTotal += card.getZpt_price();
            }
            cartItems.addAll(cardItems);
        }
        updateTotals();
    }

    /**
     * Adds the six subtotals and the deposit price into tvTotalPrice and shows the item count in
     * one of two badges. Example: projectTotal 100, cardTotal 50 and a deposit of "30.00" show
     * 180, with one extra counted for the deposit.
     */
    private void updateTotals() {
        double price = projectTotal + mealTotal + productTotal + timeSalesTotal + timeSalesProductTotal + cardTotal;
        totalCount = mealCount + projectItems.size() + productItems.size() + timeSalesItems.size() + timeSalesProductItems.size() + cardItems.size();
        if (depositItem != null) {
            double deposit = 0;
            try {
                // An unparsable deposit price counts as 0, but the deposit still adds one to the
                // count.
                deposit = Double.parseDouble(depositItem.zpt_price);
            } catch (Exception e) {
            }
            tvTotalPrice.setText(MoneyUtils.formatTwoDecimals((price + deposit) + ""));
            totalCount += 1;
        } else {
            tvTotalPrice.setText(MoneyUtils.formatTwoDecimals(price + ""));
        }
        // Below 99, the plain badge shows the number. From 99 to 999, the wider badge shows it
        // instead, e.g. 120. Above 999, the wider badge shows "999+".
        if (totalCount < 99) {
            tvRectNum.setVisibility(View.GONE);
            tvTotalNum.setVisibility(View.VISIBLE);
            tvTotalNum.setText(totalCount + "");
        } else if (totalCount >= 99 && totalCount <= 999) {
            tvRectNum.setVisibility(View.VISIBLE);
            tvTotalNum.setVisibility(View.GONE);
            tvRectNum.setText(totalCount + "");
        } else {
            tvRectNum.setVisibility(View.VISIBLE);
            tvTotalNum.setVisibility(View.GONE);
            tvRectNum.setText("999+");
        }
    }
}
