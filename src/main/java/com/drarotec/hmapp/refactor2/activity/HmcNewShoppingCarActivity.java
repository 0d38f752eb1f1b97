/*
 * Shows a customer's cart of billing items, sorted into named groups, and lets staff check, edit,
 * discount, delete and settle them before the result is saved to the cashier service. Items come
 * in from the project picker through onActivityResult, where buildItem turns each project into a
 * cart item, and they are stored in the groups map. Every screen change rebuilds views from that
 * map: refreshOrderList, bindGroupChildren, fillFlowItems and fillFlowLayout draw it, and
 * refreshTotals recomputes the footer from the checked flags on groups and items. Settling runs
 * validateItems, then settle, an optional discount check and a single-level or multi-level
 * reviewer dialog, and ends in submitBillSave or submitMultiSave. Server config flags and the
 * member type are loaded at start and change what later steps allow, and addNewGroup with
 * currentGroupKey has to be set before the picker opens.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.bean.base.SerializableMap;
import com.drarotec.hmapp.refactor.bean.DropDownPopWindow;
import com.drarotec.hmapp.refactor.bean.NewProjectBean;
import com.drarotec.hmapp.refactor.bean.NewProjectGroupBean;
import com.drarotec.hmapp.refactor.bean.NewProjectShopItemBean;
import com.drarotec.hmapp.refactor2.adapter.HmcMultiAuditAdapter;
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.param.HmcBillMultiSaveParams;
import com.drarotec.hmapp.refactor2.bean.param.HmcBillSaveParams;
import com.drarotec.hmapp.refactor2.bean.param.HmcDisApplyParam;
import com.drarotec.hmapp.refactor2.bean.param.HmcFlowItemParams;
import com.drarotec.hmapp.refactor2.bean.param.HmcShoppingCarListParams;
import com.drarotec.hmapp.refactor2.bean.param.MultiLevelReviewParam;
import com.drarotec.hmapp.refactor2.bean.response.HmcApplyManRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcAuditDiscountRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcAuditTypeRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcConfigRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcCustomerDetailRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcDepositListRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcMultiEmpBean;
import com.drarotec.hmapp.refactor2.bean.response.HmcMultiLevelAuditRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcMultiLevelReviewAuditBean;
import com.drarotec.hmapp.ui.EditDialog;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.ShopItemEditDialog;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DateUtils;
import unnamed.DisplayUtils2;
import unnamed.EventBusHelper;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.LogUtil;
import unnamed.MoneyUtils;
import unnamed.NoticeDialog;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.ServiceVersionUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * Most screen state lives in public fields. The static one-line helpers further down either
 * forward to instance methods or read and write those fields. This lets listeners and anonymous
 * request handlers reach the state through an explicit activity reference.
 */
public class HmcNewShoppingCarActivity extends BaseActivity {

    public static final Logger LOG = LoggerFactory.getLogger(HmcNewShoppingCarActivity.class);
    /**
     * Matches an optional leading minus, digits, and an optional fraction with at least one digit.
     * "-12.5" and "7" match, while "1.", ".5", "1e3" and " 7" do not. isNumber uses it to screen
     * the amount field of the discount dialog.
     */
    public static final Pattern NUMBER_PATTERN = Pattern.compile("-?\\d+(\\.\\d+)?");
    /**
     * Becomes visible in place of llEmptyShop once picked items arrive in onActivityResult.
     */
    @BindView(R.id.sv_content)
    ScrollView scrollView;
    /**
     * Placeholder for an empty cart; onActivityResult hides it as soon as picked items arrive.
     */
    @BindView(R.id.ll_empty_shop)
    LinearLayout llEmptyShop;
    //选择的项目
    @BindView(R.id.order_container)
    LinearLayout orderContainer;
    /**
     * Footer check image; onActivityResult switches it to the selected icon, because newly picked
     * items all arrive checked.
     */
    @BindView(R.id.iv_cb)
    ImageView ivCb;
    /**
     * Anchor that the drop-down menu is shown under.
     */
    @BindView(R.id.iv_more)
    ImageView ivRight;
    /**
     * Footer line with the checked group and item counts; only refreshTotals writes it.
     */
    @BindView(R.id.tv_total_item)
    TextView tvTotalItem;
    /**
     * Footer sum of the checked amounts; only refreshTotals writes it.
     */
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    /**
     * Bundle passed to launch. When it is absent, organizeId, ctfId, employeeId, callId and stoAmt
     * stay null and are sent as null in the requests that use them.
     */
    public Bundle bundleExtra;
    /**
     * Organization id read from the preference key KPI_MZ, but only when the bundle is present. It
     * goes into the cart load, the audit check, the reviewer query and both save requests.
     */
    public String organizeId;
    //收费id
    public String ctfId;
    /**
     * Customer id taken from the intent extra ctm_id. It keys the cart, deposit, member, audit and
     * save requests.
     */
    public String customerId;
    /**
     * Set when the config flag EnableSiInterface is true. Validation and the detail grid read the
     * preference isNeedDoctor, written at the same moment, rather than this field.
     */
    public boolean needDoctor;
    /**
     * Registered in onCreate; it launches the meal-count editor, whose result comes back through
     * onMealsResult.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Cart content, keyed by group name. LinkedHashMap keeps insertion order, and that is the
     * order in which groups are drawn and items are submitted. onMealsResult replaces the whole
     * map with the one the meal editor returns.
     */
    public Map<String, NewProjectGroupBean> groups = new LinkedHashMap<>();
    /**
     * Group that picked items are appended to when addNewGroup is false. The per-group add button
     * and the edit-meal button set it.
     */
    public String currentGroupKey = "";
    //组名+1
    public int groupSeq = 0;
    /**
     * Decides, in onActivityResult, between creating a new group and appending to currentGroupKey,
     * so it must be set before the picker opens. The toolbar add button and the menu set it true;
     * the per-group add and edit-meal buttons set it false.
     */
    public boolean addNewGroup = true;
    /**
     * Set once picked items arrive; the only other write goes through setHasProducts.
     */
    public boolean hasProducts = false;
    /**
     * Default doctor for picked items that carry none. In buildItem it takes precedence over the
     * logged-in user's doctor fields.
     */
    public String doctorName = null, doctorId = null;
    /**
     * Called after a group or item check toggles. updateGroupHeader2 installs updateGroupHeader
     * here on every refresh, so the group header and the group flag follow the items.
     */
    public GroupCheckListener groupListener;
    /**
     * Created at the first edit and reused for every later item. Values that are passed only to
     * its constructor therefore come from that first opening.
     */
    public ShopItemEditDialog shopItemDialog = null;
    /**
     * Recomputed from scratch by refreshTotals. checkedItemCount gates settling and deleting, so a
     * stale value blocks or allows those actions until the next refresh.
     */
    public int checkedGroupCount = 0;
    public int checkedItemCount = 0;
    /**
     * Sum of the checked amounts in checked groups from the last refreshTotals; lastTotalAmount
     * copies it at the end of the same pass.
     */
    public double totalAmount = 0;
    public double lastTotalAmount = 0;
    /**
     * Remark typed in either review dialog. Opening a dialog clears it, and the save requests
     * carry it.
     */
    public String reviewRemark = "";
    /**
     * Ids of the reviewers chosen in the single-level dialog. submitBillSave attaches them,
     * together with the remark, only when the list is non-empty. showDiscountDialog clears the
     * list each time it opens.
     */
    public List<String> reviewEmployeeIds = new ArrayList<>();
    /**
     * Reviewer candidates, loaded page by page. The list and each entry's isSelect flag are kept
     * between openings of the review dialog.
     */
    public List<LinkBean> reviewLinks = new ArrayList<>();
    /**
     * Adapter over reviewLinks. showDiscountDialog creates a new one on every opening, and
     * loadReviewEmployees pushes pages into it.
     */
    public MultiSelectAdapter multiSelectAdapter = null;
    //复核人折扣
    public String minDiscount = "", depositName = "", depositId = "";
    /**
     * Stored-amount string from the bundle, passed on each time the project picker opens.
     */
    public String stoAmt;
    /**
     * callId comes from the bundle key primary_key and employeeId from ctf_empcode_id; both are
     * sent with the saves. mbeTypeId comes from the member lookup and switches buildItem to member
     * prices.
     */
    public String callId, employeeId, mbeTypeId;
    /**
     * Set from the config flag CtmcallpduModifyWhole. It gates the menu's meal-count editor and is
     * handed to the item dialog on every show.
     */
    public boolean modifyWhole = false;
    //删除所有项目编辑权限
    public boolean deleteAllPermission = false;
    //打包项目组合单项支付金额编辑权限
    public boolean allowPackageAmountEdit = false;
    //开单来源是否必填
    public boolean billingSourceRequired = false;
    //第一次加载
    public boolean initialLoad = true;
    /**
     * Page of reviewer candidates to request. Page 1 replaces reviewLinks and higher pages append;
     * only load-more changes it.
     */
    public int page = 1;
    public boolean needLoadMore = true;
    //是否启用多级复核
    public boolean multiLevelAudit = false;
    /**
     * Process chosen for multi-level review. The audit check presets it and the process picker can
     * change it; both values end up in the saved review parameters.
     */
    public String selectProcessId, selectProcessName;
    /**
     * Process whose reviewer levels are displayed and whose audits are submitted; it is set
     * together with selectProcessId.
     */
    public HmcMultiLevelReviewAuditBean selectMultiLevelReviewAuditBean;

    /**
     * Starts the screen with the customer id and the optional bundle that initIntentData reads
     * back.
     */
    public static void launch(Activity activity, Bundle bundle, String ctm_id) {
        Intent intent = new Intent(activity, HmcNewShoppingCarActivity.class);
        intent.putExtra("ctm_id", ctm_id);
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
    }

    /**
     * Layout that holds the views bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_car;
    }

    /**
     * refreshTotals returns at once while groups is empty, so on first show the footer keeps its
     * layout text. The cart, deposit and config requests are then started without waiting for one
     * another, and each fills its own fields when its answer arrives.
     */
    @Override
    public void initView() {
        refreshTotals();
        loadShoppingCar();
        loadDeposit();
        loadConfig();
    }

    /**
     * organizeId and the ids taken from the bundle are only set when a bundle was passed. The
     * audit-type lookup runs only when isServiceVersionAtLeast reports at least the shown server
     * version. Otherwise multiLevelAudit stays false and settling uses the single-level dialog.
     */
    @Override
    public void initIntentData() {
        customerId = getIntent().getStringExtra("ctm_id");
        bundleExtra = getIntent().getBundleExtra("bundle");
        if (bundleExtra != null) {
            organizeId = SpUtils.getString(context, "KPI_MZ");
            ctfId = bundleExtra.getString("ctf_id");
            employeeId = bundleExtra.getString("ctf_empcode_id");
            callId = bundleExtra.getString("primary_key");
            stoAmt = bundleExtra.getString("sto_amt");
        }
        if (ServiceVersionUtils.isServiceVersionAtLeast(context, 4060700)) {
            loadAuditType();
        }

    }

