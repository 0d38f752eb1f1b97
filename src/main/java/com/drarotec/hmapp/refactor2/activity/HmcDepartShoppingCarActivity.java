/*
 * Runs a department-billing cart for one customer. It loads the order's saved lines and lets the
 * user add projects through a picker activity, keeping each line as a NewProjectShopItemBean
 * inside the named groups of groupMap. refreshOrderView and renderGroupItems rebuild all group and
 * item views from groupMap. Check toggles, the edit dialog, batch adviser or doctor results and
 * the unified discount change the beans in place and then redraw, while refreshTotals recomputes
 * the counters that the delete and settle buttons test. Settling runs hasInvalidItem and then
 * settleCheck, whose audit answer leads to submitBill, a single reviewer picker, or the
 * multi-level review ending in submitMultiReview. Config flags, member type, deposit account and
 * review availability each arrive through their own callback, so code that reads them sees
 * defaults until the matching response is handled.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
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
import com.drarotec.hmapp.refactor2.bean.param.HmcDepartBillSaveParams;
import com.drarotec.hmapp.refactor2.bean.param.HmcDepartShoppingCarListParams;
import com.drarotec.hmapp.refactor2.bean.param.HmcDisApplyParam;
import com.drarotec.hmapp.refactor2.bean.param.HmcFlowItemParams;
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
import com.drarotec.hmapp.ui.DepartBillEditDialog;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.JsonUtils;
import unnamed.DisplayUtils2;
import unnamed.ApiResultHandler;
import unnamed.StringUtils;
import unnamed.NoticeDialog;
import unnamed.ToastUtils;
import unnamed.MoneyUtils;
import unnamed.CallConfig;
import unnamed.DateUtils;
import unnamed.LogUtil;
import unnamed.LinkBuilder;
import unnamed.SpUtils;
import unnamed.EventBusHelper;
import unnamed.HttpRequest3;
import unnamed.FlutterBridge;
import unnamed.UserDbHelper;
import unnamed.ServiceVersionUtils;

public class HmcDepartShoppingCarActivity extends BaseActivity {
    //region 主要属性
    public static final Pattern NUMBER_PATTERN = Pattern.compile("-?\\d+(\\.\\d+)?");
    /**
     * Summary text with the counts of checked groups and checked lines, written only by
     * refreshTotals.
     */
    @BindView(R.id.tv_total_item)
    TextView tvTotalItem;
    /**
     * Sum of the checked amounts across checked groups, shown as formatted text followed by 元,
     * also written by refreshTotals.
     */
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    /**
     * Header check icon; it is switched to the selected image when picked projects arrive and is
     * not changed anywhere else in this class.
     */
    @BindView(R.id.iv_cb)
    ImageView ivCb;
    /**
     * Anchor view for the drop-down menu opened by the more button.
     */
    @BindView(R.id.iv_more)
    ImageView ivRight;
    /**
     * Customer id from the launching intent; it keys the customer, deposit, audit and bill
     * requests.
     */
    public String ctmId;
    /**
     * Organization id read from the preference key KPI_MZ; sent in the reviewer lookup, the
     * multi-level audit check and both bill payloads.
     */
    public String organizeId;
    /**
     * Main order id. The bundle's primary_key replaces the intent value whenever a bundle is
     * present, and an empty value makes loadShoppingCart return before sending any request.
     */
    public String hId;//主订单h_id
    /**
     * Placeholder that is hidden, and scrollView shown, once picked projects are merged in.
     */
    @BindView(R.id.ll_empty_shop)
    LinearLayout llEmptyShop;
    @BindView(R.id.sv_content)
    ScrollView scrollView;
    public String ctfId;
    public String ctfEmpCodeId;
    /**
     * Member type of the customer, set by loadCustomerMemberType; when present, buildShopItem
     * prefers a package member price and startBillActivity forwards it to the picker.
     */
    public String memberTypeId;
    @BindView(R.id.order_container)
    LinearLayout orderContainer;
    /**
     * Optional extras bundle; when it is null the intent-level ctm_id and h_id stand and stoAmt
     * stays null.
     */
    public Bundle bundle;
    /**
     * Groups keyed by group name and kept in insertion order, so views, bill lines and deletions
     * all follow the order in which groups were added. The meal-count editor's result replaces the
     * whole map.
     */
    public Map<String, NewProjectGroupBean> groupMap = new LinkedHashMap<>();//项目组
    /**
     * Set to the tapped group by a group's add or meal-edit button, and overwritten with 项目组A
     * whenever picked projects come back.
     */
    public String currentGroupKey = "";
    /**
     * Stored amount taken from the bundle and only forwarded to the picker activity.
     */
    public String stoAmt;
    /**
     * Receives the edited line when the edit dialog is dismissed.
     */
    public interface ItemSelectListener {
        void onItemSelected(NewProjectShopItemBean item);
    }

    /**
     * Lets a check toggle refresh a group header; the views to update are passed as arguments, so
     * a single listener can serve every group.
     */
    public interface GroupChangeListener {
        void onGroupChanged(ImageView ivGroup, TextView tvGroupItem, TextView tvGroupTotal, NewProjectGroupBean item);
    }

    public int counter = 0;
    /**
     * True after the menu or add buttons, false after a group's add or meal-edit button.
     */
    public boolean isAddMode = true;//是否是新增项目的标签
    /**
     * Raised once picked projects have been merged into the cart.
     */
    public boolean hasNewItems = false;
    /**
     * doctorName and doctorId form the second choice for a new line's doctor in buildShopItem,
     * after the picked item's own doctor and before the doctor fields of App.getBaseInfo().
     */
    public String doctorName = null;
    public String doctorId = null;
    /**
     * Built on the first edit and then reused, so constructor inputs such as firstLoad and ctmId
     * are fixed at that first use.
     */
    public DepartBillEditDialog shopItemDialog = null;
    //合计的数据
    public int checkedGroupCount = 0;
    /**
     * checkedItemCount is what the delete and settle gates test, so it is only as current as the
     * last refreshTotals run.
     */
    public int checkedItemCount = 0;
    public double totalMoney = 0;
    /**
     * Copy of totalMoney taken at the end of each refreshTotals run.
     */
    public double lastTotalMoney = 0;
    /**
     * Registered in onCreate; opens the meal-count editor and reads its meals map back.
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Filled by the single reviewer picker; reviewerIds and reviewRemark are attached to
     * submitBill's payload only when reviewerIds is not empty.
     */
    public String reviewRemark = "";
    public List<String> reviewerIds = new ArrayList<>();
    /**
     * Reviewer candidates shared with MultiSelectAdapter; each entry's isSelect flag holds the
     * user's pick and survives reopening the dialog.
     */
    public List<LinkBean> reviewLinks = new ArrayList<>();
    public MultiSelectAdapter multiSelectAdapter = null;
    /**
     * Review process whose reviewer levels the multi-level dialog lists and whose audit entries
     * submitMultiLevelReview sends.
     */
    public HmcMultiLevelReviewAuditBean selectedAuditBean;
    /**
     * processId and processName hold the chosen review process; both are cleared before each
     * multi-level check and filled from the server's preselection or from the process picker.
     */
    public String processId;
    public String processName;
    /**
     * Smallest discount percentage among the lines of the current settle attempt, kept as text and
     * converted to a fraction for the reviewer lookup.
     */
    public String discountText = "";
    /**
     * categoryName and depositId are taken from the first deposit account returned by
     * loadDepositAccounts.
     */
    public String categoryName = "";
    public String depositId = "";
    /**
     * Only the last listener set is kept; bindGroupTotals sets it again on every redraw.
     */
    public GroupChangeListener groupChangeListener;
    /**
     * These config flags keep their defaults until loadConfigs answers. The first four are only
     * ever switched on, while departmentBilling is written both ways.
     */
    public boolean allowModifyMeals = false;
    public boolean allowDeleteAll = false;//是否可删除套餐内的其他项目
    /**
     * Raised by loadShoppingCart and cleared at the end of each refreshOrderView.
     */
    public boolean firstLoad = true;
    /**
     * The same setting is also stored as isNeedDoctor in preferences, and the field grid and
     * hasInvalidItem read that stored value rather than this field.
     */
    public boolean enableSiInterface = false;//是否集成SI接口，如果集成了，指定医生字段变成必填
    public boolean allowModifyPackagePrice=false;//是否允许修改套餐成交单价
    public boolean departmentBilling = true;// 是否默认科室开单

    //endregion

    //region 生命周期
    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_car;
    }

    @Override
    public void initView() {
        // refreshTotals returns at once while groupMap is empty, so at this point it leaves the
        // summary texts untouched.
        refreshTotals();
        // Saved lines, deposit accounts and config flags are requested one after another without
        // waiting on each other; each result is handled in its own callback.
        loadShoppingCart();
        loadDepositAccounts();
        loadConfigs();
    }

    @Override
    public void initIntentData() {
        // ctm_id and h_id come straight from the intent, and organizeId comes from stored
        // preferences.
        ctmId = getIntent().getStringExtra("ctm_id");
        hId = getIntent().getStringExtra("h_id");
        organizeId = SpUtils.getString(context, "KPI_MZ");
        bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            // From the bundle: ctf_id and ctf_empcode_id are kept, primary_key overrides hId even
            // when it is absent (getString then gives null), and sto_amt is later passed to the
            // picker.
            ctfId = bundle.getString("ctf_id");
            ctfEmpCodeId = bundle.getString("ctf_empcode_id");
            hId = bundle.getString("primary_key");
            this.stoAmt = bundle.getString("sto_amt");
        }
        //静默调用是否有审核流程
        if (ServiceVersionUtils.isServiceVersionAtLeast(context, 4060700)) {
            // Review types are fetched only when the server version check passes; otherwise
            // hasReviewProcess stays false and any discount review goes through the single
            // reviewer picker.
            loadReviewTypes();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // registerForActivityResult has to run before the activity is started, which is why it
        // sits here after super.onCreate. On RESULT_OK the editor's meals map replaces groupMap
        // entirely and the cart is redrawn; any other result leaves the cart unchanged.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    //这里判断是否从第二个页面返回的
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        //这里解析返回的数据
                        Bundle extras = data.getExtras();
                        // Assumes a non-null result intent carrying a meals extra whenever the
                        // result is OK.
                        SerializableMap map=(SerializableMap) extras.get("meals");
                        groupMap=map.getMap();
                        refreshOrderView();
                    }
                });
        // memberTypeId arrives through a callback; lines that buildShopItem creates before it is
        // set fall back to the list price.
        loadCustomerMemberType();
    }

    /**
     * Handles results of startBillActivity (request 301): result 302 brings newly picked projects,
     * 303 a batch adviser and 304 a batch doctor. Other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 301 && resultCode == 302) {
            //新选择的项目
            List<NewProjectBean> selectedList = (List<NewProjectBean>) data.getSerializableExtra("selectedProjectData");
            // Each picked NewProjectBean becomes a cart line through buildShopItem.
            List<NewProjectShopItemBean> list = new ArrayList<>();
            for (int i = 0; i < selectedList.size(); i++) {
                list.add(buildShopItem(selectedList.get(i)));
            }
            llEmptyShop.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            hasNewItems = true;
            ivCb.setImageResource(R.mipmap.icon_yellow_select);
            // Every picked line starts checked. A line without an adviser gets the employee from
            // App.getBaseInfo() and today's date as its start date, so ctp_fucdate keeps the
            // package start date only when an adviser was already set.
            for (int i = 0; i < list.size(); i++) {
                NewProjectShopItemBean item = list.get(i);
                item.checked = true;
                if (TextUtils.isEmpty(item.ctp_empcode1_name)) {
                    item.ctp_empcode1_name = App.getBaseInfo().ctf_empcode_name;
                    item.ctp_empcode1_id = App.getBaseInfo().ctf_empcode_id;
                    item.checked = true;
                    item.ctp_fucdate = DateUtils.today();
                }
            }
            // All picked lines go into the group named 项目组A, whichever group's add button was
            // tapped; the group is created on first use and put back into the map after merging.
            currentGroupKey = "项目组A";
            NewProjectGroupBean group = groupMap.get("项目组A");
            if (group == null) {
                group = new NewProjectGroupBean();
                group.group = "项目组A";
            }
            // Appends to an existing group rather than replacing its lines.
            if (group.list != null) {
                group.list.addAll(list);
            } else {
                group.list = list;
            }
            // totalPduNum counts every line while totalAccount sums only checked ones, so the two
            // differ once older lines in the group are unchecked.
            group.isChecked = true;
            group.totalPduNum = group.list.size();
            group.totalAccount = sumCheckedPrice(group.list);
            groupMap.put(currentGroupKey, group);
            // The redraw also recomputes the summary, through renderGroupItems.
            refreshOrderView();
        } else if (requestCode == 301 && resultCode == 303) {
            //批量设置顾问
            String selectId = data.getStringExtra("selectData");
            // Batch adviser is applied across all groups to lines that are checked and not yet
            // dealt (SUC); an empty returned id changes nothing and skips the redraw.
            String selectName = data.getStringExtra("selectName");
            if (!TextUtils.isEmpty(selectId)) {
                for (Map.Entry<String, NewProjectGroupBean> entry : groupMap.entrySet()) {
                    List<NewProjectShopItemBean> list = entry.getValue().list;
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            NewProjectShopItemBean item = list.get(i);
                            if (!"SUC".equals(item.ctp_status) && item.checked) {
                                item.ctp_empcode1_id = selectId;
                                item.ctp_empcode1_name = selectName;
                            }
                        }
                    }
                }
                refreshOrderView();
            }
        } else if (requestCode == 301 && resultCode == 304) {
            //批量设置医生
            String selectId = data.getStringExtra("selectData");
            // Batch doctor follows the same rule as the adviser branch: checked lines that are not
            // SUC take the chosen doctor.
            String selectName = data.getStringExtra("selectName");
            if (!TextUtils.isEmpty(selectId)) {
                for (Map.Entry<String, NewProjectGroupBean> entry : groupMap.entrySet()) {
                    List<NewProjectShopItemBean> list = entry.getValue().list;
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            NewProjectShopItemBean item = list.get(i);
                            if (!"SUC".equals(item.ctp_status) && item.checked) {
                                item.ctp_dector_id = selectId;
                                item.ctp_dector_name = selectName;
                            }
                        }
                    }
                }
                refreshOrderView();
            }
        }
    }

    /**
     * Requests the customer record with member info and without desensitization, keeping only the
     * member type id. A non-Success status, a missing data block or missing member info leave
     * memberTypeId as it was.
     */
    private void loadCustomerMemberType() {
        HttpRequest3.with(context).url("/HmcCloud.Customer.Api/Customer/GetByIdAsync").get().addParam("ReqData.Id", ctmId).addParam("ReqData.IsDesensitization", false)
                .addParam("ReqData.IsMemberInfo", true)
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String data) {
                        super.onFinish(data);
                        HmcCustomerDetailRes customerInfo = new Gson().fromJson(data, HmcCustomerDetailRes.class);
                        if ("Success".equals(customerInfo.getStatusCode()) && customerInfo.getData() != null) {
                            HmcCustomerDetailRes.Data.MemberInfo memberInfo = customerInfo.getData().getMemberInfo();
                            if (memberInfo != null) {
                                memberTypeId = memberInfo.getMbe_type_id();
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }
    //endregion

    //region 方法
    private String firstNonEmpty(String preferred, String fallback) {
        // Returns preferred unless it is null or empty; the field grid uses it to show a field's
        // hint in place of a blank value.
        return !TextUtils.isEmpty(preferred) ? preferred : fallback;
    }

    /**
     * Counts lines whose checked flag is set; null or empty input gives 0.
     */
    private int countCheckedItems(List<NewProjectShopItemBean> items) {
        int count = 0;
        if (null == items || items.size() == 0) {
            return count;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).checked)
                count++;
        }
        return count;
    }

    /**
     * Adds getItemAmount of every checked line: checked lines of 120.50 and 79.50 next to an
     * unchecked 50 give 200.0. Null or empty lists give 0.
     */
    private double sumCheckedPrice(List<NewProjectShopItemBean> items) {
        double totalPrice = 0;
        if (null == items || items.size() == 0) {
            return totalPrice;
        }
        for (int i = 0; i < items.size(); i++) {
            NewProjectShopItemBean item = items.get(i);
            if (items.get(i).checked) {
                totalPrice += getItemAmount(item);
            }
        }
        return totalPrice;
    }

    /**
     * Parses ctp_account through BigDecimal; null or empty text counts as 0, while non-numeric
     * text throws NumberFormatException.
     */
    private double getItemAmount(NewProjectShopItemBean item) {
        if (!TextUtils.isEmpty(item.ctp_account)) {
            return new BigDecimal(item.ctp_account).doubleValue();
        }
        return 0d;
    }



    /**
     * 结算复核
     */
    public final void settleCheck() {
        // Settlement precheck in three steps. Step 1 takes each line that is checked, edited and
        // neither SUC nor RTD, gives it a fresh rowId and, if its price was modified below 100
        // percent, queues it for discount audit. Step 2 stores the smallest discount in
        // discountText. Step 3 asks the server which queued rows need a new audit; with nothing
        // queued the settle confirmation opens at once.
        List<NewProjectShopItemBean> itemList = new ArrayList<>();//存储需要结算的项目
        // Lines sent for audit; later handed to checkMultiLevelReviewAudit when a review process
        // exists.
        List<NewProjectShopItemBean> roleReviewList = new ArrayList<>();//存储需要审核折扣的项目
        List<HmcDisApplyParam> disApplyParams = new ArrayList<>();

        //第1步：遍历全部子项 如果是已选中并且未完成收费 未退款并且编辑过 执行验证
        for (Map.Entry<String, NewProjectGroupBean> entry : groupMap.entrySet()) {
            NewProjectGroupBean group = entry.getValue();
            List<NewProjectShopItemBean> list = group.list;//项目组 子项集合
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    NewProjectShopItemBean item = list.get(i);

                    if (item.checked && !"SUC".equals(item.ctp_status)
                            && !"RTD".equals(item.ctp_status) && item.hasEdit) {
                        // A new row id for each attempt, stored on the line below so
                        // markReviewDiscount can match the server's per-row answer.
                        String relationId = generateRowId();

                        HmcDisApplyParam disApplyParam = new HmcDisApplyParam();
                        // ctp_num and ctp_disaccount must parse as numbers; null or non-numeric
                        // text throws here and aborts the whole check.
                        double num = Double.parseDouble(item.ctp_num);
                        double itemDiscount = Double.parseDouble(item.ctp_disaccount);

                        // Discount is sent as a fraction: 85.00 becomes 0.85 through
                        // parseDiscount.
                        disApplyParam.setDisaccount("" + parseDiscount(item.ctp_disaccount));
                        //套餐项目
                        if (!TextUtils.isEmpty(item.ctp_ptId) && !item.isProductCard) {
                            // Package lines (package id set, not a product card) also carry the
                            // package count, package id and list price; the raw percentage set
                            // here is replaced by the fraction again once the 100 check below
                            // passes.
                            disApplyParam.setCtp_pth_zptNum(item.zpt_num_default);
                            disApplyParam.setPth_Id(item.ctp_ptId);
                            disApplyParam.setDisaccount("" + itemDiscount);
                            disApplyParam.setCtp_pth_discprice(MoneyUtils.formatTwoDecimals(item.ctp_price));

                            //折扣为100的套餐项目跳过
                            if (itemDiscount == 100) {
                                // A package line at exactly 100 percent is skipped entirely: it
                                // gets no new rowId, is left out of itemList and is never audited.
                                continue;
                            }
                            disApplyParam.setDisaccount("" + parseDiscount(item.ctp_disaccount));
                        }
                        // The count is truncated to an integer, so 2.5 is sent as 2.
                        disApplyParam.setCtp_num("" + (int) num);
                        disApplyParam.setRowId(relationId);
                        disApplyParam.setUnitId(item.ctp_unit_id);
                        disApplyParam.setCtp_account(item.ctp_account);
                        disApplyParam.setCtp_zptcodeId(item.ctp_zptcode_id);
                        item.rowId = relationId;
                        itemList.add(item);

                        // Only lines flagged isPriceModify and below 100 percent need audit; an
                        // unmodified discount passes straight through.
                        if (item.isPriceModify && itemDiscount < 100) {
                            roleReviewList.add(item);//存储审批集合
                            disApplyParams.add(disApplyParam); //上传接口需要的数据
                        }
                    }

                }
            }
        }

        //第2步：获取选中集合中最小的折扣
        if (itemList.size() > 0) {
            // Seeded with the first line's discount and lowered to the smallest: 90.00, 85.00 and
            // 95.00 leave 85.00. Every line in itemList already passes the status test repeated
            // inside the loop.
            discountText = itemList.get(0).ctp_disaccount;

            for (int i = 0; i < itemList.size(); i++) {
                NewProjectShopItemBean item = itemList.get(i);

                if (!"SUC".equals(item.ctp_status) && !"RTD".equals(item.ctp_status) && item.hasEdit) {
                    //为了获取最小的折扣
                    if (MoneyUtils.toDouble(discountText) > MoneyUtils.toDouble(item.ctp_disaccount)) {
                        discountText = item.ctp_disaccount;
                    }
                }
            }
        }

        //第3步：调用折扣过审接口
        if (disApplyParams.size() > 0) {
            // Request body holds the queued audit entries under checkAuditInformationReqs plus the
            // customer id.
            Map<String, Object> params = new HashMap<>();
            params.put("checkAuditInformationReqs", disApplyParams);
            params.put("ctmH_Id", ctmId);
            String json = new Gson().toJson(params);

            HttpRequest3.with(context).post().url("/HmcCloud.CashierManagement.Api/AuditInformationOldVersion/CheckAuditInformation").executeWithBody(new ApiResultHandler() {
                @Override
                public void onFinish(String data) {
                    super.onFinish(data);
                    HmcNewBaseRes<List<HmcAuditDiscountRes>> res = new Gson().fromJson(data, new TypeToken<HmcNewBaseRes<List<HmcAuditDiscountRes>>>() {
                    }.getType());
                    // A non-Success status shows the server message and stops; a Success answer
                    // with null data does nothing at all.
                    if ("Success".equals(res.statusCode)) {
                        List<HmcAuditDiscountRes> checkList = res.data;
                        boolean reviewDiscount = false;
                        if (checkList != null) {

                            //折扣审批 过审接口 有一个失败 就得走过审接口
                            for (int i = 0; i < checkList.size(); i++) {
                                //审核过折扣的设置为 true 没有审核过的为false
                                HmcAuditDiscountRes disBean = checkList.get(i);
                                // Each answered row is flagged on its line; isNewAudit true marks
                                // the line for review and turns reviewDiscount on.
                                if (disBean.getIsNewAudit()) {
                                    reviewDiscount = true;
                                    markReviewDiscount(disBean.getRowId(), true);
                                } else {
                                    markReviewDiscount(disBean.getRowId(), false);
                                }
                            }

                            // If any row needs review, the flow goes to multi-level review when a
                            // review process exists and to the single reviewer picker otherwise;
                            // if none does, the settle confirmation opens.
                            if (reviewDiscount) {
                                if(hasReviewProcess){
                                    checkMultiLevelReviewAudit(roleReviewList);
                                } else {
                                    openDiscountDialog();
                                }
                            } else {
                                settleConfirm();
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
            // 当前购物车结算的项目没有需要审核的项目 ，按正常流程 submit
            settleConfirm();
        }
    }

    /**
     * Fetches the customer's effective type-A deposit accounts for the current organization and
     * keeps the first account's id and category name. An empty answer only shows a toast and
     * leaves any earlier values in place.
     */
    public void loadDepositAccounts() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ReqData.CustomerId", ctmId);
        params.put("ReqData.Type", "A");
        params.put("ReqData.OnlyEffective", true);
        params.put("ReqData.OrganizeId", SpUtils.getString(context, "KPI_MZ"));

        HttpRequest3.with(context).url("/HmcCloud.Customer.Api/Customer/ListAccount").addParams(params).get().execute(new ApiResultHandler() {
            @Override
            public void onFinish(final String data) {
                super.onFinish(data);
                HmcNewBaseRes<List<HmcDepositListRes>> res = new Gson().fromJson(data, new TypeToken<HmcNewBaseRes<List<HmcDepositListRes>>>() {
                }.getType());
                if (res != null && res.data != null && res.data.size() > 0) {
                    List<HmcDepositListRes> depositList = res.data;
                    depositId = depositList.get(0).getH_Id();
                    categoryName = depositList.get(0).getCat_name();
                } else {
                    ToastUtils.show("暂无数据");
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    /**
     * Requests five config keys in one body shaped as reqData.configKeys and maps each "true"
     * string to a flag. EnableSiInterface is also stored as isNeedDoctor YES or NO, which the
     * field grid and hasInvalidItem read back from preferences.
     */
    private void loadConfigs() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> outParams = new HashMap<>();
        List<String> keyList = new ArrayList<>();
        keyList.add("CtmcallpduModifyWhole");
        keyList.add("PdutolDeleteAll");
        keyList.add("EnableSiInterface");
        keyList.add("AllowModifyPackageItemPaymentAmount");
        keyList.add("DepartmentBilling");
        outParams.put("configKeys", keyList);
        params.put("reqData", outParams);
        String json = new Gson().toJson(params);

        HttpRequest3.with(context).url("/HmcCloud.BasicInfoManagement.Api/BaseData/ListConfig").post().executeWithBody(new ApiResultHandler() {
            @Override
            public void onFinish(String data) {
                super.onFinish(data);
                HmcNewBaseRes<HmcConfigRes> res = new Gson().fromJson(data, new TypeToken<HmcNewBaseRes<HmcConfigRes>>() {
                }.getType());
                if ("Success".equals(res.statusCode)) {
                    HmcConfigRes allConfig = res.data;
                    // These flags are only ever set to true here, so a later non-true answer does
                    // not switch them off.
                    if ("true".equals(allConfig.CtmcallpduModifyWhole)) allowModifyMeals = true;
                    if ("true".equals(allConfig.PdutolDeleteAll)) allowDeleteAll = true;
                    if ("true".equals(allConfig.EnableSiInterface)) {
                        enableSiInterface = true;
                        SpUtils.putString(context, "isNeedDoctor", "YES");
                    } else {
                        SpUtils.putString(context, "isNeedDoctor", "NO");
                    }
                    if ("true".equals(allConfig.AllowModifyPackageItemPaymentAmount)) allowModifyPackagePrice=true;
                    // DepartmentBilling is written both ways: anything other than "true" makes it
                    // false.
                    if ("true".equals(allConfig.DepartmentBilling)) {
                        departmentBilling = true;
                    } else {
                        departmentBilling = false;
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
    }

    /**
     * Builds the read-only field grid for one line. refreshTotals runs first, so every item redraw
     * also refreshes the summary. Rows follow the map's insertion order: adviser, count, doctor,
     * department, end date, deposit account, discount, list price, deal amount, unit; putting an
     * existing key again later keeps its position.
     */
    private void buildItemFlowFields(NewProjectShopItemBean item, LinearLayout flow) {
        refreshTotals();
        Map<String, HmcFlowItemParams> flowMap = new LinkedHashMap<>();
        flowMap.put("adviser", new HmcFlowItemParams("adviser", "顾　　问 ", item.ctp_empcode1_name, "请选择顾问(必填)"));
        flowMap.put("num", new HmcFlowItemParams("adviser", "次　　数 ", item.ctp_num, "0.00"));
        flowMap.put("doctor", new HmcFlowItemParams("doctor", "指定医生 ", item.ctp_dector_name, "请选择医生"));
        flowMap.put("depart", new HmcFlowItemParams("depart", "结算科室 ", item.ctp_dept_name, "请选择科室(必填)"));
        flowMap.put("ctp_fnsdate", new HmcFlowItemParams("ctp_fnsdate", "截止日期 ", item.ctp_fnsdate, "请选择日期"));
        flowMap.put("deposit", new HmcFlowItemParams("deposit", "定金账户 ", item.ctp_ctype_name, "请选择账户"));
        // Discount is formatted through formatTwoDecimals and followed by a percent sign.
        flowMap.put("discount", new HmcFlowItemParams("discount", "折　　扣 ", MoneyUtils.formatTwoDecimals(item.ctp_disaccount + "") + "%", "0.00"));
        flowMap.put("price", new HmcFlowItemParams("price", "产品原价 ", MoneyUtils.formatTwoDecimals(item.ctp_price), "0.00"));
        flowMap.put("account", new HmcFlowItemParams("account", "成交金额 ", MoneyUtils.formatTwoDecimals(item.ctp_account), "0.00"));
        flowMap.put("belong", new HmcFlowItemParams("belong", "单　　位 ", item.ctp_unit_name, ""));

        // Deposit lines drop the required mark from the department hint. Other lines get a
        // required doctor hint when isNeedDoctor is YES, and package lines that are not product
        // cards show the package name in the last row instead of the unit.
        if (item.isDeposit) {
            flowMap.put("depart", new HmcFlowItemParams("depart", "结算科室 ", item.ctp_dept_name, "请选择科室"));
        } else {
            if ("YES".equals(SpUtils.getString(context, "isNeedDoctor"))) {
                flowMap.get("doctor").setHint("请选择医生(必填)");
            }
            if (!item.isProductCard && !TextUtils.isEmpty(item.ctp_ptId)) {
                flowMap.get("belong").setTitle("所属套餐 ");
                flowMap.get("belong").setValue(item.ctp_ptName);
            }
        }
        // Each map entry becomes a title and value row; an empty value is replaced by the field's
        // hint so renderFlowFields can show it as a prompt.
        List<Triage.DataBean.RowsBean.ObjBean> rows = new ArrayList<>();
        for (Map.Entry<String, HmcFlowItemParams> entry : flowMap.entrySet()) {
            Triage.DataBean.RowsBean.ObjBean bean = new Triage.DataBean.RowsBean.ObjBean();
            bean.parCNNam = entry.getValue().getTitle();
            bean.parVal = firstNonEmpty(entry.getValue().getValue(), entry.getValue().getHint());
            rows.add(bean);
        }

        renderFlowFields(item, flow, rows);
    }

    /**
     * Lays rows out in lines of three on large screens and two otherwise; each line is created and
     * attached at its first cell and then filled. Ten rows at three per line give lines of 3, 3, 3
     * and 1, the last padded with two blank cells; at two per line they give five full lines.
     */
    public void renderFlowFields(NewProjectShopItemBean item, LinearLayout flow, List<Triage.DataBean.RowsBean.ObjBean> rows) {
        flow.removeAllViews();
        LinearLayout lineLayout = null;
        int count = DisplayUtils2.isLargeScreen() ? 3 : 2;
        for (int i = 0; i < rows.size(); i++) {
            Triage.DataBean.RowsBean.ObjBean dataBean = rows.get(i);
            if (i == 0 || i % count == 0) {
                lineLayout = new LinearLayout(flow.getContext());
                lineLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            // Each cell gets width 0 and weight 1 below, so the cells of a line share its width
            // equally.
            View child = View.inflate(flow.getContext(), R.layout.item_flow_singletext, null);
            TextView tvTitle = child.findViewById(R.id.tv_title);
            TextView tvContent = child.findViewById(R.id.tv_content);

            // Deal amount is shown in orange. A row titled 成交状态, if present, is coloured by
            // ctp_status: FAL and CAL yellow, SUC blue, RTD and NO red, NFM blue-green.
            if (dataBean.parCNNam.contains("成交金额")) {
                tvContent.setTextColor(getResources().getColor(R.color.color_orange));
            } else if (dataBean.parCNNam.contains("成交状态")) {
                String status = item.ctp_status;
                if (TextUtils.equals(status, "FAL")) {
                    tvContent.setTextColor(context.getResources().getColor(R.color.colorYellow));
                } else if (TextUtils.equals(status, "SUC")) {
                    tvContent.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
                } else if (TextUtils.equals(status, "RTD")) {
                    tvContent.setTextColor(context.getResources().getColor(R.color.colorRed));
                } else if (TextUtils.equals(status, "NFM")) {
                    tvContent.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
                } else if (TextUtils.equals(status, "NO")) {
                    tvContent.setTextColor(context.getResources().getColor(R.color.colorRed));
                } else if (TextUtils.equals(status, "CAL")) {
                    tvContent.setTextColor(context.getResources().getColor(R.color.colorYellow));
                }

            }

            // A twelfth row, if there is one, is also shown in orange.
            if (i == 11) {
                tvContent.setTextColor(getResources().getColor(R.color.color_orange));
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            child.setLayoutParams(params);
            tvTitle.setText(dataBean.parCNNam);
            // Values containing 请选择 are prompts, so they are set as the hint; everything else is
            // set as text, with null shown as empty.
            if (!TextUtils.isEmpty(dataBean.parVal) && dataBean.parVal.contains("请选择")) {
                tvContent.setHint(dataBean.parVal);
            } else {
                tvContent.setText(StringUtils.nullToEmpty(dataBean.parVal));
            }
            lineLayout.addView(child);

            // On large screens, an incomplete last line gets blank weight-1 views, so its
            // fields do not stretch across the whole width.
            if (i == rows.size() - 1 && rows.size() % count != 0 && DisplayUtils2.isLargeScreen()) {
                // Pads from the remainder up to count: ten rows at three per line add blank cells
                // at positions 1 and 2 of the last line.
                for (int k = rows.size() % count; k < count; k++) {
                    View view = new View(flow.getContext());
                    view.setLayoutParams(params);
                    lineLayout.addView(view);
                }
            }

            // Attaching the line at its first cell is enough, because the later cells are added to
            // the same LinearLayout after it is already inside flow.
            if (i == 0 || i % count == 0) {
                flow.addView(lineLayout);
            }
        }
    }

    /**
     * Opens the project picker with request code 301, the code onActivityResult checks. Customer
     * id, stored amount, member type, the department-order flag and the DepartmentBilling config
     * are passed along; departmentBilling reflects the server only after loadConfigs has answered.
     */
    public void startBillActivity() {
        Intent intent = new Intent(HmcDepartShoppingCarActivity.this, HmcNewBill2Activity.class);
        intent.putExtra("ctm_id", ctmId);
        intent.putExtra("sto_amt", stoAmt);
        intent.putExtra("ctm_mbetype_id", memberTypeId);
        intent.putExtra("isDeptOrder", true);
        intent.putExtra("DepartmentBilling",departmentBilling);
        startActivityForResult(intent, 301);
    }

    /**
     * Converts a picked NewProjectBean into a cart line, or returns null for null input. It
     * assigns a relation id, copies catalog fields, fills defaults for discount, doctor, adviser
     * and unit, and derives the unit price and deal amount.
     */
    private NewProjectShopItemBean buildShopItem(NewProjectBean item) {
        if (item == null) return null;
        NewProjectShopItemBean shopItem = new NewProjectShopItemBean();

        // Stand-alone projects use their own H_id as code id; package members use zpt_code_id.
        if (TextUtils.isEmpty(item.pth_id)) {
            shopItem.ctp_zptcode_id = item.H_id;
        } else {
            shopItem.ctp_zptcode_id = item.zpt_code_id;
        }

        // submitRelationId ties this line to multi-level audit answers (aduList) and to the
        // entries built by addDiscountEntry.
        shopItem.submitRelationId = generateRowId();
        shopItem.group_id = item.groupId;
        shopItem.group_name = item.groupName;
        shopItem.zpt_code_id = item.zpt_code_id;
        shopItem.zpt_ismust = item.zpt_ismust;
        shopItem.zpt_type = item.zpt_type;
        shopItem.pth_computetype = item.pth_computetype;
        shopItem.pth_computetype_name = item.pth_computetype_name;

        shopItem.ctp_zpt_name = item.zpt_name;
        // The picked count is stored twice: ctp_num can be edited, while zpt_num_default keeps the
        // package count that calcTotalAmount and applyDiscountRate divide by.
        shopItem.zpt_num_default = shopItem.ctp_num = item.zpt_num;
        shopItem.zpt_ptype1_name = item.zpt_ptype1_id;
        shopItem.zpt_ptype2_name = item.zpt_ptype2_id;
        shopItem.zpt_currentprice = item.zpt_currentprice;
        shopItem.zpt_oldprice = item.zpt_oldprice;
        shopItem.zpt_discprice = item.zpt_discprice;
        shopItem.zpt_sperc_amt = item.zpt_sperc_amt;
        shopItem.ctp_mazamt = item.ctp_mazamt;

        // Only null or the exact text "0" becomes 100.00, meaning no discount; any other value,
        // including 0.00, is copied as given.
        if (item.zpt_disaccount == null || "0".equals(item.zpt_disaccount)) {
            shopItem.ctp_disaccount = "100.00";
        } else {
            shopItem.ctp_disaccount = item.zpt_disaccount;
        }
        shopItem.ctp_maktype = item.ctp_maktype;
        shopItem.ctp_maktype_name = item.ctp_maktype_name;
        shopItem.ctp_fucdate = item.pth_startdate;
        shopItem.ctp_fnsdate = item.ctp_fnsdate;
        shopItem.ctp_ptId = item.pth_id;
        shopItem.ctp_dept_name = item.zpt_dpt_name;
        shopItem.ctp_dept_id = item.zpt_dpt_id;
        shopItem.ctp_dector_id = item.ctp_dector_id;
        // Doctor fallback order: the picked item's doctor, then doctorId on this activity, then
        // ctf_empcode3 from App.getBaseInfo().
        if (TextUtils.isEmpty(shopItem.ctp_dector_id)) {
            if (!TextUtils.isEmpty(doctorId)) {
                shopItem.ctp_dector_id = doctorId;
                shopItem.ctp_dector_name = doctorName;
            } else if (!TextUtils.isEmpty(App.getBaseInfo().ctf_empcode3)) {
                shopItem.ctp_dector_id = App.getBaseInfo().ctf_empcode3;
                shopItem.ctp_dector_name = App.getBaseInfo().ctf_empcode3_name;
            }
        }
        shopItem.ctp_remark = item.zpt_remark;
        shopItem.ctp_zpttype = item.zpt_type;
        // New lines start as not dealt (FAL), a status every settle filter accepts.
        shopItem.ctp_status = "FAL";
        shopItem.ctp_status_name = "未成交";
        shopItem.ctp_batch = item.ctp_batch;
        shopItem.ctp_ptName = item.ctp_ptName;
        shopItem.ctp_ptCode = item.ctp_ptCode;
        shopItem.zpt_code = item.zpt_code;
        shopItem.stk_num = item.stk_num;
        shopItem.stk_availableNum = item.stk_availableNum;
        shopItem.ctp_stock_id = item.stock_id;
        shopItem.ctp_stock_name = item.stock_name;

        // Code QYF always marks a deposit line; otherwise the picker's flag decides.
        if (TextUtils.equals("QYF", shopItem.zpt_code)) {
            shopItem.isDeposit = true;
        } else {
            shopItem.isDeposit = item.isDeposit;
        }

        shopItem.ctp_unit_id = item.zpt_unit_id;
        shopItem.ctp_unit_name = item.zpt_unit_name;
        shopItem.ctp_addunit = item.zpt_addunit;

        // A zero addunit is replaced by 1.
        if (shopItem.ctp_addunit == 0) {
            shopItem.ctp_addunit = 1;
        }

        shopItem.zpt_pduperc_amt = item.zpt_pduperc_amt;
        shopItem.zpt_pduperc_uamt = item.zpt_pduperc_uamt;
        shopItem.zpt_pdd_disct = item.zpt_pdd_disct;
        shopItem.ctp_pdd_disct = item.pdd_dist;

        shopItem.zpt_timeSal_price = item.zpt_timeSal_price;
        // ctp_key is the id deleteOrGroupItems sends when removing a saved line.
        shopItem.ctp_key = item.ctp_zptcode_id;
        // Marked as edited so the settle and bill filters include the new line.
        shopItem.hasEdit = true;
        shopItem.sal_disableModifyPrice = item.sal_disableModifyPrice;
        shopItem.ctp_timesal = item.isPromotion;
        shopItem.zpt_IsOriginalPrice = item.zpt_IsOriginalPrice;
        // Deposit lines take the employee from App.getBaseInfo() as adviser, count as original
        // price (which blocks the unified discount while they are checked), skip discount review
        // and copy the account type.
        if (item.isDeposit) {
            shopItem.ctp_empcode1_id = App.getBaseInfo().ctf_empcode_id;
            shopItem.ctp_empcode1_name = App.getBaseInfo().ctf_empcode_name;
            shopItem.zpt_IsOriginalPrice = true;
            shopItem.isReviewDiscount = false;
            shopItem.ctp_ctype_id = item.ctp_ctype_id;
            shopItem.ctp_ctype_name = item.ctp_ctype_name;
        }

        shopItem.isProductCard = item.isProductCard;
        shopItem.mediccategoryType = item.mediccategoryType;
        //处理折扣和金额的关系
        shopItem.ctp_price = item.zpt_price;

        // Without a given unit price it is price divided by count: 300 over 3 gives 100 before
        // formatting. A zero count leaves ctp_uprice unset, and null or non-numeric zpt_num or
        // zpt_price throws.
        if (item.zpt_uprice == null) {
            double num = Double.parseDouble(item.zpt_num);
            double price = Double.parseDouble(item.zpt_price);
            if (num != 0) {
                shopItem.ctp_uprice = MoneyUtils.formatTwoDecimals("" + price / num);
            }
        } else {
            shopItem.ctp_uprice = item.zpt_uprice;
        }
        // Deal amount: the promotion price for promotion items; otherwise the package member price
        // when the customer has a member type and one is given; otherwise the list price.
        if ("Y".equals(item.isPromotion)) {
            shopItem.ctp_account = item.zpt_timeSal_price;
        } else {
            if (!TextUtils.isEmpty(memberTypeId)&&!TextUtils.isEmpty(item.pdd_memberPrice)){//使用套餐会员价的数据
                shopItem.ctp_account = item.pdd_memberPrice;
            }else {
                shopItem.ctp_account = item.zpt_price;
            }
        }
        return shopItem;
    }

    /**
     * @param ivGroup 组选择图标
     * @param tvGroup 组项目数量
     * @param tvPrice 组子项目合计金额
     * @param linear  项目组下面子项
     * @param group   项目组数据
     */
    private void renderGroupItems(ImageView ivGroup, TextView tvGroup, TextView tvPrice, LinearLayout linear, NewProjectGroupBean group) {
        // Redraws every line of one group and re-attaches its click handlers. refreshTotals runs
        // before the views are built; a null or empty list leaves the group body blank.
        linear.removeAllViews();
        refreshTotals();
        List<NewProjectShopItemBean> list = group.list;
        if (list == null || list.size() <= 0) return;
        for (int i = 0; i < list.size(); i++) {
            View itemView = View.inflate(context, R.layout.item_shop_project_child, null);
            //初始化子项
            ImageView ivSmall = itemView.findViewById(R.id.iv_cb);
            LinearLayout llTitle = itemView.findViewById(R.id.ll_title);
            TextView tvName = itemView.findViewById(R.id.tv_project_name);
            TextView tvRemark = itemView.findViewById(R.id.tv_remark);
            LinearLayout flow = itemView.findViewById(R.id.flow);
            ImageView mealType = itemView.findViewById(R.id.iv_meal_type);
            TextView tvCU = itemView.findViewById(R.id.tv_cu);
            TextView tvCardType = itemView.findViewById(R.id.tv_card_type);

            NewProjectShopItemBean item = list.get(i);
            tvName.setText(StringUtils.nullToEmpty(item.ctp_zpt_name));

            tvRemark.setText("备注: " + StringUtils.nullToEmpty(item.ctp_remark));

            // Item check icon mirrors the bean's checked flag.
            setCheckIcon(item.checked, ivSmall);

            // Product cards show a 次卡 or 时卡 badge chosen by mediccategoryType and never the
            // package icon; other lines show the package icon only when they carry a package id.
            if (item.isProductCard) {
                mealType.setVisibility(View.GONE);
                if ("Times".equals(item.mediccategoryType)) {
                    tvCardType.setVisibility(View.VISIBLE);
                    tvCardType.setText("次卡");
                    tvCardType.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_green_corner_2));
                } else if ("Expirable".equals(item.mediccategoryType)) {
                    tvCardType.setVisibility(View.VISIBLE);
                    tvCardType.setText("时卡");
                    tvCardType.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_blue_corner_2));
                } else {
                    tvCardType.setVisibility(View.GONE);
                }
            } else {
                tvCardType.setVisibility(View.GONE);
                if (TextUtils.isEmpty(item.ctp_ptId)) {
                    mealType.setVisibility(View.GONE);
                } else {
                    mealType.setVisibility(View.VISIBLE);
                }
            }

            // Promotion badge appears only when ctp_timesal is Y.
            if ("Y".equals(item.ctp_timesal)) {
                tvCU.setVisibility(View.VISIBLE);
            } else {
                tvCU.setVisibility(View.GONE);
            }

            // Field grid for the line; building it also refreshes the summary.
            buildItemFlowFields(item, flow);
            // Tagged with its bean so the view can be traced back to its line.
            itemView.setTag(item);

            linear.addView(itemView);

            //点击显示弹窗，修改子项数据
            itemView.setOnClickListener(v -> onItemEdit(item, tvRemark, flow, tvPrice, group, v));

            //点击 项目名称前 复选框
            llTitle.setOnClickListener(v -> {
                // A tap on the title row toggles the line; a tap anywhere else on the row opens
                // the edit dialog.
                onItemCheckToggled(item, list, ivGroup, tvGroup, tvPrice, linear, group, ivSmall, v);
            });
        }
    }

    /**
     * Flips one line's check. Product cards and stand-alone lines flip alone and only their icon
     * changes. A package line pulls along lines of the same ctp_batch: all of them when
     * allowDeleteAll is on or the line has a group_id, otherwise only when it is mandatory, and
     * then only the batch's mandatory lines. Package toggles redraw the group, since other rows
     * may have changed.
     */
    public final void onItemCheckToggled(NewProjectShopItemBean item, List<NewProjectShopItemBean> list, ImageView ivGroup, TextView tvGroup, TextView tvPrice, LinearLayout linear, NewProjectGroupBean group, ImageView ivSmall, View v) {
        if (item.isProductCard) {
            item.checked = !item.checked;
        } else if (TextUtils.isEmpty(item.ctp_ptId)) {
            //普通项目
            item.checked = !item.checked;
        } else {
            //套餐项目
            item.checked = !item.checked;

            //处理套餐内的选中处理
            if (allowDeleteAll) {
                //可以删除套餐内的全部项目
                for (int j = 0; j < list.size(); j++) {
                    // Batches are matched with TextUtils.equals, so two lines whose ctp_batch is
                    // null count as the same batch.
                    if (TextUtils.equals(item.ctp_batch, list.get(j).ctp_batch)) {
                        list.get(j).checked = item.checked;
                    }
                }
            } else {
                //不可删除套餐内的全部项目 但是必做项目可以联动
                if (!TextUtils.isEmpty(item.group_id)) {
                    for (int j = 0; j < list.size(); j++) {
                        if (TextUtils.equals(item.ctp_batch, list.get(j).ctp_batch)) {
                            list.get(j).checked = item.checked;
                        }
                    }
                } else {
                    // A non-mandatory line without group_id flips alone and leaves the rest of its
                    // package as it was.
                    if (item.zpt_ismust) {
                        for (int j = 0; j < list.size(); j++) {
                            if (TextUtils.equals(item.ctp_batch, list.get(j).ctp_batch)) {
                                if (list.get(j).zpt_ismust) {
                                    list.get(j).checked = item.checked;
                                }
                            }
                        }
                    }
                }
            }
            // The group is redrawn before the listener recounts, so its header only catches up on
            // the line below.
            renderGroupItems(ivGroup, tvGroup, tvPrice, linear, group);
        }

        setCheckIcon(item.checked, ivSmall);
        // Header recount through the listener, then a fresh summary.
        if (groupChangeListener != null) {
            groupChangeListener.onGroupChanged(ivGroup, tvGroup, tvPrice, group);
        }
        refreshTotals();
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public final void setGroupChangeListener(GroupChangeListener listener) {
        this.groupChangeListener = listener;
    }

    /**
     * 更新组
     *
     * @param ivGroup 组选择图标
     * @param tvGroup 组子项目数量内容
     * @param tvPrice 组子项目合计金额
     * @param item    组中包含的项目数据
     */
    public final void updateGroupHeader(ImageView ivGroup, TextView tvGroup, TextView tvPrice, NewProjectGroupBean item) {

        // Writes the group's checked count and checked sum and derives its isChecked from them.
        // Unchecking the last line clears the group, which drops it from refreshTotals and
        // deleteOrGroupItems; checking any line sets it again.
        tvGroup.setText(countCheckedItems(item.list) + "项");
        tvPrice.setText(MoneyUtils.formatTwoDecimals("" + sumCheckedPrice(item.list)) + "元");

        if (countCheckedItems(item.list) > 0) {
            ivGroup.setImageResource(R.mipmap.icon_yellow_select);
            item.isChecked = true;
        } else {
            ivGroup.setImageResource(R.mipmap.icon_unselect);
            item.isChecked = false;
        }
    }

    /**
     * Row id is the current milliseconds followed by four random digits: 123456789 with digits 0,
     * 4, 7, 2 gives 1234567890472.
     */
    private String generateRowId() {
        String prefix = "";
        for (int i = 0; i < 4; i++) {
            prefix += (int) (Math.random() * 10);
        }
        return System.currentTimeMillis() + prefix;
    }

    /**
     * Sets the header texts of a freshly inflated group and installs the shared header listener;
     * the listener gets the views as arguments, so installing it again for each group still
     * updates the right one.
     */
    private void bindGroupTotals(TextView tvGroup, TextView tvPrice, NewProjectGroupBean item) {
        tvGroup.setText(countCheckedItems(item.list) + "项");
        tvPrice.setText(MoneyUtils.formatTwoDecimals("" + sumCheckedPrice(item.list)) + "元");
        setGroupChangeListener((ivGroup, groupTv, priceTv, item1) -> {
            updateGroupHeader(ivGroup, groupTv, priceTv, item1);
        });
    }

    /**
     * Rebuilds the whole cart: every group view is inflated again from groupMap and bound to its
     * bean, so any state held only in views is lost. firstLoad is cleared at the end.
     */
    public void refreshOrderView() {
        orderContainer.removeAllViews();

        for (Map.Entry<String, NewProjectGroupBean> entry : groupMap.entrySet()) {
            View itemView = View.inflate(context, R.layout.item_shop_project_group, null);
            ImageView ivGroup = itemView.findViewById(R.id.iv_cb);
            LinearLayout llMealEdit = itemView.findViewById(R.id.ll_meal_edit);
            TextView tvEdit = itemView.findViewById(R.id.tv_edit_meal);
            TextView tvGroup = itemView.findViewById(R.id.tv_project_name);//项目组名称
            LinearLayout llTitle = itemView.findViewById(R.id.ll_top);
            TextView tvGroupItem = itemView.findViewById(R.id.tv_items);//项目组数量内容
            TextView tvAddProject = itemView.findViewById(R.id.tv_add_project);
            TextView tvGroupPrice = itemView.findViewById(R.id.tv_group_total);//项目组下子项合计金额
            LinearLayout flow = itemView.findViewById(R.id.flow);
            tvGroup.setText(entry.getKey());

            NewProjectGroupBean item = entry.getValue();
            // The group icon comes from the stored isChecked, not from a recount of its lines.
            setCheckIcon(item.isChecked, ivGroup);
            bindGroupTotals(tvGroupItem, tvGroupPrice, item);

            // Add button marks this group as current and opens the picker.
            tvAddProject.setOnClickListener(v -> {
                onGroupEditClick(entry, v);
            });
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                public void onClick(View v) {
                    // Meal editor button: marks edit mode and records this group as current before
                    // checking its lines.
                    isAddMode = false;
                    currentGroupKey = entry.getKey();
                    //跳转到编辑套餐次数界面
                    Intent intent = new Intent(HmcDepartShoppingCarActivity.this, HmcEditMealCountActivity.class);
                    List<NewProjectShopItemBean> list = item.list;
                    ArrayList<NewProjectShopItemBean> selectedMealList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        NewProjectShopItemBean mealItemBean = list.get(i);
                        // Opens only with a checked package item in this group; the editor gets
                        // all groups, as from the menu.
                        if (mealItemBean.checked && !TextUtils.isEmpty(mealItemBean.getCtp_ptId())) {
                            selectedMealList.add(mealItemBean);
                        }
                    }
                    // The list built above only decides whether to open; the editor always
                    // receives the full groupMap.
                    if (selectedMealList.size() > 0) {
                        SerializableMap serializableMap = new SerializableMap();
                        serializableMap.setMap(groupMap);
                        intent.putExtra("meals", serializableMap);
                        //跳转到编辑套餐界面
                        resultLauncher.launch(intent);
                    } else {
                        ToastUtils.show("该组目前没有套餐，请先去添加！");
                    }
                }
            });

            // A tap on the group title toggles every line of the group.
            llTitle.setOnClickListener(v -> onGroupCheckToggle(item, ivGroup, tvGroupItem, tvGroupPrice, flow, v));
            // Group body is built last; renderGroupItems also refreshes the summary.
            renderGroupItems(ivGroup, tvGroupItem, tvGroupPrice, flow, item);
            itemView.setTag(item);
            orderContainer.addView(itemView);
        }
        firstLoad = false;
    }

    //加载购物车列表
    private void loadShoppingCart() {
        // firstLoad is raised before the empty-id check, so with no hId it stays true until the
        // next refreshOrderView. The response goes to ShoppingCarCallback, which receives this
        // activity.
        firstLoad = true;
        HmcDepartShoppingCarListParams params = new HmcDepartShoppingCarListParams();
        if (TextUtils.isEmpty(hId)) return;
        params.setId(hId);
        String json = new Gson().toJson(params);
        HttpRequest3.with(context).post().url("/HmcCloud.CashierManagement.Api/ProductConsume/GetConsumeCtmzptOrderDetailListByPidHId")
                .executeWithBody(new ShoppingCarCallback(this, true), json);
    }

    /**
     * onItemEditFromActivity and selectProject are static forwarders that pass the same arguments
     * to onItemEdit and onGroupCheckToggle of the given activity.
     */
    public static void onItemEditFromActivity(HmcDepartShoppingCarActivity activity, NewProjectShopItemBean item, TextView itemRemark, LinearLayout flow, TextView tvPrice, NewProjectGroupBean group, View v) {
        activity.onItemEdit(item, itemRemark, flow, tvPrice, group, v);
    }

    public static void selectProject(HmcDepartShoppingCarActivity activity, NewProjectGroupBean item, ImageView ivGroup, TextView tvGroupItem, TextView tvGroupPrice, LinearLayout linear, View v) {
        activity.onGroupCheckToggle(item, ivGroup, tvGroupItem, tvGroupPrice, linear, v);
    }

    /**
     * Dealt (SUC) and refunded (RTD) lines are read-only; any other line opens the edit dialog
     * and, when it closes, gets its remark, field grid and group sum refreshed.
     */
    public final void onItemEdit(NewProjectShopItemBean item, TextView itemRemark, LinearLayout flow, TextView tvPrice, NewProjectGroupBean group, View v) {
        if ("SUC".equals(item.ctp_status)) {
            ToastUtils.show("成交项目不可编辑！");
            return;
        }

        if ("RTD".equals(item.ctp_status)) {
            ToastUtils.show("退款项目不可编辑！");
            return;
        }

        showItemEditDialog(item, item1 -> {
            refreshItemRemark(itemRemark, flow, tvPrice, group, item1);
        });
    }

    /**
     * The dialog is constructed once with the firstLoad value and customer id of that moment,
     * while both config flags are pushed again on every open. Each open replaces the dismiss
     * listener, so only the current line's callback fires.
     */
    public final void showItemEditDialog(NewProjectShopItemBean item, ItemSelectListener listener) {
        if (shopItemDialog == null) {
            shopItemDialog = new DepartBillEditDialog(this, firstLoad, ctmId);
        }
        shopItemDialog.setMealUnifiedOnly(allowModifyMeals);
        shopItemDialog.setAllowPackageEdit(allowModifyPackagePrice);
        shopItemDialog.bindData(item);
        shopItemDialog.show();
        shopItemDialog.setOnPopupDismissListener(editedItem -> {
            if (listener != null) {
                listener.onItemSelected(editedItem);
            }
        });
    }

    /**
     * Refreshes one line after editing: remark text, field grid (which also refreshes the summary)
     * and the group's checked sum. The group's item count text is left unchanged.
     */
    public final void refreshItemRemark(TextView itemRemark, LinearLayout flow, TextView tvPrice, NewProjectGroupBean item, NewProjectShopItemBean item1) {
        itemRemark.setText("备注: " + StringUtils.nullToEmpty(item1.ctp_remark));
        buildItemFlowFields(item1, flow);
        tvPrice.setText(MoneyUtils.formatTwoDecimals("" + sumCheckedPrice(item.list)) + "元");
    }

    /**
     * Delete gate: when UserDbHelper.isAzcTrue is false a view-only toast shows, an empty cart
     * asks for projects, and at least one checked line according to the last refreshTotals is
     * needed before the confirmation.
     */
    private void onDeleteClick() {
        if (UserDbHelper.getInstance(context).isAzcTrue()) {
            if (groupMap != null && groupMap.size() > 0) {
                if (checkedItemCount <= 0) {
                    ToastUtils.show("请至少勾选一个项目!");
                } else {
                    confirmDeleteOrders();
                }
            } else {
                ToastUtils.show("请添加项目!");
            }
        } else {
            ToastUtils.show("当前登录的授权码只拥有查看权限");
        }
    }

    /**
     * Discount menu entry opens the unified discount input and closes the menu.
     */
    public final void onDiscountMenuClick(DropDownPopWindow popWindow, View v) {
        showDiscountInput();
        popWindow.dismiss();
    }

    /**
     * Unified discount over the checked, open, non-deposit lines. It refuses when any of them is
     * original-price or a promotion that forbids price changes; the original-price case wins, and
     * its toast names the last such line found.
     */
    private void showDiscountInput() {
        List<NewProjectShopItemBean> items = getCheckedItems();

        //处理是否允许打折的原价的项目
        boolean containOriginPriceItem = false;
        boolean containTimesSalItem = false;
        String originPriceTitle = "";
        String timesSalAlert = "";
        for (int i = 0; i < items.size(); i++) {
            NewProjectShopItemBean item = items.get(i);
            if (item.zpt_IsOriginalPrice) {
                containOriginPriceItem = true;
                originPriceTitle = "原价项目【" + item.ctp_zpt_name + "】不支持打折";
            } else if ("Y".equals(item.ctp_timesal) && item.sal_disableModifyPrice) {
                containTimesSalItem = true;
                timesSalAlert = "促销项目【" + item.ctp_zpt_name + "】不支持打折";
            }
        }

        if (containOriginPriceItem) {
            ToastUtils.show(originPriceTitle);
            return;
        }
        if (containTimesSalItem) {
            ToastUtils.show(timesSalAlert);
            return;
        }

        // Percentage and target total edit each other against originTotal, computed once when the
        // dialog opens. calcTotalAmount also marks every eligible line as edited, so those lines
        // join the next settlement even if the dialog is cancelled.
        EditDialog dialog = new EditDialog(this.context);
        EditText et = dialog.getEditText();
        EditText etTotal = dialog.getTotalEditText();
        double originTotal = calcTotalAmount();
        dialog.setInputListener(new EditDialog.InputListener() {
            @Override
            public void onInputChanged(String s) {
                // Percentage to total: 80 against an original 500 gives 400 before formatting.
                if (!TextUtils.isEmpty(s)) {
                    double discount = Double.parseDouble(s);
                    dialog.discount = discount;
                    dialog.setTotalText(MoneyUtils.formatTwoDecimals("" + discount / 100.0 * originTotal));
                } else {
                    dialog.setTotalText("");
                }
            }

            @Override
            public void onTotalChanged(String s) {
                // Total to percentage: 400 against 500 gives 80; nothing changes while the
                // original total is 0, and empty or non-numeric text clears the percentage.
                if (!TextUtils.isEmpty(s) && isNumeric(s)) {
                    if (originTotal > 0) {
                        double rate = Double.parseDouble(s) / originTotal;
                        dialog.discount = rate * 100.0;
                        dialog.setInputText(MoneyUtils.formatTwoDecimals("" + dialog.discount));
                    }
                } else {
                    dialog.discount = 0;
                    dialog.setInputText("");
                }
            }
        });
        etTotal.setVisibility(View.VISIBLE);
        dialog.getTotalLayout().setVisibility(View.VISIBLE);
        dialog.setTitle("统一折扣");
        // Dialog starts at 100 percent and the unchanged original total.
        dialog.setInputText("100.00");
        dialog.setTotalText(MoneyUtils.formatTwoDecimals("" + originTotal));
        dialog.setDesc("请输入折扣:");
        et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etTotal.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et.setEnabled(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        dialog.show();
        dialog.setConfirmListener(() -> {
            confirmDiscountInput(et, dialog, etTotal, originTotal);
        });
    }

    /**
     * Matches an optional minus, digits and an optional fraction with at least one digit: -3.5 and
     * 12 pass, while 3., .5 and +3 fail. Null gives false.
     */
    public static boolean isNumeric(String str) {
        boolean isNumber = false;
        if (str != null) {
            Matcher m = NUMBER_PATTERN.matcher(str);
            isNumber = m.matches();
        }
        return isNumber;
    }

    /**
     * An empty percentage keeps the dialog open. A total equal to a freshly computed original
     * total closes it without changes. Anything else asks for confirmation before applying.
     */
    public final void confirmDiscountInput(EditText et, EditDialog dialog, EditText etTotal, double originTotal) {

        if (TextUtils.isEmpty(et.getText().toString().trim())) {
            ToastUtils.show("请输入折扣");
            dialog.setKeepOpen(true);
            return;
        } else if (TextUtils.equals(etTotal.getText().toString().trim(), MoneyUtils.formatTwoDecimals("" + calcTotalAmount()))) {
            dialog.setKeepOpen(false);
            return;
        }

        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setDesc("用于修正因特殊原因(如人为操作错误、临时特殊规定等)造成的客户产品折扣有变动的情况；该操作会影响相应收款价格，所以应谨慎核对。确认要将所选择的产品的折扣统一设置为【" + et.getText() + "】吗?");
        noticeDialog.show();
        noticeDialog.setOnConfirmListener(() -> {
            applyDiscount(dialog, et, etTotal, originTotal);
        });
    }

    /**
     * Turns the percentage into a fraction (85 becomes 0.85), reads the target total and applies
     * both to the eligible lines.
     */
    public final void applyDiscount(EditDialog dialog, EditText et, EditText etTotal, double originTotal) {
        dialog.setKeepOpen(false);
        double newDiscount = Double.parseDouble(et.getText().toString().trim()) / 100.0;
        double newTotal = Double.parseDouble(etTotal.getText().toString().trim());
        applyDiscountRate(newDiscount, newTotal, originTotal);
    }

    /**
     * 提交结算
     */
    private void settleConfirm() {
        // Plain confirmation that leads to submitBill without deletions.
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setDesc("确认订单结算吗?");
        noticeDialog.show();
        noticeDialog.setOnConfirmListener(() -> {
            submitSettle();
        });

    }

    /**
     * Recounts checked groups, their checked lines and their checked sum. Only groups flagged
     * isChecked count, each needs a non-null list, and an empty map returns before resetting, so
     * old counters and texts stay. One checked group with checked lines of 100 and 50 shows 150 as
     * the total and counts 1 group and 2 lines.
     */
    private void refreshTotals() {
        if (groupMap == null || groupMap.size() == 0) return;
        checkedGroupCount = 0;
        checkedItemCount = 0;
        totalMoney = 0;
        for (Map.Entry<String, NewProjectGroupBean> entry : groupMap.entrySet()) {
            NewProjectGroupBean group = entry.getValue();
            if (group.isChecked) {
                checkedGroupCount++;
                for (int i = 0; i < group.list.size(); i++) {
                    if (group.list.get(i).checked)
                        checkedItemCount++;
                }
                totalMoney += sumCheckedPrice(group.list);
            }
        }
        lastTotalMoney = totalMoney;
        tvTotalMoney.setText(MoneyUtils.formatTwoDecimals("" + totalMoney) + "元");
        tvTotalItem.setText("总计: " + checkedGroupCount + "组  " + checkedItemCount + "项");
    }

    /**
     * Current value of the eligible checked lines, each priced by its count against the package
     * count. If the counts divide one another it is price times count over package count: 300 for
     * 3 at count 6 gives 600, at count 1 gives 100. Otherwise it is unit price times count: 300
     * for 4 at count 3 gives 225. A package count of 0 or less uses ctp_uprice times count. Each
     * line is marked edited as a side effect.
     */
    private double calcTotalAmount() {
        List<NewProjectShopItemBean> items = getCheckedItems();
        double originTotal = 0;
        for (int i = 0; i < items.size(); i++) {
            NewProjectShopItemBean item = items.get(i);
            item.hasEdit = true;
            //处理折扣和金额的关系
            double num = Double.parseDouble(item.ctp_num);
            double trueNum = Double.parseDouble(item.zpt_num_default);
            double uPrice = Double.parseDouble(item.ctp_price);
            double totalPrice = 0;
            if (num > 0 && trueNum > 0 && ((trueNum % num == 0) || (num % trueNum == 0))) {
                //存在可以整除关系 表示为正常的
                num = num / trueNum;
                totalPrice = uPrice * num;
            } else if (trueNum > 0) {
                //默认单位次数
                uPrice = uPrice / trueNum;
                totalPrice = uPrice * num;
            } else {
                uPrice = Double.parseDouble(item.ctp_uprice);
                totalPrice = uPrice * num;
            }
            originTotal = originTotal + totalPrice;
        }
        return originTotal;
    }

    //选中的、非定金、未成交且未退款的项目
    private List<NewProjectShopItemBean> getCheckedItems() {
        // Flattens every group's list (each must be non-null) without looking at group checks,
        // then keeps lines that are checked, not deposits and neither SUC nor RTD.
        List<NewProjectShopItemBean> allItems = new ArrayList<>();
        for (Map.Entry<String, NewProjectGroupBean> entry : groupMap.entrySet()) {
            allItems.addAll(entry.getValue().list);
        }
        List<NewProjectShopItemBean> items = new ArrayList<>();
        for (NewProjectShopItemBean item : allItems) {
            if (item.checked && !item.isDeposit && !"SUC".equals(item.ctp_status) && !"RTD".equals(item.ctp_status)) {
                items.add(item);
            }
        }
        return items;
    }
    //endregion

    //region UI
    @OnClick({R.id.iv_more, R.id.iv_back, R.id.iv_add, R.id.tv_delete, R.id.tv_settle, R.id.tv_add})
    public void onViewClicked(View view) {
        // Toolbar and bottom-bar clicks.
        switch (view.getId()) {
            case R.id.iv_more:
                // More menu offers the unified discount and meal-count editing; the latter is
                // refused unless allowModifyMeals is on.
                isAddMode = true;
                DropDownPopWindow dropDownPopWindow = new DropDownPopWindow(this, allowModifyMeals);
                dropDownPopWindow.showPopupWindow(ivRight);
                dropDownPopWindow.getTvDisCount().setOnClickListener(v -> {
                    onDiscountMenuClick(dropDownPopWindow, v);
                });
                dropDownPopWindow.setOnMealEditCountListener(new DropDownPopWindow.OnMealEditCountListener() {
                    @Override
                    public void onMealEdit() {
                        if (!allowModifyMeals) {
                            ToastUtils.show("此账号没有权限修改套餐次数,请联系管理员！");
                            return;
                        }

                        // The editor receives the whole groupMap and returns its map through
                        // resultLauncher.
                        Intent intent = new Intent(context, HmcEditMealCountActivity.class);
                        Bundle bundle = new Bundle();
                        SerializableMap serializableMap = new SerializableMap();
                        serializableMap.setMap(groupMap);
                        bundle.putSerializable("meals",serializableMap);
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
                isAddMode = true;
                startBillActivity();
                break;
            case R.id.tv_delete:
                onDeleteClick();
                break;
            case R.id.tv_settle:
                // Settle gate mirrors the delete gate: login rights, a non-empty cart and a
                // checked line, then hasInvalidItem before settleCheck.
                if (UserDbHelper.getInstance(context).isAzcTrue()) {
                    if (groupMap != null && groupMap.size() > 0) {
                        if (checkedItemCount <= 0) {
                            ToastUtils.show("请至少勾选一个项目!");
                        } else {

                            if (!hasInvalidItem()) {
                                //解析数据处理
                                settleCheck();
                            }
                        }
                    } else {
                        ToastUtils.show("请添加项目!");
                    }
                } else {
                    ToastUtils.show("当前登录的授权码只拥有查看权限");
                }
                break;
        }
    }

    /**
     * Stops at the first checked line, in group and list order, that lacks a required value and
     * toasts its name: adviser always, doctor when isNeedDoctor is YES, department for ordinary
     * lines and deposit account for deposits. Status is not considered, so checked SUC lines are
     * validated too.
     */
    private boolean hasInvalidItem() {
        for (Map.Entry<String, NewProjectGroupBean> entry : groupMap.entrySet()) {
            List<NewProjectShopItemBean> list = entry.getValue().list;
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    NewProjectShopItemBean item = list.get(i);
                    if (item.checked) {
                        if (TextUtils.isEmpty(item.ctp_empcode1_id)) {
                            ToastUtils.show("请给" + item.ctp_zpt_name + "选择顾问");
                            return true;
                        }else if ("YES".equals(SpUtils.getString(context, "isNeedDoctor"))){
                            if (TextUtils.isEmpty(item.ctp_dector_id)){
                                ToastUtils.show("请给" + item.ctp_zpt_name + "选择指定医生");
                                return true;
                            }
                        }
                        if (!item.isDeposit) {
                            if (TextUtils.isEmpty(item.ctp_dept_id)) {
                                ToastUtils.show("请给" + item.ctp_zpt_name + "选择所属科室");
                                return true;
                            }
                        } else {
                            if (TextUtils.isEmpty(item.ctp_ctype_id)) {
                                ToastUtils.show("请给" + item.ctp_zpt_name + "选择定金账户");
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * A group's add button marks edit mode, records the group as current and opens the picker.
     */
    public final void onGroupEditClick(Map.Entry<String, NewProjectGroupBean> entry, View v) {
        isAddMode = false;
        currentGroupKey = entry.getKey();
        startBillActivity();
    }

    /**
     * Flips the group and copies the result to every line, redraws, then lets the listener
     * recount. Turning on a group with no lines is undone at once, since the recount sets
     * isChecked from zero checked lines.
     */
    public final void onGroupCheckToggle(NewProjectGroupBean item, ImageView ivGroup, TextView tvGroupItem, TextView tvGroupPrice, LinearLayout linear, View v) {
        item.isChecked = !item.isChecked;
        setCheckIcon(item.isChecked, ivGroup);
        for (int i = 0; i < item.list.size(); i++) {
            item.list.get(i).checked = item.isChecked;
        }
        renderGroupItems(ivGroup, tvGroupItem, tvGroupPrice, linear, item);
        if (groupChangeListener != null) {
            groupChangeListener.onGroupChanged(ivGroup, tvGroupItem, tvGroupPrice, item);
        }
    }

    private void setCheckIcon(boolean sw, ImageView imageView) {
        if (sw) {
            imageView.setImageResource(R.mipmap.icon_yellow_select);
        } else {
            imageView.setImageResource(R.mipmap.icon_unselect);
        }
    }

    /**
     * Confirmation before deleteSelectedItems.
     */
    private void confirmDeleteOrders() {
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setDesc("确认删除选择的订单吗?");
        noticeDialog.show();
        noticeDialog.setOnConfirmListener(() -> {
            deleteSelectedItems();
        });

    }

    public final void deleteSelectedItems() {
        deleteOrGroupItems();
    }

    /**
     * Deletes within checked groups. Local groups (isOriginGroup false) drop their checked lines
     * on the spot. Saved groups collect the ctp_key of checked lines that have an H_id and are
     * neither SUC nor RTD. Collected ids go to the server through submitBill; with none, the cart
     * is just redrawn.
     */
    public void deleteOrGroupItems() {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, NewProjectGroupBean> entry : groupMap.entrySet()) {
            NewProjectGroupBean group = entry.getValue();
            if (group.isChecked) {
                if (!group.isOriginGroup) {
                    //当前是删除添加的数据项目
                    group.list.removeIf(item -> item.checked);
                    group.totalPduNum = group.list.size();
                    group.totalAccount = sumCheckedPrice(group.list);
                    // Putting a value back under an existing key is not a structural change, so
                    // the entry iteration continues; this relies on group.group equalling the
                    // entry's key.
                    groupMap.put(group.group, group);
                } else {
                    List<NewProjectShopItemBean> list = group.list;
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            NewProjectShopItemBean item = list.get(i);
                            if (!"SUC".equals(item.ctp_status)
                                    && !"RTD".equals(item.ctp_status)
                                    && !TextUtils.isEmpty(item.H_id)
                                    && item.checked) {
                                // Only lines already saved on the server, recognised by a
                                // non-empty H_id, are sent for deletion.
                                ids.add(item.ctp_key);
                            }
                        }

                    }
                }
            }
        }
        // On the server path local removals are not redrawn; a successful request closes the
        // activity.
        if (ids.size() > 0) {
            submitBill(ids);
        } else {
            refreshOrderView();
        }

    }

    /**
     * Settlement without deletion ids.
     */
    public final void submitSettle() {
        submitBill(null);


    }

    /**
     * Builds the department bill: a header with customer, today's date, organization and pid type
     * Department, one entry per checked, edited line that is neither SUC nor RTD, optional
     * deletion ids and single-level reviewers. Success shows a toast, posts event 105, calls
     * FlutterBridge.notifyAddBillSuccess and closes; errors go to ApiResultHandler.
     */
    public final void submitBill(List<String> ids) {
        HmcDepartBillSaveParams params = new HmcDepartBillSaveParams();
        params.module = "DEPT";
        params.pidnoH_Id = hId;
        HmcDepartBillSaveParams.NewCollectFeesOrder newCollectFeesOrder = new HmcDepartBillSaveParams.NewCollectFeesOrder();
        newCollectFeesOrder.ctmId = ctmId;
        newCollectFeesOrder.setCurrentDate(DateUtils.today());
        newCollectFeesOrder.setOrganizeId(organizeId);
        newCollectFeesOrder.setPidType("Department");//部门开单
        params.newCollectFeesOrder = newCollectFeesOrder;
        HmcDepartBillSaveParams.CtmcallpduReqDtos ctmcallpduReqDtos;
        List<HmcDepartBillSaveParams.CtmcallpduReqDtos> list = new ArrayList<>();
        for (Map.Entry<String, NewProjectGroupBean> entry : groupMap.entrySet()) {
            NewProjectGroupBean group = entry.getValue();
            String groupKey = entry.getKey();
            List<NewProjectShopItemBean> selList = group.list;
            if (selList != null && selList.size() > 0) {
                for (int i = 0; i < selList.size(); i++) {
                    NewProjectShopItemBean item = selList.get(i);
                    //处理编辑流程字段
                    //结算的状态是否没有成交或者没有退款
                    if (item.checked && !"SUC".equals(item.ctp_status)
                            && !"RTD".equals(item.ctp_status) && item.hasEdit) {
                        ctmcallpduReqDtos = new HmcDepartBillSaveParams.CtmcallpduReqDtos();
                        ctmcallpduReqDtos.h_Id = item.H_id;
                        ctmcallpduReqDtos.ctp_zptcodeId = item.ctp_zptcode_id;
                        ctmcallpduReqDtos.ctp_deptId = item.ctp_dept_id;
                        ctmcallpduReqDtos.ctp_zpt_price = MoneyUtils.formatTwoDecimals(item.ctp_price);
                        // Discount goes out as a fraction, so 85.00 becomes 0.85; price and amount
                        // are formatted through formatTwoDecimals.
                        ctmcallpduReqDtos.ctp_zpt_disaccount = "" + parseDiscount(item.ctp_disaccount);
                        ctmcallpduReqDtos.ctp_account = MoneyUtils.formatTwoDecimals(item.ctp_account);
                        ctmcallpduReqDtos.ctp_zpt_num = item.ctp_num;
                        ctmcallpduReqDtos.ctp_timesal = item.ctp_timesal;
                        ctmcallpduReqDtos.ctp_ptId = item.ctp_ptId;
                        ctmcallpduReqDtos.ctp_empId1 = item.ctp_empcode1_id;
                        ctmcallpduReqDtos.ctp_empId3 = item.ctp_dector_id;
                        ctmcallpduReqDtos.ctp_tooths = "";
                        ctmcallpduReqDtos.zpt_name = item.ctp_zpt_name;
                        //成交项目至少包含 FAL（未成交）、SUC（已成交）、RTD（已退款）
                        ctmcallpduReqDtos.ctp_restatus = "FAL";
                        ctmcallpduReqDtos.cpy_stkcodeId = item.ctp_stock_id;
                        ctmcallpduReqDtos.ctp_ctype_id = item.ctp_ctype_id;
                        ctmcallpduReqDtos.cpy_unitId = item.ctp_unit_id;
                        ctmcallpduReqDtos.ctp_fnsdate = item.ctp_fnsdate;
                        ctmcallpduReqDtos.isReview = item.isReview;
                        ctmcallpduReqDtos.isPriceModify = item.isPriceModify;
                        ctmcallpduReqDtos.ctp_remark = item.ctp_remark;
                        ctmcallpduReqDtos.ctp_ptcode = item.ctp_ptCode;
                        ctmcallpduReqDtos.pth_id = item.ctp_ptId;
                        ctmcallpduReqDtos.ctp_pt_name = item.ctp_ptName;
                        ctmcallpduReqDtos.zpt_num_default = item.zpt_num_default;
                        ctmcallpduReqDtos.ctp_maktype = item.ctp_maktype;
                        ctmcallpduReqDtos.ctp_maktype_name = item.ctp_maktype_name;
                        ctmcallpduReqDtos.zpt_addunit = item.ctp_addunit;
                        ctmcallpduReqDtos.zpt_single_price = item.ctp_uprice;
                        ctmcallpduReqDtos.ctp_unit_id = item.ctp_unit_id;
                        ctmcallpduReqDtos.zpt_unit_name = item.ctp_unit_name;
                        String zpt_batch = item.ctp_batch;

                        ctmcallpduReqDtos.ctp_pth_discprice = item.zpt_discprice;
                        ctmcallpduReqDtos.ctp_pth_zptNum = item.zpt_num_default;//关键 单位数量
                        ctmcallpduReqDtos.ctp_pth_packNum = item.ctp_pth_packNum;
                        ctmcallpduReqDtos.isProductCard = item.isProductCard;
                        ctmcallpduReqDtos.zpt_mediccategoryCode = item.mediccategoryType;
                        ctmcallpduReqDtos.ctp_usenum = "0";
                        // ctp_usenum is sent as 0 and ctp_subnum equals the line count.
                        ctmcallpduReqDtos.ctp_subnum = item.ctp_num;
                        //设置是否必做
                        ctmcallpduReqDtos.zpt_ismust = item.zpt_ismust;
                        //设置组id和组名称
                        ctmcallpduReqDtos.group_id = item.group_id;
                        ctmcallpduReqDtos.group_name = item.group_name;

                        ctmcallpduReqDtos.ctp_pth_syncId = zpt_batch;
                        list.add(ctmcallpduReqDtos);
                    }
                }
            }
        }
        if (ids != null) {
            // 删除
            params.deleteIds = ids;
        }
        params.selParaDtos = list;
        // Reviewers from the single picker and their remark are sent only when at least one
        // reviewer was chosen.
        if (reviewerIds.size() > 0) {
            params.reviewEmployee = reviewerIds;
            params.reviewRemark = reviewRemark;
        }
        String json = new Gson().toJson(params);

        HttpRequest3.with(context).postSubmit().url("/HmcCloud.CashierManagement.Api/CollectFees/SelPdu2Ctmzpt").executeWithBody(new ApiResultHandler() {
            @Override
            public void onFinish(String data) {
                super.onFinish(data);
                ToastUtils.show("操作成功");
                EventBusHelper.postIntEvent(105);
                FlutterBridge.notifyAddBillSuccess(context);
                finish();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        }, json);
        // The payload is logged after the request has been issued.
        LogUtil.logDebug("settle", json);
    }

    /**
     * Single-level reviewer picker: clears earlier reviewer ids and remark, shows reviewLinks in a
     * three-column grid inside a full-width bottom dialog, and loads further pages on scroll. The
     * first page is fetched only while reviewLinks is empty, so a reopened dialog keeps the
     * earlier list, its selections and the current pageNo.
     */
    private void openDiscountDialog() {
        reviewRemark = "";
        reviewerIds.clear();
        View dialogView = View.inflate(context, R.layout.dialog_hmc_discount, null);
        TextView tvConfirm = dialogView.findViewById(R.id.tv_sure);
        ImageView ivCancel = dialogView.findViewById(R.id.iv_cancel);
        RecyclerView recyclerView = dialogView.findViewById(R.id.rv_view);
        EditText et = dialogView.findViewById(R.id.et);

        Dialog dialog = new Dialog(context);
        multiSelectAdapter = new MultiSelectAdapter(reviewLinks);

        multiSelectAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Next page is appended by loadEmployeeReviewPage.
                pageNo++;
                needLoadMore = true;
                loadEmployeeReviewPage();
            }
        }, recyclerView);

        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(multiSelectAdapter);

        dialog.setContentView(dialogView);

        //设置window背景
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        //设置window动画
        dialogWindow.setWindowAnimations(R.style.popwindow_bottom_anim);
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DisplayUtils2.getScreenWidth(context);
        dialogWindow.setAttributes(lp);

        dialog.show();

        //点击确定回调接口
        tvConfirm.setOnClickListener(v -> {
            onReviewSelectConfirm(et, dialog, v);
        });

        //点击关闭窗口
        ivCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // Reviewer candidates are only fetched when none are cached from an earlier opening.
        if (reviewLinks.size() == 0) {
            loadEmployeeReviewPage();
        }
    }

    /**
     * Adds the code of every selected candidate to reviewerIds. With at least one, the remark is
     * saved and the settle confirmation opens; otherwise a toast asks for a reviewer and the
     * dialog stays.
     */
    public final void onReviewSelectConfirm(EditText et, Dialog dialog, View v) {
        if (reviewLinks.size() > 0) {
            for (int i = 0; i < reviewLinks.size(); i++) {
                LinkBean linkBean = reviewLinks.get(i);
                if (linkBean.isSelect) {
                    reviewerIds.add(linkBean.code);
                }
            }
        }
        if (reviewerIds != null && reviewerIds.size() != 0) {
            reviewRemark = et.getText().toString().trim();
            dialog.dismiss();
            settleConfirm();
            return;
        }
        ToastUtils.show("请选择审核人员");
    }

    /**
     * Next reviewer page to request; it starts at 1 and only grows.
     */
    public int pageNo = 1;
    public boolean needLoadMore = true;
    /**
     * Raised by loadReviewTypes when an enabled type with business type 0 exists, and never
     * lowered.
     */
    public boolean hasReviewProcess = false;

    /**
     * Loads one page of ten reviewers who may approve the current discount. discountText is sent
     * as a fraction rounded half-up to two places, so 85.00 becomes 0.85. A null response changes
     * nothing.
     */
    private void loadEmployeeReviewPage() {
        HashMap<String, Object> params = new HashMap<>();

        params.put("organizeId", organizeId);
        params.put("page", pageNo);
        params.put("pageSize", 10);

        //当前折扣
        if (!TextUtils.isEmpty(discountText)) {
            double disCount = Double.valueOf(discountText) / 100d;
            BigDecimal bigDecimal = new BigDecimal(disCount).setScale(2, RoundingMode.HALF_UP);
            params.put("s_shDisc", bigDecimal.toString());
        }
        params.put("s_ifDisc", true);
        params.put("s_ifSHDisc", true);

        List<String> stringList = new ArrayList<>();
        stringList.add("CFM");

        String json = new Gson().toJson(params);

        HttpRequest3.with(context).url("/HmcCloud.BasicInfoManagement.Api/Employee/GetPageListForReview").post().executeWithBody(new ApiResultHandler() {
            @Override
            public void onFinish(String data) {
                super.onFinish(data);

                HmcNewBaseRes<HmcBasePageRes<HmcApplyManRes>> res = new Gson().fromJson(data, new TypeToken<HmcNewBaseRes<HmcBasePageRes<HmcApplyManRes>>>() {
                }.getType());

                List<LinkBean> newList = new ArrayList<>();
                if (res != null && res.data != null) {
                    if (res.data.pageData != null && res.data.pageData.size() > 0) {
                        for (int i = 0; i < res.data.pageData.size(); i++) {


                            LinkBean linkBean = LinkBuilder.createLink(res.data.pageData.get(i).getEmp_name(), res.data.pageData.get(i).getH_Id());
                            newList.add(linkBean);
                        }
                    }
                    // Page 1 replaces reviewLinks; later pages append and finish the load-more, or
                    // end it when a page comes back empty.
                    if (pageNo == 1) {
                        reviewLinks.clear();
                        reviewLinks.addAll(newList);
                        multiSelectAdapter.setNewData(reviewLinks);
                    } else {
                        if (newList.size() > 0) {
                            reviewLinks.addAll(newList);
                            multiSelectAdapter.setNewData(reviewLinks);
                            multiSelectAdapter.loadMoreComplete();
                        } else {
                            multiSelectAdapter.loadMoreEnd();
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
     * Multi-level review dialog: lists the reviewer levels of selectedAuditBean, shows the chosen
     * process name (a tap opens the process picker) and submits with the remark on confirm. params
     * holds the discount entries and list the lines sent for review; both pass through unchanged
     * to submitMultiLevelReview.
     */
    public final void openMultiReviewDialog(HmcMultiLevelAuditRes res, List<LinkBean> linkBeans, List<Map<String, String>> params, List<NewProjectShopItemBean> list) {
        reviewRemark = "";
        List<HmcMultiEmpBean> emp = buildReviewerList(selectedAuditBean);

        View dialogView = View.inflate(context, R.layout.dialog_multi_discount, null);
        TextView tvConfirm = dialogView.findViewById(R.id.tv_sure);
        ImageView ivCancel = dialogView.findViewById(R.id.iv_cancel);
        RecyclerView recyclerView = dialogView.findViewById(R.id.rv_view);
        TextView tvAudit = dialogView.findViewById(R.id.tv_audit_process);
        tvAudit.setText(processName);

        ImageView ivHelp = dialogView.findViewById(R.id.iv_help);
        ivHelp.setOnClickListener(v -> {
            ToastUtils.show("显示提交后的审核流程，点击可下拉选择");
        });

        EditText et = dialogView.findViewById(R.id.et);

        Dialog dialog = new Dialog(context);
        // Adapter starts with the levels of the current process; the process picker swaps them in.
        HmcMultiAuditAdapter multiAuditAdapter = new HmcMultiAuditAdapter(emp);

        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        recyclerView.setAdapter(multiAuditAdapter);
        dialog.setContentView(dialogView);

        //设置window背景
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        //设置window动画
        dialogWindow.setWindowAnimations(R.style.popwindow_bottom_anim);
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DisplayUtils2.getScreenWidth(context);
        dialogWindow.setAttributes(lp);
        dialog.show();

        // linkBeans lists the processes offered by the picker; the server's preselected one comes
        // marked.
        tvAudit.setOnClickListener(v -> {
            showReviewProcessDialog(linkBeans, tvAudit, res, multiAuditAdapter, v);
        });
        //点击确定回调接口
        tvConfirm.setOnClickListener(v -> {
            confirmMultiReview(et, emp, dialog, res, list, params, v);
        });

        //点击关闭窗口
        ivCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Groups the process's audit entries by level into one bean per level with parallel id and
     * name lists. Entries (A,1), (B,2) and (C,1) give level 1 with [A, C] and level 2 with [B].
     * Output order follows HashMap iteration, and null audit entries give an empty list.
     */
    public final List<HmcMultiEmpBean> buildReviewerList(HmcMultiLevelReviewAuditBean audit) {
        List<HmcMultiEmpBean> emp = new ArrayList<>();
        if (audit.getCheckMultiLevelReviewAudits() != null) {
            //按审核级别分组
            Map<Integer, List<HmcMultiLevelReviewAuditBean.MultiLevelReviewBean>> map = new HashMap<>();
            for (HmcMultiLevelReviewAuditBean.MultiLevelReviewBean bean : audit.getCheckMultiLevelReviewAudits()) {
                map.computeIfAbsent(bean.getAdeEmpLevel(), level -> new ArrayList<>())
                        .add(bean);
            }
            map.forEach((level, beans) -> {
                HmcMultiEmpBean empBean = new HmcMultiEmpBean();
                empBean.setEmpLevel(level);
                empBean.setEmpIdList(new ArrayList<>());
                empBean.setEmpNameList(new ArrayList<>());
                beans.forEach(reviewBean -> {
                    empBean.getEmpIdList().add(reviewBean.getAdeEmpHId());
                    empBean.getEmpNameList().add(reviewBean.getAdeEmpName());
                });
                emp.add(empBean);
            });
        }
        return emp;
    }

    /**
     * The remark is read before the check. With no reviewer levels a toast shows and the dialog
     * stays; otherwise it closes and a confirmation leads to submitMultiLevelReview.
     */
    public final void confirmMultiReview(EditText et, List<HmcMultiEmpBean> emp, Dialog dialog, HmcMultiLevelAuditRes res, List<NewProjectShopItemBean> list, List<Map<String, String>> params, View v) {

        reviewRemark = et.getText().toString().trim();

        if (emp.isEmpty()) {
            ToastUtils.show("暂无审核人员");
            return;
        } else {
            dialog.dismiss();
            NoticeDialog noticeDialog = new NoticeDialog(context);
            noticeDialog.setDesc("确认订单结算吗?");
            noticeDialog.show();
            noticeDialog.setOnConfirmListener(() -> {
                submitMultiLevelReview(res, list, params);
            });
        }
    }

    /**
     * Assembles the multi-level submission: process id, name, remark and the selected process's
     * audits; one product entry for each relation id in aduList that matches a line's
     * submitRelationId; and a request block rebuilt from the discount maps. Relation ids without a
     * matching line add nothing.
     */
    public final void submitMultiLevelReview(HmcMultiLevelAuditRes res, List<NewProjectShopItemBean> list, List<Map<String, String>> params) {
        MultiLevelReviewParam param = new MultiLevelReviewParam();
        param.setBussinessType(3);
        param.setMultiLevelReviewRemark(reviewRemark);
        param.setProcessId(processId);
        param.setProcessName(processName);
        param.setCheckMultiLevelReviewAudits(selectedAuditBean.getCheckMultiLevelReviewAudits());

        List<MultiLevelReviewParam.MultiLevelReviewAuditPduSubmits> multiLevelReviewAuditPduSubmits = new ArrayList<>();
        // Nested scan: each relation id in the answer is compared with every reviewed line's
        // submitRelationId.
        res.getAduList().forEach(relationId -> {
            list.forEach(item -> {
                if (TextUtils.equals(item.submitRelationId, relationId)) {
                    MultiLevelReviewParam.MultiLevelReviewAuditPduSubmits submit = new MultiLevelReviewParam.MultiLevelReviewAuditPduSubmits();

                    submit.setAdpZptName(item.ctp_zpt_name);
                    submit.setAdpNum(item.ctp_num);
                    submit.setAdpUseNum(item.ctp_num);
                    submit.setH_Id(item.ctp_zptcode_id);
                    submit.setAdpZptOrder(item.ctp_order);
                    submit.setAdpUnitName(item.ctp_unit_name);
                    submit.setAdpPrice(item.ctp_price);
                    submit.setAdpAccount(item.ctp_account);
                    submit.setSubmitRelationId(relationId);
                    submit.setAdpDisaccount("" + parseDiscount(item.ctp_disaccount));
                    multiLevelReviewAuditPduSubmits.add(submit);
                }
            });
        });

        param.setMultiLevelReviewAuditPduSubmits(multiLevelReviewAuditPduSubmits);

        MultiLevelReviewParam.MultiLevelReviewAuditReqDto reviewAuditReqDto = new MultiLevelReviewParam.MultiLevelReviewAuditReqDto();
        reviewAuditReqDto.setBussinessType(1);
        reviewAuditReqDto.setOrganizeId(organizeId);
        reviewAuditReqDto.setCtmId(ctmId);

        List<MultiLevelReviewParam.MultiLevelReviewAudits> paramsList = new ArrayList<>();
        // Each discount map carries the id, rowH_Id and discount keys written by addDiscountEntry.
        params.forEach(map -> {
            MultiLevelReviewParam.MultiLevelReviewAudits auditReq = new MultiLevelReviewParam.MultiLevelReviewAudits();
            auditReq.setId(map.get("id"));
            auditReq.setRowH_Id(map.get("rowH_Id"));
            auditReq.setDisaccount(map.get("discount"));
            paramsList.add(auditReq);
        });
        reviewAuditReqDto.setCheckMultiLevelReviewAudits(paramsList);

        param.setCheckMultiLevelReviewAuditReqDto(reviewAuditReqDto);
        submitMultiReview(param);
    }

    /**
     * Picks a review process. The choice updates processId, processName and the label, then looks
     * up the matching audit bean and shows its reviewer levels; when none matches,
     * selectedAuditBean keeps the previous process.
     */
    public final void showReviewProcessDialog(List<LinkBean> list, TextView textView, HmcMultiLevelAuditRes res, HmcMultiAuditAdapter adapter, View v) {
        LinkPickerDialog typeDialog = new LinkPickerDialog(context);
        //必须设置数据
        typeDialog.bindTwoLevelFirstDefault(list, null);
        //关闭循环
        typeDialog.setLoop(false);
        typeDialog.setTitle("审核流程");
        typeDialog.show();

        typeDialog.setPickedListener((item0Title, item0Id, item1Title, item1Id) -> {
            processId = item0Id;
            processName = item0Title;
            textView.setText(item0Title);

            // Audit beans come from the same answer that opened the dialog.
            List<HmcMultiLevelReviewAuditBean> checkList = res.getMultiLevelReviewAuditEmpChecks();
            if (checkList != null && !checkList.isEmpty()) {
                for (HmcMultiLevelReviewAuditBean reviewAuditBean : checkList) {
                    if (TextUtils.equals(reviewAuditBean.getProcessId(), processId)) {
                        selectedAuditBean = reviewAuditBean;
                        adapter.setNewData(buildReviewerList(selectedAuditBean));
                    }
                }
            }

        });


    }

    /**
     * 检查多级审核记录【折扣】
     */
    public final void checkMultiLevelReviewAudit(List<NewProjectShopItemBean> itemList) {
        // Asks the server whether the queued lines need multi-level review. When isAdu is true, it
        // builds the process list, preselecting the server's SelProcessH_Id, and opens the review
        // dialog. Otherwise it submits at once with business type 1 and empty audit lists.
        // Exceptions while handling the answer are caught and logged with an empty message.
        Map<String, Object> params = new HashMap<>();
        params.put("organizeId", organizeId);
        params.put("bussinessType", 3);
        params.put("ctmId", ctmId);

        List<Map<String, String>> list = new ArrayList<>();
        itemList.forEach(item -> {
            addDiscountEntry(list, item);
        });

        params.put("checkMultiLevelReviewAudits", list);
        String json = new Gson().toJson(params);

        // Like loadReviewTypes, this URL has the server address from CallConfig prefixed
        // explicitly.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/HmcCloud.CashierManagement.Api/MultiLevelReviewAudit/CheckMultiLevelReviewAudit").post().executeWithBody(new ApiResultHandler() {
            @Override
            public void onFinish(String data) {
                super.onFinish(data);
                HmcNewBaseRes<HmcMultiLevelAuditRes> res = JsonUtils.fromJson(data, new TypeToken<HmcNewBaseRes<HmcMultiLevelAuditRes>>() {
                }.getType());
                if (res != null && res.data != null) {
                    try {
                        HmcMultiLevelAuditRes auditData = res.data;
                        if (auditData != null && auditData.isAdu()) {
                            processId = "";
                            processName = "";

                            List<HmcMultiLevelReviewAuditBean> checkList = auditData.getMultiLevelReviewAuditEmpChecks();
                            List<LinkBean> linkList = new ArrayList<>();


                            if (checkList != null && !checkList.isEmpty()) {
                                // Defaults to the first process while processId and processName
                                // stay empty; a process matching SelProcessH_Id overrides this and
                                // fills both.
                                selectedAuditBean = checkList.get(0);

                                for (HmcMultiLevelReviewAuditBean bean : checkList) {
                                    LinkBean linkBean = new LinkBean(bean.getProcessName(), bean.getProcessId(), false);
                                    // Only the preselected process is marked in the picker list.
                                    if (TextUtils.equals(bean.getProcessId(), auditData.getSelProcessH_Id())) {
                                        selectedAuditBean = bean;
                                        processId = selectedAuditBean.getProcessId();
                                        processName = selectedAuditBean.getProcessName();
                                        linkBean.isSelect = true;
                                    }
                                    linkList.add(linkBean);
                                }
                            }
                            openMultiReviewDialog(auditData, linkList, list, itemList);
                        } else {
                            // No multi-level review needed: submits directly with the current
                            // remark and empty audit and product lists.
                            MultiLevelReviewParam param = new MultiLevelReviewParam();
                            param.setBussinessType(1);
                            param.setMultiLevelReviewRemark(reviewRemark);
                            param.setCheckMultiLevelReviewAudits(new ArrayList<>());
                            param.setMultiLevelReviewAuditPduSubmits(new ArrayList<>());
                            submitMultiReview(param);
                        }
                    } catch (Exception e) {
                        // A failure while building the dialog or the direct submission ends here
                        // with nothing shown to the user.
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
     * 追加折扣审核数据
     */
    public final void addDiscountEntry(List<Map<String, String>> list, NewProjectShopItemBean item) {
        // One entry per line: id is submitRelationId, rowH_Id is the code id and discount is the
        // fraction from parseDiscount.
        Map<String, String> tmpMap = new HashMap<>();
        tmpMap.put("id", item.submitRelationId);
        tmpMap.put("rowH_Id", item.ctp_zptcode_id);
        tmpMap.put("discount", parseDiscount(item.ctp_disaccount) + "");
        list.add(tmpMap);
    }

    /**
     * Turns a discount into a fraction. Values above 1 are taken as percentages and divided by 100
     * (85.00 gives 0.85, 100 gives 1.0); values of 1 or less are taken as fractions already, so 1
     * means no discount. Empty or unparseable input gives 1.
     */
    public final double parseDiscount(String discount) {
        if (TextUtils.isEmpty(discount)) {
            discount = "1";
        }
        double resultDiscount = 1;
        try {
            resultDiscount = Double.parseDouble(discount);
            if (resultDiscount > 1) {
                resultDiscount = resultDiscount / 100;
            }
        } catch (Exception e) {
            // 格式错误时按不打折处理
        }
        return resultDiscount;
    }

    /**
     * Same bill payload as submitBill, plus the multi-level review block and, per line,
     * submitRelationId and ctp_disaccount; no deletion ids or single-level reviewers are sent.
     * Success handling matches submitBill.
     */
    public final void submitMultiReview(MultiLevelReviewParam parama) {
        HmcDepartBillSaveParams params = new HmcDepartBillSaveParams();
        params.module = "DEPT";
        params.pidnoH_Id = hId;
        params.multiLevelReviewAuditSubmit = parama;

        HmcDepartBillSaveParams.NewCollectFeesOrder newCollectFeesOrder = new HmcDepartBillSaveParams.NewCollectFeesOrder();
        newCollectFeesOrder.ctmId = ctmId;
        newCollectFeesOrder.setCurrentDate(DateUtils.today());
        newCollectFeesOrder.setOrganizeId(organizeId);
        newCollectFeesOrder.setPidType("Department");//部门开单

        params.newCollectFeesOrder = newCollectFeesOrder;
        HmcDepartBillSaveParams.CtmcallpduReqDtos ctmcallpduReqDtos;
        List<HmcDepartBillSaveParams.CtmcallpduReqDtos> list = new ArrayList<>();
        for (Map.Entry<String, NewProjectGroupBean> entry : groupMap.entrySet()) {
            NewProjectGroupBean group = entry.getValue();
            String groupKey = entry.getKey();
            List<NewProjectShopItemBean> selList = group.list;
            if (selList != null && selList.size() > 0) {
                for (int i = 0; i < selList.size(); i++) {
                    NewProjectShopItemBean item = selList.get(i);
                    //处理编辑流程字段
                    //结算的状态是否没有成交或者没有退款
                    if (item.checked && !"SUC".equals(item.ctp_status)
                            && !"RTD".equals(item.ctp_status) && item.hasEdit) {
                        ctmcallpduReqDtos = new HmcDepartBillSaveParams.CtmcallpduReqDtos();
                        // The relation id lets the server pair each bill line with its product
                        // entry in the review block.
                        ctmcallpduReqDtos.submitRelationId = item.submitRelationId;
                        ctmcallpduReqDtos.h_Id = item.H_id;
                        ctmcallpduReqDtos.ctp_zptcodeId = item.ctp_zptcode_id;
                        ctmcallpduReqDtos.ctp_deptId = item.ctp_dept_id;
                        ctmcallpduReqDtos.ctp_zpt_price = MoneyUtils.formatTwoDecimals(item.ctp_price);
                        ctmcallpduReqDtos.ctp_disaccount = "" + parseDiscount(item.ctp_disaccount);
                        ctmcallpduReqDtos.ctp_zpt_disaccount = "" + parseDiscount(item.ctp_disaccount);
                        ctmcallpduReqDtos.ctp_account = MoneyUtils.formatTwoDecimals(item.ctp_account);
                        ctmcallpduReqDtos.ctp_zpt_num = item.ctp_num;
                        ctmcallpduReqDtos.ctp_timesal = item.ctp_timesal;
                        ctmcallpduReqDtos.ctp_ptId = item.ctp_ptId;
                        ctmcallpduReqDtos.ctp_empId1 = item.ctp_empcode1_id;
                        ctmcallpduReqDtos.ctp_empId3 = item.ctp_dector_id;
                        ctmcallpduReqDtos.ctp_tooths = "";
                        ctmcallpduReqDtos.zpt_name = item.ctp_zpt_name;
                        //成交项目至少包含 FAL（未成交）、SUC（已成交）、RTD（已退款）
                        ctmcallpduReqDtos.ctp_restatus = "FAL";
                        ctmcallpduReqDtos.cpy_stkcodeId = item.ctp_stock_id;
                        ctmcallpduReqDtos.ctp_ctype_id = item.ctp_ctype_id;
                        ctmcallpduReqDtos.cpy_unitId = item.ctp_unit_id;
                        ctmcallpduReqDtos.ctp_fnsdate = item.ctp_fnsdate;
                        ctmcallpduReqDtos.isReview = item.isReview;
                        ctmcallpduReqDtos.isPriceModify = item.isPriceModify;
                        ctmcallpduReqDtos.ctp_remark = item.ctp_remark;
                        ctmcallpduReqDtos.ctp_ptcode = item.ctp_ptCode;
                        ctmcallpduReqDtos.pth_id = item.ctp_ptId;
                        ctmcallpduReqDtos.ctp_pt_name = item.ctp_ptName;
                        ctmcallpduReqDtos.zpt_num_default = item.zpt_num_default;
                        ctmcallpduReqDtos.ctp_maktype = item.ctp_maktype;
                        ctmcallpduReqDtos.ctp_maktype_name = item.ctp_maktype_name;
                        ctmcallpduReqDtos.zpt_addunit = item.ctp_addunit;
                        ctmcallpduReqDtos.zpt_single_price = item.ctp_uprice;
                        ctmcallpduReqDtos.ctp_unit_id = item.ctp_unit_id;
                        ctmcallpduReqDtos.zpt_unit_name = item.ctp_unit_name;
                        String zpt_batch = item.ctp_batch;

                        ctmcallpduReqDtos.ctp_pth_discprice = item.zpt_discprice;
                        ctmcallpduReqDtos.ctp_pth_zptNum = item.zpt_num_default;//关键 单位数量
                        ctmcallpduReqDtos.ctp_pth_packNum = item.ctp_pth_packNum;
                        ctmcallpduReqDtos.isProductCard = item.isProductCard;
                        ctmcallpduReqDtos.zpt_mediccategoryCode = item.mediccategoryType;
                        ctmcallpduReqDtos.ctp_usenum = "0";
                        ctmcallpduReqDtos.ctp_subnum = item.ctp_num;
                        //设置是否必做
                        ctmcallpduReqDtos.zpt_ismust = item.zpt_ismust;
                        //设置组id和组名称
                        ctmcallpduReqDtos.group_id = item.group_id;
                        ctmcallpduReqDtos.group_name = item.group_name;

                        ctmcallpduReqDtos.ctp_pth_syncId = zpt_batch;
                        list.add(ctmcallpduReqDtos);
                    }
                }
            }
        }
        params.selParaDtos = list;
        String json = new Gson().toJson(params);
        LogUtil.logDebug("se--------------11", json);

        HttpRequest3.with(context).postSubmit().url("/HmcCloud.CashierManagement.Api/CollectFees/SelPdu2Ctmzpt").executeWithBody(new ApiResultHandler() {
            @Override
            public void onFinish(String data) {
                super.onFinish(data);
                ToastUtils.show("操作成功");
                EventBusHelper.postIntEvent(105);
                FlutterBridge.notifyAddBillSuccess(context);
                finish();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        }, json);

    }

    //数据标记上折扣是否审核过
    public void markReviewDiscount(String rowId, boolean isReviewDiscount) {
        // Finds the line with this rowId among checked, edited lines that are neither SUC nor RTD
        // and sets both isReviewDiscount and isReview; isReview is what the bill payload carries.
        // A row id with no matching line changes nothing.
        for (Map.Entry<String, NewProjectGroupBean> entry : groupMap.entrySet()) {
            NewProjectGroupBean group = entry.getValue();
            List<NewProjectShopItemBean> selList = group.list;
            if (selList != null && selList.size() > 0) {
                for (int i = 0; i < selList.size(); i++) {
                    NewProjectShopItemBean item = selList.get(i);
                    //结算的状态是否没有成交或者没有退款
                    if (item.checked && !"SUC".equals(item.ctp_status)
                            && !"RTD".equals(item.ctp_status) && item.hasEdit) {
                        //标记上是否被审核了折扣 过了折扣接口的才需要这个标记
                        if (TextUtils.equals(rowId, item.rowId)) {
                            item.isReviewDiscount = isReviewDiscount;
                            item.isReview = isReviewDiscount;
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches all review process types, enabled or not, and raises hasReviewProcess when one has
     * business type 0 and is enabled. A failed or empty answer leaves it false, so discount review
     * uses the single reviewer picker.
     */
    public final void loadReviewTypes() {
        Map<String, Object> params = new HashMap<>();
        params.put("onlyEnable", false);
        String json = new Gson().toJson(params);
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/HmcCloud.BasicInfoManagement.Api/MultiLevelReviewProcess/TreeType").post().executeWithBody(new ApiResultHandler() {
            @Override
            public void onFinish(String data) {
                super.onFinish(data);
                HmcNewBaseRes<List<HmcAuditTypeRes>> res = JsonUtils.fromJson(data, new TypeToken<HmcNewBaseRes<List<HmcAuditTypeRes>>>() {
                }.getType());
                if (res != null && res.data != null && !res.data.isEmpty()) {
                    for (HmcAuditTypeRes type : res.data) {
                        if (type.getBussinessType() == 0 && type.isEnable()) {
                            hasReviewProcess = true;
                            break;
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
     * Applies the unified discount to eligible lines except promotions that forbid price changes.
     * The stored percentage is 100 times discount, capped at 100.00, while the new amount is the
     * line's proportional price scaled by newTotal over originTotal. For 300 per 3 at count 3,
     * original 500 and target 400: 300 times 0.8 gives 240. Rounding leftovers go to the largest
     * line, then the cart is redrawn.
     */
    public final void applyDiscountRate(double discount, double newTotal, double originTotal) {
        List<NewProjectShopItemBean> items = getCheckedItems();
        double total = 0;
        for (int i = 0; i < items.size(); i++) {
            NewProjectShopItemBean item = items.get(i);
            item.hasEdit = true;
            //不允许改价的促销项目保持原价
            if (!"Y".equals(item.ctp_timesal) || !item.sal_disableModifyPrice) {
                try {
                    // A discount above 1 only caps the stored percentage; the amount is still
                    // scaled by newTotal over originTotal.
                    if (discount > 1) {
                        item.ctp_disaccount = "100.00";
                    } else {
                        item.ctp_disaccount = MoneyUtils.formatTwoDecimals("" + 100.0 * discount);
                    }
                    double num = Double.parseDouble(item.ctp_num);
                    double trueNum = Double.parseDouble(item.zpt_num_default);
                    double uPrice = Double.parseDouble(item.ctp_price);
                    // With a positive package count the unit price is price over package count;
                    // with a zero original total no scaling happens and the amount is unit price
                    // times count.
                    if (trueNum > 0) {
                        uPrice = uPrice / trueNum;
                        if (originTotal > 0) {
                            uPrice = uPrice * num;
                            num = newTotal / originTotal;
                        }
                    } else if (originTotal > 0) {
                        uPrice = uPrice * num;
                        num = newTotal / originTotal;
                    }
                    double account = uPrice * num;
                    // isPriceModify records whether the amount moved from the stored one, compared
                    // before formatting; it decides whether settleCheck queues the line for audit.
                    if (Double.parseDouble(item.ctp_account) != account) {
                        item.isPriceModify = true;
                    } else {
                        item.isPriceModify = false;
                    }
                    String accountText = MoneyUtils.formatTwoDecimals("" + account);
                    item.ctp_account = accountText;
                    item.finalPrice = accountText;
                    total += Double.parseDouble(accountText);
                } catch (Exception e) {
                    // Unparseable input sets the amount to 0.00 and leaves it out of the running
                    // total.
                    item.ctp_account = "0.00";
                }
            }
        }
        //把四舍五入产生的差额补到金额最大的项目上
        applyRoundingDifference(newTotal - total);
        refreshOrderView();
    }

    /**
     * Adds difference to the eligible line with the largest amount (the first one on ties) and
     * returns it. Three lines at 66.67 against a target of 200 give -0.01, so the first becomes
     * 66.66. With no eligible lines a blank bean is returned, and an unparseable amount leaves
     * every line unchanged.
     */
    public NewProjectShopItemBean applyRoundingDifference(double difference) {
        NewProjectShopItemBean maxItem = new NewProjectShopItemBean();
        List<NewProjectShopItemBean> items = getCheckedItems();
        if (items != null && items.size() > 0) {
            maxItem = items.get(0);
            try {
                double maxAccount = Double.parseDouble(maxItem.ctp_account);
                for (int i = 0; i < items.size(); i++) {
                    NewProjectShopItemBean item = items.get(i);
                    double account = Double.parseDouble(item.ctp_account);
                    if (maxAccount < account) {
                        maxItem = item;
                        maxAccount = account;
                    }
                }
                maxItem.finalPrice = maxItem.ctp_account = MoneyUtils.formatTwoDecimals("" + (Double.parseDouble(maxItem.ctp_account) + difference));
            } catch (Exception e) {
                // 金额格式错误时不调整
            }
        }
        return maxItem;
    }

    //region RecyclerView相关定义
    public class MultiSelectAdapter extends BaseQuickAdapter<LinkBean, BaseViewHolder> {

        /**
         * Reviewer grid adapter; taps flip LinkBean.isSelect, which onReviewSelectConfirm later
         * collects.
         */
        public MultiSelectAdapter(@Nullable List<LinkBean> data) {
            super(R.layout.item_multi_select, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, LinkBean item) {
            ImageView iv = helper.getView(R.id.iv_add);
            LinearLayout ll = helper.getView(R.id.ll_content);
            TextView textView = helper.getView(R.id.tv_content);

            // Reads the entry from reviewLinks at the holder's absolute position, so reviewLinks
            // must stay in step with the adapter's rows.
            LinkBean linkBean = reviewLinks.get(helper.getAbsoluteAdapterPosition());
            textView.setText(StringUtils.nullToEmpty(linkBean.name));

            if (linkBean.isSelect) {
                setSelectedStyle(ll, iv, textView);
            } else {
                setUnselectedStyle(ll, iv, textView);
            }

            // A tap flips the candidate and restyles the cell in place, without a rebind.
            ll.setOnClickListener(v -> {
                toggleSelect(linkBean, iv, textView, v);
            });
        }

        public final void toggleSelect(LinkBean linkBean, ImageView iv, TextView textView, View ll) {
            if (linkBean.isSelect) {
                linkBean.isSelect = false;
                setUnselectedStyle(ll, iv, textView);
            } else {
                linkBean.isSelect = true;
                setSelectedStyle(ll, iv, textView);
            }
        }

        public final void setSelectedStyle(View ll, ImageView iv, TextView textView) {
            iv.setImageResource(R.mipmap.icon_add_selected);
            textView.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            ll.setBackground(context.getResources().getDrawable(R.drawable.bg_select_blue));
        }

        public final void setUnselectedStyle(View ll, ImageView iv, TextView textView) {
            iv.setImageResource(R.mipmap.icon_add_select);
            textView.setTextColor(context.getResources().getColor(R.color.color_88));
            ll.setBackground(context.getResources().getDrawable(R.drawable.bg_un_select_gray));
        }
    }
    //endregion
}
