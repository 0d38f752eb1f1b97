/*
 * Builds a bill for one customer: the user picks items on tabbed fragments, and the screen keeps a
 * running total and count before returning the selection to the caller. initIntentData picks three
 * or four tab fragments based on a server version check and gives them to the ViewPager. A page
 * listener keeps currentTab in step, so a search from the text box reloads only the visible tab.
 * The public update methods each replace one slice of cartItems and then call refreshTotals, and a
 * confirmed deposit adds one more item. The shop-car button, or a collection id posted over
 * EventBus, finishes with the items as an Intent result.
 */
package com.drarotec.hmapp.refactor.activity;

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
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.adapter.BaseFragmentAdapter;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.bean.NewAccountBalanceBean;
import com.drarotec.hmapp.refactor.bean.NewBillCollectDetail;
import com.drarotec.hmapp.refactor.bean.NewBillMealBean;
import com.drarotec.hmapp.refactor.bean.NewDepositBean;
import com.drarotec.hmapp.refactor.bean.NewProjectBean;
import com.drarotec.hmapp.refactor.fragment.BillCollectFragment;
import com.drarotec.hmapp.refactor.fragment.BillProjectFragment;
import com.drarotec.hmapp.refactor.fragment.BillSetMealFragment;
import com.drarotec.hmapp.refactor.fragment.BillZeroPurchaseFragment;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.ScaleTransitionPagerTitleView;
import com.drarotec.hmapp.ui.EditDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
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
import unnamed.JsonUtils;
import unnamed.MoneyUtils;
import unnamed.ServiceVersionUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import org.greenrobot.eventbus.Subscribe;

/**
 * description: 新版 开单界面
 */
public class NewBillActivity extends BaseActivity {