    /**
     * Handles results for request code 301. Result code 302 delivers picked projects, 303 a
     * consultant and 304 a doctor for the checked items; other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 301 && resultCode == 302) {
            // Each picked project becomes a cart item through buildItem, which also gives it a
            // fresh submitRelationId.
            List<NewProjectBean> selectedProjectData = (List<NewProjectBean>) data.getSerializableExtra("selectedProjectData");
            List<NewProjectShopItemBean> list = new ArrayList<>();
            //转shop
            for (int i = 0; i < selectedProjectData.size(); i++) {
                list.add(buildItem(selectedProjectData.get(i)));
            }
            llEmptyShop.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            hasProducts = true;
            ivCb.setImageResource(R.mipmap.icon_yellow_select);
            // Every new item arrives checked. An item without a consultant gets the logged-in user
            // as consultant and today's date as ctp_fucdate, overwriting the date that buildItem
            // copied.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).checked = true;
                if (TextUtils.isEmpty(list.get(i).ctp_empcode1_name)) {
                    list.get(i).ctp_empcode1_name = App.getBaseInfo().ctf_empcode_name;
                    list.get(i).ctp_empcode1_id = App.getBaseInfo().ctf_empcode_id;
                    list.get(i).checked = true;
                    list.get(i).ctp_fucdate = DateUtils.today();
                }
            }
            // A new group gets the next 项目组 name; for example, existing keys 项目组1 and 项目组3 give
            // 项目组4. Its count is the list size and its total is the sum of checked amounts, which
            // here covers every item.
            if (addNewGroup) {
                //分组
                String group = nextGroupName(++groupSeq);
                NewProjectGroupBean bean = new NewProjectGroupBean();
                bean.group = group;
                bean.isChecked = true;
                bean.list = list;
                bean.totalPduNum = list.size();
                bean.totalAccount = sumCheckedAmount(list);
                groups.put(bean.group, bean);
            } else {
                // Appends to the group chosen by the per-group button. Afterwards the count covers
                // the whole merged list, while the total sums only the checked items.
                NewProjectGroupBean existing = groups.get(currentGroupKey);
                if (existing.list != null) {
                    existing.list.addAll(list);
                } else {
                    existing.list = list;
                }
                existing.isChecked = true;
                existing.totalPduNum = existing.list.size();
                existing.totalAccount = sumCheckedAmount(existing.list);
                groups.put(currentGroupKey, existing);
            }
            // Rebuilding every group view also refreshes the footer, through bindGroupChildren.
            refreshOrderList();
        } else if (requestCode == 301 && resultCode == 303) {
            // Writes the chosen consultant to every checked item whose status is not SUC, in every
            // group whether the group is checked or not. An empty selection changes nothing.
            String selectData = data.getStringExtra("selectData");
            String selectName = data.getStringExtra("selectName");
            if (!TextUtils.isEmpty(selectData)) {
                for (Map.Entry<String, NewProjectGroupBean> entry : groups.entrySet()) {
                    List<NewProjectShopItemBean> list = entry.getValue().list;
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            NewProjectShopItemBean bean = list.get(i);
                            if (!"SUC".equals(bean.ctp_status)) {
                                if (bean.checked) {
                                    bean.ctp_empcode1_id = selectData;
                                    bean.ctp_empcode1_name = selectName;
                                }
                            }
                        }
                    }
                }
                refreshOrderList();
            }
        } else if (requestCode == 301 && resultCode == 304) {//指定医生
            // Same walk as the consultant case, but it writes the doctor id and name.
            String selectData = data.getStringExtra("selectData");
            String selectName = data.getStringExtra("selectName");
            if (!TextUtils.isEmpty(selectData)) {
                for (Map.Entry<String, NewProjectGroupBean> entry : groups.entrySet()) {
                    List<NewProjectShopItemBean> list = entry.getValue().list;
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            NewProjectShopItemBean bean = list.get(i);
                            if (!"SUC".equals(bean.ctp_status)) {
                                if (bean.checked) {
                                    bean.ctp_dector_id = selectData;
                                    bean.ctp_dector_name = selectName;
                                }
                            }
                        }
                    }
                }
                refreshOrderList();
            }
        }
    }

    /**
     * registerForActivityResult must be called before the activity is started, which is why the
     * launcher is created here. loadMemberType fetches mbeTypeId, which buildItem and the picker
     * launch read later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onMealsResult
        );
        loadMemberType();
    }

    @OnClick({R.id.iv_add, R.id.tv_add, R.id.tv_delete, R.id.iv_more, R.id.iv_back, R.id.tv_settle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                // The menu resets addNewGroup, so a pick made after it starts a new group.
                addNewGroup = true;
                DropDownPopWindow popWindow = new DropDownPopWindow(this, modifyWhole);
                popWindow.showPopupWindow(ivRight);
                popWindow.getTvDisCount().setOnClickListener(v -> onDiscountMenu(popWindow, v));
                popWindow.setOnMealEditCountListener(new DropDownPopWindow.OnMealEditCountListener() {
                    @Override
                    public void onMealEdit() {
                        // The meal editor receives the entire groups map wrapped in a
                        // SerializableMap and returns a replacement through onMealsResult.
                        if (!modifyWhole) {
                            ToastUtils.show("此账号没有权限修改套餐次数,请联系管理员！");
                            return;
                        }
                        Intent intent = new Intent(getContextForMeal(HmcNewShoppingCarActivity.this), HmcEditMealCountActivity.class);
                        Bundle bundle = new Bundle();
                        SerializableMap map = new SerializableMap();
                        map.setMap(getGroups(HmcNewShoppingCarActivity.this));
                        bundle.putSerializable("meals", map);
                        intent.putExtras(bundle);
                        resultLauncher.launch(intent);
                    }
                });
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
            case R.id.tv_add:
                // Setting addNewGroup to true makes the next result with code 302 form a new
                // group.
                addNewGroup = true;
                HmcNewBill2Activity.startBill(this, customerId, stoAmt, mbeTypeId, false);
                break;
            case R.id.tv_delete:
                onDeleteClick();
                break;
            case R.id.tv_settle:
                // Only an account whose authorization reports isAzcTrue may settle. The checks
                // then run in order: a non-empty cart, at least one checked item according to the
                // last refreshTotals, and no missing required field.
                if (UserDbHelper.getInstance(context).isAzcTrue()) {
                    if (groups == null || groups.size() <= 0) {
                        ToastUtils.show("请添加项目!");
                        return;
                    }

                    if (checkedItemCount <= 0) {
                        ToastUtils.show("请至少勾选一个项目!");
                        return;
                    }

                    // validateItems returns true when a field is missing, and it has already shown
                    // a toast by then.
                    if (!validateItems()) {
                        settle();
                    }
                } else {
                    ToastUtils.show("当前登录的授权码只拥有查看权限");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets both review flags on items whose rowId equals the id returned by the discount check.
     * Only checked, edited items whose status is neither SUC nor RTD are candidates. settle
     * assigns the rowIds just before that check is sent.
     */
    public void markReviewDiscount(String submitRelationId, boolean review) {
        for (Map.Entry<String, NewProjectGroupBean> entry : groups.entrySet()) {
            List<NewProjectShopItemBean> list = entry.getValue().list;
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    NewProjectShopItemBean bean = list.get(i);
                    if (!"SUC".equals(bean.ctp_status) && bean.checked && !"RTD".equals(bean.ctp_status)) {
                        if (bean.hasEdit) {
                            if (TextUtils.equals(submitRelationId, bean.rowId)) {
                                bean.isReviewDiscount = review;
                                //属于复核折扣
                                bean.isReview = review;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the checked items; it is reached from the delete confirmation. Only groups whose
     * isChecked flag is set are visited. Groups not marked isOriginGroup drop their checked items
     * locally. In groups marked isOriginGroup, checked items that have an H_id and a status other
     * than SUC or RTD are collected by ctp_key for the server.
     */
    public void submitSettle() {
        List<String> deleteIds = new ArrayList<>();
        for (Map.Entry<String, NewProjectGroupBean> entry : groups.entrySet()) {
            NewProjectGroupBean currentBean = entry.getValue();
            if (currentBean.isChecked) {
                if (!currentBean.isOriginGroup) {
                    // removeIf drops every checked item of the group whatever its status; the
                    // count and total are then recomputed from the items that remain.
                    currentBean.list.removeIf(bean -> bean.checked);
                    currentBean.totalPduNum = currentBean.list.size();
                    currentBean.totalAccount = sumCheckedAmount(currentBean.list);
                    groups.put(currentBean.group, currentBean);
                } else {
                    List<NewProjectShopItemBean> list = currentBean.list;
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            NewProjectShopItemBean bean = list.get(i);
                            if ("SUC".equals(bean.ctp_status) || "RTD".equals(bean.ctp_status) ||
                                    TextUtils.isEmpty(bean.H_id)) {
                            } else {
                                if (bean.checked) {
                                    deleteIds.add(bean.ctp_key);
                                }
                            }
                        }
                    }
                }
            }
        }
        // When there are server ids, the deletion goes through submitBillSave. That request also
        // carries every remaining checked, editable item, and its success closes the screen.
        // Without server ids, only the view is rebuilt.
        if (deleteIds.size() > 0) {
            new StringBuilder().append("settle: -----7---------").append(deleteIds.size());
            submitBillSave(deleteIds);
        } else {
            refreshOrderList();
        }
    }

    /**
     * Adds diff to the checked item with the largest ctp_account, taking the first one on ties, so
     * the rounding leftover of a uniform discount lands on a single row. For example, amounts 300,
     * 500 and 200 with diff 0.01 turn the 500 row into 500.01. With no checked items an empty new
     * bean is returned. A parse failure is swallowed and leaves the amounts as they were.
     */
    public NewProjectShopItemBean adjustLastItemPrice(double diff) {
        NewProjectShopItemBean first = new NewProjectShopItemBean();
        List<NewProjectShopItemBean> list = getCheckedItems();
        if (list != null && list.size() > 0) {
            first = list.get(0);
            try {
                double maxAmount = Double.parseDouble(first.ctp_account);
                for (int i = 0; i < list.size(); i++) {
                    NewProjectShopItemBean bean = list.get(i);
                    double currentAmount = Double.parseDouble(bean.ctp_account);
                    if (maxAmount < currentAmount) {
                        maxAmount = currentAmount;
                        first = bean;
                    }
                }
                first.ctp_account = MoneyUtils.format((Double.parseDouble(first.ctp_account) + diff) + "");
                first.finalPrice = first.ctp_account;
            } catch (Exception e) {
            }
        }
        return first;
    }

    /**
     * Copies a picked project into a cart item, or returns null for a null project. The item
     * starts with status FAL and is marked hasEdit, so it is sent on save. It also gets a fresh
     * submitRelationId, which links it to the multi-level review entries.
     */
    private NewProjectShopItemBean buildItem(NewProjectBean selectedProject) {
        if (selectedProject == null) return null;

        NewProjectShopItemBean bean = new NewProjectShopItemBean();
        // A project without a package id uses its own H_id as the item code; a package member uses
        // its zpt_code_id.
        if (TextUtils.isEmpty(selectedProject.pth_id)) {
            bean.ctp_zptcode_id = selectedProject.H_id;
        } else {
            bean.ctp_zptcode_id = selectedProject.zpt_code_id;
        }
        bean.submitRelationId = newSubmitId();
        bean.group_id = selectedProject.groupId;
        bean.group_name = selectedProject.groupName;
        bean.zpt_code_id = selectedProject.zpt_code_id;
        bean.zpt_ismust = selectedProject.zpt_ismust;
        bean.zpt_type = selectedProject.zpt_type;

        bean.pth_computetype = selectedProject.pth_computetype;
        bean.pth_computetype_name = selectedProject.pth_computetype_name;
        bean.ctp_zpt_name = selectedProject.zpt_name;
        bean.ctp_num = selectedProject.zpt_num;
        bean.ctp_order = selectedProject.zpt_order;
        bean.zpt_num_default = selectedProject.zpt_num;
        bean.zpt_ptype1_name = selectedProject.zpt_ptype1_id;
        bean.zpt_ptype2_name = selectedProject.zpt_ptype2_id;
        bean.zpt_currentprice = selectedProject.zpt_currentprice;
        bean.zpt_oldprice = selectedProject.zpt_oldprice;
        bean.zpt_discprice = selectedProject.zpt_discprice;
        bean.zpt_sperc_amt = selectedProject.zpt_sperc_amt;
        bean.ctp_mazamt = selectedProject.ctp_mazamt;
        // A missing or "0" discount means no discount and is stored as 100.00 percent.
        bean.ctp_disaccount = (selectedProject.zpt_disaccount == null || "0".equals(selectedProject.zpt_disaccount)) ? "100.00" : selectedProject.zpt_disaccount;
        bean.ctp_maktype = selectedProject.ctp_maktype;
        bean.ctp_maktype_name = selectedProject.ctp_maktype_name;
        bean.ctp_fucdate = selectedProject.pth_startdate;
        bean.ctp_fnsdate = selectedProject.ctp_fnsdate;
        bean.ctp_ptId = selectedProject.pth_id;
        bean.ctp_dept_name = selectedProject.zpt_dpt_name;
        bean.ctp_dept_id = selectedProject.zpt_dpt_id;
        bean.ctp_dector_id = selectedProject.ctp_dector_id;
        // Doctor fallback order: the project's own doctor, then the screen's default doctorId,
        // then the logged-in user's ctf_empcode3. If none is set, the field stays empty.
        if (TextUtils.isEmpty(bean.ctp_dector_id)) {
            if (!TextUtils.isEmpty(doctorId)) {
                bean.ctp_dector_id = doctorId;
                bean.ctp_dector_name = doctorName;
            } else if (!TextUtils.isEmpty(App.getBaseInfo().ctf_empcode3)) {
                bean.ctp_dector_id = App.getBaseInfo().ctf_empcode3;
                bean.ctp_dector_name = App.getBaseInfo().ctf_empcode3_name;
            }
        }
        bean.ctp_remark = selectedProject.zpt_remark;
        bean.ctp_zpttype = selectedProject.zpt_type;
        bean.ctp_status = "FAL";
        bean.ctp_status_name = "未成交";
        bean.ctp_batch = selectedProject.ctp_batch;
        bean.ctp_ptName = selectedProject.ctp_ptName;
        bean.ctp_ptCode = selectedProject.ctp_ptCode;
        bean.zpt_code = selectedProject.zpt_code;
        bean.stk_num = selectedProject.stk_num;
        bean.stk_availableNum = selectedProject.stk_availableNum;
        bean.ctp_stock_id = selectedProject.stock_id;
        bean.ctp_stock_name = selectedProject.stock_name;
        //QYF 项目视为定金
        if ("QYF".equals(bean.zpt_code)) {
            bean.isDeposit = true;
        } else {
            bean.isDeposit = selectedProject.isDeposit;
        }
        bean.ctp_unit_id = selectedProject.zpt_unit_id;
        bean.ctp_unit_name = selectedProject.zpt_unit_name;
        // An add-unit of 0 is stored as 1.
        bean.ctp_addunit = selectedProject.zpt_addunit != 0 ? selectedProject.zpt_addunit : 1;
        bean.zpt_pduperc_amt = selectedProject.zpt_pduperc_amt;
        bean.zpt_pduperc_uamt = selectedProject.zpt_pduperc_uamt;
        bean.zpt_pdd_disct = selectedProject.zpt_pdd_disct;
        bean.ctp_pdd_disct = selectedProject.pdd_dist;
        bean.zpt_timeSal_price = selectedProject.zpt_timeSal_price;
        bean.ctp_key = selectedProject.ctp_zptcode_id;
        bean.hasEdit = true;
        bean.sal_disableModifyPrice = selectedProject.sal_disableModifyPrice;
        bean.ctp_timesal = selectedProject.isPromotion;
        bean.zpt_IsOriginalPrice = selectedProject.zpt_IsOriginalPrice;
        //定金项目默认当前顾问，按原价且不复核折扣
        if (selectedProject.isDeposit) {
            bean.ctp_empcode1_id = App.getBaseInfo().ctf_empcode_id;
            bean.ctp_empcode1_name = App.getBaseInfo().ctf_empcode_name;
            bean.zpt_IsOriginalPrice = true;
            bean.isReviewDiscount = false;
            bean.ctp_ctype_id = selectedProject.ctp_ctype_id;
            bean.ctp_ctype_name = selectedProject.ctp_ctype_name;
        }
        bean.isProductCard = selectedProject.isProductCard;
        bean.mediccategoryType = selectedProject.mediccategoryType;
        // 价格初始化
        bean.ctp_price = selectedProject.zpt_price; //原价
        // When there is no unit price it is derived as price divided by count; for example, price
        // 300 and count 3 give 100. A count of 0 leaves ctp_uprice unset. A count or price that is
        // not a number throws NumberFormatException out of the result handler.
        if (selectedProject.zpt_uprice == null) {
            double countDouble = Double.parseDouble(selectedProject.zpt_num);
            double priceDouble = Double.parseDouble(selectedProject.zpt_price);
            if (countDouble != 0) {
                bean.ctp_uprice = MoneyUtils.format((priceDouble / countDouble) + "");
            }
        } else {
            bean.ctp_uprice = selectedProject.zpt_uprice;
        }
        // 优先级逻辑
        if ("Y".equals(selectedProject.isPromotion)) {
            bean.ctp_account = selectedProject.zpt_timeSal_price;
        } else {
            if (!TextUtils.isEmpty(mbeTypeId) && !TextUtils.isEmpty(selectedProject.pdd_memberPrice)) {
                bean.ctp_account = selectedProject.pdd_memberPrice;
            } else {
                bean.ctp_account = selectedProject.zpt_price;
            }
        }
        return bean;
    }

    /**
     * Writes the group's checked count and checked sum into its header, and sets the group flag
     * and icon from whether any item is checked. A group with every item unchecked therefore stops
     * counting in refreshTotals. This method is what gets installed as groupListener.
     */
    private void updateGroupHeader(ImageView ivCb, TextView tvNum, TextView tvTotal, NewProjectGroupBean bean) {
        tvNum.setText(countChecked(bean.list) + "项");
        tvTotal.setText(MoneyUtils.format(sumCheckedAmount(bean.list) + "") + "元");
        if (countChecked(bean.list) > 0) {
            ivCb.setImageResource(R.mipmap.icon_yellow_select);
            bean.isChecked = true;
        } else {
            ivCb.setImageResource(R.mipmap.icon_unselect);
            bean.isChecked = false;
        }
    }

    /**
     * Returns a unless it is null or empty, and b otherwise; fillFlowItems uses it to fall back to
     * the hint text.
     */
    private String firstNonEmpty(String a, String b) {
        return !TextUtils.isEmpty(a) ? a : b;
    }

    /**
     * Counts the checked items; a null or empty list gives 0.
     */
    private int countChecked(List<NewProjectShopItemBean> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).checked) {
                count++;
            }
        }
        return count;
    }

    /**
     * Sums bookedAmount over checked items only; a null or empty list gives 0. For example,
     * checked items of 100 and 50 plus an unchecked 80 give 150.
     */
    private double sumCheckedAmount(List<NewProjectShopItemBean> list) {
        if (list == null || list.size() == 0) {
            return 0.0;
        }
        double sum = 0.0;
        for (int i = 0; i < list.size(); i++) {
            NewProjectShopItemBean bean = list.get(i);
            if (list.get(i).checked) {
                sum = sum + bookedAmount(bean);
            }
        }
        return sum;
    }

