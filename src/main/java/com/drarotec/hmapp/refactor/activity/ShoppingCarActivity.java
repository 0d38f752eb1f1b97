/*
 * Shows a customer's billing items grouped into project groups, lets the user check, edit and
 * discount them, and sends the checked items to the server in one order or delete request.
 * mGroupMap, keyed by group name in insertion order, is the single model. The initial load and the
 * results from NewBillActivity fill it, and every change is followed by refreshOrderList or
 * fillGroupItems, which rebuild views from it, and refreshTotals, which recomputes the footer
 * count and money. Item amounts come from itemAmount, which prefers a stored finalPrice over price
 * and discount. Settling first checks required fields; isNeedAuthDiscount then decides whether
 * reviewers must be picked before confirmSettle and submitOrder run.
 */
package com.drarotec.hmapp.refactor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.bean.DropDownPopWindow;
import com.drarotec.hmapp.refactor.bean.NewBaseBean;
import com.drarotec.hmapp.refactor.bean.NewConsultBean;
import com.drarotec.hmapp.refactor.bean.NewDepositAccountBean;
import com.drarotec.hmapp.refactor.bean.NewProjectBean;
import com.drarotec.hmapp.refactor.bean.NewProjectGroupBean;
import com.drarotec.hmapp.refactor.bean.NewProjectShopBean;
import com.drarotec.hmapp.refactor.bean.NewProjectShopItemBean;
import com.drarotec.hmapp.ui.EditDialog;
import com.drarotec.hmapp.ui.ProjectItemEditDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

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
import unnamed.ServiceVersionUtils;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * 购物车页面
 */


public class ShoppingCarActivity extends BaseActivity {