    @BindView(R.id.et)
    ClearableEditText editText;

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.vp_indicator)
    MagicIndicator vpIndicator;
    /**
     * Indexed the same way as projectTypes and the pager pages; filled in initIntentData.
     */
    public BaseFragment[] fragments;
    /**
     * Set from the search box only when a search is submitted.
     */
    public String keyword = null;

    public BillCollectFragment collectFragment = null;//收藏项目(新)
    public BillProjectFragment projectFragment = null;// 项目
    public BillSetMealFragment setMealFragment = null;// 套餐
    public BillZeroPurchaseFragment zeroPurchaseFragment = null;// 零购
    public String[] projectTypes = null;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_rect_bubble)
    TextView tvRectNum;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;

    /**
     * Page index recorded by the listener in afterInit. onEditorAction maps it to a fragment, and
     * that mapping depends on which version branch built the tabs.
     */
    public int currentTab = 0;
    /**
     * Only refreshTotals recomputes this. The shop-car button will not return a result while it is
     * zero or less.
     */
    public int cartCount = 0;
    public String ctmId;
    // 项目列表
    public List<NewProjectBean> projectItems = new ArrayList<>();
    /**
     * Each slice list holds exactly what its update method last added to cartItems, so the next
     * call can remove those entries before adding the new ones.
     */
    public List<NewProjectBean> zeroItems = new ArrayList<>();
    public List<NewProjectBean> mealItems = new ArrayList<>();
    public List<NewBillMealBean.DataBean> mealData = new ArrayList<>();
    public List<NewProjectBean> cartItems = new ArrayList<>();
    // 定金
    public NewProjectBean depositProject = null;

    public Map<String, Object> params = new HashMap<>();
    /**
     * Running sums of zpt_price for each slice; a price that does not parse counts as zero.
     */
    public double projectItemsTotal = 0;
    public double zeroItemsTotal = 0;
    public double mealItemsTotal = 0;
    /**
     * Sum of each selected meal's count rather than its number of products; refreshTotals adds
     * this to cartCount.
     */
    public int mealCount = 0;

    /**
     * The caller receives result code 302 with the extra selectedProjectData, sent either by the
     * shop-car button or by a collection pick.
     */
    public static void startForResult(Activity context, String ctm_id) {
        Intent intent = new Intent(context, NewBillActivity.class);
        intent.putExtra("ctm_id", ctm_id);
        context.startActivityForResult(intent, 301);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_bill;
    }

    @Override
    public void initView() {
        // The balance request starts as soon as the view is set up; its response fills tvDeposit
        // later, asynchronously.
        loadBalance();
        Map<String, Object> params = new HashMap<>();
        keyword = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            params.put("emp_name", keyword);
        }
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // Passing all three callbacks on keeps the MagicIndicator title strip moving with the
        // pager; onPageSelected also records currentTab for searches.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                vpIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int i) {
                vpIndicator.onPageSelected(i);
                currentTab = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                vpIndicator.onPageScrollStateChanged(i);
            }
        });
    }

    @Override
    public void initIntentData() {
        // Registering here lets onEvent receive EventMessage posts for as long as the activity is
        // registered.
        EventBusHelper.registerSafely(this);
        ctmId = getIntent().getStringExtra("ctm_id");
        // Servers at or above this version get an extra collection tab at index 0, which moves
        // every other fragment one index to the right.
        if (ServiceVersionUtils.isVersionAtLeast(context, 303)) {
            collectFragment = BillCollectFragment.newInstance(ctmId);
            projectFragment = BillProjectFragment.newInstance(ctmId);
            setMealFragment = BillSetMealFragment.newInstance();
            zeroPurchaseFragment = BillZeroPurchaseFragment.newInstance(ctmId);
            // This string array sets both the tab titles and the array size, so it needs at least
            // four entries for the assignments below.
            projectTypes = context.getResources().getStringArray(R.array.bill_project_type2);
            fragments = new BaseFragment[projectTypes.length];
            fragments[0] = collectFragment;
            fragments[1] = projectFragment;
            fragments[2] = setMealFragment;
            fragments[3] = zeroPurchaseFragment;
        } else {
            projectFragment = BillProjectFragment.newInstance(ctmId);
            setMealFragment = BillSetMealFragment.newInstance();
            zeroPurchaseFragment = BillZeroPurchaseFragment.newInstance(ctmId);
            // The older array needs at least three entries for the assignments that follow.
            projectTypes = context.getResources().getStringArray(R.array.bill_project_type);
            fragments = new BaseFragment[projectTypes.length];
            fragments[0] = projectFragment;
            fragments[1] = setMealFragment;
            fragments[2] = zeroPurchaseFragment;
        }
        // The indicator reads projectTypes, so it must be set up after the branch above has filled
        // it.
        initIndicator();
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(adapter);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    /**
     * Builds the title strip from projectTypes: one bold, scaling title per tab, plus a blue line
     * under the selected tab that fits the title's width.
     */
    private void initIndicator() {

        CommonNavigator titleNavigator = new CommonNavigator(this);
        titleNavigator.setFollowTouch(true);
        titleNavigator.setAdjustMode(true);
        titleNavigator.setEnablePivotScroll(true);
        // The navigator follows touch, stretches titles across the width, and holds the selected
        // title at this fraction of the width while it scrolls.
        titleNavigator.setScrollPivotX(0.8f);
        titleNavigator.setLeftPadding(DisplayUtils2.dp2px(5));
        titleNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return projectTypes.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(DisplayUtils2.dp2px(3));
                List<String> colors = new ArrayList<>();
                colors.add("#4891FF");
                indicator.setColorList(colors);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(projectTypes[position]);
                titleView.setTextSize(15);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                int padding = DisplayUtils2.dp2px(10);
                titleView.setPadding(padding, padding, padding, padding);
                titleView.setNormalColor(Color.parseColor("#AEAEAE"));
                titleView.setSelectedColor(Color.parseColor("#4891FF"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp.setCurrentItem(position);
                    }
                });
                return titleView;
            }
        });
        vpIndicator.setNavigator(titleNavigator);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // && binds tighter than ||, so the last clause matches only a non-null key event that is
        // an Enter key-down.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || event != null && KeyEvent.ACTION_DOWN == event.getAction()
                && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
            // 点击键盘搜索、发送或回车按钮时，开始搜索
            keyword = editText.getText().toString().trim();
            this.getWindow().setSoftInputMode(3);
            // In the four-tab layout, tab 0 is the collection list and uses refreshList instead of
            // reload; any index above 2 goes to the zero-purchase tab.
            if (ServiceVersionUtils.isVersionAtLeast(context, 303)) {
                if (currentTab == 0) {
                    collectFragment.refreshList();
                } else if (currentTab == 1) {
                    projectFragment.reload();
                } else if (currentTab == 2) {
                    setMealFragment.reload();
                } else {
                    zeroPurchaseFragment.reload();
                }
            } else {
                // These indexes follow the three-tab array built in the else branch of
                // initIntentData, where tab 2 is zero purchase.
                if (currentTab == 0) {
                    if (projectFragment != null) {
                        projectFragment.reload();
                    }
                } else if (currentTab == 1) {
                    if (setMealFragment != null) {
                        setMealFragment.reload();
                    }
                }
                if (currentTab == 2) {

                    if (zeroPurchaseFragment != null) {
                        zeroPurchaseFragment.reload();
                    }
                }
            }
            // Returning true marks the editor action as handled; other actions fall through to
            // false and get the default handling.
            return true;
        }
        return false;
    }

    public final void loadBalance() {
        // The customer id sent here comes from App.getBaseInfo().key, not from ctmId.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/Customer/GetBalanceInfo")
                .param("customerId", App.getBaseInfo().key).get().execute(new ApiResultHandler() {
            @Override
            public void onFinish(String bodyStr) {
                super.onFinish(bodyStr);
                NewAccountBalanceBean balanceBean = JsonUtils.fromJson(bodyStr, NewAccountBalanceBean.class);
                // If the body or its data is missing, tvDeposit keeps its current text. Otherwise
                // tvDeposit shows the stored amount until a confirmed deposit overwrites it.
                if (balanceBean != null && balanceBean.data != null) {
                    tvDeposit.setText(StringUtils.formatAmount(balanceBean.data.ctm_stoamt));
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    /**
     * Fetches the child items of one collection id and, when any come back, finishes the activity
     * with them as the selection.
     */
    public final void loadCollectDetail(String id) {

        final List<NewProjectBean> projectDataBeans = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        map.put("ctmId", ctmId);
        map.put("zptType", "");
        map.put("id", id);
        HttpRequest3.with(context)
                .get()
                .params(map)
                .url(CallConfig.getServerIp(context) + "/api/ProductCollectChild/GetListByPaging")
                .execute(new ApiResultHandler(true) {

                    @Override
                    public void onFinish(String bodyStr) {
                        super.onFinish(bodyStr);
                        // If parsing yields null, the callback ends without any message.
                        NewBillCollectDetail billCollectDetail = new Gson().fromJson(bodyStr, NewBillCollectDetail.class);
                        if (billCollectDetail == null) {
                            return;
                        }

                        // Only state 0 goes on; any other state shows the server's message.
                        // pDUList items come before sALList items, and either list may be missing.
                        if (billCollectDetail.getState() == 0) {
                            if (billCollectDetail.getData() != null && billCollectDetail.getData().getpDUList() != null) {
                                projectDataBeans.addAll(billCollectDetail.getData().getpDUList());
                            }

                            if (billCollectDetail.getData() != null && billCollectDetail.getData().getsALList() != null) {
                                projectDataBeans.addAll(billCollectDetail.getData().getsALList());
                            }
                            finishWithSelection(projectDataBeans);
                        } else {
                            ToastUtils.show(billCollectDetail.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                    }
                });
    }

    /**
     * Reads the box on every call rather than the keyword field, so it reflects text typed since
     * the last submitted search.
     */
    public String getKeyword() {
        return editText.getText().toString().trim();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {

        // Only code 128 is handled, and its data must be the collection id as a String; other
        // codes are ignored.
        if (event.getCode() == 128) {
            loadCollectDetail(((String) event.getData()));
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.ll_shop_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                showDepositDialog();
                break;
            case R.id.ll_shop_car:
                // cartCount comes from the last refreshTotals. cartItems is sent as Serializable,
                // so its elements must be serializable too.
                if (cartCount <= 0) {
                    ToastUtils.show("请先添加商品");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("selectedProjectData", (Serializable) cartItems);
                    // 302 is the result code that the startForResult caller checks for, together
                    // with request code 301.
                    setResult(302, intent);
                    finish();
                }
                break;
        }
    }

    public final void showDepositDialog() {
        // The deposit product is fetched again on every tap; the dialog opens only when the
        // response carries data.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/Product/GetDepositProject")
                .param("organizeId", UserDbHelper.getInstance(context).getEarId())
                .get()
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String bodyStr) {
                        super.onFinish(bodyStr);
                        NewDepositBean depositBean = JsonUtils.fromJson(bodyStr, NewDepositBean.class);
                        if (depositBean == null || depositBean.data == null) {
                            return;
                        }
                        EditDialog editDialog = new EditDialog(context);
                        EditText editText = editDialog.getEditText();
                        editDialog.setTitle("定金");
                        editDialog.setDesc("请输入定金");
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        editText.setEnabled(true);
                        editText.setFocusableInTouchMode(true);
                        editText.requestFocus();
                        editDialog.show();
                        // The confirm listener is attached after show and passes this dialog, its
                        // field and this response to showDepositInput.
                        editDialog.setConfirmListener(() -> showDepositInput(editText, editDialog, depositBean));
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }

                    public final void showDepositInput(EditText editText, EditDialog editDialog, NewDepositBean depositBean) {
                        // A value of zero or less, for example "0", shows a prompt and keeps the
                        // dialog open; "50" goes on to set the deposit.
                        if (MoneyUtils.toDouble(editText.getText().toString()) <= 0) {
                            ToastUtils.show("请输入定金");
                            editDialog.setKeepOpen(true);
                        } else {
                            // Removing the previous deposit first keeps at most one deposit in
                            // cartItems.
                            if (depositProject != null) {
                                cartItems.remove(depositProject);
                            }
                            // The response bean itself becomes the deposit. The same object is
                            // added to cartItems, and the next confirmed deposit removes it from there.
                            depositProject = depositBean.data;
                            editDialog.setKeepOpen(false);
                            // Both price fields take the entered text formatted to two decimals;
                            // refreshTotals parses zpt_price back into the total.
                            depositProject.zpt_price = MoneyUtils.formatTwoDecimals(editText.getText().toString());
                            depositProject.zpt_uprice = MoneyUtils.formatTwoDecimals(editText.getText().toString());
                            tvDeposit.setText(MoneyUtils.formatTwoDecimals(editText.getText().toString()));
                            cartItems.add(depositProject);
                            refreshTotals();
                        }
                    }
                });
    }

    /**
     * If the combined list is empty, only a toast is shown and the activity stays open.
     */
    public final void finishWithSelection(List<NewProjectBean> projectDataBeans) {
        if (projectDataBeans.size() == 0) {
            ToastUtils.show("收藏为空！");
        } else {
            Intent intent = new Intent();
            intent.putExtra("selectedProjectData", (Serializable) projectDataBeans);
            setResult(302, intent);
            finish();
        }
    }

    public void updateZeroItems(List<NewProjectBean> items) {
        // Removes the entries the previous call added before replacing the list, so repeated
        // updates do not duplicate items in cartItems.
        cartItems.removeAll(zeroItems);
        zeroItems = new ArrayList<>();
        zeroItemsTotal = 0.0;
        // Null or empty input leaves this slice empty with a zero total, and refreshTotals still
        // runs so the display updates.
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                NewProjectBean zeroData = items.get(i);
                zeroItems.add(zeroData);
                double pi = 0;
                try {
                    // A null or unparsable price adds zero; for example, prices "10", "x" and
                    // "5.5" give 15.5.
                    pi = Double.parseDouble(zeroData.zpt_price);
                } catch (Exception ignored) {
                }
                zeroItemsTotal = zeroItemsTotal + pi;
            }
            cartItems.addAll(zeroItems);
        }
        refreshTotals();
    }

    public void updateProjectItems(List<NewProjectBean> items) {
        // Same removal step as updateZeroItems, applied to the project slice.
        cartItems.removeAll(projectItems);
        projectItems = new ArrayList<>();
        projectItemsTotal = 0;
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                NewProjectBean projectData = items.get(i);
                projectItems.add(projectData);
                double pi = 0;
                try {
                    pi = Double.parseDouble(projectData.zpt_price);
                } catch (Exception ignored) {
                }
                projectItemsTotal = projectItemsTotal + pi;
            }
            cartItems.addAll(projectItems);
        }
        refreshTotals();
    }

    /**
     * Unlike the other updates, items must not be null, because its entrySet is read without a
     * check.
     */
    public void updateSelectedMeals(Map<String, NewBillMealBean.DataBean> items) {

        cartItems.removeAll(mealItems);
        mealItems = new ArrayList<>();
        mealCount = 0;
        mealItemsTotal = 0;
        for (Map.Entry<String, NewBillMealBean.DataBean> entry : items.entrySet()) {
            NewBillMealBean.DataBean data = entry.getValue();
            // A meal with no selected products adds neither items nor count.
            if ((data.selectProducts != null && data.selectProducts.size() > 0)) {
                mealItems.addAll(data.selectProducts);
                // For example, two meals with counts 1 and 2 add 3 to mealCount, however many
                // products they contain.
                mealCount += data.count;
            }
        }

        if (mealItems != null && mealItems.size() > 0) {
            for (int i = 0; i < mealItems.size(); i++) {
                NewProjectBean projectData = mealItems.get(i);
                double pi = 0;
                try {
                    pi = Double.parseDouble(projectData.zpt_price);
                } catch (Exception ignored) {
                }
                mealItemsTotal = mealItemsTotal + pi;
            }

            // The meal products go into cartItems individually, while cartCount counts them
            // through mealCount.
            cartItems.addAll(mealItems);
        }

        refreshTotals();
    }

    /**
     * Adds the three slice totals, plus the deposit price when a deposit is set, then picks which
     * badge shows the item count.
     */
    public final void refreshTotals() {
        if (depositProject != null) {
            double pi = 0;
            try {
                pi = Double.parseDouble(depositProject.zpt_price);
            } catch (Exception ignored) {
            }
            // For example, projects 100, meals 50, zero purchase 0 and deposit "20.00" give 170.0,
            // which is shown through formatTwoDecimals.
            double allPrice = projectItemsTotal + mealItemsTotal + zeroItemsTotal + pi;
            tvTotalPrice.setText(MoneyUtils.formatTwoDecimals(allPrice + ""));
            // The deposit counts as one item on top of the meal count and the two list sizes.
            cartCount = mealCount + projectItems.size() + zeroItems.size() + 1;
        } else {
            double allPrice = projectItemsTotal + mealItemsTotal + zeroItemsTotal;
            tvTotalPrice.setText(MoneyUtils.formatTwoDecimals(allPrice + ""));
            cartCount = mealCount + projectItems.size() + zeroItems.size();
        }
        // Below 99 the count goes in tvTotalNum; from 99 to 999 tvRectNum shows the number; above
        // 999 tvRectNum shows "999+". For example, 7 shows "7" in tvTotalNum, 150 shows "150" in
        // tvRectNum, and 1200 shows "999+".
        if (cartCount < 99) {
            tvRectNum.setVisibility(View.GONE);
            tvTotalNum.setVisibility(View.VISIBLE);
            tvTotalNum.setText(cartCount + "");
        } else if (cartCount >= 99 && cartCount <= 999) {
            tvRectNum.setVisibility(View.VISIBLE);
            tvTotalNum.setVisibility(View.GONE);
            tvRectNum.setText(cartCount + "");
        } else {
            tvRectNum.setVisibility(View.VISIBLE);
            tvTotalNum.setVisibility(View.GONE);
            tvRectNum.setText("999+");
        }
    }

}