    /**
     * Parses ctp_account through BigDecimal. An empty amount counts as 0, while a non-numeric one
     * throws NumberFormatException.
     */
    private double bookedAmount(NewProjectShopItemBean bean) {
        if (!TextUtils.isEmpty(bean.ctp_account)) {
            return new BigDecimal(bean.ctp_account).doubleValue();
        }
        return 0.0;
    }

    /**
     * Full match against NUMBER_PATTERN that returns false for null.
     */
    public static boolean isNumber(String text) {
        return text != null && NUMBER_PATTERN.matcher(text).matches();
    }

    /**
     * Rebuilds the item rows of one group under llFlow. Each row shows the name, remark, check
     * state, a card badge or package icon, a promotion tag and the detail grid. Clicking the row
     * opens the edit dialog, and clicking its title toggles the check. refreshTotals runs first,
     * so the footer follows the current flags.
     */
    private void bindGroupChildren(ImageView ivCb, TextView tvNum, TextView tvTotal, LinearLayout llFlow,
                                   NewProjectGroupBean group) {
        llFlow.removeAllViews();
        refreshTotals();
        List<NewProjectShopItemBean> list = group.list;
        if (list != null) {
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    View childView = View.inflate(context, R.layout.item_shop_project_child, null);
                    ImageView ivCheck = childView.findViewById(R.id.iv_cb);
                    LinearLayout llTitle = childView.findViewById(R.id.ll_title);
                    TextView tvProjectName = childView.findViewById(R.id.tv_project_name);
                    TextView tvRemark = childView.findViewById(R.id.tv_remark);
                    LinearLayout llFlowChild = childView.findViewById(R.id.flow);
                    ImageView ivIconType = childView.findViewById(R.id.iv_meal_type);
                    TextView tvCuType = childView.findViewById(R.id.tv_cu);
                    TextView tvCardType = childView.findViewById(R.id.tv_card_type);
                    NewProjectShopItemBean bean = list.get(i);
                    tvProjectName.setText(StringUtils.nullToEmpty(bean.ctp_zpt_name));
                    tvRemark.setText("备注: " + StringUtils.nullToEmpty(bean.ctp_remark));
                    setCheckIcon(bean.checked, ivCheck);
                    // Product cards show a 次卡 badge for Times, a 时卡 badge for Expirable, and never
                    // the package icon. Other items show the package icon only when ctp_ptId is
                    // set.
                    if (bean.isProductCard) {
                        ivIconType.setVisibility(View.GONE);
                        if ("Times".equals(bean.mediccategoryType)) {// 次卡
                            tvCardType.setVisibility(View.VISIBLE);
                            tvCardType.setText("次卡");
                            tvCardType.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_green_corner_2));
                        } else if ("Expirable".equals(bean.mediccategoryType)) { // 时卡
                            tvCardType.setVisibility(View.VISIBLE);
                            tvCardType.setText("时卡");
                            tvCardType.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_blue_corner_2));
                        } else {
                            tvCardType.setVisibility(View.GONE);
                        }
                    } else {
                        tvCardType.setVisibility(View.GONE);
                        //打包项目显示套餐标志
                        if (TextUtils.isEmpty(bean.ctp_ptId)) {
                            ivIconType.setVisibility(View.GONE);
                        } else {
                            ivIconType.setVisibility(View.VISIBLE);
                        }
                    }
                    // The promotion tag follows ctp_timesal, which buildItem copies from
                    // isPromotion.
                    if ("Y".equals(bean.ctp_timesal)) {
                        tvCuType.setVisibility(View.VISIBLE);
                    } else {
                        tvCuType.setVisibility(View.GONE);
                    }
                    fillFlowItems(bean, llFlowChild);
                    childView.setTag(bean);
                    llFlow.addView(childView);
                    // The listeners capture this row's views and its group, so an edit refreshes
                    // only this row and the group total.
                    childView.setOnClickListener(v -> editProjectFor(this, bean, tvRemark, llFlowChild, tvTotal,
                            group, v));
                    llTitle.setOnClickListener(v -> toggleProjectChecked(bean, list, ivCb, tvNum, tvTotal, llFlow, group,
                            ivCheck, v));
                }
            }
        }
    }

    /**
     * Lays the label and value cells out in rows of 2, or 3 on large screens, with each cell given
     * equal weight. A value containing 请选择 is shown as a hint rather than as text. The amount cell
     * is colored orange, and the status cell takes its color from the ctp_status code.
     */
    public void fillFlowLayout(NewProjectShopItemBean bean, LinearLayout llFlow,
                               List<Triage.DataBean.RowsBean.ObjBean> optional) {
        // 清除原有视图，防止重复添加
        llFlow.removeAllViews();
        int size = 2;
        if (DisplayUtils2.isLargeScreen()) {
            size = 3;
        }
        LinearLayout flow = null;
        for (int i = 0; i < optional.size(); i++) {
            Triage.DataBean.RowsBean.ObjBean dd = optional.get(i);
            // A new row starts at every multiple of size, for example cells 0, 2 and 4 when size
            // is 2. The row is attached at the bottom of the same pass, and later cells reach it
            // through the flow reference.
            if (i == 0 || i % size == 0) {
                flow = new LinearLayout(llFlow.getContext());
                LinearLayout.LayoutParams flowlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                flow.setLayoutParams(flowlp);
            }
            View level = View.inflate(llFlow.getContext(), R.layout.item_flow_singletext, null);
            TextView tvTitle = level.findViewById(R.id.tv_title);
            TextView tvContent = level.findViewById(R.id.tv_content);
            // Cell titles come from fillFlowItems, so these substring tests pick out the amount
            // and status cells.
            if (dd.parCNNam.contains("成交金额")) {
                tvContent.setTextColor(getResources().getColor(R.color.color_orange));
            } else if (dd.parCNNam.contains("成交状态")) {
                //成交状态 FAL  --未成交 黄色  SUC"--成交 蓝色 RTD--退款 红色
                String ctp_status = bean.ctp_status;
                if (TextUtils.equals(ctp_status, "FAL")) {
                    tvContent.setTextColor(context.getResources().getColor(R.color.colorYellow));
                } else if (TextUtils.equals(ctp_status, "SUC")) {
                    tvContent.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
                } else if (TextUtils.equals(ctp_status, "RTD")) {
                    tvContent.setTextColor(context.getResources().getColor(R.color.colorRed));
                } else if (TextUtils.equals(ctp_status, "NFM")) {
                    tvContent.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
                } else if (TextUtils.equals(ctp_status, "NO")) {
                    tvContent.setTextColor(context.getResources().getColor(R.color.colorRed));
                } else if (TextUtils.equals(ctp_status, "CAL")) {
                    tvContent.setTextColor(context.getResources().getColor(R.color.colorYellow));
                }
            }
            //成交金额配置橙色
            if (i == 11) {
                tvContent.setTextColor(getResources().getColor(R.color.color_orange));
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            level.setLayoutParams(lp);
            tvTitle.setText(dd.parCNNam);
            // The fallback placeholders from fillFlowItems contain 请选择, so they are set as hints;
            // hints such as 0.00 do not, and are shown as plain text.
            if (!TextUtils.isEmpty(dd.parVal) && dd.parVal.contains("请选择")) {
                tvContent.setHint(dd.parVal);
            } else {
                tvContent.setText(StringUtils.nullToEmpty(dd.parVal));
            }
            flow.addView(level);
            // On large screens an incomplete last row gets empty cells of equal weight. With
            // the 15 cells from fillFlowItems and 3 per row, no spacer is needed. On small screens
            // a lone last cell stretches across the row.
            if (i == optional.size() - 1) {
                if (optional.size() % size != 0) {
                    if (DisplayUtils2.isLargeScreen()) {
                        for (int k = optional.size() % size; k < size; k++) {
                            View level2 = new View(llFlow.getContext());
                            level2.setLayoutParams(lp);
                            flow.addView(level2);
                        }
                    }
                }
            }
            if (i == 0 || i % size == 0) {
                llFlow.addView(flow);
            }
        }
    }

    /**
     * Requests this customer's cart for the current page id. ShoppingCarCallback handles the
     * answer.
     */
    private void loadShoppingCar() {
        initialLoad = true;
        HmcShoppingCarListParams params = new HmcShoppingCarListParams();
        params.setCtm_id(customerId);
        params.setH_organizeId(organizeId);
        params.setPageId(App.getBaseInfo().primary_key);
        String param = new Gson().toJson(params);
        SpUtils.getString(context, "Authorization");
        HttpRequest3.with(context)
                .post()
                .url("/HmcCloud.Declaration.Api/Ctmcallinfo/GetGridJsonByPageId")
                .send(new ShoppingCarCallback(this, true), param);
    }

    /**
     * Shows the selected or the unselected check image.
     */
    private void setCheckIcon(boolean checked, ImageView ivCheck) {
        if (checked) {
            ivCheck.setImageResource(R.mipmap.icon_yellow_select);
        } else {
            ivCheck.setImageResource(R.mipmap.icon_unselect);
        }
    }

    /**
     * Fetches five server settings in one request. Each flag here is only ever switched on, so a
     * repeated call cannot clear one. A non-Success status shows the server message and leaves
     * every flag as it was.
     */
    private void loadConfig() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> reqData = new HashMap<>();
        List<String> list = new ArrayList<>();
        list.add("CtmcallpduModifyWhole");
        list.add("PdutolDeleteAll");
        list.add("EnableSiInterface");
        list.add("AllowModifyPackageItemPaymentAmount");
        list.add("OrderEnableBillingSource");
        reqData.put("configKeys", list);
        params.put("reqData", reqData);
        String content = new Gson().toJson(params);
        HttpRequest3
                .with(context)
                .url("/HmcCloud.BasicInfoManagement.Api/BaseData/ListConfig")
                .post()
                .send(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        HmcNewBaseRes<HmcConfigRes> res = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<HmcConfigRes>>() {
                        }.getType());
                        if ("Success".equals(res.statusCode)) {
                            HmcConfigRes data = res.data;
                            if ("true".equals(data.CtmcallpduModifyWhole)) {
                                modifyWhole = true;
                            }
                            //删除所有项目权限
                            if ("true".equals(data.PdutolDeleteAll)) {
                                deleteAllPermission = true;
                            }
                            //是否启用 SiInterface 接口
                            if ("true".equals(data.EnableSiInterface)) {
                                needDoctor = true;
                                SpUtils.putString(getContextOfEnabled(HmcNewShoppingCarActivity.this), "isNeedDoctor", "YES");
                            } else {
                                SpUtils.putString(getContextOfDisabled(HmcNewShoppingCarActivity.this), "isNeedDoctor", "NO");
                            }
                            //打包项目组合单项支付金额权限
                            if ("true".equals(data.AllowModifyPackageItemPaymentAmount)) {
                                allowPackageAmountEdit = true;
                            }
                            //开单来源是否必填
                            if ("true".equals(data.OrderEnableBillingSource)) {
                                billingSourceRequired = true;
                            }
                        } else {
                            ToastUtils.show(res.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, content);

    }

    /**
     * Asks for all review process types, enabled or not, and filters them on the device. The first
     * type with business type 0 that is enabled turns multiLevelAudit on and ends the scan. A
     * null, empty or failed answer leaves the flag as it was.
     */
    private void loadAuditType() {
        Map<String, Object> params = new HashMap<>();
        params.put("onlyEnable", Boolean.FALSE);
        String content = new Gson().toJson(params);
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/HmcCloud.BasicInfoManagement.Api/MultiLevelReviewProcess/TreeType")
                .post()
                .send(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        HmcNewBaseRes<List<HmcAuditTypeRes>> res = JsonUtils.parseType(response,
                                new TypeToken<HmcNewBaseRes<List<HmcAuditTypeRes>>>() {
                                }.getType());
                        if (res != null && res.data != null && !res.data.isEmpty()) {
                            //存在已启用的收费复核流程时启用多级复核
                            for (HmcAuditTypeRes auditType : res.data) {
                                if (auditType.getBussinessType() == 0 && auditType.isEnable()) {
                                    multiLevelAudit = true;
                                    return;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, content);
    }

    /**
     * Loads the customer's effective accounts of type A and stores the id and name of the first
     * one. An empty answer shows the no-data toast and keeps the old values.
     */
    public void loadDeposit() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ReqData.CustomerId", customerId);
        params.put("ReqData.Type", "A");
        params.put("ReqData.OnlyEffective", Boolean.TRUE);
        params.put("ReqData.OrganizeId", SpUtils.getString(context, "KPI_MZ"));
        HttpRequest3.with(context)
                .url("/HmcCloud.Customer.Api/Customer/ListAccount")
                .params(params)
                .get()
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        HmcNewBaseRes<List<HmcDepositListRes>> res = new Gson().fromJson(response,
                                new TypeToken<HmcNewBaseRes<List<HmcDepositListRes>>>() {
                                }.getType());
                        if (res != null && res.data != null && res.data.size() > 0) {
                            List<HmcDepositListRes> data = res.data;
                            setDepositId(HmcNewShoppingCarActivity.this, data.get(0).getH_Id());
                            setDepositName(HmcNewShoppingCarActivity.this, data.get(0).getCat_name());
                            return;
                        }
                        ToastUtils.show("暂无数据");
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Asks the server whether the items prepared for review need multi-level review. Each item is
     * sent by its submitRelationId, its code and its discount as a rate. If review is needed, the
     * process dialog opens with the server's preselected process marked. Otherwise the save goes
     * out at once with empty audit lists and the current remark.
     */
    private void checkMultiLevelAudit(List<NewProjectShopItemBean> checkAuditInformationReqs) {
        Map<String, Object> param = new HashMap<>();
        param.put("organizeId", organizeId);
        param.put("ctmId", customerId);
        param.put("bussinessType", 1);
        List<Map<String, String>> multiLevelReviewAudits = new ArrayList<>();
        // Each map holds the keys id, rowH_Id and discount; submitMultiLevel later converts the
        // same maps back through addAuditRow.
        checkAuditInformationReqs.forEach(newProjectShopItemBean -> addReviewEntry(multiLevelReviewAudits, newProjectShopItemBean));
        param.put("checkMultiLevelReviewAudits", multiLevelReviewAudits);
        String json = new Gson().toJson(param);
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/HmcCloud.CashierManagement.Api/MultiLevelReviewAudit/CheckMultiLevelReviewAudit").post().send(new ApiResultHandler() {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                HmcNewBaseRes<HmcMultiLevelAuditRes> res = JsonUtils.parseType(response, new TypeToken<HmcNewBaseRes<HmcMultiLevelAuditRes>>() {
                }.getType());
                if (res != null) {
                    try {
                        if (res.data != null) {
                            HmcMultiLevelAuditRes auditRes = res.data;
                            if (auditRes.isAdu()) { //是否需要多级复核检查接口
                                selectProcessId = "";
                                selectProcessName = "";
                                List<HmcMultiLevelReviewAuditBean> emoSelectList = auditRes.getMultiLevelReviewAuditEmpChecks();
                                List<LinkBean> linkBeans = new ArrayList<>();
                                if (emoSelectList != null && !emoSelectList.isEmpty()) {
                                    // The first process is the fallback. A process whose id equals
                                    // getSelProcessH_Id replaces it and becomes the selected one.
                                    // Without a match, selectProcessId and selectProcessName stay
                                    // empty, while the first process still supplies the reviewer
                                    // levels.
                                    selectMultiLevelReviewAuditBean = emoSelectList.get(0);
                                    for (HmcMultiLevelReviewAuditBean bean : emoSelectList) {
                                        LinkBean linkBean = new LinkBean(bean.getProcessName(), bean.getProcessId(), false);
                                        //默认选中
                                        if (TextUtils.equals(bean.getProcessId(), auditRes.getSelProcessH_Id())) {
                                            selectMultiLevelReviewAuditBean = bean;
                                            selectProcessId = bean.getProcessId();
                                            selectProcessName = selectMultiLevelReviewAuditBean.getProcessName();
                                            linkBean.isSelect = true;
                                        }
                                        linkBeans.add(linkBean);
                                    }
                                }
                                submitMultiAuditFor(HmcNewShoppingCarActivity.this, auditRes, linkBeans, multiLevelReviewAudits, checkAuditInformationReqs);
                            } else {
                                // Without review, the save still goes through submitMultiSave, so
                                // the rows carry their submitRelationId next to an empty review
                                // payload.
                                MultiLevelReviewParam params = new MultiLevelReviewParam();
                                params.setBussinessType(1);
                                params.setMultiLevelReviewRemark(getReviewRemark(HmcNewShoppingCarActivity.this));
                                params.setCheckMultiLevelReviewAudits(new ArrayList<>());
                                params.setMultiLevelReviewAuditPduSubmits(new ArrayList<>());
                                submitMultiReviewFor(HmcNewShoppingCarActivity.this, params);
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.logDebug("TAG", "");
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        }, json);
    }

    /**
     * Returns the activity's context field; the disabled-case twin below does the same.
     */
    public static Context getContextOfEnabled(HmcNewShoppingCarActivity context) {
        return context.context;
    }

    public static Context getContextOfDisabled(HmcNewShoppingCarActivity context) {
        return context.context;
    }

    //有未填写的必填项时提示并返回 true
    private boolean validateItems() {
        // Walks every group, checked or not, and every checked item whatever its status, stopping
        // at the first missing field. The order is: consultant; doctor when the preference
        // isNeedDoctor is YES; settlement department; deduction place unless the item type is SAL;
        // billing source when required; and account for deposit items.
        for (Map.Entry<String, NewProjectGroupBean> entry : groups.entrySet()) {
            List<NewProjectShopItemBean> list = entry.getValue().list;
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    NewProjectShopItemBean bean = list.get(i);
                    if (bean.checked) {
                        if (TextUtils.isEmpty(bean.ctp_empcode1_id)) {
                            ToastUtils.show("请给" + bean.ctp_zpt_name + "选择顾问");
                            return true;
                        }
                        if ("YES".equals(SpUtils.getString(context, "isNeedDoctor")) && TextUtils.isEmpty(bean.ctp_dector_id)) {
                            ToastUtils.show("请给" + bean.ctp_zpt_name + "选择指定医生");
                            return true;
                        }
                        if (TextUtils.isEmpty(bean.ctp_dept_id)) {
                            ToastUtils.show("请给" + bean.ctp_zpt_name + "选择结算科室");
                            return true;
                        }
                        if (TextUtils.isEmpty(bean.ctp_maktype) && !"SAL".equals(bean.ctp_zpttype)) {
                            ToastUtils.show("请给" + bean.ctp_zpt_name + "选择划扣地点");
                            return true;
                        }
                        if (billingSourceRequired && TextUtils.isEmpty(bean.ctp_billingSource)) {
                            ToastUtils.show("请给" + bean.ctp_zpt_name + "选择开单来源");
                            return true;
                        }
                        if (bean.isDeposit && TextUtils.isEmpty(bean.ctp_ctype_id)) {
                            ToastUtils.show("请给" + bean.ctp_zpt_name + "选择定金账户");
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Prepares settlement of the checked items. Items with status SUC or RTD, or without hasEdit,
     * are skipped. Every other item gets a new rowId and a discount request. Items whose price
     * changed and whose raw discount is below 100 go to the server's discount check. When no item
     * qualifies, the confirmation dialog opens directly.
     */
    private void settle() {
        List<NewProjectShopItemBean> list = new ArrayList<>();
        List<NewProjectShopItemBean> checkAuditInformationReqs = new ArrayList<>();
        List<HmcDisApplyParam> checkAuditInformationReqs1 = new ArrayList<>();
        for (Map.Entry<String, NewProjectGroupBean> entry : groups.entrySet()) {
            List<NewProjectShopItemBean> groupList = entry.getValue().list;
            if (groupList != null && groupList.size() > 0) {
                for (int i = 0; i < groupList.size(); i++) {
                    NewProjectShopItemBean bean = groupList.get(i);
                    if (bean.checked) {
                        if ("SUC".equals(bean.ctp_status)) {
                        } else if ("RTD".equals(bean.ctp_status)) {//退款的选中 也不做处理
                        } else {
                            if (bean.hasEdit) {
                                String rowId = newSubmitId();
                                HmcDisApplyParam disApplyParam = new HmcDisApplyParam();
                                // ctp_num and ctp_disaccount are parsed as numbers here, so a
                                // non-numeric value throws out of the settle click.
                                double count = Double.parseDouble(bean.ctp_num);
                                double rawDiscount = Double.parseDouble(bean.ctp_disaccount);
                                // Discounts go out as rates through parseDiscountRate; for
                                // example, 85 becomes 0.85.
                                disApplyParam.setDisaccount(parseDiscountRate(bean.ctp_disaccount) + "");
                                // Package members, meaning items with ctp_ptId set that are not
                                // product cards, also carry the package count and price. A member
                                // at exactly 100 percent is left out entirely. It gets no rowId,
                                // is not checked for review and does not count toward the minimum
                                // discount.
                                if (TextUtils.isEmpty(bean.ctp_ptId) || bean.isProductCard) {
                                } else {
                                    disApplyParam.setCtp_pth_zptNum(bean.zpt_num_default);
                                    disApplyParam.setPth_Id(bean.ctp_ptId);
                                    disApplyParam.setDisaccount(rawDiscount + "");
                                    disApplyParam.setCtp_pth_discprice(MoneyUtils.format(bean.ctp_price));
                                    if (rawDiscount == 100) {
                                        continue;
                                    }
                                    disApplyParam.setDisaccount(parseDiscountRate(bean.ctp_disaccount) + "");
                                }
                                // The count is truncated to an integer; for example, 2.5 is sent
                                // as 2.
                                disApplyParam.setCtp_num(((int) count) + "");

                                disApplyParam.setRowId(rowId);
                                disApplyParam.setUnitId(bean.ctp_unit_id);
                                disApplyParam.setCtp_account(bean.ctp_account);
                                disApplyParam.setCtp_zptcodeId(bean.ctp_zptcode_id);
                                bean.rowId = rowId;
                                list.add(bean);
                                // Items whose price was not changed through the uniform discount
                                // are saved without asking the server about review.
                                if (bean.isPriceModify) {
                                    if (rawDiscount < 100) {
                                        checkAuditInformationReqs.add(bean);
                                        checkAuditInformationReqs1.add(disApplyParam);
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
        if (list.size() > 0) {
            minDiscount = list.get(0).ctp_disaccount;
            for (int i = 0; i < list.size(); i++) {
                NewProjectShopItemBean bean = list.get(i);
                if ("SUC".equals(bean.ctp_status)) {
                } else if ("RTD".equals(bean.ctp_status)) {//退款的选中 也不做处理
                } else {
                    if (bean.hasEdit) {
                        if (MoneyUtils.toDouble(minDiscount) > MoneyUtils.toDouble(bean.ctp_disaccount)) {
                            minDiscount = bean.ctp_disaccount;
                        }
                    }
                }
            }
        }
        // The server answers per rowId whether a new audit is needed. Each item's review flags are
        // set from that answer before the next path is chosen.
        if (checkAuditInformationReqs1.size() > 0) {
            Map<String, Object> param = new HashMap<>();
            param.put("checkAuditInformationReqs", checkAuditInformationReqs1);
            param.put("ctmH_Id", customerId);
            String json = new Gson().toJson(param);
            HttpRequest3.with(context)
                    .post()
                    .url("/HmcCloud.CashierManagement.Api/AuditInformationOldVersion/CheckAuditInformation")
                    .send(new ApiResultHandler() {
                        @Override
                        public void onFinish(String response) {
                            super.onFinish(response);
                            HmcNewBaseRes<List<HmcAuditDiscountRes>> res = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<List<HmcAuditDiscountRes>>>() {
                            }.getType());
                            if ("Success".equals(res.statusCode)) {
                                List<HmcAuditDiscountRes> hmcAuditDiscountRes = res.data;
                                //是否需要复核
                                boolean isNeed = false;
                                if (hmcAuditDiscountRes != null) {
                                    for (int i = 0; i < hmcAuditDiscountRes.size(); i++) {
                                        HmcAuditDiscountRes discountRes = hmcAuditDiscountRes.get(i);
                                        if (discountRes.getIsNewAudit()) { //需要复核
                                            isNeed = true;
                                            markReviewDiscount(discountRes.getRowId(), true);
                                        } else { //不需要复核
                                            markReviewDiscount(discountRes.getRowId(), false);
                                        }
                                    }
                                    // If any item needs review, the items prepared for review go
                                    // to the multi-level check when it is enabled, and otherwise
                                    // to the single-level reviewer dialog. If no item needs
                                    // review, the plain confirmation follows. A null data list
                                    // ends the flow with nothing shown.
                                    if (isNeed) {
                                        if (multiLevelAudit) {
                                            checkMultiLevelAuditFor(HmcNewShoppingCarActivity.this, checkAuditInformationReqs);
                                        } else {
                                            openDiscountDialogFor(HmcNewShoppingCarActivity.this);
                                        }
                                    } else {
                                        confirmSettleFor(HmcNewShoppingCarActivity.this);
                                    }
                                }
                            } else {
                                ToastUtils.show(res.message);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                        }
                    }, json);
        } else {
            // Without candidates for review, the save is confirmed and sent with no reviewers and
            // no delete ids.
            confirmSettleDialog();

        }
    }

    /**
     * Static forwarder to checkMultiLevelAudit, called from the anonymous handler; the list is
     * passed without a type check.
     */
    public static void checkMultiLevelAuditFor(HmcNewShoppingCarActivity context, List list) {
        context.checkMultiLevelAudit(list);
    }

    /**
     * Adds one submit entry for each item whose submitRelationId equals the given id. The quantity
     * is sent as both the count and the use count, and the discount as a rate.
     */
    private void processAudit(List<NewProjectShopItemBean> user_lists, List<MultiLevelReviewParam.MultiLevelReviewAuditPduSubmits> auditPduSubmitsBeans, String submitRelationId) {
        user_lists.forEach(newProjectShopItemBean -> {
            if (TextUtils.equals(newProjectShopItemBean.submitRelationId, submitRelationId)) {
                MultiLevelReviewParam.MultiLevelReviewAuditPduSubmits multiLevelReviewAuditPduSubmits = new MultiLevelReviewParam.MultiLevelReviewAuditPduSubmits();
                multiLevelReviewAuditPduSubmits.setAdpZptName(newProjectShopItemBean.ctp_zpt_name);
                multiLevelReviewAuditPduSubmits.setAdpNum(newProjectShopItemBean.ctp_num);
                multiLevelReviewAuditPduSubmits.setAdpUseNum(newProjectShopItemBean.ctp_num);
                multiLevelReviewAuditPduSubmits.setH_Id(newProjectShopItemBean.ctp_zptcode_id);
                multiLevelReviewAuditPduSubmits.setAdpZptOrder(newProjectShopItemBean.ctp_order);
                multiLevelReviewAuditPduSubmits.setAdpUnitName(newProjectShopItemBean.ctp_unit_name);
                multiLevelReviewAuditPduSubmits.setAdpPrice(newProjectShopItemBean.ctp_price);
                multiLevelReviewAuditPduSubmits.setAdpAccount(newProjectShopItemBean.ctp_account);
                multiLevelReviewAuditPduSubmits.setSubmitRelationId(submitRelationId);
                multiLevelReviewAuditPduSubmits.setAdpDisaccount(parseDiscountRate(newProjectShopItemBean.ctp_disaccount) + "");
                auditPduSubmitsBeans.add(multiLevelReviewAuditPduSubmits);
            }
        });
    }

    /**
     * Turns a discount into a rate, treating any value above 1 as a percentage. For example, "85"
     * gives 0.85, "0.9" stays 0.9, "100" gives 1.0 and "1" stays 1.0. Empty or unparseable input
     * gives 1.0, meaning no discount.
     */
    private double parseDiscountRate(String raw) {
        if (TextUtils.isEmpty(raw)) return 1.0;
        try {
            double value = Double.parseDouble(raw);
            return value > 1.0 ? value / 100.0 : value;
        } catch (Exception e) {
            return 1.0;
        }
    }

    /**
     * Builds the multi-level save from several parts: the chosen process, its reviewer audits, one
     * pdu entry for each id in getAduList (matched by submitRelationId), and the original check
     * rows converted back from maps. It reads selectMultiLevelReviewAuditBean, so a process must
     * have been preset or picked first.
     */
    private void submitMultiLevel(HmcMultiLevelAuditRes hmcMultiLevelAuditRes, List<NewProjectShopItemBean> user_lists, List<Map<String, String>> submitBeans) {
        MultiLevelReviewParam params = new MultiLevelReviewParam();
        params.setBussinessType(1);
        params.setMultiLevelReviewRemark(reviewRemark);
        params.setProcessId(selectProcessId);
        params.setProcessName(selectProcessName);
        params.setCheckMultiLevelReviewAudits(selectMultiLevelReviewAuditBean.getCheckMultiLevelReviewAudits());
        List<MultiLevelReviewParam.MultiLevelReviewAuditPduSubmits> auditPduSubmitsBeans = new ArrayList<>();
        // Only ids the server listed in getAduList become submit entries; other items are saved
        // without one.
        hmcMultiLevelAuditRes.getAduList().forEach(submitId -> processAudit(user_lists, auditPduSubmitsBeans, submitId));
        params.setMultiLevelReviewAuditPduSubmits(auditPduSubmitsBeans);
        MultiLevelReviewParam.MultiLevelReviewAuditReqDto checkMultiLevelReviewAuditReqDto = new MultiLevelReviewParam.MultiLevelReviewAuditReqDto();
        checkMultiLevelReviewAuditReqDto.setBussinessType(1);
        checkMultiLevelReviewAuditReqDto.setOrganizeId(organizeId);
        checkMultiLevelReviewAuditReqDto.setCtmId(customerId);
        //多级复核折扣信息检查接口
        List<MultiLevelReviewParam.MultiLevelReviewAudits> info = new ArrayList<>();
        submitBeans.forEach(map -> addAuditRow(info, map));
        checkMultiLevelReviewAuditReqDto.setCheckMultiLevelReviewAudits(info);
        params.setCheckMultiLevelReviewAuditReqDto(checkMultiLevelReviewAuditReqDto);
        submitMultiSave(params);
    }

    /**
     * Static forwarder to the single-level reviewer dialog.
     */
    public static void openDiscountDialogFor(HmcNewShoppingCarActivity context) {
        context.showDiscountDialog();
    }

    /**
     * Static forwarder to the settle confirmation.
     */
    public static void confirmSettleFor(HmcNewShoppingCarActivity context) {
        context.confirmSettleDialog();
    }

    /**
     * Returns the current remark. The no-review path reads it, so it carries whatever text the
     * last dialog left.
     */
    public static String getReviewRemark(HmcNewShoppingCarActivity context) {
        return context.reviewRemark;
    }

    /**
     * Builds one check row as a map with the keys id, rowH_Id and discount. addAuditRow reads the
     * same keys back, so the two methods have to stay in step.
     */
    private void addReviewEntry(List list, NewProjectShopItemBean item) {
        Map<String, String> map = new HashMap<>();
        map.put("id", item.submitRelationId);
        map.put("rowH_Id", item.ctp_zptcode_id);
        map.put("discount", parseDiscountRate(item.ctp_disaccount) + "");
        list.add(map);
    }

    /**
     * Static forwarder to showAuditDialog; the raw lists are passed through without a type check.
     */
    public static void submitMultiAuditFor(HmcNewShoppingCarActivity context, HmcMultiLevelAuditRes auditRes, List linkBeans, List auditRows, List user_lists) {
        context.showAuditDialog(auditRes, linkBeans, auditRows, user_lists);
    }

    /**
     * Static forwarder that saves with the given review parameters.
     */
    public static void submitMultiReviewFor(HmcNewShoppingCarActivity context, MultiLevelReviewParam params) {
        context.submitMultiSave(params);
    }

    /**
     * Returns the live groups map itself, which the meal editor launch wraps.
     */
    public static Map getGroups(HmcNewShoppingCarActivity context) {
        return context.groups;
    }

    public static Context getContextForMeal(HmcNewShoppingCarActivity context) {
        return context.context;
    }

    public static void refreshGroupsFor(HmcNewShoppingCarActivity context) {
        context.refreshOrderList();
    }

    public static String newSubmitIdFor(HmcNewShoppingCarActivity context) {
        return context.newSubmitId();
    }

    /**
     * Setters that return the value they store, so code holding only an activity reference can
     * change the pick target.
     */
    public static boolean setAddNewGroup(HmcNewShoppingCarActivity context, boolean value) {
        context.addNewGroup = value;
        return value;
    }

    public static String setCurrentGroupKey(HmcNewShoppingCarActivity context, String value) {
        context.currentGroupKey = value;
        return value;
    }

    /**
     * Asks before deleting; confirming runs submitSettle through deleteSelected.
     */
    private void confirmDeleteDialog() {
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setDesc("确认删除选择的订单吗?");
        noticeDialog.show();
        noticeDialog.setOnConfirmListener(this::deleteSelected);
    }

    /**
     * Returns the current sequence number and then increments it.
     */
    public static int nextGroupSeq(HmcNewShoppingCarActivity context) {
        return context.groupSeq++;
    }

    /**
     * Finds the highest number n among keys containing 项目组 and returns 项目组 followed by n+1. The
     * passed index is used only when no such key yields a number above 0. A suffix that is not a
     * number counts as 1: keys 项目组A and 项目组2 give 项目组3, and a lone 项目组A gives 项目组2.
     */
    public final String nextGroupName(int index) {
        String currentGroup = "项目组" + index;
        int max = -1;
        for (Map.Entry<String, NewProjectGroupBean> entry : groups.entrySet()) {
            int value = 1;
            String group = entry.getKey();
            if (group.contains("项目组")) {
                group = group.replace("项目组", "");
                try {
                    value = Integer.parseInt(group);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (value > max) {
                    max = value;
                }
            }
        }
        if (max > 0) {
            currentGroup = "项目组" + (max + 1);
        }
        return currentGroup;
    }

    private void deleteSelected() {
        submitSettle();
    }

    /**
     * Reads the customer's member type. mbeTypeId is set only when the answer is Success and
     * carries member info; otherwise it keeps its old value.
     */
    private void loadMemberType() {
        HttpRequest3.with(context)
                .url("/HmcCloud.Customer.Api/Customer/GetByIdAsync")
                .get()
                .param("ReqData.Id", customerId)
                .param("ReqData.IsDesensitization", false)
                .param("ReqData.IsMemberInfo", true)
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        HmcCustomerDetailRes hmcCustomerDetailRes = JsonUtils.parseObject(response, HmcCustomerDetailRes.class);
                        if (hmcCustomerDetailRes != null) {
                            if ("Success".equals(hmcCustomerDetailRes.getStatusCode())) {
                                if (hmcCustomerDetailRes.getData() != null) {
                                    HmcCustomerDetailRes.Data.MemberInfo memberInfo = hmcCustomerDetailRes.getData().getMemberInfo();
                                    if (memberInfo != null) {
                                        mbeTypeId = memberInfo.getMbe_type_id();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Passes the edited item on to the listener when one is given.
     */
    public static void notifyPopupDismiss(ItemDismissListener listener, NewProjectShopItemBean bean) {
        if (listener != null) listener.onItemDismiss(bean);
    }

    /**
     * Told which item the shared edit dialog has just closed on.
     */
    public interface ItemDismissListener {
        void onItemDismiss(NewProjectShopItemBean bean);
    }

    /**
     * Converts one map from addReviewEntry into the request type, reading the keys id, rowH_Id and
     * discount.
     */
    private static void addAuditRow(List list, Map map) {
        MultiLevelReviewParam.MultiLevelReviewAudits item = new MultiLevelReviewParam.MultiLevelReviewAudits();
        item.setId((String) map.get("id"));
        item.setRowH_Id((String) map.get("rowH_Id"));
        item.setDisaccount((String) map.get("discount"));
        list.add(item);
    }

    public static boolean setHasProducts(HmcNewShoppingCarActivity context, boolean value) {
        context.hasProducts = value;
        return value;
    }

    public static String setDoctorName(HmcNewShoppingCarActivity context, String value) {
        context.doctorName = value;
        return value;
    }

    public static String setDoctorId(HmcNewShoppingCarActivity context, String value) {
        context.doctorId = value;
        return value;
    }

    /**
     * Groups the process's reviewers by level into one entry per level, keeping ids and names in
     * the order they arrived. Levels come out in HashMap iteration order, which the map does not
     * promise to sort. A process without audits gives an empty list.
     */
    private List<HmcMultiEmpBean> buildMultiEmpList(HmcMultiLevelReviewAuditBean hmcMultiLevelReviewAuditBean) {
        List<HmcMultiEmpBean> empBeanList = new ArrayList<>();
        if (hmcMultiLevelReviewAuditBean.getCheckMultiLevelReviewAudits() != null) {
            Map<Integer, List<HmcMultiLevelReviewAuditBean.MultiLevelReviewBean>> empMap = new HashMap<>();
            hmcMultiLevelReviewAuditBean.getCheckMultiLevelReviewAudits().forEach(multiLevelReviewBean -> {
                List<HmcMultiLevelReviewAuditBean.MultiLevelReviewBean> list = empMap.computeIfAbsent(multiLevelReviewBean.getAdeEmpLevel(), integer -> newArrayList(integer));
                list.add(multiLevelReviewBean);
            });
            empMap.forEach((level, data) -> addEmpGroup(empBeanList, level, data));
        }
        return empBeanList;
    }

    /**
     * Factory for computeIfAbsent; the level argument is ignored.
     */
    private static List newArrayList(Integer level) {
        return new ArrayList();
    }

    /**
     * Builds one level entry whose id and name lists line up index by index.
     */
    private static void addEmpGroup(List empBeanList, Integer level, List data) {
        HmcMultiEmpBean empBean = new HmcMultiEmpBean();
        empBean.setEmpLevel(level);
        empBean.setEmpIdList(new ArrayList<>());
        empBean.setEmpNameList(new ArrayList<>());
        data.forEach(multiLevelReviewBean -> {
            empBean.getEmpIdList().add(((HmcMultiLevelReviewAuditBean.MultiLevelReviewBean) multiLevelReviewBean).getAdeEmpHId());
            empBean.getEmpNameList().add(((HmcMultiLevelReviewAuditBean.MultiLevelReviewBean) multiLevelReviewBean).getAdeEmpName());
        });
        empBeanList.add(empBean);
    }

    public static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private static void dismissOtherDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Explains the process field when the help icon is tapped.
     */
    private static void showReviewHint(View view) {
        ToastUtils.show("显示提交后的审核流程，点击可下拉选择");
    }

    public static String setDepositId(HmcNewShoppingCarActivity context, String value) {
        context.depositId = value;
        return value;
    }

    public static String setDepositName(HmcNewShoppingCarActivity context, String value) {
        context.depositName = value;
        return value;
    }

    public static Context getContextForSelect(HmcNewShoppingCarActivity context) {
        return context.context;
    }

    public static Context getContextForSelectBg(HmcNewShoppingCarActivity context) {
        return context.context;
    }

    public static Context getContextForUnselect(HmcNewShoppingCarActivity context) {
        return context.context;
    }

    public static Context getContextForUnselectBg(HmcNewShoppingCarActivity context) {
        return context.context;
    }

    /**
     * Grid adapter for choosing single-level reviewers. Each cell toggles isSelect on its LinkBean
     * in place, and onReviewConfirm later reads those flags from reviewLinks.
     */
    public class MultiSelectAdapter extends BaseQuickAdapter<LinkBean, BaseViewHolder> {

        public MultiSelectAdapter(@Nullable List<LinkBean> data) {
            super(R.layout.item_multi_select, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, LinkBean item) {
            ImageView ivAdd = helper.getView(R.id.iv_add);
            LinearLayout llContent = helper.getView(R.id.ll_content);
            TextView tvContent = helper.getView(R.id.tv_content);
            // The cell is bound from reviewLinks at its adapter position; that is the list the
            // adapter was created over.
            LinkBean bean = reviewLinks.get(helper.getAbsoluteAdapterPosition());
            tvContent.setText(StringUtils.nullToEmpty(bean.name));
            if (bean.isSelect) {
                setSelectedStyle(llContent, ivAdd, tvContent);
            } else {
                setUnselectedStyle(llContent, ivAdd, tvContent);
            }
            llContent.setOnClickListener(v -> toggleItem(bean, ivAdd, tvContent, v));
        }

        /**
         * Flips the selection and restyles the cell at once, without rebinding.
         */
        private void toggleItem(LinkBean bean, ImageView ivAdd, TextView tvContent, View v) {
            if (bean.isSelect) {
                bean.isSelect = false;
                setUnselectedStyle(v, ivAdd, tvContent);
            } else {
                bean.isSelect = true;
                setSelectedStyle(v, ivAdd, tvContent);
            }
        }

        private void setSelectedStyle(View v, ImageView ivAdd, TextView tvContent) {
            ivAdd.setImageResource(R.mipmap.icon_add_selected);
            tvContent.setTextColor(getContextForSelect(HmcNewShoppingCarActivity.this).getResources().getColor(R.color.colorMainBlue));
            v.setBackground(getContextForSelectBg(HmcNewShoppingCarActivity.this).getResources().getDrawable(R.drawable.bg_select_blue));
        }

        private void setUnselectedStyle(View v, ImageView ivAdd, TextView tvContent) {
            ivAdd.setImageResource(R.mipmap.icon_add_select);
            tvContent.setTextColor(getContextForUnselect(HmcNewShoppingCarActivity.this).getResources().getColor(R.color.color_88));
            v.setBackground(getContextForUnselectBg(HmcNewShoppingCarActivity.this).getResources().getDrawable(R.drawable.bg_un_select_gray));
        }
    }

    /**
     * Opens the uniform discount editor and closes the menu.
     */
    private void onDiscountMenu(DropDownPopWindow popWindow, View v) {
        showDiscountEdit();
        popWindow.dismiss();
    }

    /**
     * Uses the same gate as settling: an authorized account, a non-empty cart and at least one
     * checked item according to the last refreshTotals.
     */
    private void onDeleteClick() {
        if (!UserDbHelper.getInstance(context).isAzcTrue()) {
            ToastUtils.show("当前登录的授权码只拥有查看权限");
            return;
        }
        if (groups == null || groups.size() <= 0) {
            ToastUtils.show("请添加项目!");
            return;
        }
        if (checkedItemCount <= 0) {
            ToastUtils.show("请至少勾选一个项目!");
            return;
        }
        confirmDeleteDialog();
    }

    /**
     * Replaces the whole cart with the map the meal editor returns. Any result other than
     * RESULT_OK leaves the cart unchanged.
     */
    private void onMealsResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            Bundle extras = data.getExtras();
            SerializableMap serializableMap = (SerializableMap) extras.get("meals");
            groups = serializableMap.getMap();
            refreshOrderList();
        }
    }

    /**
     * Rebuilds every group view from groups: name, check icon, counts, item rows and listeners.
     * Clearing initialLoad at the end marks the first render as done.
     */
    private void refreshOrderList() {
        orderContainer.removeAllViews();
        for (Map.Entry<String, NewProjectGroupBean> entry : groups.entrySet()) {
            View groupView = View.inflate(context, R.layout.item_shop_project_group, null);
            ImageView ivCb = groupView.findViewById(R.id.iv_cb);
            LinearLayout llMealEdit = groupView.findViewById(R.id.ll_meal_edit);
            TextView tvEditMeal = groupView.findViewById(R.id.tv_edit_meal);
            TextView tvName = groupView.findViewById(R.id.tv_project_name);
            LinearLayout llHeader = groupView.findViewById(R.id.ll_top);
            TextView tvNum = groupView.findViewById(R.id.tv_items);
            TextView tvAdd = groupView.findViewById(R.id.tv_add_project);
            TextView tvTotal = groupView.findViewById(R.id.tv_group_total);
            LinearLayout llFlow = groupView.findViewById(R.id.flow);
            tvName.setText(entry.getKey());
            NewProjectGroupBean bean = entry.getValue();
            setCheckIcon(bean.isChecked, ivCb);
            // Besides writing the counts, this reinstalls updateGroupHeader as groupListener.
            updateGroupHeader2(tvNum, tvTotal, bean);
            tvAdd.setOnClickListener(v -> addProjectToGroup(entry, v));
            tvEditMeal.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = 24)
                @Override
                public void onClick(View v) {
                    // Opens only when this group holds a checked package item; like the menu's entry it sends all groups.
                    addNewGroup = false;
                    // The pick target is set to this group even when the editor ends up not
                    // opening.
                    currentGroupKey = entry.getKey();
                    Intent intent = new Intent(HmcNewShoppingCarActivity.this, HmcEditMealCountActivity.class);
                    List<NewProjectShopItemBean> list = bean.list;
                    ArrayList<NewProjectShopItemBean> newList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        NewProjectShopItemBean projectShopItemBean = list.get(i);
                        if (projectShopItemBean.checked) {
                            if (!TextUtils.isEmpty(projectShopItemBean.getCtp_ptId())) {
                                new StringBuilder().append(projectShopItemBean.ctp_batch).append("-------").append(projectShopItemBean.ctp_ptName);
                                newList.add(projectShopItemBean);
                            }
                        }
                    }
                    // At least one checked package item is required; the editor then receives
                    // every group, not only this one.
                    if (newList.size() > 0) {
                        SerializableMap map = new SerializableMap();
                        map.setMap(groups);
                        intent.putExtra("meals", map);
                        resultLauncher.launch(intent);
                    } else {
                        ToastUtils.show("该组目前没有套餐，请先去添加！");
                    }
                }
            });
            // A header click flips the group and all of its items.
            llHeader.setOnClickListener(v -> toggleGroupStatic(this, bean, ivCb, tvNum, tvTotal,
                    llFlow, v));
            bindGroupChildren(ivCb, tvNum, tvTotal, llFlow, bean);
            groupView.setTag(bean);
            orderContainer.addView(groupView);
        }
        initialLoad = false;
    }

    /**
     * Static forwarder used by the header listener.
     */
    public static void toggleGroupStatic(HmcNewShoppingCarActivity context, NewProjectGroupBean bean, ImageView ivCb,
                                         TextView tvNum, TextView tvTotal,
                                         LinearLayout llFlow, View v) {
        context.toggleGroupChecked(bean, ivCb, tvNum, tvTotal, llFlow, v);
    }


    /**
     * Static forwarder used by the row listener.
     */
    public static void editProjectFor(HmcNewShoppingCarActivity context, NewProjectShopItemBean item, TextView tvRemark,
                                      LinearLayout llFlow, TextView tvTotal, NewProjectGroupBean group,
                                      View v) {
        context.editProject(item, tvRemark, llFlow, tvTotal, group, v);
    }

    /**
     * Callback after a check changes; it receives the group's header views so they can be redrawn.
     */
    public interface GroupCheckListener {
        void onCheckChanged(ImageView ivCb, TextView tvNum, TextView tvTotal, NewProjectGroupBean group);
    }

    /**
     * Flips the group flag, copies it to every item and redraws the rows. The listener then
     * recomputes the flag from the items, so switching on a group that has no items leaves it
     * unchecked.
     */
    private void toggleGroupChecked(NewProjectGroupBean bean, ImageView ivCb, TextView tvNum, TextView tvTotal,
                                    LinearLayout llFlow, View v) {
        bean.isChecked = !bean.isChecked;
        setCheckIcon(bean.isChecked, ivCb);
        for (int i = 0; i < bean.list.size(); i++) {
            bean.list.get(i).checked = bean.isChecked;
        }
        bindGroupChildren(ivCb, tvNum, tvTotal, llFlow, bean);
        if (groupListener != null) {
            groupListener.onCheckChanged(ivCb, tvNum, tvTotal, bean);
        }
    }

    /**
     * Writes the counts like updateGroupHeader, but leaves the group flag and icon as they are.
     */
    private void updateGroupHeader2(TextView tvNum, TextView tvTotal, NewProjectGroupBean bean) {
        tvNum.setText(countChecked(bean.list) + "项");
        tvTotal.setText(MoneyUtils.format(sumCheckedAmount(bean.list) + "") + "元");
        setGroupListener(this::updateGroupHeader);
    }

    public final void setGroupListener(GroupCheckListener listener) {
        groupListener = listener;
    }

    /**
     * Items with status SUC or RTD cannot be edited. Any other item opens the shared item dialog
     * and redraws its row when the dialog closes.
     */
    private void editProject(NewProjectShopItemBean projectBean, TextView tvRemark, LinearLayout llFlow,
                             TextView tvTotal, NewProjectGroupBean bean, View v) {
        String ctp_status = projectBean.ctp_status;
        if ("SUC".equals(ctp_status)) {//成交状态 FAL 未成交  SUC成交 RTD退款
            ToastUtils.show("成交项目不可编辑！");
        } else if ("RTD".equals(ctp_status)) {
            ToastUtils.show("退款项目不可编辑！");
        } else {
            showShopItemDialog(projectBean, updated -> {
                refreshItemRow(tvRemark, llFlow, tvTotal, bean, updated);
            });
        }
    }

    /**
     * Redraws the remark, detail grid and group total of one row from the edited item;
     * fillFlowItems also refreshes the footer.
     */
    private void refreshItemRow(TextView tvRemark, LinearLayout llFlow, TextView tvTotal, NewProjectGroupBean bean, NewProjectShopItemBean updated) {
        tvRemark.setText("备注: " + StringUtils.nullToEmpty(updated.ctp_remark));
        fillFlowItems(updated, llFlow);
        tvTotal.setText(MoneyUtils.format(sumCheckedAmount(bean.list) + "") + "元");
    }

    /**
     * Makes this group the target and opens the picker, so the next picked items are appended to
     * it.
     */
    private void addProjectToGroup(Map.Entry<String, NewProjectGroupBean> entry, View v) {
        addNewGroup = false;
        currentGroupKey = entry.getKey();
        HmcNewBill2Activity.startBill(this, customerId, stoAmt, mbeTypeId, false);
    }

    /**
     * Toggles one item. Product cards and items outside a package flip alone. A package item also
     * moves other items of the same ctp_batch. With deleteAllPermission or a group_id, every item
     * of the batch follows. Otherwise others follow only when the toggled item is mandatory, and
     * then only the mandatory ones. TextUtils.equals treats two null batches as equal.
     */
    private void toggleProjectChecked(NewProjectShopItemBean bean, List<NewProjectShopItemBean> list, ImageView ivCb,
                                      TextView tvNum, TextView tvTotal, LinearLayout llFlow,
                                      NewProjectGroupBean group, ImageView ivItemCheck, View v) {
        if (bean.isProductCard) {
            bean.checked = !bean.checked;
        } else if (TextUtils.isEmpty(bean.ctp_ptId)) {
            bean.checked = !bean.checked;
        } else {
            bean.checked = !bean.checked;
            if (!deleteAllPermission) {
                if (TextUtils.isEmpty(bean.group_id)) {
                    if (bean.zpt_ismust) {
                        for (int i = 0; i < list.size(); i++) {
                            if (TextUtils.equals(bean.ctp_batch, list.get(i).ctp_batch)) {
                                if (list.get(i).zpt_ismust) {
                                    list.get(i).checked = bean.checked;
                                }
                            }
                        }
                    }
                } else {
                    //如果有组ID，则组下全选状态一致
                    for (int i = 0; i < list.size(); i++) {
                        new StringBuilder().append("createChildView: -------7-----").append(bean.ctp_batch);
                        new StringBuilder().append("createChildView: -------8-----").append(list.get(i).ctp_batch);
                        if (TextUtils.equals(bean.ctp_batch, list.get(i).ctp_batch)) {
                            list.get(i).checked = bean.checked;
                        }
                    }
                }
            } else {
                // 有删除所有项目权限时，同批次项目选中状态一致
                for (int i = 0; i < list.size(); i++) {
                    new StringBuilder().append("createChildView: -------7-----").append(bean.ctp_batch);
                    new StringBuilder().append("createChildView: -------8-----").append(list.get(i).ctp_batch);
                    if (TextUtils.equals(bean.ctp_batch, list.get(i).ctp_batch)) {
                        list.get(i).checked = bean.checked;
                    }
                }
            }
            // Only the package branch redraws the rows, because only there can other items have
            // changed.
            bindGroupChildren(ivCb, tvNum, tvTotal, llFlow, group);
        }
        setCheckIcon(bean.checked, ivItemCheck);
        if (groupListener != null) {
            groupListener.onCheckChanged(ivCb, tvNum, tvTotal, group);
        }
        refreshTotals();
    }

    /**
     * Shows the single shared item dialog for target. The permissions are refreshed on every show,
     * while initialLoad and customerId are fixed at its first creation. The dismiss listener is
     * replaced each time, so only the latest caller is notified.
     */
    public final void showShopItemDialog(NewProjectShopItemBean target, ItemDismissListener listener) {
        if (shopItemDialog == null) {
            shopItemDialog = new ShopItemEditDialog(this, initialLoad, customerId);
        }
        shopItemDialog.setUniformModify(modifyWhole);
        shopItemDialog.setAllowPackageEdit(allowPackageAmountEdit);
        shopItemDialog.bindItem(target);
        shopItemDialog.show();
        shopItemDialog.setOnPopupDismissListener(item -> notifyPopupDismiss(listener, item));
    }

    /**
     * Recomputes the footer counts and sum. Only groups flagged isChecked count, and within them
     * only checked items. For example, one checked group with items of 100 and 50 checked and 80
     * unchecked gives 1 group, 2 items and 150. With no groups it returns early, and the old
     * values and text remain.
     */
    private void refreshTotals() {
        if (groups == null || groups.size() == 0) {
            return;
        }
        checkedGroupCount = 0;
        checkedItemCount = 0;
        totalAmount = 0.0;
        for (Map.Entry<String, NewProjectGroupBean> entry : groups.entrySet()) {
            NewProjectGroupBean bean = entry.getValue();
            if (bean.isChecked) {
                checkedGroupCount++;
                for (int i = 0; i < bean.list.size(); i++) {
                    if (bean.list.get(i).checked) {
                        checkedItemCount++;
                    }
                }
                totalAmount = totalAmount + sumCheckedAmount(bean.list);
            }
        }
        lastTotalAmount = totalAmount;
        tvTotalMoney.setText(MoneyUtils.format(totalAmount + "") + "元");
        tvTotalItem.setText("总计: " + checkedGroupCount + "组  " + checkedItemCount + "项");
    }

    /**
     * Builds the 15 detail cells of one item in a fixed order and hands them to fillFlowLayout; an
     * empty value falls back to its hint. The required-field hints follow the rules validateItems
     * checks: deduction place unless the type is SAL, doctor when isNeedDoctor is YES, billing
     * source when required, and department except for deposits.
     */
    private void fillFlowItems(NewProjectShopItemBean shopItem, LinearLayout llFlow) {
        refreshTotals();
        Map<String, HmcFlowItemParams> map = new LinkedHashMap<>();
        //顾问
        map.put("adviser", new HmcFlowItemParams("adviser", "顾　　问 ", shopItem.ctp_empcode1_name, "请选择顾问(必填)"));
        //次数
        map.put("num", new HmcFlowItemParams("adviser", "次　　数 ", shopItem.ctp_num, "0.00"));
        map.put("doctor", new HmcFlowItemParams("doctor", "指定医生 ", shopItem.ctp_dector_name, "请选择医生"));
        map.put("depart", new HmcFlowItemParams("depart", "结算科室 ", shopItem.ctp_dept_name, "请选择科室(必填)"));
        map.put("maktype", new HmcFlowItemParams("maktype", "护理类别 ", shopItem.ctp_maktype_name, "请选择护理类别"));
        map.put("source", new HmcFlowItemParams("source", "开单来源 ", shopItem.ctp_billingSource_name, "请选择开单来源"));
        map.put("ctp_fucdate", new HmcFlowItemParams("ctp_fucdate", "手术日期 ", shopItem.ctp_fucdate, "请选择日期"));
        map.put("ctp_fnsdate", new HmcFlowItemParams("ctp_fnsdate", "截止日期 ", shopItem.ctp_fnsdate, "请选择日期"));
        map.put("deposit", new HmcFlowItemParams("deposit", "定金账户 ", shopItem.ctp_ctype_name, "请选择账户"));
        map.put("discount", new HmcFlowItemParams("discount", "折　　扣 ", MoneyUtils.format("" + shopItem.ctp_disaccount) + "%", "0.00"));
        map.put("price", new HmcFlowItemParams("price", "产品原价 ", MoneyUtils.format(shopItem.ctp_price), "0.00"));
        map.put("account", new HmcFlowItemParams("account", "成交金额 ", MoneyUtils.format(shopItem.ctp_account), "0.00"));
        map.put("refund", new HmcFlowItemParams("refund", "返款金额 ", MoneyUtils.format(shopItem.ctp_re_pay), "0.00"));
        map.put("status", new HmcFlowItemParams("status", "成交状态 ", StringUtils.nullToEmpty(shopItem.ctp_status_name), ""));
        map.put("belong", new HmcFlowItemParams("belong", "单　　位 ", shopItem.ctp_unit_name, ""));
        // Putting the depart key again keeps its position, because LinkedHashMap keeps insertion
        // order when an entry is replaced. Cell 11 therefore stays the amount.
        if (shopItem.isDeposit) {
            map.get("maktype").setTitle("划扣地点 ");
            map.get("maktype").setHint("请选择划扣地点(必填)");
            map.put("depart", new HmcFlowItemParams("depart", "结算科室 ", shopItem.ctp_dept_name, "请选择科室"));
        } else {
            map.get("maktype").setTitle("划扣地点 ");
            if ("SAL".equals(shopItem.ctp_zpttype)) {
                map.get("maktype").setHint("请选择划扣地点");
            } else {
                map.get("maktype").setHint("请选择划扣地点(必填)");
            }
            String needDoctor = SpUtils.getString(context, "isNeedDoctor");
            if ("YES".equals(needDoctor)) {
                map.get("doctor").setHint("请选择医生(必填)");
            }
            // Package members that are not product cards show their package name in place of the
            // unit.
            if ((!shopItem.isProductCard) && (!TextUtils.isEmpty(shopItem.ctp_ptId))) {
                map.get("belong").setTitle("所属套餐 ");
                map.get("belong").setValue(shopItem.ctp_ptName);
            }
        }
        //开单来源是否必填
        if (billingSourceRequired) {
            map.get("source").setHint("请选择开单来源(必填)");
        }
        List<Triage.DataBean.RowsBean.ObjBean> objs = new ArrayList<>();
        for (Map.Entry<String, HmcFlowItemParams> entry : map.entrySet()) {
            Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
            objBean.parCNNam = entry.getValue().getTitle();
            objBean.parVal = firstNonEmpty(entry.getValue().getValue(), entry.getValue().getHint());
            objs.add(objBean);
        }
        fillFlowLayout(shopItem, llFlow, objs);

    }

    /**
     * Builds an id from the current millisecond count followed by four random digits. For example,
     * 1234567890123 with digits 0, 4, 2 and 7 gives 12345678901230427.
     */
    private String newSubmitId() {
        String suffix = "";
        for (int i = 0; i < 4; i++) {
            suffix += String.valueOf((int) (Math.random() * 10));
        }
        return System.currentTimeMillis() + suffix;
    }

    /**
     * Flattens every group, checked or not, and keeps the checked items that are not deposits and
     * whose status is neither SUC nor RTD. The discount tools act on this set.
     */
    private List<NewProjectShopItemBean> getCheckedItems() {
        List<NewProjectShopItemBean> all = new ArrayList<>();
        for (Map.Entry<String, NewProjectGroupBean> entry : groups.entrySet()) {
            all.addAll(entry.getValue().list);
        }
        List<NewProjectShopItemBean> checked = new ArrayList<>();
        for (NewProjectShopItemBean bean : all) {
            if (bean.checked && !bean.isDeposit && !"SUC".equals(bean.ctp_status) && !"RTD".equals(bean.ctp_status)) {
                checked.add(bean);
            }
        }
        return checked;
    }

    /**
     * Sums the undiscounted price of the items the uniform discount acts on, and marks each of
     * them as edited. When one count divides the other, count becomes ctp_num divided by
     * zpt_num_default: ctp_num 6 with default 3 and price 300 adds 2 × 300 = 600. Otherwise the
     * price is split per unit: ctp_num 4, default 3 and price 300 add 4 × 100 = 400. A default of
     * 0 uses ctp_uprice times ctp_num.
     */
    private double computeTotalPrice() {
        List<NewProjectShopItemBean> list = getCheckedItems();
        double total = 0.0;
        for (int i = 0; i < list.size(); i++) {
            NewProjectShopItemBean bean = list.get(i);
            bean.hasEdit = true;
            double count = Double.parseDouble(bean.ctp_num);
            double countStore = Double.parseDouble(bean.zpt_num_default);
            double price = Double.parseDouble(bean.ctp_price);
            if (count > 0 && countStore > 0 && (countStore % count == 0 || count % countStore == 0)) {
                count = count / countStore;
            } else if (countStore > 0) {
                price = price / countStore;
            } else {
                price = Double.parseDouble(bean.ctp_uprice);
            }
            total += count * price;
        }
        return total;
    }

    /**
     * Final confirmation; confirming saves without any delete ids.
     */
    private void confirmSettleDialog() {
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setDesc("确认订单结算吗?");
        noticeDialog.show();
        noticeDialog.setOnConfirmListener(this::submitWithoutDeletes);
    }

    private void submitWithoutDeletes() {
        submitBillSave(null);
    }

    /**
     * Saves the cart. Every checked item that has hasEdit and a status other than SUC or RTD
     * becomes one request row, in group order, and deleteIds are added when given. Deposit items
     * are tagged Z in ctp_empcode5, while other items carry their group name there. Reviewers and
     * the remark are attached only when any reviewer was chosen.
     */
    private void submitBillSave(List<String> deleteIds) {
        HmcBillSaveParams params = new HmcBillSaveParams();
        params.setCtf_id(ctfId);
        params.setCtm_id(customerId);
        params.setCtf_pidno_id("");
        params.setH_OrganizeId(organizeId);
        params.setCtmcallId(callId);
        params.setEmployeeId(employeeId);
        List<HmcBillSaveParams.CtmcallpduReqDtos> reqDtos = new ArrayList<>();
        for (Map.Entry<String, NewProjectGroupBean> entry : groups.entrySet()) {
            NewProjectGroupBean value = entry.getValue();
            String key = entry.getKey();
            List<NewProjectShopItemBean> list = value.list;
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    NewProjectShopItemBean bean = list.get(i);
                    if (bean.checked && !"SUC".equals(bean.ctp_status) && !"RTD".equals(bean.ctp_status) && bean.hasEdit) {
                        HmcBillSaveParams.CtmcallpduReqDtos dto = new HmcBillSaveParams.CtmcallpduReqDtos();
                        dto.setH_Id(bean.H_id);
                        dto.setCtp_ptcode(bean.ctp_ptCode);
                        dto.setCtp_ptId(bean.ctp_ptId);
                        dto.setCtp_pt_name(bean.ctp_ptName);
                        dto.setPth_id(bean.ctp_ptId);
                        dto.isOrder = true;
                        dto.ctp_num = bean.ctp_num;
                        dto.ctp_fucdate = bean.ctp_fucdate;
                        dto.ctp_account = MoneyUtils.format(bean.ctp_account);
                        dto.ctp_pay = MoneyUtils.format(bean.ctp_pay);
                        dto.ctp_uprice = MoneyUtils.format(bean.ctp_uprice);
                        dto.ctp_re_pay = MoneyUtils.format(bean.ctp_re_pay);
                        dto.ctp_price = MoneyUtils.format(bean.ctp_price);
                        dto.zpt_IsOriginalPrice = bean.zpt_IsOriginalPrice;
                        dto.isReviewDiscount = bean.isReviewDiscount;
                        dto.isReview = bean.isReview;
                        dto.isPriceModify = bean.isPriceModify;
                        dto.ctp_remark = bean.ctp_remark;
                        if (bean.isDeposit) {
                            dto.ctp_empcode5 = "Z";
                        } else {
                            dto.ctp_empcode5 = key;
                        }
                        // The discount goes out as a rate; for example, 85 is sent as 0.85.
                        dto.ctp_disaccount = "" + parseDiscountRate(bean.ctp_disaccount);
                        dto.ctp_fnsdate = bean.ctp_fnsdate;
                        dto.h_OrganizeId = organizeId;
                        dto.ctp_ctype_id = bean.ctp_ctype_id;
                        dto.ctp_ctype_name = bean.ctp_ctype_name;
                        dto.ctp_maktype = bean.ctp_maktype;
                        dto.ctp_maktype_name = bean.ctp_maktype_name;
                        dto.ctp_billingSource = bean.ctp_billingSource;
                        dto.ctp_billingSource_name = bean.ctp_billingSource_name;
                        dto.ctp_dept_id = bean.ctp_dept_id;
                        dto.ctp_dept_name = bean.ctp_dept_name;
                        dto.ctp_dector_id = bean.ctp_dector_id;
                        dto.ctp_dector_name = bean.ctp_dector_name;
                        dto.ctp_empcode1_id = bean.ctp_empcode1_id;
                        dto.ctp_empcode1_name = bean.ctp_empcode1_name;
                        dto.ctp_zptcode_name = bean.ctp_zpt_name;
                        dto.ctp_zptcode_id = bean.ctp_zptcode_id;
                        if (TextUtils.isEmpty(bean.ctp_batch)) {
                            dto.ctp_ptgroupId = bean.ctp_batch;
                        }
                        // Every row is sent with the same fixed values for these state fields,
                        // whatever the item's own status.
                        dto.ctp_mazamt = "1";
                        dto.ctp_spare = "1";
                        dto.ctp_state = "SUC";
                        dto.ctp_state_name = "成功";
                        dto.ctp_status = "FAL";
                        dto.ctp_status_name = "未成交";
                        dto.ctp_timesal = bean.ctp_timesal;
                        dto.sal_disableModifyPrice = bean.sal_disableModifyPrice;
                        dto.ctp_addunit = bean.ctp_addunit;
                        dto.ctp_stock_id = bean.ctp_stock_id;
                        dto.ctp_price_single = bean.ctp_uprice;
                        dto.ctp_unit_id = bean.ctp_unit_id;
                        dto.ctp_pth_discprice = bean.zpt_discprice;
                        dto.ctp_pth_zptNum = bean.zpt_num_default;
                        dto.ctp_pth_packNum = bean.ctp_pth_packNum;
                        dto.isProductCard = bean.isProductCard;
                        dto.zpt_mediccategoryCode = bean.mediccategoryType;
                        dto.zpt_ismust = bean.zpt_ismust;
                        dto.group_id = bean.group_id;
                        dto.group_name = bean.group_name;
                        dto.ctp_pth_syncId = bean.ctp_batch;
                        reqDtos.add(dto);
                    }
                }
            }
        }
        if (deleteIds != null) {
            params.setCtmcallpduDeleteIds(deleteIds);
        }
        params.setCtmcallpduReqDtos(reqDtos);
        if (reviewEmployeeIds.size() > 0) {
            params.reviewEmployee = reviewEmployeeIds;
            params.reviewRemark = reviewRemark;
        }
        String json = new Gson().toJson(params);
        LogUtil.logDebug("se--------------ttle", json);
        // Reaching onFinish shows the success toast, posts 105 on the event bus and closes the
        // screen; the response body is not read.
        HttpRequest3.with(context).put().url("/HmcCloud.CashierManagement.Api/CollectFees/ConsultationManageSave").send(new ApiResultHandler() {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                ToastUtils.show("操作成功");
                EventBusHelper.post(105);
                finish();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        }, json);
    }

    /**
     * Builds the same rows as submitBillSave, plus each item's submitRelationId, which ties the
     * rows to the multi-level audit entries. Review data travel in reviewParam rather than as
     * reviewer ids, and no delete ids are sent.
     */
    private void submitMultiSave(MultiLevelReviewParam reviewParam) {
        HmcBillMultiSaveParams params = new HmcBillMultiSaveParams();
        params.setCtf_id(ctfId);
        params.setCtm_id(customerId);
        params.setCtf_pidno_id("");
        params.setH_OrganizeId(organizeId);
        params.setCtmcallId(callId);
        params.setEmployeeId(employeeId);
        params.setMultiLevelReviewAuditSubmit(reviewParam);
        List<HmcBillMultiSaveParams.CtmcallpduReqDtos> reqDtos = new ArrayList<>();
        for (Map.Entry<String, NewProjectGroupBean> entry : groups.entrySet()) {
            NewProjectGroupBean value = entry.getValue();
            String key = entry.getKey();
            List<NewProjectShopItemBean> list = value.list;
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    NewProjectShopItemBean bean = list.get(i);
                    if (bean.checked && !"SUC".equals(bean.ctp_status) && !"RTD".equals(bean.ctp_status) && bean.hasEdit) {
                        HmcBillMultiSaveParams.CtmcallpduReqDtos dto = new HmcBillMultiSaveParams.CtmcallpduReqDtos();
                        dto.setH_Id(bean.H_id);
                        dto.setCtp_ptcode(bean.ctp_ptCode);
                        dto.setCtp_ptId(bean.ctp_ptId);
                        dto.setCtp_pt_name(bean.ctp_ptName);
                        dto.setPth_id(bean.ctp_ptId);
                        dto.submitRelationId = bean.submitRelationId;
                        dto.isOrder = true;
                        dto.ctp_num = bean.ctp_num;
                        dto.ctp_fucdate = bean.ctp_fucdate;
                        dto.ctp_account = MoneyUtils.format(bean.ctp_account);
                        dto.ctp_pay = MoneyUtils.format(bean.ctp_pay);
                        dto.ctp_uprice = MoneyUtils.format(bean.ctp_uprice);
                        dto.ctp_re_pay = MoneyUtils.format(bean.ctp_re_pay);
                        dto.ctp_price = MoneyUtils.format(bean.ctp_price);
                        dto.zpt_IsOriginalPrice = bean.zpt_IsOriginalPrice;
                        dto.isReviewDiscount = bean.isReviewDiscount;
                        dto.isReview = bean.isReview;
                        dto.isPriceModify = bean.isPriceModify;
                        dto.ctp_remark = bean.ctp_remark;
                        if (bean.isDeposit) {
                            dto.ctp_empcode5 = "Z";
                        } else {
                            dto.ctp_empcode5 = key;
                        }
                        dto.ctp_disaccount = "" + parseDiscountRate(bean.ctp_disaccount);
                        dto.ctp_fnsdate = bean.ctp_fnsdate;
                        dto.h_OrganizeId = organizeId;
                        dto.ctp_ctype_id = bean.ctp_ctype_id;
                        dto.ctp_ctype_name = bean.ctp_ctype_name;
                        dto.ctp_maktype = bean.ctp_maktype;
                        dto.ctp_maktype_name = bean.ctp_maktype_name;
                        dto.ctp_billingSource = bean.ctp_billingSource;
                        dto.ctp_billingSource_name = bean.ctp_billingSource_name;
                        dto.ctp_dept_id = bean.ctp_dept_id;
                        dto.ctp_dept_name = bean.ctp_dept_name;
                        dto.ctp_dector_id = bean.ctp_dector_id;
                        dto.ctp_dector_name = bean.ctp_dector_name;
                        dto.ctp_empcode1_id = bean.ctp_empcode1_id;
                        dto.ctp_empcode1_name = bean.ctp_empcode1_name;
                        dto.ctp_zptcode_name = bean.ctp_zpt_name;
                        dto.ctp_zptcode_id = bean.ctp_zptcode_id;
                        if (TextUtils.isEmpty(bean.ctp_batch)) {
                            dto.ctp_ptgroupId = bean.ctp_batch;
                        }
                        dto.ctp_mazamt = "1";
                        dto.ctp_spare = "1";
                        dto.ctp_state = "SUC";
                        dto.ctp_state_name = "成功";
                        dto.ctp_status = "FAL";
                        dto.ctp_status_name = "未成交";
                        dto.ctp_timesal = bean.ctp_timesal;
                        dto.sal_disableModifyPrice = bean.sal_disableModifyPrice;
                        dto.ctp_addunit = bean.ctp_addunit;
                        dto.ctp_stock_id = bean.ctp_stock_id;
                        dto.ctp_price_single = bean.ctp_uprice;
                        dto.ctp_unit_id = bean.ctp_unit_id;
                        dto.ctp_pth_discprice = bean.zpt_discprice;
                        dto.ctp_pth_zptNum = bean.zpt_num_default;
                        dto.ctp_pth_packNum = bean.ctp_pth_packNum;
                        dto.isProductCard = bean.isProductCard;
                        dto.zpt_mediccategoryCode = bean.mediccategoryType;
                        dto.zpt_ismust = bean.zpt_ismust;
                        dto.group_id = bean.group_id;
                        dto.group_name = bean.group_name;
                        dto.ctp_pth_syncId = bean.ctp_batch;
                        reqDtos.add(dto);
                    }
                }
            }
        }
        params.setCtmcallpduReqDtos(reqDtos);
        String json = new Gson().toJson(params);
        LogUtil.logDebug("se--------------ttle", json);
        HttpRequest3.with(context).put().url("/HmcCloud.CashierManagement.Api/CollectFees/ConsultationManageSave").send(new ApiResultHandler() {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                ToastUtils.show("操作成功");
                EventBusHelper.post(105);
                finish();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        }, json);
    }

    /**
     * Single-level reviewer dialog. Opening it clears the remark and the chosen ids and builds a
     * new adapter over the kept reviewLinks. Scrolling to the end requests the next page.
     */
    private void showDiscountDialog() {
        reviewRemark = "";
        reviewEmployeeIds.clear();
        View view = View.inflate(context, R.layout.dialog_hmc_discount, null);
        View tvSure = view.findViewById(R.id.tv_sure);
        View ivCancel = view.findViewById(R.id.iv_cancel);
        RecyclerView rvList = view.findViewById(R.id.rv_view);
        EditText inputText = view.findViewById(R.id.et);
        //弹窗
        Dialog dialog = new Dialog(context);
        multiSelectAdapter = new MultiSelectAdapter(reviewLinks);
        multiSelectAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                needLoadMore = true;
                loadReviewEmployees();
            }
        }, rvList);
        rvList.setLayoutManager(new GridLayoutManager(context, 3));
        rvList.setAdapter(multiSelectAdapter);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        //设置Dialog从窗体底部弹出
        dialogWindow.setWindowAnimations(R.style.popwindow_bottom_anim);  //添加动画
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = DisplayUtils2.getScreenWidth(context);
        dialogWindow.setAttributes(layoutParams);
        dialog.show();
        tvSure.setOnClickListener(v -> onReviewConfirm(inputText, dialog, v));
        ivCancel.setOnClickListener(v -> dismissDialog(dialog, v));
        // Only an empty list triggers a load, so a kept list shows its earlier selections and the
        // page counter stays where it was.
        if (reviewLinks.size() == 0) {
            loadReviewEmployees();
        }
    }

    /**
     * Adds the code of every selected reviewer to reviewEmployeeIds. If any were selected, it
     * stores the remark and opens the final confirmation; otherwise it asks for a reviewer and
     * leaves the dialog open.
     */
    private void onReviewConfirm(EditText inputText, Dialog dialog, View v) {
        if (reviewLinks.size() > 0) {
            for (int i = 0; i < reviewLinks.size(); i++) {
                LinkBean bean = reviewLinks.get(i);
                if (bean.isSelect) {
                    reviewEmployeeIds.add(bean.code);
                }
            }
        }
        if (reviewEmployeeIds != null && reviewEmployeeIds.size() != 0) {
            reviewRemark = inputText.getText().toString().trim();
            dialog.dismiss();
            confirmSettleDialog();
            return;
        }
        ToastUtils.show("请选择审核人员");
    }

    /**
     * Multi-level dialog. It shows the selected process and its reviewer levels, lets the process
     * be changed through a picker and, on confirm, asks once more before calling submitMultiLevel.
     * items and auditRows are the items and check rows from checkMultiLevelAudit.
     */
    private void showAuditDialog(HmcMultiLevelAuditRes auditRes, List<LinkBean> linkBeans, List<Map<String, String>> auditRows,
                                 List<NewProjectShopItemBean> items) {
        reviewRemark = "";
        List<HmcMultiEmpBean> empList = buildMultiEmpList(selectMultiLevelReviewAuditBean);
        View view = View.inflate(context, R.layout.dialog_multi_discount, null);
        View tvSure = view.findViewById(R.id.tv_sure);
        View ivCancel = view.findViewById(R.id.iv_cancel);
        RecyclerView rvList = view.findViewById(R.id.rv_view);
        TextView tvAuditProcess = view.findViewById(R.id.tv_audit_process);
        tvAuditProcess.setText(selectProcessName);
        ((ImageView) view.findViewById(R.id.iv_help)).setOnClickListener(v -> showReviewHint(v));
        EditText inputText = view.findViewById(R.id.et);
        Dialog dialog = new Dialog(context);
        HmcMultiAuditAdapter adapter = new HmcMultiAuditAdapter(empList);
        rvList.setLayoutManager(new GridLayoutManager(context, 1));
        rvList.setAdapter(adapter);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        //设置Dialog从窗体底部弹出
        dialogWindow.setWindowAnimations(R.style.popwindow_bottom_anim);
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = DisplayUtils2.getScreenWidth(context);
        dialogWindow.setAttributes(layoutParams);
        dialog.show();
        tvAuditProcess.setOnClickListener(v -> showProcessPicker(linkBeans, tvAuditProcess, auditRes, adapter, v));
        tvSure.setOnClickListener(v -> onAuditConfirm(inputText, empList, dialog, auditRes, items, auditRows, v));
        ivCancel.setOnClickListener(v -> dismissOtherDialog(dialog, v));
    }

    /**
     * Picker over the process names; the preselected process arrives with isSelect set.
     */
    private void showProcessPicker(List<LinkBean> linkBeans, TextView tvAuditProcess, HmcMultiLevelAuditRes auditRes,
                                   HmcMultiAuditAdapter adapter, View v) {
        LinkPickerDialog pickerDialog = new LinkPickerDialog(context);
        pickerDialog.bindTwoLevelFirstDefault(linkBeans, null);
        pickerDialog.setLoop(false);
        pickerDialog.setTitle("审核流程");
        pickerDialog.show();
        pickerDialog.setPickedListener((name, id, selectedCode, selectedExtra) ->
                onProcessSelected(tvAuditProcess, auditRes, adapter, name, id, selectedCode, selectedExtra));
    }

    /**
     * Stores the chosen process and swaps the reviewer levels to its audits. If several entries
     * share the id, the last one wins.
     */
    private void onProcessSelected(TextView tvAuditProcess, HmcMultiLevelAuditRes auditRes, HmcMultiAuditAdapter adapter,
                                   String name, String id, String selectedCode, String selectedExtra) {
        selectProcessId = id;
        selectProcessName = name;
        tvAuditProcess.setText(name);
        List<HmcMultiLevelReviewAuditBean> emoSelectList = auditRes.getMultiLevelReviewAuditEmpChecks();
        if (emoSelectList != null && !emoSelectList.isEmpty()) {
            for (HmcMultiLevelReviewAuditBean bean : emoSelectList) {
                if (TextUtils.equals(bean.getProcessId(), selectProcessId)) {
                    selectMultiLevelReviewAuditBean = bean;
                    adapter.setNewData(buildMultiEmpList(bean));
                }
            }
        }
    }

    /**
     * The remark is stored even when the check below fails; an empty level list blocks submission.
     */
    private void onAuditConfirm(EditText inputText, List<HmcMultiEmpBean> empList, Dialog dialog,
                                HmcMultiLevelAuditRes auditRes, List<NewProjectShopItemBean> items,
                                List<Map<String, String>> auditRows, View v) {
        reviewRemark = inputText.getText().toString().trim();
        if (empList.isEmpty()) {
            ToastUtils.show("暂无审核人员");
            return;
        }
        dialog.dismiss();
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setDesc("确认订单结算吗?");
        noticeDialog.show();
        noticeDialog.setOnConfirmListener(() -> submitMultiLevel(auditRes, items, auditRows));
    }

    /**
     * Loads one page of 10 reviewers allowed to approve discounts down to minDiscount. Page 1
     * replaces the list; a later page appends, or ends load-more when it comes back empty.
     */
    private void loadReviewEmployees() {
        Map<String, Object> param = new HashMap<>();
        param.put("organizeId", organizeId);
        param.put("page", page);
        param.put("pageSize", 10);

        if (!TextUtils.isEmpty(minDiscount)) {
            // The percentage becomes a two-place rate; for example, minDiscount 85 gives 0.85. new
            // BigDecimal(double) holds the exact binary value, so setScale with HALF_UP does the
            // rounding.
            double v = Double.valueOf(minDiscount) / 100;
            BigDecimal bigDecimal = new BigDecimal(v);
            param.put("s_shDisc", bigDecimal.setScale(2, RoundingMode.HALF_UP).toString());
        }
        param.put("s_ifDisc", true);
        param.put("s_ifSHDisc", true);
        List<String> emp = new ArrayList<>();
        emp.add("CFM");
        Type type = new TypeToken<HmcNewBaseRes<HmcBasePageRes<HmcApplyManRes>>>() {
        }.getType();
        String json = new Gson().toJson(param);
        HttpRequest3.with(context)
                .url("/HmcCloud.BasicInfoManagement.Api/Employee/GetPageListForReview")
                .post()
                .send(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        HmcNewBaseRes<HmcBasePageRes<HmcApplyManRes>> res = new Gson().fromJson(response, type);
                        List<LinkBean> list = new ArrayList<>();
                        if (res != null) {
                            if (res.data != null) {
                                if (res.data.pageData != null && res.data.pageData.size() > 0) {
                                    for (int j = 0; j < res.data.pageData.size(); j++) {
                                        list.add(LinkBuilder.createLink(res.data.pageData.get(j).getEmp_name(), res.data.pageData.get(j).getH_Id()));
                                    }
                                }
                                if (page == 1) {
                                    reviewLinks.clear();
                                    reviewLinks.addAll(list);
                                    multiSelectAdapter.setNewData(reviewLinks);
                                } else {
                                    if (list.size() > 0) {
                                        reviewLinks.addAll(list);
                                        multiSelectAdapter.setNewData(reviewLinks);
                                        multiSelectAdapter.loadMoreComplete();
                                    } else {
                                        multiSelectAdapter.loadMoreEnd();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, json);
    }

    /**
     * Opens the uniform discount editor for the items from getCheckedItems. An original-price
     * item, or a promotion item with price changes disabled, blocks it with a toast that names the
     * last such item; the original-price case is reported first. The rate and amount fields are
     * kept in step against the undiscounted total from computeTotalPrice.
     */
    private void showDiscountEdit() {
        List<NewProjectShopItemBean> list = getCheckedItems();
        boolean fromOriginalPrice = false;
        boolean fromPromotion = false;
        String msg1 = "";
        String msg2 = "";
        for (int i = 0; i < list.size(); i++) {
            NewProjectShopItemBean bean = list.get(i);
            if (bean.zpt_IsOriginalPrice) {
                fromOriginalPrice = true;
                msg1 = "原价项目【" + bean.ctp_zpt_name + "】不支持打折";
            } else if ("Y".equals(bean.ctp_timesal)) {
                if (bean.sal_disableModifyPrice) {
                    fromPromotion = true;
                    msg2 = "促销项目【" + bean.ctp_zpt_name + "】不支持打折";
                }
            }
        }
        if (fromOriginalPrice) {
            ToastUtils.show(msg1);
            return;
        }
        if (fromPromotion) {
            ToastUtils.show(msg2);
            return;
        }
        EditDialog editDialog = new EditDialog(context);
        EditText inputText1 = editDialog.getEditText();
        EditText inputText = editDialog.getTotalEditText();
        editDialog.getClearView1Widget();
        //编辑折扣金额，计算折扣率
        final double totalPirce = computeTotalPrice();
        editDialog.setInputListener(new EditDialog.InputListener() {

            @Override
            public void onInputChanged(String inputText) {
                // A rate of 80 against a total of 1000 shows 800 as the amount.
                if (!TextUtils.isEmpty(inputText)) {
                    double rate = Double.parseDouble(inputText);
                    editDialog.discount = rate;
                    double num = rate / 100 * totalPirce;
                    editDialog.setTotalText(MoneyUtils.format(num + ""));
                } else {
                    editDialog.setTotalText("");
                }
            }

            @Override
            public void onTotalChanged(String inputText) {
                // An amount of 800 against a total of 1000 shows a rate of 80. A total of 0 leaves
                // the rate as it is, and input that is not a number clears it.
                if (!TextUtils.isEmpty(inputText) && isNumber(inputText)) {
                    if (totalPirce > 0) {
                        double n = Double.parseDouble(inputText);
                        double num = n / totalPirce;
                        editDialog.discount = num * 100;
                        editDialog.setInputText(MoneyUtils.format(num * 100 + ""));
                    }
                } else {
                    editDialog.discount = 0.0;
                    editDialog.setInputText("");
                }
            }
        });
        editDialog.getTotalEditText().setVisibility(View.VISIBLE);
        editDialog.getTotalLayout().setVisibility(View.VISIBLE);
        editDialog.setTitle("统一折扣");
        // The editor starts at 100 percent with the full total.
        editDialog.setInputText("100.00");
        editDialog.setTotalText(MoneyUtils.format(totalPirce + ""));
        editDialog.setDesc("请输入折扣:");
        inputText1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        inputText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        inputText1.setEnabled(true);//可编辑
        inputText1.setFocusableInTouchMode(true);
        inputText1.requestFocus();//获取焦点
        editDialog.show();
        // Confirming goes through confirmDiscount, which checks the rate field and asks again
        // before anything changes.
        editDialog.setConfirmListener(() -> confirmDiscount(inputText1, editDialog, inputText, totalPirce));
    }

    /**
     * keepOpen is turned off while the new amounts are applied, so the next confirm closes the
     * dialog.
     */
    private void applyDiscount(EditDialog editDialog, EditText inputText1, EditText inputText, double totalPrice) {
        // The rate text is divided by 100, so 85 gives 0.85; the amount field is read as the
        // target total.
        editDialog.setKeepOpen(false);
        String discountO = inputText1.getText().toString().trim();
        final double discount = Double.parseDouble(discountO) / 100;
        double final_account = Double.parseDouble(inputText.getText().toString().trim());
        applyDiscountToItems(discount, final_account, totalPrice);
    }

    /**
     * An empty discount field shows a toast and keeps the dialog open without changing any item.
     */
    private void confirmDiscount(EditText inputText1, EditDialog editDialog, EditText inputText, double totalPrice) {
        // A non-empty rate leads to one more confirmation before the items change.
        if (TextUtils.isEmpty(inputText1.getText().toString().trim())) {
            ToastUtils.show("请输入折扣");
            editDialog.setKeepOpen(true);
            return;
        }
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setDesc("用于修正因特殊原因(如人为操作错误、临时特殊规定等)造成的客户产品折扣有变动的情况；" +
                "该操作会影响相应收款价格，所以应谨慎核对。确认要将所选择的产品的折扣统一设置为【" + inputText1.getText() + "】吗?");
        noticeDialog.show();
        noticeDialog.setOnConfirmListener(() -> {
            applyDiscount(editDialog, inputText1, inputText, totalPrice);
        });
    }


    /**
     * Applies a uniform discount to the items from getCheckedItems, skipping promotion items with
     * price changes disabled and original-price items. Each item's new amount is its share of
     * finalPrice in proportion to its undiscounted price. The rounding leftover then goes to the
     * largest item through adjustLastItemPrice, and the view is rebuilt.
     */
    private void applyDiscountToItems(double discountRate, double finalPrice, double refPrice) {
        double totalAmount = 0;
        List<NewProjectShopItemBean> list = getCheckedItems();
        for (int i = 0; i < list.size(); i++) {
            NewProjectShopItemBean bean = list.get(i);
            bean.hasEdit = true;
            if ("Y".equals(bean.ctp_timesal)) {
                if (bean.sal_disableModifyPrice) {
                    continue;
                }
            }
            if (bean.zpt_IsOriginalPrice) {
                continue;
            }
            //保留到2为小数
            try {
                // A rate above 1 is stored as 100.00 percent; otherwise the rate is stored as a
                // percentage, so 0.85 becomes 85 through MoneyUtils.format.
                bean.ctp_disaccount = discountRate > 1 ? "100.00" : MoneyUtils.format((100 * discountRate) + "");
                //金额分摊到每个商品 在计算每个项目的实际金额
                double count = Double.parseDouble(bean.ctp_num);//次数：数量
                double countStore = Double.parseDouble(bean.zpt_num_default);
                double priceO = Double.parseDouble(bean.ctp_price);//原价
                double account;
                // Worked case with default 3, count 3, price 300, refPrice 1000 and finalPrice
                // 800: the unit price is 100, times 3 gives 300, and times 0.8 gives 240. With
                // refPrice 0 the amount is the unit price times the count.
                if (countStore > 0) {
                    priceO = priceO / countStore;
                    if (refPrice > 0) {
                        priceO = priceO * count;
                        count = finalPrice / refPrice;
                    }
                } else {
                    if (refPrice > 0) {
                        priceO = priceO * count;
                        count = finalPrice / refPrice;
                    }
                }
                account = priceO * count;
                double final_account = Double.parseDouble(bean.ctp_account);
                // isPriceModify records whether the new amount differs from the old one; settle
                // sends only such items to the discount check.
                if (final_account != account) {
                    bean.isPriceModify = true;
                } else {
                    bean.isPriceModify = false;
                }
                String accountStr = MoneyUtils.format((account) + "");
                bean.ctp_account = accountStr;
                bean.finalPrice = bean.ctp_account;
                totalAmount = totalAmount + Double.parseDouble(accountStr);
            } catch (Exception e) {
                bean.ctp_account = "0.00";
            }
        }
        // For example, three items rounded to 33.33 each against a target of 100 leave 0.01, which
        // adjustLastItemPrice adds to the first of the equal largest items.
        double balance = finalPrice - totalAmount;
        adjustLastItemPrice(balance);
        refreshOrderList();
    }
}