    /**
     * Accepts an optional minus sign, digits, and an optional fractional part with at least one
     * digit after the point. "12." and ".5" do not match. Used to gate Double.parseDouble in the
     * two-field discount dialog.
     */
    public static final Pattern AMOUNT_PATTERN = Pattern.compile("-?\\d+(\\.\\d+)?");
    @BindView(R.id.order_container)
    LinearLayout orderContainer;
    @BindView(R.id.ll_empty_shop)
    LinearLayout llEmptyShop;
    @BindView(R.id.sv_content)
    ScrollView scrollView;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_total_item)
    TextView tvTotalItem;
    @BindView(R.id.iv_cb)
    ImageView ivCb;
    /**
     * Bound to iv_more and named ivRight; it anchors the drop-down that offers the discount
     * action.
     */
    @BindView(R.id.iv_more)
    ImageView ivRight;
    /**
     * Key=group value=项目组
     */
    public Map<String, NewProjectGroupBean> mGroupMap = new LinkedHashMap<>();

    /**
     * Read from the launching intent's ctm_id extra and passed to NewBillActivity whenever items
     * are added.
     */
    public String ctmId;
    /**
     * Read from the intent's sign extra; the value "rec" blocks settling in onViewClicked.
     */
    public String sign;
    /**
     * Group that the next NewBillActivity result is appended to when isNew is false.
     * onAddProjectToGroup sets it.
     */
    public String currentGroupKey = "";
    /**
     * Count of groups created so far. It only grows, and new groups are named from it: after the
     * load puts two groups in the map, the next new group is named 项目组3.
     */
    public int groupCount = 0;
    /**
     * Chooses where the next NewBillActivity result goes: true creates a new group, false appends
     * to currentGroupKey.
     */
    public boolean isNew = true;
    public boolean isAllCheck = false;
    /**
     * Doctor of the last item seen during the initial load. getNewProjectShopItem copies it,
     * together with doctorId, into new items that arrive without a doctor.
     */
    public String doctorName = null;
    public String doctorId = null;
    /**
     * Created on first use and then reused for every item edit, so it keeps the isFirst value it
     * was built with.
     */
    public ProjectItemEditDialog projectItemEditDialog = null;
    /**
     * 选中项目组个数
     */
    public int checkedGroupCount;
    /**
     * 选中项目个数
     */
    public int checkedItemCount;
    /**
     * 总计项目金额
     */
    public double totalMoney;
    /**
     * Reviewer note and reviewer code array, both set in onReviewerConfirm. submitOrder sends them
     * only when reviewEmployee is non-empty, and showReviewerDialog resets both.
     */
    public String reviewRemark = "";
    public String reviewEmployee = "";
    /**
     * Reviewer options shown by LinkAdapter. Each LinkBean's isSelect flag records the user's
     * picks.
     */
    public List<LinkBean> reviewerList = new ArrayList<>();
    public LinkAdapter linkAdapter = null;
    /**
     * 最低折扣
     */
    public String discountMin = "";
    /**
     * First account from the account list request. It is copied into new items so they start with
     * an account, and it stays empty if the request fails or returns nothing.
     */
    public String defaultAccId = "";
    public String defaultAccName = "";
    /**
     * True until refreshOrderList finishes its first build; initData sets it back to true. While
     * true, fillItemDetails shows the discount as zpt_pdd_disct × 100 instead of ctp_disaccount.
     */
    public boolean isFirst = true;
    /**
     * 是否触发折扣权限标签 yes：触发 空格：不触发
     */
    public String reviewDiscountFlag = " ";

    /**
     * Checks the whole string against AMOUNT_PATTERN and returns false for null. "-3.25" passes;
     * "1e5" and "" do not.
     */
    public static boolean isNumber(String string) {
        return string != null && AMOUNT_PATTERN.matcher(string).matches();
    }

    /**
     * Starts the cart for one customer; flag travels as the sign extra.
     */
    public static void launch(Activity activity, String ctm_id, String flag) {
        Intent intent = new Intent(activity, ShoppingCarActivity.class);
        intent.putExtra("ctm_id", ctm_id);
        intent.putExtra("sign", flag);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_car;
    }

    /**
     * Totals are refreshed first, which returns at once while the map is still empty. The two
     * requests then run independently, so the default account can arrive after the items are
     * shown.
     */
    @Override
    public void initView() {
        refreshTotals();
        initData();
        initAccountData();
    }

    /**
     * Resets isFirst so that the first rebuild after the load shows discounts taken from
     * zpt_pdd_disct.
     */
    public final void initData() {
        isFirst = true;
        GetPduGroupList();
    }

    /**
     * Loads the saved groups for the current call record (App.getBaseInfo().primary_key) into
     * mGroupMap. A response that does not parse, or one with no groups, leaves the empty-cart view
     * in place.
     */
    private void GetPduGroupList() {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/api/Ctmcallpdu/GetPduGroupList")
                .param("ctmcallInfoId", App.getBaseInfo().primary_key)
                .build()
                .execute(new ApiResultHandler() {

                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        NewProjectShopBean projectBean = JsonUtils.fromJson(result, NewProjectShopBean.class);
                        if (projectBean == null) return;
                        if (projectBean.data == null || projectBean.data.size() <= 0) {
                            return;
                        }
                        List<NewProjectGroupBean> data = projectBean.data;
                        llEmptyShop.setVisibility(View.GONE);
                        scrollView.setVisibility(View.VISIBLE);
                        // Everything loaded starts checked, groups and items alike, so the footer
                        // total covers the whole cart.
                        isAllCheck = true;
                        ivCb.setImageResource(R.mipmap.icon_yellow_select);
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).isChecked = true;
                            List<NewProjectShopItemBean> list = data.get(i).list;
                            if (list != null && list.size() > 0) {
                                for (int j = 0; j < list.size(); j++) {
                                    list.get(j).checked = true;
                                    // finalPrice is seeded from the saved ctp_account, so
                                    // itemAmount returns the stored amount instead of recomputing
                                    // it from price and discount.
                                    list.get(j).finalPrice = list.get(j).ctp_account;
                                    // Each item overwrites doctorName and doctorId, so after the
                                    // loop they hold the doctor of the last item in the last
                                    // group.
                                    doctorName = list.get(j).ctp_dector_name;
                                    doctorId = list.get(j).ctp_dector_id;
                                    // For a fixed package, the package price becomes both price
                                    // and original price, and the shown unit price is price ÷
                                    // count to 2 places, half up: 1000 over 3 gives 333.33. A
                                    // count of zero makes divide throw ArithmeticException.
                                    if (!TextUtils.isEmpty(list.get(j).zpt_timeSal_price)) {
                                        list.get(j).ctp_price = list.get(j).originPrice = list.get(j).zpt_timeSal_price;
                                        list.get(j).ctp_num = list.get(j).zpt_timeSal_num;
                                        BigDecimal bigDecimal = new BigDecimal(list.get(j).zpt_timeSal_price);
                                        bigDecimal = bigDecimal.divide(new BigDecimal(list.get(j).zpt_timeSal_num), 2, RoundingMode.HALF_UP);
                                        list.get(j).avgPrice = bigDecimal.toString();
                                    } else {
                                        list.get(j).originPrice = list.get(j).ctp_price;
                                        list.get(j).avgPrice = list.get(j).ctp_uprice;
                                    }
                                }
                            }
                            // Groups are keyed by name. A second group with the same name replaces
                            // the first in the map, while groupCount still counts both.
                            groupCount++;
                            mGroupMap.put(data.get(i).group, data.get(i));
                        }
                        refreshOrderList();
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Fetches the customer's type-A accounts and keeps the first one as the default for items
     * added later. If there are no accounts, a toast is shown and the defaults stay empty.
     */
    public void initAccountData() {
        HashMap<String, String> maps = new HashMap<>();
        String ear_id = App.getBaseInfo().key;
        maps.put("customerId", ear_id);
        maps.put("cat_ctype", "A");
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/CtmAccount/GetAccountSelectList").params(maps).build().execute(new ApiResultHandler() {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                NewDepositAccountBean bean = JsonUtils.fromJson(result, NewDepositAccountBean.class);
                if (bean != null && bean.data != null && bean.data.size() > 0) {
                    List<NewDepositAccountBean.DataBean> list = bean.data;
                    defaultAccId = list.get(0).key;
                    defaultAccName = list.get(0).name;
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
     * Reads the two extras that launch puts on the intent.
     */
    @Override
    public void initIntentData() {
        ctmId = getIntent().getStringExtra("ctm_id");
        sign = getIntent().getStringExtra("sign");
    }

    /**
     * 显示组内选中项目数和金额，并设置组刷新回调
     */
    public final void updateGroupSummary(TextView tvItems, TextView tvMoney, NewProjectGroupBean groupBean) {
        // Writes the group's current checked count and money once, then installs the shared
        // listener that repeats this after later clicks.
        tvItems.setText(countCheckedItems(groupBean.list) + "项");
        tvMoney.setText(MoneyUtils.formatTwoDecimals(sumCheckedAmount(groupBean.list) + "") + "元");

        // The activity has only one groupUpdateListener, and each call replaces it. This works
        // because the listener takes the views and the group as arguments instead of capturing
        // them. It also sets the group's check state from whether any item in it is checked.
        setGroupUpdateListener((checkImageView, itemCountView, totalMoneyView, group) -> {
            int size = countCheckedItems(group.list);
            itemCountView.setText(size + "项");
            totalMoneyView.setText(MoneyUtils.formatTwoDecimals(sumCheckedAmount(group.list) + "") + "元");
            if (countCheckedItems(group.list) > 0) {
                checkImageView.setImageResource(R.mipmap.icon_yellow_select);
                group.isChecked = true;
            } else {
                checkImageView.setImageResource(R.mipmap.icon_unselect);
                group.isChecked = false;
            }
        });
    }

    /**
     * 选中项目数量
     */
    public final int countCheckedItems(List<NewProjectShopItemBean> list) {
        // A null or empty list counts as 0.
        if (list == null || list.size() == 0) return 0;
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).checked) {
                count = count + 1;
            }
        }
        return count;
    }

    /**
     * 选中项目总金额
     */
    public final double sumCheckedAmount(List<NewProjectShopItemBean> list) {
        // Adds itemAmount for each checked item as a double. A null or empty list gives 0.00.
        if (list == null || list.size() == 0) return 0.00;
        double sum = 0.00;
        for (int i = 0; i < list.size(); i++) {
            NewProjectShopItemBean itemBean = list.get(i);
            if (list.get(i).checked) {
                sum = sum + itemAmount(itemBean);
            }
        }
        return sum;
    }

    /**
     * 单个项目金额
     *
     * @param itemBean
     * @return 成交金额
     */
    public final double itemAmount(NewProjectShopItemBean itemBean) {
        // zpt_pdd_disct is a multiplier such as 0.85, not a percentage.
        String ctp_pdd_disct = itemBean.zpt_pdd_disct;

        /*
         * 已有最终金额时直接取值
         */
        if (!TextUtils.isEmpty(itemBean.finalPrice)) {
            // A stored finalPrice takes priority over every other rule, so items edited in a
            // dialog or seeded on load keep their amount.
            BigDecimal bigDecimal = new BigDecimal(itemBean.finalPrice);
            return bigDecimal.doubleValue();
        }

        // Without finalPrice, the amount is price × pdd multiplier, rounded half up to 2 places:
        // ctp_price 200 with 0.85 gives 170.00. A package uses zpt_timeSal_price in place of
        // ctp_price. Quantity is not multiplied in. A non-numeric string makes the BigDecimal
        // constructor throw NumberFormatException.
        if (TextUtils.isEmpty(itemBean.zpt_timeSal_price)) {
            if (!TextUtils.isEmpty(ctp_pdd_disct)) {
                BigDecimal multiply = new BigDecimal(ctp_pdd_disct).multiply(new BigDecimal(itemBean.ctp_price));
                return multiply.setScale(2, RoundingMode.HALF_UP).doubleValue();
            } else {
                BigDecimal ctpPrice = new BigDecimal(itemBean.ctp_price);
                return ctpPrice.setScale(2, RoundingMode.HALF_UP).doubleValue();
            }
        } else {
            if (TextUtils.isEmpty(ctp_pdd_disct)) {
                BigDecimal zptTimeSalPrice = new BigDecimal(itemBean.zpt_timeSal_price);
                return zptTimeSalPrice.setScale(2, RoundingMode.HALF_UP).doubleValue();
            } else {
                return new BigDecimal(itemBean.zpt_timeSal_price).multiply(new BigDecimal(ctp_pdd_disct)).setScale(2, RoundingMode.HALF_UP).doubleValue();
            }
        }

    }

    /**
     * 填充不同布局 每行2个跟每行3个效果
     *
     * @param list2
     * @param flowLayout
     */
    public void fillFlowLayout(NewProjectShopItemBean itemBean, LinearLayout flowLayout, List<Triage.DataBean.RowsBean.ObjBean> list2) {
        // Lays out label/value cells in rows of 2, or 3 on large screens. Each row is a horizontal
        // LinearLayout and each cell has weight 1, so the cells in a row share its width equally.
        flowLayout.removeAllViews();
        int count = 2;
        LinearLayout linearLayout1 = null;
        if (DisplayUtils2.isLargeScreen()) {
            count = 3;
        }
        for (int i = 0; i < list2.size(); i++) {
            Triage.DataBean.RowsBean.ObjBean objBean1 = list2.get(i);
            // A new row starts at indices 0, count, 2×count and so on: with count 2, cells 0–1 go
            // in the first row and cells 2–3 in the second.
            if (i == 0 || i % count == 0) {
                linearLayout1 = new LinearLayout(flowLayout.getContext());
                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayout1.setLayoutParams(params);
            }
            View headImgView2 = View.inflate(flowLayout.getContext(), R.layout.item_flow_singletext, null);
            TextView tvTitle = headImgView2.findViewById(R.id.tv_title);
            TextView tvContent = headImgView2.findViewById(R.id.tv_content);
            // Colour rules match on the label text. The amount label turns orange, the status
            // label takes a colour from ctp_status, and any other status code keeps the layout's
            // colour.
            if (objBean1.parCNNam.contains("成交金额")) {
                tvContent.setTextColor(getResources().getColor(R.color.color_orange));
            } else if (objBean1.parCNNam.contains("成交状态")) {
                String type = itemBean.ctp_status;
                if (TextUtils.equals(type, "FAL")) {//未成交
                    tvContent.setTextColor(context.getResources().getColor(R.color.colorYellow));
                } else if (TextUtils.equals(type, "SUC")) {//已成交
                    tvContent.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
                } else if (TextUtils.equals(type, "RTD")) {//已退款
                    tvContent.setTextColor(context.getResources().getColor(R.color.colorRed));
                } else if (TextUtils.equals(type, "NFM")) {
                    tvContent.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
                } else if (TextUtils.equals(type, "NO")) {
                    tvContent.setTextColor(context.getResources().getColor(R.color.colorRed));
                } else if (TextUtils.equals(type, "CAL")) {
                    tvContent.setTextColor(context.getResources().getColor(R.color.colorYellow));
                }
            }
            //第十二项使用橙色文字
            if (i == 11) {
                // Index 11 holds ctp_re_pay in the list that fillItemDetails builds.
                tvContent.setTextColor(getResources().getColor(R.color.color_orange));
            }
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            headImgView2.setLayoutParams(params2);
            tvTitle.setText(objBean1.parCNNam);
            // Values containing 请选择 are shown as a hint rather than as text, so an unset field
            // reads as a prompt. Null values become empty text.
            if (!TextUtils.isEmpty(objBean1.parVal) && objBean1.parVal.contains("请选择")) {
                tvContent.setHint(objBean1.parVal);
            } else
                tvContent.setText(StringUtils.nullToEmpty(objBean1.parVal));
            linearLayout1.addView(headImgView2);

            // On large screens blank weighted views pad a short last row. For example, 14
            // cells at 3 per row leave 2 cells plus a spacer in the last row.
            if (i == list2.size() - 1) {
                if (list2.size() % count != 0) {
                    //大屏时补齐最后一行
                    if (DisplayUtils2.isLargeScreen()) {
                        for (int k = list2.size() % count; k < count; k++) {
                            View view0 = new View(flowLayout.getContext());
                            view0.setLayoutParams(params2);
                            linearLayout1.addView(view0);
                        }
                    }
                }
            }
            // The row is attached right after its first cell is added; later cells added to the
            // same row object still appear in it.
            if (i == 0 || i % count == 0) {
                flowLayout.addView(linearLayout1);
            }
        }
    }

    /**
     * 将选择的项目转换为购物车项目
     */
    public final NewProjectShopItemBean getNewProjectShopItem(NewProjectBean projectBean) {
        // Builds a cart item from a picked project. Null input gives null.
        if (projectBean == null) return null;
        NewProjectShopItemBean itemBean = new NewProjectShopItemBean();
        itemBean.ctp_zptcode_id = projectBean.zpt_key;
        itemBean.ctp_zpt_name = projectBean.zpt_name;
        itemBean.ctp_num = projectBean.zpt_num;
        // The discount is a percentage string. Missing or "0" becomes 100.00, and values above 100
        // are capped at 100.00: 120 becomes 100.00, while 85.5 stays as it is.
        if (projectBean.zpt_disaccount == null || "0".equals(projectBean.zpt_disaccount)) {
            itemBean.ctp_disaccount = "100.00";
        } else {
            if (MoneyUtils.toDouble(projectBean.zpt_disaccount) > 100.00) {
                itemBean.ctp_disaccount = "100.00";
            } else {
                itemBean.ctp_disaccount = projectBean.zpt_disaccount;
            }
        }
        itemBean.ctp_maktype = projectBean.zpt_dept_id;
        itemBean.ctp_maktype_name = projectBean.zpt_dept_name;
        itemBean.ctp_fucdate = projectBean.pth_startdate;
        itemBean.ctp_fnsdate = projectBean.ctp_fnsdate;
        itemBean.ctp_ptId = projectBean.pth_id;
        // Account and price start at zpt_price. A course item (pth_id set) then takes zpt_oldprice
        // as its price, so the course price stays in ctp_account.
        itemBean.ctp_account = itemBean.ctp_price = projectBean.zpt_price;
        if (!TextUtils.isEmpty(itemBean.ctp_ptId)) {
            itemBean.ctp_price = projectBean.zpt_oldprice;
        }
        itemBean.ctp_uprice = projectBean.zpt_uprice;
        itemBean.ctp_dept_name = projectBean.zpt_dpt_name;
        itemBean.ctp_dept_id = projectBean.zpt_dpt_id;
        itemBean.ctp_dector_id = projectBean.ctp_dector_id;
        // A project without its own doctor takes the doctor remembered from the load, if one was
        // seen.
        if (TextUtils.isEmpty(itemBean.ctp_dector_id)) {
            if (!TextUtils.isEmpty(doctorId)) {
                itemBean.ctp_dector_id = doctorId;
                itemBean.ctp_dector_name = doctorName;
            }
        }
        itemBean.ctp_remark = projectBean.zpt_remark;
        itemBean.ctp_zpttype = projectBean.zpt_type;
        // New items start unsettled (FAL) with an empty ctp_key, and hasEdit is true so that
        // submitOrder sends them.
        itemBean.ctp_status = "FAL";
        itemBean.ctp_status_name = "未成交";
        itemBean.ctp_batch = projectBean.ctp_batch;
        itemBean.ctp_ptName = projectBean.ctp_ptName;
        itemBean.zpt_code = projectBean.zpt_code;
        itemBean.stk_num = projectBean.stk_num;
        itemBean.stk_availableNum = projectBean.stk_availableNum;
        itemBean.ctp_stock_id = projectBean.stock_id;
        itemBean.isDeposit = projectBean.isDeposit;
        // 计量单位
        itemBean.ctp_unit_id = projectBean.zpt_unit_id;
        itemBean.ctp_unit_name = projectBean.zpt_unit_name;
        itemBean.ctp_addunit = projectBean.zpt_addunit;
        itemBean.zpt_pduperc_amt = projectBean.zpt_pduperc_amt;
        itemBean.zpt_pduperc_uamt = projectBean.zpt_pduperc_uamt;
        // ctp_pdd_disct and zpt_pdd_disct get the same multiplier, so itemAmount and
        // isNeedAuthDiscount both see it.
        itemBean.ctp_pdd_disct = itemBean.zpt_pdd_disct = projectBean.zpt_pdd_disct;
        //固定套餐相关字段
        itemBean.zpt_timeSal_num = projectBean.zpt_timeSal_num;
        itemBean.zpt_timeSal_price = projectBean.zpt_timeSal_price;
        if (!TextUtils.isEmpty(defaultAccId)) {
            itemBean.ctp_ctype_id = defaultAccId;
            itemBean.ctp_ctype_name = defaultAccName;
        }
        itemBean.ctp_key = "";
        itemBean.hasEdit = true;
        // Three pricing cases follow. Course items keep zpt_price as the final amount at 100 %.
        // Package items apply the multiplier to the package price and store the percentage too:
        // 1000 with 0.9 gives finalPrice 900.00 and ctp_disaccount 90.00. Other items do the same
        // with ctp_price and keep ctp_uprice as the unit price.
        if (!TextUtils.isEmpty(projectBean.pth_id)) {//疗程带出
            itemBean.avgPrice = itemBean.ctp_uprice;//原单价
            itemBean.originPrice = projectBean.zpt_oldprice;//（带出）原价
            itemBean.ctp_account = itemBean.finalPrice = projectBean.zpt_price;//最终金额等于价格，折扣始终等于100
            itemBean.ctp_disaccount = "100.00";
        } else if (!TextUtils.isEmpty(itemBean.zpt_timeSal_price)) {
            itemBean.originPrice = itemBean.zpt_timeSal_price;
            itemBean.ctp_num = itemBean.zpt_timeSal_num;
            if (!TextUtils.isEmpty(itemBean.ctp_pdd_disct)) {
                itemBean.finalPrice = new BigDecimal(itemBean.zpt_timeSal_price).multiply(new BigDecimal(itemBean.ctp_pdd_disct)).setScale(2, RoundingMode.HALF_UP).toString();
                itemBean.ctp_disaccount = new BigDecimal(itemBean.ctp_pdd_disct).multiply(new BigDecimal("100.00")).setScale(2, RoundingMode.HALF_UP).toString();
            } else {
                itemBean.finalPrice = itemBean.zpt_timeSal_price;
            }
            itemBean.ctp_account = itemBean.finalPrice;
            itemBean.ctp_price = itemBean.zpt_timeSal_price;
            // The load path rounds to 2 places, but this average keeps 5: 1000 ÷ 3 gives
            // 333.33333.
            itemBean.avgPrice = new BigDecimal(itemBean.zpt_timeSal_price).divide(new BigDecimal(itemBean.zpt_timeSal_num), 5, RoundingMode.HALF_UP).toString();
        } else {
            itemBean.originPrice = itemBean.ctp_price;
            if (!TextUtils.isEmpty(itemBean.ctp_pdd_disct)) {
                itemBean.finalPrice = new BigDecimal(itemBean.ctp_price).multiply(new BigDecimal(itemBean.ctp_pdd_disct)).setScale(2, RoundingMode.HALF_UP).toString();
                itemBean.ctp_disaccount = new BigDecimal(itemBean.ctp_pdd_disct).multiply(new BigDecimal("100.00")).setScale(2, RoundingMode.HALF_UP).toString();
            } else {
                itemBean.finalPrice = itemBean.ctp_price;
            }
            itemBean.avgPrice = itemBean.ctp_uprice;//原单价
            itemBean.ctp_account = itemBean.finalPrice;
        }
        return itemBean;
    }

    /**
     * 填充项目到View中
     *
     * @param itemBean 添加的项目数据
     */
    public final void fillItemDetails(NewProjectShopItemBean itemBean, LinearLayout flow) {
        // Recomputes the footer before rebuilding this item's cells, so the totals include any
        // edit that led here.
        refreshTotals();
        // The label set depends on the item kind. SAL items get the set with a unit label, course
        // items reuse that set with index 13 relabelled, and everything else gets the plain set.
        String[] strs;
        // 项目的情况
        if (TextUtils.isEmpty(itemBean.ctp_ptId)) {
            // SAL类型添加计量单位
            if ("SAL".equals(itemBean.ctp_zpttype)) {
                strs = context.getResources().getStringArray(R.array.shop_project_SAL);
            } else {
                strs = context.getResources().getStringArray(R.array.shop_project);
            }
        } else {
            // 疗程的情况展示
            strs = context.getResources().getStringArray(R.array.shop_project_SAL);
            // For courses, index 13 is relabelled here; its value, ctp_ptName, is filled in
            // further down.
            strs[13] = getResources().getString(R.string.own_meal);
        }
        // Values run parallel to labels, so strs2[i] is shown under strs[i]. Slots left null show
        // as empty through StringUtils.nullToEmpty in fillFlowLayout.
        String[] strs2 = new String[strs.length];
        // 第一项顾问
        strs2[0] = valueOrDefault(itemBean.ctp_empcode1_name, "请选择顾问(必填)");
        // 第二项数量
        strs2[1] = valueOrDefault(itemBean.ctp_num, "0");
        //第三项医生ctp_dector_name
        if ("YES".equals(SpUtils.getString(context, "isNeedDoctor"))) {
            // The doctor prompt is marked required only when the isNeedDoctor preference is YES,
            // the same condition hasInvalidCheckedItem uses.
            strs2[2] = valueOrDefault(itemBean.ctp_dector_name, "请选择医生(必填)");
        } else {
            strs2[2] = valueOrDefault(itemBean.ctp_dector_name, "请选择医生");
        }
        //第四项科室ctp_dept_name
        strs2[3] = valueOrDefault(itemBean.ctp_dept_name, "请选择科室(必填)");

        //第五项护理类别ctp_maktype_name
        strs2[4] = valueOrDefault(itemBean.ctp_maktype_name, "");
        //第六项首次日期ctp_fucdate
        strs2[5] = valueOrDefault(itemBean.ctp_fucdate, "请选择日期");
        //第七项最后日期ctp_fnsdate
        strs2[6] = valueOrDefault(itemBean.ctp_fnsdate, "请选择日期");

        //第八项支付账户ctp_ctype_name
        strs2[7] = valueOrDefault(itemBean.ctp_ctype_name, "请选择账户");
        //第九项折扣ctp_disaccount
        strs2[8] = MoneyUtils.formatTwoDecimals(itemBean.ctp_disaccount + "") + "%";
        //第十项单价ctp_price
        strs2[9] = valueOrDefault(itemBean.ctp_price, "0.00");

        String ctp_pdd_disct = itemBean.zpt_pdd_disct;
        // On the first rebuild, the discount cell shows the pdd multiplier as a percentage
        // whatever ctp_disaccount holds: 0.85 shows as 85.00%.
        if (isFirst && !TextUtils.isEmpty(ctp_pdd_disct)) {
            BigDecimal multiply = new BigDecimal(ctp_pdd_disct).multiply(new BigDecimal("100"));
            strs2[8] = multiply.setScale(2, RoundingMode.HALF_UP).toString() + "%";

        }

        //第2、9、10、11项有变化
        if (!TextUtils.isEmpty(itemBean.zpt_timeSal_num)) {
            strs2[1] = valueOrDefault(itemBean.zpt_timeSal_num, "0");
        }
        // The amount cell follows the same rule as itemAmount: package price or ctp_price times
        // the multiplier, 2 places, half up. A package also replaces the quantity cell with
        // zpt_timeSal_num.
        if (!TextUtils.isEmpty(itemBean.zpt_timeSal_price)) {
            strs2[9] = valueOrDefault(itemBean.zpt_timeSal_price, "0.00");
            if (!TextUtils.isEmpty(ctp_pdd_disct)) {
                strs2[10] = valueOrDefault(new BigDecimal(itemBean.zpt_timeSal_price).multiply(new BigDecimal(ctp_pdd_disct)).setScale(2, RoundingMode.HALF_UP).toString(), "0.00");
            } else {
                strs2[10] = valueOrDefault(itemBean.zpt_timeSal_price, "0.00");
            }
        } else {
            if (TextUtils.isEmpty(ctp_pdd_disct)) {
                //第十一项总金额ctp_account
                strs2[10] = valueOrDefault(itemBean.ctp_account, "0.00");
            } else {
                BigDecimal multiply = new BigDecimal(itemBean.ctp_price).multiply(new BigDecimal(ctp_pdd_disct));
                strs2[10] = valueOrDefault(multiply.setScale(2, RoundingMode.HALF_UP).toString(), "0.00");
            }
        }

        // finalPrice overrides every computed amount, so the cell matches what itemAmount adds to
        // the totals.
        if (!TextUtils.isEmpty(itemBean.finalPrice)) {
            strs2[10] = itemBean.finalPrice;
        }

        //第十二项ctp_re_pay
        strs2[11] = itemBean.ctp_re_pay;
        //第十三项成交状态ctp_status_name
        strs2[12] = StringUtils.nullToEmpty(itemBean.ctp_status_name);

        // 如果是非疗程
        if (TextUtils.isEmpty(itemBean.ctp_ptId)) {
            if ("SAL".equals(itemBean.ctp_zpttype)) {
                //第十四项计量单位ctp_unit_name
                strs2[13] = StringUtils.nullToEmpty(itemBean.ctp_unit_name);
            }
        } else {
            // 疗程显示ctp_ptName
            strs2[13] = StringUtils.nullToEmpty(itemBean.ctp_ptName);
        }
        // Pairs each label with its value as ObjBean rows for fillFlowLayout.
        List<Triage.DataBean.RowsBean.ObjBean> list2 = new ArrayList<>();
        for (int i = 0; i < strs.length; i++) {
            Triage.DataBean.RowsBean.ObjBean objBean1 = new Triage.DataBean.RowsBean.ObjBean();
            objBean1.parCNNam = strs[i];
            objBean1.parVal = strs2[i];
            list2.add(objBean1);
        }
        // 填充布局
        fillFlowLayout(itemBean, flow, list2);
    }

    /**
     * Returns value unless it is null or empty.
     */
    public final String valueOrDefault(String value, String defaultValue) {
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return defaultValue;
    }

    /**
     * 是否需要授权码校验折扣
     */
    public final boolean isNeedAuthDiscount() {
        // Collects every checked item across all groups, including settled, refunded and deposit
        // items.
        List<NewProjectShopItemBean> billList = new ArrayList<>();
        //拿到选中的所有订单
        for (Map.Entry<String, NewProjectGroupBean> groupBeanEntry : mGroupMap.entrySet()) {
            Map.Entry<String, NewProjectGroupBean> next = groupBeanEntry;
            List<NewProjectShopItemBean> list = next.getValue().list;
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).checked) {
                        NewProjectShopItemBean projectShopItemBean1 = list.get(i);
                        billList.add(projectShopItemBean1);
                    }
                }
            }
        }
        if (billList.size() > 0) {
            //取出其中最小折扣
            discountMin = billList.get(0).ctp_disaccount;
            for (int i = 0; i < billList.size(); i++) {
                NewProjectShopItemBean item = billList.get(i);
                //对于未成交和未退款的状态操作
                if (!"SUC".equals(item.ctp_status) && !"RTD".equals(item.ctp_status)) {
                    if (item.hasEdit) {
                        if (MoneyUtils.toDouble(discountMin) > MoneyUtils.toDouble(item.ctp_disaccount)) {
                            discountMin = item.ctp_disaccount;
                        }
                    }
                }
            }
        }
        if (billList.size() > 0) {
            for (int i = 0; i < billList.size(); i++) {
                NewProjectShopItemBean item = billList.get(i);
                // The pass discount is a fraction and is compared after × 100; it is read again
                // for each item.
                String passDisc = UserDbHelper.getInstance(context).getPassDisc();
                //对于未成交和未退款的状态操作
                if (!"SUC".equals(item.ctp_status) && !"RTD".equals(item.ctp_status)) {
                    if (item.hasEdit) {
                        // Two rule sets follow, chosen by a server version check against 307. On
                        // newer servers an item is passed over when its discount or package price
                        // is unchanged. Otherwise: a course item at 100 % clears the flag; without
                        // the allowDiscount preference, the unit amount ctp_account ÷ ctp_num must
                        // not fall below zpt_pduperc_uamt; with it, the discount must not fall
                        // below passDisc × 100. The first item that fails sets reviewDiscountFlag
                        // to yes and returns true.
                        if (ServiceVersionUtils.isVersionAtLeast(context, 307)) {
                            double pddDiscAsPercent = !TextUtils.isEmpty(item.ctp_pdd_disct) ? new BigDecimal(item.ctp_pdd_disct).multiply(new BigDecimal("100.00")).doubleValue() : 0.00;
                            double disAccount = !TextUtils.isEmpty(item.ctp_disaccount) ? Double.parseDouble(item.ctp_disaccount) : 0.00;
                            double timePrice = !TextUtils.isEmpty(item.zpt_timeSal_price) ? Double.parseDouble(item.zpt_timeSal_price) : 0.00;
                            double account = !TextUtils.isEmpty(item.ctp_account) ? Double.parseDouble(item.ctp_account) : 0.00;
                            // The pdd discount compared as a percentage: 0.85 × 100 = 85.0 equals
                            // "85.00", which moves on to the next item.
                            if (!TextUtils.isEmpty(item.ctp_pdd_disct) && pddDiscAsPercent == disAccount) {
                                continue;
                            }
                            if (!TextUtils.isEmpty(item.zpt_timeSal_price) && timePrice == account) {
                                //套餐价没有变
                                continue;
                            }
                            boolean allowAll = SpUtils.getBoolean(context, "allowDiscount");
                            if (!TextUtils.isEmpty(item.ctp_ptId) && MoneyUtils.toDouble(item.ctp_disaccount) == 100.00) {
                                reviewDiscountFlag = " ";
                            } else if (!allowAll) {
                                // Example: ctp_account 450 over ctp_num 3 gives 150. With
                                // zpt_pduperc_uamt 160 the item needs reviewer approval.
                                double amount = MoneyUtils.toDouble(item.ctp_account);
                                double ctpPrice = MoneyUtils.toDouble(item.ctp_num);
                                double v = amount / ctpPrice;
                                double v1 = MoneyUtils.toDouble(item.zpt_pduperc_uamt);
                                if (v < v1) {//单价低于下限
                                    reviewDiscountFlag = "yes";
                                    return true;
                                } else {
                                    reviewDiscountFlag = " ";
                                }
                            } else {
                                // passDisc 0.8 becomes 80.0, so a discount of 75.00 needs reviewer
                                // approval and 85.00 does not.
                                double ctpDiscAccount = MoneyUtils.toDouble(item.ctp_disaccount);
                                double passDiscValue = MoneyUtils.toDouble(passDisc) * 100.00;
                                if (ctpDiscAccount < passDiscValue) {
                                    reviewDiscountFlag = "yes";
                                    return true;
                                } else {
                                    reviewDiscountFlag = " ";
                                }
                            }
                        } else {
                            // On older servers, only items whose unit amount is below
                            // zpt_pduperc_uamt are examined. If the discount is also below
                            // passDisc × 100, the result is true, unless the discount equals the
                            // untouched pdd multiplier; then the flag is set to yes but false is
                            // returned. If the discount is not below it, approval is needed only
                            // when allowDiscount is off.
                            double amount = MoneyUtils.toDouble(item.ctp_account);
                            double ctpPrice = MoneyUtils.toDouble(item.ctp_num);
                            double v = amount / ctpPrice;
                            double v1 = MoneyUtils.toDouble(item.zpt_pduperc_uamt);
                            if (v < v1) {//单价低于下限
                                double ctpDiscAccount = MoneyUtils.toDouble(item.ctp_disaccount);
                                double passDiscValue = MoneyUtils.toDouble(passDisc) * 100.00;
                                if (ctpDiscAccount < passDiscValue) {
                                    if (!TextUtils.isEmpty(item.ctp_pdd_disct) && !TextUtils.isEmpty(item.ctp_disaccount)) {
                                        double discAccount = new BigDecimal(item.ctp_pdd_disct).multiply(new BigDecimal("100.00")).doubleValue();
                                        if (discAccount == Double.parseDouble(item.ctp_disaccount)) {//对折扣没有编辑
                                            reviewDiscountFlag = "yes";
                                            return false;
                                        } else {
                                            reviewDiscountFlag = " ";
                                        }
                                    }
                                    return true;
                                } else {
                                    if (!SpUtils.getBoolean(context, "allowDiscount")) {
                                        reviewDiscountFlag = "yes";
                                        return true;
                                    } else {
                                        reviewDiscountFlag = " ";
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Returns false when nothing is checked or no item needs approval. reviewDiscountFlag then
        // holds whatever the last examined item left in it.
        return false;
    }

    /**
     * Receives the item once the edit dialog is dismissed.
     */
    public interface ItemSelectCallback {
        void onItemSelected(NewProjectShopItemBean item);
    }

    /**
     * Static entry point that forwards to onEditItem on the given activity.
     */
    public static void onShopItemClick(ShoppingCarActivity activity, NewProjectShopItemBean itemBean, TextView tvRemark, LinearLayout flowLayout, TextView tvTotalAmount, NewProjectGroupBean groupBean, View itemEditorView) {
        activity.onEditItem(itemBean, tvRemark, flowLayout, tvTotalAmount, groupBean, itemEditorView);
    }

    public final void onEditItem(NewProjectShopItemBean itemBean,
                                 TextView tvRemark,
                                 LinearLayout flowLayout,
                                 TextView tvTotalAmount,
                                 NewProjectGroupBean groupBean,
                                 View itemEditorView) {
        // Settled and refunded items cannot be edited; the dialog opens only for other statuses.
        if ("SUC".equals(itemBean.ctp_status)) {
            ToastUtils.show("成交项目不可编辑！");
            return;
        }
        if ("RTD".equals(itemBean.ctp_status)) {
            ToastUtils.show("退款项目不可编辑！");
            return;
        }
        // After the dialog is dismissed, the callback redraws only this item's remark and cells
        // and the group amount; fillItemDetails also refreshes the footer.
        showItemEditDialog(itemBean, item -> {
            tvRemark.setText("备注: " + StringUtils.nullToEmpty(item.ctp_remark));
            fillItemDetails(item, flowLayout);
            tvTotalAmount.setText(MoneyUtils.formatTwoDecimals(sumCheckedAmount(groupBean.list) + "") + "元");
        });
    }

    @OnClick({R.id.iv_more, R.id.iv_back, R.id.iv_add, R.id.tv_add, R.id.tv_settle, R.id.tv_delete})
    public void onViewClicked(View view) {
        // One handler serves all six click targets wired in the ViewBinder.
        switch (view.getId()) {
            case R.id.iv_add:
            case R.id.tv_add:
                // Adding from the toolbar always creates a new group; the picked projects come
                // back in onActivityResult.
                isNew = true;
                NewBillActivity.startForResult(this, ctmId);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                isNew = true;
                // Only checked items that are not deposits, settled or refunded qualify. If none
                // do, the menu is not shown and a toast appears instead.
                List<NewProjectShopItemBean> checkedItems = getCheckedItems();
                if (checkedItems.size() == 0) {
                    ToastUtils.show("该项目已在收费处收款结单，不能更改项目的成交金额");
                } else {
                    DropDownPopWindow popWindow = new DropDownPopWindow(this);
                    popWindow.showPopupWindow(ivRight);
                    popWindow.getTvDisCount().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A server version check against 313 chooses between the dialog with a
                            // total field and the older dialog that takes a percentage only.
                            if (ServiceVersionUtils.isVersionAtLeast(context, 313)) {
                                showDiscountDialog();
                            } else {
                                showChangeDiscountDialog();
                            }
                            popWindow.dismiss();
                        }
                    });
                }
                break;
            case R.id.tv_delete:
                // Delete and settle both need isAzcTrue on the user record; otherwise a view-only
                // toast is shown.
                boolean isAUTHTrue = UserDbHelper.getInstance(context).isAzcTrue();
                if (isAUTHTrue) {
                    if (mGroupMap == null || mGroupMap.size() <= 0) {
                        ToastUtils.show("请添加项目!");
                        break;
                    } else {
                        // checkedItemCount comes from the last refreshTotals run, so it matches
                        // the footer rather than a fresh count.
                        if (checkedItemCount <= 0) {
                            ToastUtils.show("请至少勾选一个项目!");
                            break;
                        } else {
                            showDeleteConfirm();
                        }
                    }
                } else {
                    ToastUtils.show("当前登录的授权码只拥有查看权限");
                }


                break;
            case R.id.tv_settle:
                // A sign of "rec" stops settling before any other check.
                if ("rec".equals(sign)) {
                    ToastUtils.show("已日结单据不可更改!");
                    return;
                }
                boolean isAUTHTrue2 = UserDbHelper.getInstance(context).isAzcTrue();
                if (isAUTHTrue2) {

                    if (mGroupMap == null || mGroupMap.size() <= 0) {
                        ToastUtils.show("请添加项目!");
                        break;
                    } else {
                        if (checkedItemCount <= 0) {
                            ToastUtils.show("请至少勾选一个项目!");
                            break;
                        } else {
                            // hasInvalidCheckedItem shows its own toast for the first missing
                            // field, so this branch only stops.
                            if (hasInvalidCheckedItem()) {
                                break;
                            }
                            // When approval is needed, the reviewer list is loaded and the settle
                            // confirmation follows reviewer selection; otherwise the confirmation
                            // opens at once.
                            if (isNeedAuthDiscount()) {
                                loadReviewers();
                            } else {
                                confirmSettle();
                            }
                        }
                    }
                } else {
                    ToastUtils.show("当前登录的授权码只拥有查看权限");
                }

                break;
        }
    }

    /**
     * Submits the checked items as an order rather than a deletion.
     */
    public final void onSettleConfirm() {
        submitOrder(false);
    }

    /**
     * Scans checked items group by group and stops at the first missing field, in this order:
     * consultant, doctor (only when isNeedDoctor is YES), department, care category, and account
     * for deposit items. Returns true after a toast that names the item.
     */
    private boolean hasInvalidCheckedItem() {
        for (Map.Entry<String, NewProjectGroupBean> groupBeanEntry : mGroupMap.entrySet()) {
            List<NewProjectShopItemBean> list = groupBeanEntry.getValue().list;
            if (list == null || list.size() <= 0) {
                continue;
            }
            for (int i = 0; i < list.size(); i++) {
                NewProjectShopItemBean item = list.get(i);
                if (item.checked) {
                    if (TextUtils.isEmpty(item.ctp_empcode1_id)) {
                        ToastUtils.show("请给" + item.ctp_zpt_name + "选择顾问");
                        return true;
                    }
                    if ("YES".equals(SpUtils.getString(context, "isNeedDoctor"))) {
                        if (TextUtils.isEmpty(item.ctp_dector_id)) {
                            ToastUtils.show("请给" + item.ctp_zpt_name + "选择指定医生");
                            return true;
                        }
                    }
                    if (TextUtils.isEmpty(item.ctp_dept_id)) {
                        ToastUtils.show("请给" + item.ctp_zpt_name + "选择所属科室");
                        return true;
                    }
                    if (TextUtils.isEmpty(item.ctp_maktype)) {
                        ToastUtils.show("请给" + item.ctp_zpt_name + "选择护理类别");
                        return true;
                    }
                    if (item.isDeposit) {
                        if (TextUtils.isEmpty(item.ctp_ctype_id)) {
                            ToastUtils.show("请给" + item.ctp_zpt_name + "选择定金账户");
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Settling happens only after the user confirms the notice.
     */
    public final void confirmSettle() {
        //提示框
        NoticeDialog dialog = new NoticeDialog(context);
        dialog.setDesc("确认订单结算吗?");
        dialog.show();
        dialog.setOnConfirmListener(() -> onSettleConfirm()
        );
    }

    /**
     * Requests the reviewers allowed for the lowest discount. The list is cleared first so
     * repeated presses do not duplicate entries. With no reviewers, a toast is shown and settling
     * stops.
     */
    public final void loadReviewers() {
        reviewerList.clear();
        HashMap<String, String> map = new HashMap<>();
        String earId = UserDbHelper.getInstance(context).getEarId();
        map.put("organizeId", earId);
        // discountMin is a percentage, so it is divided by 100 before formatFourDecimals: 85.00
        // becomes 0.85.
        map.put("discount", MoneyUtils.formatFourDecimals(MoneyUtils.toDouble(discountMin) / 100 + ""));//最低折扣
        map.put("reviewType", "consult");
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/Employee/GetReviewerList").params(map).build().execute(new ApiResultHandler() {

            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                NewConsultBean bean = JsonUtils.fromJson(result, NewConsultBean.class);

                if (bean != null && bean.data != null && bean.data.size() > 0) {
                    for (int i = 0; i < bean.data.size(); i++) {
                        reviewerList.add(LinkBuilder.createLink(bean.data.get(i).empName, bean.data.get(i).empId));
                    }
                    showReviewerDialog();
                } else {
                    ToastUtils.show("暂无审核人");
                    return;
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    /**
     * Clears any earlier reviewer choice, then shows a bottom sheet with the reviewer grid and a
     * remark field, as wide as the screen.
     */
    private void showReviewerDialog() {
        reviewRemark = "";
        reviewEmployee = "";
        Dialog dialog = null;
        View inflate = View.inflate(context, R.layout.dialog_discount_apply, null);
        View confirm = inflate.findViewById(R.id.tv_sure);
        View cancel = inflate.findViewById(R.id.iv_cancel);
        GridView gd = inflate.findViewById(R.id.grid_view);
        EditText et = inflate.findViewById(R.id.et);
        dialog = new Dialog(context);
        linkAdapter = new LinkAdapter();
        gd.setAdapter(linkAdapter);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        //设置Window出现和消失的动画
        dialogWindow.setWindowAnimations(R.style.popwindow_bottom_anim);
        //设置显示位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = DisplayUtils2.getScreenWidth(context);
        dialogWindow.setAttributes(params);
        dialog.show();
        Dialog finalDialog = dialog;
        // Confirm goes through onReviewerConfirm, which can leave the sheet open; cancel only
        // dismisses it.
        confirm.setOnClickListener(v -> onReviewerConfirm(et, finalDialog, v));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });
    }

    /**
     * Needs at least one selected reviewer. Their codes become a JSON array string such as
     * ["a","b"], the remark is trimmed, and the settle confirmation opens after the sheet closes.
     */
    public final void onReviewerConfirm(EditText et, Dialog finalDialog, View confirmView) {
        JSONArray jsonArray = new JSONArray();
        if (reviewerList.size() > 0) {
            for (int i = 0; i < reviewerList.size(); i++) {
                if (reviewerList.get(i).isSelect) {
                    jsonArray.put(reviewerList.get(i).code);
                }
            }
        }
        if (jsonArray.length() == 0) {
            ToastUtils.show("请选择审核人员");
            return;
        }
        reviewRemark = et.getText().toString().trim();
        reviewEmployee = jsonArray.toString();
        finalDialog.dismiss();
        confirmSettle();
    }

    /**
     * Sends the same request as settling, but with the delete list instead of the products.
     */
    public final void onDeleteConfirm() {
        submitOrder(true);
    }

    /**
     * Deletion runs only after the user confirms.
     */
    public final void showDeleteConfirm() {
        //提示框
        NoticeDialog dialog = new NoticeDialog(context);
        dialog.setDesc("确认删除选择的订单吗?");
        dialog.show();
        dialog.setOnConfirmListener(() -> onDeleteConfirm()
        );
    }

    /**
     * Builds both payloads in one pass over mGroupMap. checkedItems gets the ctp_key of each
     * checked item that is neither settled nor refunded, and products gets a full record for those
     * that also have hasEdit. Only one payload is sent, chosen by isDelete. Deposit items are sent
     * with ctp_empcode5 "Z" and others with their group name.
     */
    public final void submitOrder(boolean isDelete) {
        HashMap<String, String> map = new HashMap<>();
        JSONArray products = new JSONArray();
        JSONArray checkedItems = new JSONArray();
        for (Map.Entry<String, NewProjectGroupBean> groupBeanEntry : mGroupMap.entrySet()) {
            NewProjectGroupBean projectGroupBean = groupBeanEntry.getValue();
            String key = groupBeanEntry.getKey();
            List<NewProjectShopItemBean> list = projectGroupBean.list;
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    NewProjectShopItemBean item = list.get(i);
                    if (item.checked) {
                        if (!"SUC".equals(item.ctp_status) && !"RTD".equals(item.ctp_status)) {//未成交和未退款的可以删除
                            checkedItems.put(item.ctp_key);
                        }
                        if (!"SUC".equals(item.ctp_status) && !"RTD".equals(item.ctp_status)) {
                            if (item.hasEdit) {//没操作过的不提交
                                try {
                                    JSONObject js = new JSONObject();
                                    js.put("ctp_key", item.ctp_key);
                                    // A missing organizeId is filled from the user record and
                                    // written back to the item.
                                    if (TextUtils.isEmpty(item.organizeId)) {
                                        item.organizeId = UserDbHelper.getInstance(context).getEarId();
                                    }
                                    js.put("organizeId", item.organizeId);
                                    js.put("ctp_zpttype", item.ctp_zpttype);
                                    js.put("ctp_zptcode_id", item.ctp_zptcode_id);
                                    js.put("ctp_price", item.ctp_price);
                                    js.put("ctp_num", item.ctp_num);
                                    js.put("ctp_disaccount", item.ctp_disaccount);
                                    js.put("ctp_account", item.ctp_account);
                                    js.put("ctp_ptypeId1", item.ctp_ptypeId1);
                                    if (item.isDeposit) {
                                        js.put("ctp_empcode5", "Z");
                                    } else {
                                        js.put("ctp_empcode5", key);
                                    }
                                    js.put("ctp_ptId", item.ctp_ptId);
                                    js.put("ctp_maktype", item.ctp_maktype);
                                    js.put("ctp_re_pay", item.ctp_re_pay);
                                    js.put("ctp_dector_id", item.ctp_dector_id);
                                    js.put("ctp_empcode1_id", item.ctp_empcode1_id);
                                    js.put("ctp_dept_id", item.ctp_dept_id);
                                    //账户
                                    js.put("ctp_ctype_id", item.ctp_ctype_id);
                                    js.put("ctp_remark", item.ctp_remark);
                                    //库位
                                    js.put("ctp_stock_id", item.ctp_stock_id);
                                    js.put("ctp_fucdate", item.ctp_fucdate);    //首次日期
                                    js.put("ctp_fnsdate", item.ctp_fnsdate);    //最后日期
                                    js.put("ctp_batch", item.ctp_batch);
                                    js.put("ctp_unit_id", item.ctp_unit_id);
                                    js.put("ctp_addunit", item.ctp_addunit);
                                    //折扣权限标签
                                    String passDisc = UserDbHelper.getInstance(context).getPassDisc();
                                    // Every product carries the flag left by the last
                                    // isNeedAuthDiscount run; it is " " unless an item needed
                                    // approval.
                                    js.put("isReviewDiscount", reviewDiscountFlag);
                                    products.put(js);
                                } catch (Exception e) {
                                    // Any failure while building a record leaves that item out of
                                    // products; the loop goes on with the rest.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
        if (isDelete) {
            map.put("delctmcallpdu", checkedItems.toString());
        } else {
            map.put("products", products.toString());
        }
        map.put("ctmcallInfoId", App.getBaseInfo().primary_key);
        // Reviewer fields are added only after reviewers were confirmed in onReviewerConfirm.
        if (!TextUtils.isEmpty(reviewEmployee)) {
            map.put("reviewRemark", reviewRemark);
            map.put("reviewEmployee", reviewEmployee);
        }
        LogUtil.logDebug("TAG", "开单提交数据====" + new Gson().toJson(map));
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/api/Ctmcallinfo/OrderByApp")
                .params(map)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        NewBaseBean baseBean = JsonUtils.fromJson(result, NewBaseBean.class);
                        if (baseBean == null) return;
                        // State 0 means success: a toast is shown, int event 105 is posted through
                        // EventBusHelper, and the customer info screen and this screen are closed.
                        // Any other state shows the server message and leaves the cart as it is.
                        if (baseBean.State == 0) {
                            if (isDelete) {
                                ToastUtils.show("删除成功");
                            } else {
                                ToastUtils.show("开单成功");
                            }
                            EventBusHelper.postIntEvent(105);
                            if (CustomerInfoActivity.currentActivity != null) {
                                CustomerInfoActivity.currentActivity.finish();
                            }
                            finish();
                        } else {
                            ToastUtils.show(baseBean.Message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * The single dialog is rebound to each item, and a new dismiss listener is set on every call
     * so that it reports to the current callback.
     */
    public final void showItemEditDialog(NewProjectShopItemBean itemBean, ItemSelectCallback callback) {
        if (projectItemEditDialog == null) {
            projectItemEditDialog = new ProjectItemEditDialog(this, isFirst);
        }
        projectItemEditDialog.bindItem(itemBean);
        projectItemEditDialog.show();
        projectItemEditDialog.setOnPopupDismissListener(item -> {
            if (callback != null) {
                callback.onItemSelected(item);
            }
        });
    }

    /**
     * Returns without touching the footer while the map is empty. Otherwise it counts checked
     * groups, the checked items inside them, and their itemAmount sum; checked items in unchecked
     * groups are left out. Example: one checked group with checked items of 170.00 and 30.00 gives
     * 1组 2项 and a total of 200.0 before formatting.
     */
    public final void refreshTotals() {
        if (mGroupMap == null || mGroupMap.size() == 0) return;
        checkedGroupCount = 0;
        checkedItemCount = 0;
        totalMoney = 0.00;
        for (Map.Entry<String, NewProjectGroupBean> groupBeanEntry : mGroupMap.entrySet()) {
            NewProjectGroupBean groupBean = groupBeanEntry.getValue();
            if (groupBean.isChecked) {
                checkedGroupCount++;
                List<NewProjectShopItemBean> list = groupBean.list;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).checked) {
                        checkedItemCount++;
                    }
                }
                totalMoney += sumCheckedAmount(list);
            }
        }
        tvTotalMoney.setText(MoneyUtils.formatTwoDecimals(totalMoney + "") + "元");
        tvTotalItem.setText("总计: " + checkedGroupCount + "组  " + checkedItemCount + "项");
    }

    public final void setCheckIcon(boolean checked, ImageView ivChecked) {
        if (checked) {
            ivChecked.setImageResource(R.mipmap.icon_yellow_select);
        } else {
            ivChecked.setImageResource(R.mipmap.icon_unselect);
        }
    }

    /**
     * Adds the parsed ctp_price of each eligible checked item: for a course made by
     * getNewProjectShopItem this is the old price, for a package the package price. ctp_num is
     * parsed as well, so a non-numeric count or price throws NumberFormatException.
     */
    public final double getCheckedTotal() {
        List<NewProjectShopItemBean> list = getCheckedItems();
        double sum = 0.00;
        for (int i = 0; i < list.size(); i++) {
            NewProjectShopItemBean itemBean = list.get(i);
            double count = Double.parseDouble(itemBean.ctp_num);
            double ctpAccount = !TextUtils.isEmpty(itemBean.ctp_ptId) ? Double.parseDouble(itemBean.ctp_price) * 1.0 : Double.parseDouble(itemBean.ctp_price);
            sum = sum + ctpAccount;
        }
        return sum;
    }

    /**
     * Two linked fields: a percentage, and a total over the eligible checked items. Editing one
     * rewrites the other, and dialog.maxValue follows the percentage.
     */
    public final void showDiscountDialog() {
        EditDialog dialog = new EditDialog(context);
        EditText et1 = dialog.getEditText();
        EditText et2 = dialog.getTotalEditText();

        dialog.setInputListener(new EditDialog.InputListener() {
            @Override
            public void onTotalChanged(String total) {
                // An empty or partial total, such as "4.", clears the percentage and sets maxValue
                // to 0.
                if (!TextUtils.isEmpty(total) && isNumber(total)) {
                    double sum = getCheckedTotal();
                    if (sum > 0) {
                        // Total to percentage: 450 against a base of 500 gives 0.9, shown as
                        // 90.00. With a base of 0 the percentage is left unchanged.
                        double v = Double.parseDouble(total) / sum;
                        dialog.maxValue = v * 100.00;
                        dialog.setInputText(MoneyUtils.formatTwoDecimals(dialog.maxValue + ""));
                    }
                } else {
                    dialog.maxValue = 0.00;
                    dialog.setInputText("");
                }
            }

            @Override
            public void onInputChanged(String input) {
                // isNumber rejects partial input such as "9.", so typing a trailing point clears
                // the total until a digit follows it.
                if (!TextUtils.isEmpty(input) && isNumber(input)) {
                    double count = Double.parseDouble(input);
                    // Percentage to total: 90 / 100 × 500 = 450.00. Input that is not a number
                    // clears the total.
                    dialog.maxValue = count;
                    double v = count / 100.00;
                    dialog.setTotalText(MoneyUtils.formatTwoDecimals((v * getCheckedTotal()) + ""));
                } else {
                    dialog.setTotalText("");
                }
            }
        });
        dialog.getTotalEditText().setVisibility(View.VISIBLE);
        dialog.getTotalLayout().setVisibility(View.VISIBLE);
        dialog.setTitle("统一折扣");
        dialog.setInputText("100.00");
        dialog.setTotalText(MoneyUtils.formatTwoDecimals(getCheckedTotal() + ""));
        dialog.setDesc("请输入折扣:");
        et1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et1.setEnabled(true);
        et1.setFocusableInTouchMode(true);
        et1.requestFocus();
        dialog.show();
        // An empty percentage keeps the dialog open. If the total still equals the full base
        // nothing is applied; otherwise a second confirmation applies the percentage together with
        // the typed total.
        dialog.setConfirmListener(() -> {
            if (TextUtils.isEmpty(et1.getText().toString().trim())) {
                ToastUtils.show("请输入折扣");
                dialog.setKeepOpen(true);
            } else {
                if (!TextUtils.equals(et2.getText().toString().trim(), MoneyUtils.formatTwoDecimals(getCheckedTotal() + ""))) {
                    NoticeDialog dialog2 = new NoticeDialog(context);
                    dialog2.setDesc("用于修正因特殊原因(如人为操作错误、临时特殊规定等)造成的客户产品折扣有变动的情况；该操作会影响相应收款价格，所以应谨慎核对。确认要将所选择的产品的折扣统一设置为【" + et1.getText() + "】吗?");
                    dialog2.show();

                    dialog2.setOnConfirmListener(() -> {

                                dialog.setKeepOpen(false);
                                // The percentage becomes a fraction, 90 → 0.9. The typed total is
                                // passed along so the last item absorbs rounding.
                                double discount = Double.parseDouble(et1.getText().toString().trim()) / 100.00;
                                double amount = Double.parseDouble(et2.getText().toString().trim());
                                applyDiscountToItems(discount, amount);
                            }

                    );
                } else {
                    dialog.setKeepOpen(false);
                }
            }
        });
    }

    /**
     * Older dialog that takes a percentage only; each amount is recomputed as quantity × unit
     * price × percentage.
     */
    public final void showChangeDiscountDialog() {
        // 金额=数量*单价*折扣
        EditDialog dialog = new EditDialog(context);
        EditText et = dialog.getEditText();
        dialog.setTitle("统一折扣");
        dialog.setDesc("更改选中项目折扣:");
        et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et.setEnabled(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        dialog.show();
        dialog.setConfirmListener(() -> applyChangeDiscount(et, dialog)
        );
    }

    /**
     * A percentage above 100 is capped at 100. Example: 90 % on an item with ctp_num 2 and
     * ctp_uprice 150 gives 2 × 0.9 × 150 = 270, stored in both finalPrice and ctp_account, with
     * the discount 90 passed through formatFourDecimals.
     */
    public final void applyChangeDiscount(EditText et, EditDialog dialog) {
        if (!TextUtils.isEmpty(et.getText().toString().trim())) {
            try {
                double itemDis2 = Double.parseDouble(et.getText().toString().trim());
                if (itemDis2 > 100) {
                    itemDis2 = 100;
                }
                List<NewProjectShopItemBean> list = getCheckedItems();
                for (int i = 0; i < list.size(); i++) {
                    NewProjectShopItemBean itemBean = list.get(i);
                    try {
                        double count = Double.parseDouble(itemBean.ctp_num);
                        double itemCount = count * (itemDis2 / 100 * Double.parseDouble(itemBean.ctp_uprice));
                        itemBean.ctp_disaccount = MoneyUtils.formatFourDecimals(itemDis2 + "");
                        itemBean.finalPrice = itemBean.ctp_account = MoneyUtils.formatTwoDecimals(itemCount + "");
                        itemBean.hasEdit = true;
                    } catch (Exception e) {
                        // An item whose fields do not parse keeps its amount, is not marked
                        // edited here, and is named in a toast. The loop continues with the
                        // remaining items.
                        ToastUtils.show("请检查" + itemBean.ctp_zpt_name + "的数量和单价");
                    }
                }
                // The list is rebuilt even when some items failed, so the items that were updated
                // show their new amounts.
                dialog.setKeepOpen(false);
                refreshOrderList();
            } catch (Exception e) {
                ToastUtils.show("请输入正确的折扣");
                dialog.setKeepOpen(true);
            }
        } else {
            ToastUtils.show("请输入折扣");
            dialog.setKeepOpen(true);
        }
    }

    /**
     * 按统一折扣重算选中项目金额，最后一项补足总金额差额
     */
    public final void applyDiscountToItems(double discount, double totalAmount) {
        // Applies one discount, capped at 1.0, to all eligible checked items. Every item but the
        // last gets its own rounded amount; the last gets totalAmount minus what was already
        // assigned, so the amounts add up to the typed total. Example: unit price × count of 300
        // and 200 at 0.9 with a total of 449 gives 270.00 and 179.00.
        List<NewProjectShopItemBean> list = getCheckedItems();
        double assignedAmount = 0.00;
        if (discount > 1.0) {
            discount = 1.0;
        }
        for (int i = 0; i < list.size(); i++) {
            NewProjectShopItemBean itemBean = list.get(i);
            itemBean.hasEdit = true;
            // Items are passed over only when ctp_timesal is "Y" and sal_disableModifyPrice is
            // set; they are still marked hasEdit above.
            if (!"Y".equals(itemBean.ctp_timesal) || !itemBean.sal_disableModifyPrice) {
                try {
                    double count = Double.parseDouble(itemBean.ctp_num);
                    double price = Double.parseDouble(itemBean.ctp_price);
                    double amount;
                    // Course items discount their price as a whole; other items use unit price ×
                    // discount × count.
                    if (!TextUtils.isEmpty(itemBean.ctp_ptId)) {
                        amount = price * discount;
                    } else {
                        amount = Double.parseDouble(itemBean.ctp_uprice) * discount * count;
                    }
                    if (discount > 1.0) {
                        discount = 1.0;
                    }
                    itemBean.ctp_disaccount = MoneyUtils.formatTwoDecimals("" + 100.0 * discount);
                    // isPriceModify records whether the computed amount differs from the previous
                    // ctp_account, compared as exact doubles.
                    if (Double.parseDouble(itemBean.ctp_account) != amount) {
                        itemBean.isPriceModify = true;
                    } else {
                        itemBean.isPriceModify = false;
                    }
                    // Items that are passed over or fail to parse add nothing to assignedAmount,
                    // so the share they kept is not taken off the last item's remainder.
                    if (i == list.size() - 1) {
                        itemBean.ctp_account = MoneyUtils.formatTwoDecimals("" + (totalAmount - assignedAmount));
                    } else {
                        assignedAmount += Double.parseDouble(itemBean.ctp_account = MoneyUtils.formatTwoDecimals("" + amount));
                    }
                    itemBean.finalPrice = itemBean.ctp_account;
                } catch (Exception e) {
                    // An item whose fields do not parse keeps its amount and is named in a toast.
                    ToastUtils.show("请检查" + itemBean.ctp_zpt_name + "的数量和单价");
                }
            }
        }
        refreshOrderList();
    }

    /**
     * Reports that a group's checked items changed and hands over the views to update;
     * updateGroupSummary installs the implementation used here.
     */
    public interface GroupUpdateListener {
        void onGroupUpdated(ImageView ivCheck, TextView tvCount, TextView tvMoney, NewProjectGroupBean groupBean);
    }

    /**
     * Replaced by every updateGroupSummary call; the most recent one serves all groups.
     */
    public GroupUpdateListener groupUpdateListener;

    public final void setGroupUpdateListener(GroupUpdateListener listener) {
        this.groupUpdateListener = listener;
    }

    /**
     * Rebuilds one group's item rows from its list and wires each row: tapping the card opens the
     * editor, tapping the title toggles the check. The container is cleared first so a rebuild
     * does not duplicate rows, and the footer is refreshed before drawing.
     */
    public final void fillGroupItems(ImageView ivChecked, TextView tvCount, TextView tvAmount, LinearLayout flowLayout, NewProjectGroupBean groupBean) {
        flowLayout.removeAllViews();
        refreshTotals();
        List<NewProjectShopItemBean> list = groupBean.list;
        if (list == null || list.size() <= 0) return;
        for (int i = 0; i < list.size(); i++) {
            View itemEditorView = View.inflate(context, R.layout.item_shop_project_child, null);
            ImageView ivCb2 = itemEditorView.findViewById(R.id.iv_cb);
            TextView tvCuxiao = itemEditorView.findViewById(R.id.tv_cu);
            LinearLayout llTitle = itemEditorView.findViewById(R.id.ll_title);
            TextView tvProName = itemEditorView.findViewById(R.id.tv_project_name);
            TextView tvRemark = itemEditorView.findViewById(R.id.tv_remark);
            LinearLayout flow = itemEditorView.findViewById(R.id.flow);
            ImageView ivMealType = itemEditorView.findViewById(R.id.iv_meal_type);

            NewProjectShopItemBean proItem = list.get(i);

            tvCuxiao.setVisibility(View.GONE);
            tvProName.setText(StringUtils.nullToEmpty(proItem.ctp_zpt_name));
            tvRemark.setText("备注: " + StringUtils.nullToEmpty(proItem.ctp_remark));

            // The promotion tag shows only while the package price equals the current amount, that
            // is, while the package price has not been discounted.
            if (!TextUtils.isEmpty(proItem.zpt_timeSal_price)) {
                if (Double.parseDouble(proItem.zpt_timeSal_price) == Double.parseDouble(proItem.ctp_account)) {
                    tvCuxiao.setVisibility(View.VISIBLE);
                }
            }
            setCheckIcon(proItem.checked, ivCb2);
            if (TextUtils.isEmpty(proItem.ctp_ptId)) {
                ivMealType.setVisibility(View.GONE);
            } else {
                ivMealType.setVisibility(View.VISIBLE);
            }

            fillItemDetails(proItem, flow);

            flowLayout.addView(itemEditorView);
            itemEditorView.setOnClickListener(v -> onEditItem(proItem, tvRemark, flow, tvAmount, groupBean, v));
            llTitle.setOnClickListener(view -> onItemClick(proItem, list, ivChecked, tvCount, tvAmount, flowLayout, groupBean, ivCb2, view)
            );
        }
    }

    /**
     * Toggles an item's check. A course item sets every item with the same ctp_batch to the same
     * state and redraws the whole group, since several rows change; a plain item only updates its
     * own icon. The group summary and the footer are refreshed afterwards.
     */
    public final void onItemClick(NewProjectShopItemBean itemBean,
                                  List<NewProjectShopItemBean> items,
                                  ImageView ivChecked,
                                  TextView tvCount,
                                  TextView tvMoney,
                                  LinearLayout flowLayout,
                                  NewProjectGroupBean groupBean,
                                  ImageView ivCb2,
                                  View view) {
        boolean checked;
        if (TextUtils.isEmpty(itemBean.ctp_ptId)) {
            checked = !itemBean.checked;
            itemBean.checked = checked;
        } else {
            checked = !itemBean.checked;
            itemBean.checked = checked;
            for (int j = 0; j < items.size(); j++) {
                if (itemBean.ctp_batch.equals(items.get(j).ctp_batch)) {
                    items.get(j).checked = checked;
                }
            }
            fillGroupItems(ivChecked, tvCount, tvMoney, flowLayout, groupBean);
        }
        setCheckIcon(itemBean.checked, ivCb2);
        if (groupUpdateListener != null) {
            groupUpdateListener.onGroupUpdated(ivChecked, tvCount, tvMoney, groupBean);
        }
        refreshTotals();
    }

    /**
     * Remembers the group, so the next NewBillActivity result is appended to it instead of forming
     * a new group.
     */
    public final void onAddProjectToGroup(Map.Entry<String, NewProjectGroupBean> groupBeanEntry, View addHeaderView) {
        isNew = false;
        currentGroupKey = groupBeanEntry.getKey();
        NewBillActivity.startForResult(this, ctmId);
    }

    /**
     * Toggling a group gives every item in it the same state; unchecking a group with three
     * checked items leaves none checked. The group's rows and summary are then redrawn.
     */
    public final void onGroupCheck(NewProjectGroupBean groupBean,
                                   ImageView ivChecked,
                                   TextView tvCount,
                                   TextView tvTotal,
                                   LinearLayout flowLayout,
                                   View groupHeaderView) {
        boolean checked = !groupBean.isChecked;
        groupBean.isChecked = checked;
        setCheckIcon(groupBean.isChecked, ivChecked);
        for (int i = 0; i < groupBean.list.size(); i++) {
            groupBean.list.get(i).checked = checked;
        }
        fillGroupItems(ivChecked, tvCount, tvTotal, flowLayout, groupBean);
        if (groupUpdateListener != null) {
            groupUpdateListener.onGroupUpdated(ivChecked, tvCount, tvTotal, groupBean);
        }
    }

    /**
     * Rebuilds every group card from mGroupMap in insertion order, and each card's click handlers
     * capture that card's own entry and views. isFirst is cleared at the end, so only the first
     * build after a load shows the pdd-based discount text.
     */
    public final void refreshOrderList() {
        orderContainer.removeAllViews();

        for (Map.Entry<String, NewProjectGroupBean> entry : mGroupMap.entrySet()) {
            View itemView =
                    View.inflate(context, R.layout.item_shop_project_group, null);

            ImageView ivCheck = itemView.findViewById(R.id.iv_cb);
            TextView tvGroupName = itemView.findViewById(R.id.tv_project_name);
            LinearLayout llContentClick = itemView.findViewById(R.id.ll_top);
            TextView tvItemCount = itemView.findViewById(R.id.tv_items);
            TextView tvAddCharge = itemView.findViewById(R.id.tv_add_project);
            TextView tvGroupTotal = itemView.findViewById(R.id.tv_group_total);
            LinearLayout flowContainer = itemView.findViewById(R.id.flow);

            tvGroupName.setText(entry.getKey());
            NewProjectGroupBean group = entry.getValue();
            setCheckIcon(group.isChecked, ivCheck);
            // Also replaces the shared groupUpdateListener, so the listener installed for the last
            // card is the one that stays.
            updateGroupSummary(tvItemCount, tvGroupTotal, group);

            tvAddCharge.setOnClickListener(v -> onAddProjectToGroup(entry, v));
            llContentClick.setOnClickListener(
                    v -> onGroupCheck(group, ivCheck, tvItemCount, tvGroupTotal, flowContainer, v)
            );
            fillGroupItems(
                    ivCheck,       // ImageView
                    tvItemCount,   // TextView 数量
                    tvGroupTotal,  // TextView 金额
                    flowContainer, // LinearLayout
                    group          // NewProjectGroupBean
            );
            orderContainer.addView(itemView);
        }
        isFirst = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 301 handles three result codes: 302 brings picked projects, 303 a consultant id
        // and name for all checked items, and 304 a doctor id and name for all checked items.
        if (requestCode == 301 && resultCode == 302) {
            // Each picked NewProjectBean is converted with getNewProjectShopItem, which fills in
            // prices, discounts and the default account.
            List<NewProjectBean> list2 = (List<NewProjectBean>) data.getSerializableExtra("selectedProjectData");
            List<NewProjectShopItemBean> list1 = new ArrayList<>();
            for (int i = 0; i < list2.size(); i++) {
                NewProjectShopItemBean itemBean = getNewProjectShopItem(list2.get(i));
                list1.add(itemBean);
            }
            llEmptyShop.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            isAllCheck = true;
            ivCb.setImageResource(R.mipmap.icon_yellow_select);
            // Items without a consultant take the logged-in consultant and today's date as their
            // first date, and every item starts checked.
            for (int i = 0; i < list1.size(); i++) {
                list1.get(i).checked = true;
                if (TextUtils.isEmpty(list1.get(i).ctp_empcode1_name)) {
                    list1.get(i).ctp_empcode1_name = App.getBaseInfo().ctf_empcode_name;
                    list1.get(i).ctp_empcode1_id = App.getBaseInfo().ctf_empcode_id;
                    list1.get(i).checked = true;
                    list1.get(i).ctp_fucdate = DateUtils.today();
                }
            }
            // isNew picks the target: either a new group named 项目组 plus the next groupCount (with
            // groupCount 2 it becomes 项目组3), or the group stored in currentGroupKey, which is then
            // checked again.
            if (isNew) {
                groupCount++;

                NewProjectGroupBean groupBean = new NewProjectGroupBean();
                groupBean.group = "项目组" + groupCount;
                groupBean.isChecked = true;
                groupBean.list = list1;
                groupBean.totalPduNum = list1.size();

                double totalAccount = sumCheckedAmount(list1);

                groupBean.totalAccount = totalAccount;
                mGroupMap.put(groupBean.group, groupBean);
            } else {
                // Expects currentGroupKey, set by onAddProjectToGroup, to name a group that is
                // still in the map.
                NewProjectGroupBean groupBean = mGroupMap.get(currentGroupKey);
                if (groupBean.list != null) {
                    groupBean.list.addAll(list1);
                } else {
                    groupBean.list = list1;
                }
                groupBean.isChecked = true;
                groupBean.totalPduNum = groupBean.list.size();
                double totalAccount = sumCheckedAmount(groupBean.list);
                groupBean.totalAccount = totalAccount;
                mGroupMap.put(currentGroupKey, groupBean);
            }
            refreshOrderList();
        } else if (requestCode == 301 && resultCode == 303) {
            String selectData = data.getStringExtra("selectData");
            String selectName = data.getStringExtra("selectName");
            // An empty id leaves everything unchanged. Otherwise every checked item in every
            // group, settled ones included, gets the chosen consultant.
            if (!TextUtils.isEmpty(selectData)) {
                for (Map.Entry<String, NewProjectGroupBean> groupBeanEntry : mGroupMap.entrySet()) {
                    List<NewProjectShopItemBean> list = groupBeanEntry.getValue().list;
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            NewProjectShopItemBean digitalBead = list.get(i);
                            if (digitalBead.checked) {//选中项目
                                digitalBead.ctp_empcode1_id = selectData;
                                digitalBead.ctp_empcode1_name = selectName;
                            }
                        }
                    }
                }
                refreshOrderList();
            }
        } else if (requestCode == 301 && resultCode == 304) {
            String selectData = data.getStringExtra("selectData");
            String selectName = data.getStringExtra("selectName");
            // Same as the consultant case, but writes the doctor and replaces any doctor the
            // checked items had.
            if (!TextUtils.isEmpty(selectData)) {
                for (Map.Entry<String, NewProjectGroupBean> groupBeanEntry : mGroupMap.entrySet()) {
                    List<NewProjectShopItemBean> list = groupBeanEntry.getValue().list;
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            NewProjectShopItemBean digitalBead = list.get(i);
                            if (digitalBead.checked) {//选中项目
                                digitalBead.ctp_dector_id = selectData;
                                digitalBead.ctp_dector_name = selectName;
                            }
                        }
                    }
                }
                refreshOrderList();
            }
        }
    }

    /**
     * Adapter over reviewerList for the reviewer grid. Selection lives on each LinkBean, so a
     * recycled view redraws it from the bean.
     */
    public class LinkAdapter extends BaseAdapter {

        /**
         * Flips the bean's isSelect and restyles the cell to match.
         */
        public final void toggle(LinkBean bean, ImageView head, TextView tvName, View view) {
            if (bean.isSelect) {
                bean.isSelect = false;
                deselect(view, head, tvName);
            } else {
                bean.isSelect = true;
                select(view, head, tvName);
            }
        }

        @Override
        public int getCount() {
            return reviewerList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A cell is inflated only when no view is handed back for reuse.
            if (view == null) {
                view = View.inflate(parent.getContext(), R.layout.item_multi_select, null);
            }
            ImageView headImgView2 = view.findViewById(R.id.iv_add);
            TextView tvName = view.findViewById(R.id.tv_content);
            LinkBean bean = reviewerList.get(position);
            tvName.setText(StringUtils.nullToEmpty(bean.name));
            if (bean.isSelect) {
                select(view, headImgView2, tvName);
            } else {
                deselect(view, headImgView2, tvName);
            }
            // The listener is set again on every bind, so a reused view toggles the bean at its
            // current position.
            view.setOnClickListener(v -> toggle(bean, headImgView2, tvName, v)
            );
            return view;
        }

        public final void select(View view, ImageView head, TextView tvName) {
            head.setImageResource(R.mipmap.icon_add_selected);
            tvName.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            view.setBackground(context.getResources().getDrawable(R.drawable.bg_select_blue));
        }

        public final void deselect(View view, ImageView head, TextView tvName) {
            head.setImageResource(R.mipmap.icon_add_select);
            tvName.setTextColor(context.getResources().getColor(R.color.color_88));
            view.setBackground(context.getResources().getDrawable(R.drawable.bg_un_select_gray));
        }
    }

    /**
     * Returns the checked items that can still be priced, leaving out deposit items and settled or
     * refunded items. The order follows the groups in the map and the items within each group. The
     * discount dialogs and the more-menu check use it.
     */
    public final List<NewProjectShopItemBean> getCheckedItems() {
        List<NewProjectShopItemBean> list2 = new ArrayList<>();
        //拿到所有订单
        for (Map.Entry<String, NewProjectGroupBean> groupBeanEntry : mGroupMap.entrySet()) {
            Map.Entry<String, NewProjectGroupBean> next = groupBeanEntry;
            List<NewProjectShopItemBean> list = next.getValue().list;
            list2.addAll(list);
        }
        List<NewProjectShopItemBean> billList = new ArrayList<>();
        for (NewProjectShopItemBean projectShopItemBean : list2) {
            NewProjectShopItemBean item = projectShopItemBean;
            if (item.checked) {
                // 排除定金
                if (item.isDeposit) {
                    continue;
                }
                // 排除已成交和已退款项
                if ("SUC".equals(item.ctp_status) || "RTD".equals(item.ctp_status)) {
                    continue;
                }
                billList.add(item);
            }
        }
        return billList;
    }
}
