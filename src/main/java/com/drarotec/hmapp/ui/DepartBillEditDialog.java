/*
 * Lets a user edit one shop item of a bill in a panel that slides in from the right. The edits go
 * to a copy, which is written back only when the next button closes the panel. bindData keeps the
 * caller's bean as originalItem and builds editItem from it. Each field click either opens a
 * number input or loads choices from the server, recording pendingTitle and pendingCallback. The
 * chosen value reaches that callback through dispatchPick or the input confirm, and the callback
 * updates editItem and the views. dismiss copies editItem into originalItem when confirmed, then
 * hands originalItem to the dismiss listener if one is set; bindData must run before show and
 * before any click, since the click handlers read editItem and originalItem.
 */
package com.drarotec.hmapp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewProjectShopItemBean;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.base.HmcBaseLevelBean;
import com.drarotec.hmapp.refactor2.bean.response.HmcCommonSelectRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcConfigRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcDepositListRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcSelectDeptRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcUnitRes;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.MoneyUtils;
import unnamed.DisplayUtils2;
import unnamed.ShopItemSelectListener;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;

/**
 * 科室账单编辑dialog
 *
 */
public class DepartBillEditDialog extends Dialog implements View.OnClickListener {


    /**
     * 项目名称
     */
    private TextView projectNameView;
    /**
     * 顾问名称
     */
    private TextView consultNameView;
    /**
     * 面积
     */
    private TextView areaView;
    /**
     * 折扣
     */
    private TextView discountView;
    /**
     * 次数
     */
    private TextView numView;
    /**
     * 成交金额
     */
    private TextView dealPriceView;
    /**
     * 备注
     */
    private EditText remarkEdit;
    /**
     * 指定医生
     */
    private TextView doctorView;
    /**
     * 定金账户
     */
    private TextView accountView;
    /**
     * 科室
     */
    private TextView departView;
    /**
     * 原价
     */
    private TextView originalPriceView;

    /**
     * 截止日期
     * **/
    private TextView endDateView;

    /**
     * 单位
     */
    private TextView unitView;

    /**
     * 重置
     * **/
    private TextView resetView;
    /**
     * 下一步
     * **/
    private TextView nextView;
    /**
     * The dialog that is actually displayed, holding contentView; this outer Dialog only delegates
     * show to it and does the copy-back in dismiss.
     */
    private Dialog dialog;
    private View contentView;
    private Activity activity;

    /**
     * Loaded choices. Department and doctor trees are stored as BaseLevelBean lists under the
     * pendingTitle in force when their reply arrives, for buildOptions. Unit data is stored under
     * the unit request path, where applyUnit looks it up, and account choices under a key of their
     * own.
     */
    private HashMap<String, Object> cache = new HashMap<>();
    private boolean readOnly;
    private String customerId;//客户Id

    private ShopItemSelectListener dismissListener;//dialog dismiss

    /**
     * The caller's bean. Apart from applyDealPrice filling an empty unit price, it changes only in
     * dismiss after confirmation.
     */
    private NewProjectShopItemBean originalItem;
    /**
     * Working copy made in bindData; every picker and input callback writes here, never to
     * originalItem fields directly.
     */
    private NewProjectShopItemBean editItem;

    private LinearLayout unitLayout;

    /**
     * Set by the next button and cleared by a cancel. dismiss copies edits back only while it is
     * true, and dismiss itself does not reset it.
     */
    private boolean confirmed = false;//是否完成修改
    /**
     * Receives the chosen label and id, or the typed text with a null id. For input dialogs it is
     * read only when the user confirms, which comes after the click handler has stored it.
     */
    private ValueCallback2 pendingCallback = null;  // 依据弹框标题，保存回调方式
    /**
     * Doubles as the title of pickers and input dialogs, as the text of their hints and
     * empty-input toasts, and as the cache key for the department and doctor lists.
     */
    private String pendingTitle = "";
    /**
     * Filled from the server config by loadPriceConfig. Only the exact text "true" turns on the
     * minimum-count check in showInputDialog, so while it is still empty the check is off.
     */
    private String priceLimitConfig = "";
    /**
     * When true, items belonging to a package (non-empty ctp_ptId) cannot have their count changed
     * here.
     */
    private boolean mealUnifiedOnly = false;
    /**
     * When true, package items may still change their discount and deal amount.
     */
    private boolean allowPackageEdit = false;

    /**
     * The order matters: initDialog inflates contentView, findViews looks up views inside it, and
     * bindListeners attaches to those views and starts loadPriceConfig. customerId is sent when
     * accounts are loaded.
     */
    public DepartBillEditDialog(Activity activity, boolean readOnly, String customerId) {
        super(activity);
        this.activity = activity;
        this.readOnly = readOnly;
        this.customerId = customerId;
        initDialog();
        findViews();
        bindListeners();
    }

    /**
     * 初始化组件
     */
    private void findViews() {
        // Captured for the layout listener below, which resizes it when the soft keyboard changes
        // the content height.
        View bottomView = contentView.findViewById(R.id.rl_bottom);
        projectNameView = contentView.findViewById(R.id.tv_project_name);
        consultNameView = contentView.findViewById(R.id.tv_consult_name);
        areaView = contentView.findViewById(R.id.et_area);
        discountView = contentView.findViewById(R.id.et_discount);
        numView = contentView.findViewById(R.id.et_num);
        dealPriceView = contentView.findViewById(R.id.et_deal_price);
        remarkEdit = contentView.findViewById(R.id.et_remark);
        doctorView = contentView.findViewById(R.id.tv_doctor);
        accountView = contentView.findViewById(R.id.tv_account);
        departView = contentView.findViewById(R.id.tv_depart);
        originalPriceView = contentView.findViewById(R.id.tv_original_price);
        endDateView = contentView.findViewById(R.id.tv_end_date);
        unitView = contentView.findViewById(R.id.tv_unit);
        resetView = contentView.findViewById(R.id.tv_reset);
        nextView = contentView.findViewById(R.id.tv_next);
        unitLayout = contentView.findViewById(R.id.ll_unit);
        //获取view并设置监听器，检测键盘弹起
        contentView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            adjustBottomLayout(bottomView, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        });
    }

    /**
     * 点击绑定监听器
     */
    private void bindListeners() {
        consultNameView.setOnClickListener(this);
        numView.setOnClickListener(this);
        doctorView.setOnClickListener(this);
        departView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        accountView.setOnClickListener(this);
        discountView.setOnClickListener(this);
        dealPriceView.setOnClickListener(this);
        unitView.setOnClickListener(this);
        resetView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        loadPriceConfig();
    }


    /**
     * 调整底部布局
     *
     * @param bottomView 底部布局
     * @param view       view
     * @param left       l
     * @param top        t
     * @param right      r
     * @param bottom     b
     * @param oldLeft    ol
     * @param oldTop     ot
     * @param oldRight   or
     * @param oldBottom  ob
     */
    private static void adjustBottomLayout(View bottomView, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A bottom edge that rises by more than 1 px collapses the bottom bar to zero height so it
        // does not sit above the keyboard; for example, a bottom edge going from 1800 to 1100
        // gives -700. A drop of more than 1 px restores wrap_content. Changes from -1 to 1 leave
        // it as it is, and both branches keep the bar aligned to the parent bottom.
        if (bottom - oldBottom < -1) {
            // 键盘弹起，调整底部布局的高度
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomView.setLayoutParams(layoutParams);
        } else if (bottom - oldBottom > 1) {
            // 键盘收起，恢复底部布局的高度
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomView.setLayoutParams(layoutParams);
        }
    }


    // 选择科室
    private void setDepartment(String name, String value) {
        departView.setText(name);
        editItem.ctp_dept_name = name;
        editItem.ctp_dept_id = value;
    }

    /**
     * The full picked label is shown, but only the part after the first '-' is stored as the type
     * name. "X-Y" stores "Y", "X-Y-Z" also stores "Y", and a label without '-' is stored whole.
     * The id is stored as given.
     */
    private void setAccountType(String name, String value) {
        accountView.setText(name);
        String[] arr = name.split("-");
        if (arr != null && arr.length > 1) {
            editItem.ctp_ctype_name = arr[1];
        } else {
            editItem.ctp_ctype_name = name;
        }
        editItem.ctp_ctype_id = value;
    }

    /**
     * Recomputes the deal amount for a new count, using the discount currently shown. Take a
     * default count of 10, a price of 1000 and a discount of 90. A count of 5 divides 10, so the
     * first formula gives 0.9 × (5/10) × 1000 = 450.00. A count of 3 does not, so the second gives
     * (1000/10) × 3 × 0.9 = 270.00. With no positive default count, ctp_uprice × discount × count
     * is used instead, rounded half up.
     */
    private void applyNum(String value, String ignored) {
        // Any parse failure, such as an empty discount, is swallowed. The count, its field and the
        // deal amount are then all left as they were. An empty default count counts as 0.
        try {
            // 读取折扣
            double discountRate = 0d;
            String discountStr = discountView.getText().toString();
            discountRate = Double.parseDouble(discountStr) / 100;
            // A discount above 100 counts as 100 in the amount, but the discount text itself is
            // left unchanged here.
            if (discountRate > 1) {
                discountRate = 1;
            }
            double buyNum = Double.parseDouble(value);
            double baseNum = MoneyUtils.toDouble(originalItem.zpt_num_default);
            double unitPrice = Double.parseDouble(originalItem.ctp_price);
            String accountStr;
            // Taken when either count is a whole multiple of the other; both counts must be
            // positive to enter this branch.
            if (buyNum > 0 && baseNum > 0 && (baseNum % buyNum == 0 || buyNum % baseNum == 0)) {
                double account = discountRate * (buyNum / baseNum) * unitPrice;
                accountStr = MoneyUtils.formatTwoDecimals(account + "");
            } else {
                // 算式2 ：单价*折扣*次数
                if (baseNum > 0) {
                    double account = (unitPrice / baseNum) * buyNum
                            * discountRate;
                    accountStr = MoneyUtils.formatTwoDecimals(account + "");
                } else {
                    // String-based BigDecimal keeps the product exact before it is rounded to two
                    // places. An empty or non-numeric unit price throws here and ends in the catch
                    // below.
                    BigDecimal uprice = new BigDecimal(originalItem.ctp_uprice);
                    BigDecimal discount = new BigDecimal(discountRate + "");
                    BigDecimal num = new BigDecimal(value);
                    BigDecimal account = uprice.multiply(discount).multiply(num)
                            .setScale(2, BigDecimal.ROUND_HALF_UP);
                    accountStr = account.toString();
                }
            }
            editItem.ctp_account = accountStr;
            // The price comes from the original price view, which holds the two-decimal price set
            // by bindData or applyUnit.
            editItem.ctp_price = originalPriceView.getText().toString();
            editItem.ctp_disaccount = discountView.getText().toString();
            dealPriceView.setText(accountStr);
            numView.setText(value);
            editItem.ctp_num = value;
        } catch (Exception ignored1) {

        }
    }


    /**
     * Takes a percentage from 0 to 100 and recomputes the amount from the count shown, using the
     * same three formulas as applyNum. An entry above 100, such as 120, is shown and stored as
     * "100.00". For example, a discount of 80, a count of 4, a default count of 2 and a price of
     * 300 give 0.8 × (4/2) × 300 = 480.00.
     */
    private void applyDiscount(String value, String ignored) {
        // 折扣 0-100
        try {
            double disRatio = Double.parseDouble(value) / 100d;
            if (disRatio > 1) {
                disRatio = 1;
                value = "100.00";
            }
            discountView.setText(value);
            String numStr = numView.getText().toString().trim();
            double buyNum = Double.parseDouble(numStr);
            double baseNum = MoneyUtils.toDouble(originalItem.zpt_num_default);
            double unitPrice = Double.parseDouble(originalItem.ctp_price);
            String accountStr;
            // 算式1： 折扣*（买次数/原次数）*原价
            if (buyNum > 0 && baseNum > 0 && (baseNum % buyNum == 0 || buyNum % baseNum == 0)) {
                double account = disRatio * (buyNum / baseNum) * unitPrice;
                accountStr = MoneyUtils.formatTwoDecimals(account + "");
            } else {
                // 算式2 ：单价*折扣*次数
                if (baseNum > 0) {
                    double account = (unitPrice / baseNum) * buyNum
                            * disRatio;
                    accountStr = MoneyUtils.formatTwoDecimals(account + "");
                } else {
                    BigDecimal uprice = new BigDecimal(originalItem.ctp_uprice);
                    BigDecimal discount = new BigDecimal(disRatio + "");
                    BigDecimal num = new BigDecimal(numStr);
                    BigDecimal account = uprice.multiply(discount).multiply(num)
                            .setScale(2, BigDecimal.ROUND_HALF_UP);
                    accountStr = account.toString();
                }
            }
            editItem.ctp_account = accountStr;
            editItem.ctp_price = originalPriceView.getText().toString();
            // The percentage is stored as typed, or as "100.00" when capped; it is not
            // reformatted.
            editItem.ctp_disaccount = value;
            dealPriceView.setText(accountStr);

        } catch (Exception ignored1) {

        }
    }

    /**
     * Accepts a total amount and, for non-deposit items, derives the discount as amount / (unit
     * price × count), at most 100%. For example, a unit price of 200 and a count of 3 give
     * 600.0000. An amount of 450 then gives 0.75, which is stored and shown as 75.00.
     */
    private void applyDealPrice(String value, String ignored) {
        // 调 成交金额 = 成交价*次数（数量）
        String ctp_num = numView.getText().toString();
        dealPriceView.setText(value);
        editItem.ctp_account = value;
        editItem.ctp_price = originalPriceView.getText().toString();//原价
        //判断单价
        if (TextUtils.isEmpty(originalItem.ctp_uprice)) {
            originalItem.ctp_uprice = editItem.ctp_account;
        }
        // Deposits keep their discount; only the amount changes.
        if (!editItem.isDeposit) {//定金不计算折扣
            if (!TextUtils.isEmpty(editItem.getCtp_ptId()) && !allowPackageEdit) {
                ToastUtils.show("套餐的项目不能单独修改价格！");
                return;
            }
            //成交价=单价*次数
            BigDecimal uprice = new BigDecimal(originalItem.ctp_uprice);
            BigDecimal num = new BigDecimal(ctp_num);
            BigDecimal itemPrice = uprice.multiply(num).setScale(4, BigDecimal.ROUND_HALF_UP);
            //折扣=成交价/原价
            double disResult = 1d;
            // With a zero unit price or count the divisor is zero, so the discount stays at 100.
            if (itemPrice != null && itemPrice.doubleValue() > 0) {
                disResult = new BigDecimal(editItem.ctp_account).divide(itemPrice, 4, BigDecimal.ROUND_HALF_UP).doubleValue();
            }
            // An amount above unit price × count would give more than 100%, so the discount is
            // capped.
            if (disResult > 1d) {
                disResult = 1d;
            }
            disResult = disResult * 100d;
            // Stored and shown as a two-decimal percentage, the same form bindData displays.
            editItem.ctp_disaccount = MoneyUtils.formatTwoDecimals(disResult + "");
            discountView.setText(MoneyUtils.formatTwoDecimals(disResult + ""));
        }
    }

    /**
     * Sets the unit picked from the list that loadUnits fetched and reprices the item from it. The
     * matching cached entry supplies the name, add-unit, unit price, formatted price and pduperc
     * amount. If several entries share the id the last one wins, and if none matches only the id
     * and the shown name change.
     */
    private void applyUnit(String value, String valueId) {
        // 修改单位
        unitView.setText(value);
        editItem.ctp_unit_id = valueId;
        // The same key loadUnits stores under. It is filled before the picker opens, so the data
        // is present when this callback runs.
        List<HmcUnitRes.UnitData> datas = (List<HmcUnitRes.UnitData>) cache.get("/HmcCloud.BasicInfoManagement.Api/Product/ListUnits");
        if (null != datas && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                HmcUnitRes.UnitData data = datas.get(i);
                if (editItem.ctp_unit_id.equals(data.zpt_unit_id)) {
                    editItem.ctp_unit_name = data.zpt_unit_name;
                    editItem.ctp_addunit = data.zpt_addunit;
                    editItem.ctp_uprice = data.zpt_price;
                    editItem.ctp_price = MoneyUtils.formatTwoDecimals(editItem.ctp_uprice);
                    editItem.zpt_pduperc_amt = data.zpt_pduperc_amt;
                }
            }
            double numResult = Double.parseDouble(editItem.ctp_num);
            // The stored discount percentage is reused, so the discount holds while the unit price
            // changes. A discount of 80, a unit price of 50 and a count of 4 give 160.00.
            double accountResult = Double.parseDouble(editItem.ctp_disaccount) / 100d * Double.parseDouble(editItem.ctp_uprice) * numResult;
            editItem.ctp_account = MoneyUtils.formatTwoDecimals(accountResult + "");
            originalPriceView.setText(editItem.ctp_price);
            dealPriceView.setText(editItem.ctp_account);
        }
    }

    /**
     * 日期选择器确认事件
     *
     * @param type 开始/结束类型
     * @param dateView  选择控件
     * @param text 日期文本
     */
    private void setDate(int type, TextView dateView,String text) {
        // The time picker returns a date and a time in the "yyyy-MM-dd HH:mm" form of its bounds,
        // and only the first ten characters, the date, are kept. Type 0 stores ctp_fucdate, the
        // surgery date by its picker title, and any other type stores ctp_fnsdate.
        String date = text.substring(0, 10);
        //赋值
        if (type == 0) {
            editItem.ctp_fucdate = date;
        } else {
            editItem.ctp_fnsdate = date;
        }
        dateView.setText(date);
    }

    /**
     * For list fields the title is set before the load call, because the load uses it as the cache
     * key and the picker title; the callback is stored afterwards. Input fields follow the same
     * order of title, then dialog, then callback.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Setting confirmed before dismiss() is what makes dismiss() copy the edits back.
            // Only this button sets it; a cancel clears it before calling this.dismiss().
            case R.id.tv_next://下一步
                confirmed = true;
                dialog.dismiss();
                this.dismiss();
                break;
            // Reset rebuilds editItem from originalItem, dropping edits not yet confirmed.
            case R.id.tv_reset://重置
                bindData(originalItem);
                break;
            case R.id.tv_consult_name://顾问姓名
                // The consultant and the doctor share one employee tree request; only the title
                // and the callback differ.
                pendingTitle = "顾问";
                loadDoctors();
                pendingCallback = this::setConsultant;
                break;
            case R.id.tv_doctor://指定医生
                pendingTitle = "指定医生";
                loadDoctors();
                pendingCallback = this::setDoctor;
                break;
            case R.id.tv_end_date://截止日期
                // Product cards keep their end date, so the click does nothing.
                if (editItem.isProductCard) {
                    return;
                }
                showDatePicker(endDateView, 1);
                break;
            case R.id.tv_unit://单位
                pendingTitle = "单位";
                // Units can be changed for product cards and for items outside a package; other
                // package items get a toast.
                if (editItem.isProductCard || TextUtils.isEmpty(editItem.getCtp_ptId())) {
                    loadUnits();
                    pendingCallback = this::applyUnit;
                } else {
                    ToastUtils.show("套餐的项目不能单独修改单位！");
                }
                break;
            case R.id.tv_account:   // 定金账户
                pendingTitle = "定金账户";
                if (editItem.isProductCard) {
                    return;
                }
                loadAccounts();
                pendingCallback = this::setAccountType;
                break;
            case R.id.et_num:       // 次数
                // Checks run in this order. Cards cannot change their count. Package items cannot
                // while only unified changes are allowed. Time-sale items ("Y") with price changes
                // disabled ignore the click silently.
                if (editItem.isProductCard) {
                    ToastUtils.show("卡项不能修改次数！");
                    return;
                }
                if (!TextUtils.isEmpty(editItem.getCtp_ptId()) && mealUnifiedOnly) {
                    ToastUtils.show("套餐的项目不能修改次数,只支持统一修改！");
                    return;
                }
                if ("Y".equals(editItem.ctp_timesal)) {
                    if (editItem.sal_disableModifyPrice) {
                        return;
                    }
                }
                pendingTitle = "次数";
                showInputDialog(numView.getText().toString().trim(), 1);
                pendingCallback = this::applyNum;
                break;
            case R.id.tv_depart:        // 科室
                pendingTitle = "科室";
                if (editItem.isProductCard) {
                    return;
                }
                loadDepartments();
                pendingCallback = this::setDepartment;
                break;
            case R.id.et_discount:    // 折扣
                // The discount is blocked silently for time-sale items with price changes
                // disabled. It is blocked with a toast for package items (unless they are cards or
                // package edits are allowed), for deposits and for items flagged to keep their
                // original price.
                if ("Y".equals(editItem.ctp_timesal)) {
                    if (editItem.sal_disableModifyPrice) {
                        return;
                    }
                }
                if (!TextUtils.isEmpty(editItem.getCtp_ptId()) && !editItem.isProductCard && !allowPackageEdit) {
                    ToastUtils.show("套餐的项目不能修改折扣！");
                    return;
                }
                if (editItem.isDeposit) {
                    ToastUtils.show("定金不能修改折扣!");
                    return;
                }
                if (originalItem.zpt_IsOriginalPrice) {
                    ToastUtils.show("开启原价项目不允许修改折扣!");
                    return;
                }
                pendingTitle = "折扣";
                showInputDialog(discountView.getText().toString().trim(), 2);
                pendingCallback = this::applyDiscount;
                break;
            case R.id.et_deal_price:    // 成交金额
                // The deal amount is blocked under the same time-sale and original-price rules.
                // Package items need allowPackageEdit here, with no exception for cards.
                if ("Y".equals(editItem.ctp_timesal)) {
                    if (editItem.sal_disableModifyPrice) {
                        return;
                    }
                }
                if (originalItem.zpt_IsOriginalPrice) {
                    ToastUtils.show("开启原价项目不允许修改折扣!");
                    return;
                }
                if (!TextUtils.isEmpty(editItem.getCtp_ptId()) && !allowPackageEdit) {
                    ToastUtils.show("套餐的项目不能修改次数！");
                    return;
                }
                pendingTitle = "成交金额";
                showInputDialog(dealPriceView.getText().toString().trim(), 3);
                pendingCallback = this::applyDealPrice;
                break;
            default:
                break;
        }
    }

    /**
     * Read at click time and again in applyDealPrice, so it can be set at any point before the
     * user edits.
     */
    public void setAllowPackageEdit(boolean allowPackageEdit) {
        this.allowPackageEdit = allowPackageEdit;
    }

    /**
     * Read only when the count field is clicked.
     */
    public void setMealUnifiedOnly(boolean mealUnifiedOnly) {
        this.mealUnifiedOnly = mealUnifiedOnly;
    }

    /**
     * 绑定数据
     *
     * @param item 数据
     */
    public void bindData(NewProjectShopItemBean item) {
        // Keeps the very bean the caller passed; dismiss later writes confirmed edits into this
        // same object and hands it to the listener.
        originalItem = item;
        // Edits are made on editItem, built from item by LinkBuilder.fromJson. They reach
        // originalItem only in dismiss() after the next button.
        editItem = LinkBuilder.fromJson(item, NewProjectShopItemBean.class);
        // For a null item the views keep their previous contents.
        if (null != item) {
            projectNameView.setText(StringUtils.nullToEmpty(item.ctp_zpt_name));
            consultNameView.setText(StringUtils.nullToEmpty(item.ctp_empcode1_name));
            numView.setText(item.ctp_num);
            doctorView.setText(StringUtils.nullToEmpty(item.ctp_dector_name));
            departView.setText(StringUtils.nullToEmpty(item.ctp_dept_name));
            endDateView.setText(StringUtils.nullToEmpty(item.ctp_fnsdate));
            accountView.setText(StringUtils.nullToEmpty(item.ctp_ctype_name));
            discountView.setText(MoneyUtils.formatTwoDecimals(MoneyUtils.toDouble(item.ctp_disaccount) + ""));
            remarkEdit.setText(StringUtils.nullToEmpty(item.ctp_remark));
            originalPriceView.setText(MoneyUtils.formatTwoDecimals(item.ctp_price));
            dealPriceView.setText(MoneyUtils.formatTwoDecimals(item.ctp_account));
            remarkEdit.setText(StringUtils.nullToEmpty(item.ctp_remark));
            // The unit row appears only for items outside a package whose type is "SAL"; every
            // other item hides it.
            if (TextUtils.isEmpty(item.ctp_ptId)) {
                if ("SAL".equals(item.ctp_zpttype)) {
                    unitLayout.setVisibility(View.VISIBLE);
                    unitView.setText(item.ctp_unit_name);
                } else {
                    unitLayout.setVisibility(View.GONE);
                }
            } else {
                unitLayout.setVisibility(View.GONE);
            }
            // Deposits cannot change their count or discount, so those views are disabled. They
            // are re-enabled for other items because bindData may run again on the same views.
            if (item.isDeposit) {
                numView.setEnabled(false);
                discountView.setEnabled(false);
            } else {
                numView.setEnabled(true);
                discountView.setEnabled(true);
            }

            // A stored "isNeedDoctor" of "YES" marks the doctor as required in the hint, except
            // for deposits. Only the hint changes; nothing here enforces the rule.
            if ("YES".equals(SpUtils.getString(activity, "isNeedDoctor"))) {
                if (item.isDeposit) {
                    doctorView.setHint("请选择医生");
                } else {
                    doctorView.setHint("请选择医生(必填)");
                }
            } else {
                doctorView.setHint("请选择医生");
            }


        }
    }

    /**
     * 弹出对话框
     *
     * @param bean   选项数据
     * @param childs 二级数据
     */
    public void showPicker(List<LinkBean> bean, Map<Integer, List<LinkBean>> childs, Map<String, List<LinkBean>> grandChilds) {
        // Opens a fresh cascading picker titled with pendingTitle. childs is keyed by the index of
        // a first-level entry and grandChilds by a second-level value, as buildOptions builds
        // them; flat lists pass null for both. Each pick goes to dispatchPick.
        LinkPickerDialog dialog = new LinkPickerDialog(activity);
        dialog.clearLists();
        dialog.bindThreeLevel(bean, childs, grandChilds, null);
        dialog.setLoop(false);
        dialog.setTitle(pendingTitle);
        dialog.show();
        dialog.setPickedFullListener((v1, v1Value, v2, v2Value, v3, v3Value) -> dispatchPick(v1, v1Value, v2, v2Value, v3, v3Value));
    }

    public void buildOptions(String key) {
        // Only lists of BaseLevelBean fit this cast. The unit and account loaders, whose caches
        // hold other types, call showPicker directly instead. A missing or empty list opens
        // nothing.
        List<Object> datas = (List<Object>) cache.get(key);
        if (datas != null && datas.size() > 0) {
            List<LinkBean> beans = new ArrayList<>();
            Map<Integer, List<LinkBean>> subBeans = new HashMap<>();
            Map<String, List<LinkBean>> grandBeans = new HashMap<>();
            for (int i = 0; i < datas.size(); i++) {
                BaseLevelBean baseLevelBean = (BaseLevelBean) datas.get(i);
                beans.add(LinkBuilder.createLink(baseLevelBean.text, baseLevelBean.value));
                // Second-level lists are keyed by their first-level position, so the third entry's
                // children go under key 2; entries without children get no key.
                if (baseLevelBean.list != null && baseLevelBean.list.size() > 0) {
                    List<LinkBean> childBeans = new ArrayList<>();
                    for (int j = 0; j < baseLevelBean.list.size(); j++) {
                        BaseLevelBean childLevelBean = baseLevelBean.list.get(j);
                        childBeans.add(LinkBuilder.createLink(childLevelBean.text, childLevelBean.value));
                        if (childLevelBean.list != null && childLevelBean.list.size() > 0) {
                            List<LinkBean> grandChildList = new ArrayList<>();
                            for (int k = 0; k < childLevelBean.list.size(); k++) {
                                BaseLevelBean grandChildLevelBean = childLevelBean.list.get(k);
                                grandChildList.add(LinkBuilder.createLink(grandChildLevelBean.text, grandChildLevelBean.value));
                            }
                            // Third-level lists are keyed by the second-level value, so two
                            // branches whose children share a value end up with whichever list was
                            // put last.
                            grandBeans.put(childLevelBean.value, grandChildList);
                        }
                    }
                    subBeans.put(i, childBeans);
                }
            }
            this.showPicker(beans, subBeans, grandBeans);
        }
    }

    @Override
    public void show() {
        // Shows the inner dialog rather than this one, since contentView lives there.
        dialog.show();
    }

    /**
     * 初始化dialog
     */
    private void initDialog() {
        // Guarded so that the inner dialog and its views are built only once.
        if (null == dialog) {
            contentView = LayoutInflater.from(activity).inflate(R.layout.depart_bill_edit_dialog, null);
            dialog = new Dialog(activity);
            dialog.setCanceledOnTouchOutside(true);
            // Tapping outside or pressing back cancels the inner dialog. Clearing confirmed first
            // makes dismiss skip the copy-back, though the listener still receives the unchanged
            // originalItem.
            dialog.setOnCancelListener(d -> {
                confirmed = false;
                dismiss();
            });
            dialog.setContentView(contentView);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.ActionSheetDialogRight);
            lp.gravity = Gravity.RIGHT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            // Makes a right-aligned, full-height panel three quarters of the screen wide, for
            // example 810 px on a 1080 px screen.
            lp.width = DisplayUtils2.getScreenWidth(activity) * 3 / 4;
            window.setAttributes(lp);
        }
    }

    /**
     * 加载科室
     */
    private void loadDepartments() {
        // Departments come back as one flat list, which is cached and shown through buildOptions.
        // A non-success status shows nothing, and null data shows a toast.
        String Authorization = SpUtils.getString(activity, "Authorization");
        HttpRequest3.with(activity).url("/HmcCloud.BasicInfoManagement.Api/Dept/ListSelect")
                .header("Authorization", Authorization)
                .get()
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        HmcNewBaseRes<List<HmcSelectDeptRes>> res = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<List<HmcSelectDeptRes>>>() {
                        }.getType());
                        if ("Success".equals(res.statusCode)) {
                            if (null != res.data) {
                                List<BaseLevelBean> result = new ArrayList<>();
                                List<HmcSelectDeptRes> data = res.data;
                                for (int i = 0; i < data.size(); i++) {
                                    BaseLevelBean baseLevelBean = new BaseLevelBean();
                                    HmcSelectDeptRes deptRes = data.get(i);
                                    baseLevelBean.text = deptRes.getLabel();
                                    baseLevelBean.value = deptRes.getValue();
                                    result.add(baseLevelBean);
                                }
                                // pendingTitle is read when the reply arrives, so the list is
                                // stored under the title of the latest click at that moment.
                                cache.put(pendingTitle, result);
                                buildOptions(pendingTitle);
                            } else {
                                ToastUtils.show("没有数据！");
                            }
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);
                    }
                });

    }

    /**
     * 加载医生列表
     */
    private void loadDoctors() {
        // Builds a tree of up to three levels (top entries, their children and their
        // grandchildren) from the effective-only employee tree. It caches the tree under the
        // current pendingTitle and opens the picker. An empty top level or a non-success status
        // gives a toast instead.
        String Authorization = SpUtils.getString(activity, "Authorization");
        //顾问列表
        HttpRequest3.with(activity).url("/HmcCloud.BasicInfoManagement.Api/Employee/" +
                "TreeOrganizeDepartmentEmp").param("OnlyEffective", true)
                .header("Authorization", Authorization)
                .get()
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        HmcCommonSelectRes res = new Gson().fromJson(response, HmcCommonSelectRes.class);
                        if (res.statusCode.equals("Success")) {
                            List<BaseLevelBean> result = new ArrayList<>();

                            List<HmcBaseLevelBean> data = (List<HmcBaseLevelBean>) res.data;
                            for (int i = 0; i < data.size(); i++) {
                                BaseLevelBean baseLevelBean = new BaseLevelBean();
                                baseLevelBean.text = data.get(i).label;
                                baseLevelBean.value = data.get(i).value;
                                if (data.get(i).children != null) {
                                    List<BaseLevelBean> list = new ArrayList<>();
                                    //如果二级菜单里面还有子菜单
                                    for (int j = 0; j < data.get(i).children.size(); j++) {
                                        HmcBaseLevelBean child = data.get(i).children.get(j);
                                        BaseLevelBean srcBaseLevel = new BaseLevelBean();
                                        srcBaseLevel.text = data.get(i).children.get(j).label;
                                        srcBaseLevel.value = data.get(i).children.get(j).value;
                                        if (child.children != null) {
                                            List<BaseLevelBean> thridChildList = new ArrayList<>();
                                            for (int k = 0; k < child.children.size(); k++) {
                                                HmcBaseLevelBean three = child.children.get(k);
                                                BaseLevelBean thridChildBaseLevel =new BaseLevelBean();
                                                thridChildBaseLevel.text=three.label;
                                                thridChildBaseLevel.value=three.value;
                                                thridChildList.add(thridChildBaseLevel);
                                            }
                                            srcBaseLevel.list = thridChildList;
                                        }
                                        list.add(srcBaseLevel);
                                    }
                                    baseLevelBean.list = list;
                                }
                                result.add(baseLevelBean);
                            }
                            if (result.size() == 0) {
                                ToastUtils.show("暂无数据");
                            } else {
                                cache.put(pendingTitle, result);
                                buildOptions(pendingTitle);
                            }
                        } else {
                            ToastUtils.show(res.message);
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);
                    }
                });
    }


    /**
     * 加载账户
     */
    public void loadAccounts() {
        // Loads the customer's accounts of type "A", effective only, within the organize id stored
        // as "KPI_MZ". They are shown as a flat list whose labels and ids feed setAccountType.
        String Authorization = SpUtils.getString(activity, "Authorization");
        HashMap<String, Object> params = new HashMap<>();
        params.put("ReqData.CustomerId", customerId);
        params.put("ReqData.Type", "A");
        params.put("ReqData.OnlyEffective", true);
        params.put("ReqData.OrganizeId", SpUtils.getString(activity, "KPI_MZ"));

        HttpRequest3.with(activity).url("/HmcCloud.Customer.Api/Customer/ListAccount")
                .header("Authorization", Authorization)
                .params(params).get()
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        HmcNewBaseRes<List<HmcDepositListRes>> res = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<List<HmcDepositListRes>>>() {
                        }.getType());
                        if ("Success".equals(res.statusCode)) {
                            if (null != res.data) {
                                List<LinkBean> result = new ArrayList<>();
                                List<HmcDepositListRes> data = res.data;
                                for (int i = 0; i < data.size(); i++) {
                                    HmcDepositListRes depositListRes = data.get(i);
                                    LinkBean linkBean = LinkBuilder.createLink(depositListRes.getCat_name(), depositListRes.getH_Id());
                                    result.add(linkBean);
                                }
                                cache.put("/api/CtmAccount/GetAccountSelectList", result);
                                showPicker(result, null, null);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);
                    }
                });
    }

    /**
     * 加载单位
     */
    public void loadUnits() {
        // Requests the units for the item's product code id. Unlike the other requests, the path
        // is prefixed with CallConfig.getServerIp. The raw unit data is cached before the picker
        // opens so that applyUnit can look up prices by the picked id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("Id", editItem.ctp_zptcode_id);
        HttpRequest3.with(activity).url(CallConfig.getServerIp(activity) + "/HmcCloud.BasicInfoManagement.Api/Product/ListUnits").params(params)
                .get()
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        // A null parse result or a null data list ends in a toast rather than a
                        // picker.
                        HmcUnitRes res = JsonUtils.parse(response, HmcUnitRes.class);
                        if (res != null) {
                            List<HmcUnitRes.UnitData> data = res.data;
                            if (data != null) {
                                List<LinkBean> list = new ArrayList<>();
                                for (int i = 0; i < data.size(); i++) {
                                    HmcUnitRes.UnitData unitData = data.get(i);
                                    LinkBean linkBean = LinkBuilder.createLink(unitData.zpt_unit_name, unitData.zpt_unit_id);
                                    list.add(linkBean);
                                }
                                cache.put("/HmcCloud.BasicInfoManagement.Api/Product/ListUnits", data);
                                showPicker(list, null, null);
                            } else {
                                ToastUtils.show("暂无数据");
                            }
                        } else {
                            ToastUtils.show("暂无数据");
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);
                    }
                });
    }

    // 分发选定值回调
    private void dispatchPick(String v1, String v1Value, String v2, String v2Value, String v3, String v3Value) {
        // The deepest non-empty level wins, so in a three-level doctor tree the third-level label
        // and id are passed. When only the first level is set, its values are passed. Nothing
        // happens while no callback is pending.
        if (!TextUtils.isEmpty(v3)) {
            if (null != this.pendingCallback) {
                this.pendingCallback.onPicked(v3, v3Value);
            }
        } else if (!TextUtils.isEmpty(v2)) {
            if (null != this.pendingCallback) {
                this.pendingCallback.onPicked(v2, v2Value);
            }
        } else {
            if (null != this.pendingCallback) {
                this.pendingCallback.onPicked(v1, v1Value);
            }
        }
    }

    // 弹出输入框
    private void showInputDialog(String amount, int type) {
        // 类型： 1-次数 2-折扣 3-成交金额
        EditDialog dialog = new EditDialog(this.activity);
        // Prefills the current text. Counts accept digits only, while discount and amount accept
        // decimals; the discount hint also shows a percent sign.
        final EditText edt = dialog.getEditText();
        dialog.setTitle(pendingTitle);
        edt.setText(amount);
        String hint = "请输入" + pendingTitle;
        dialog.setDesc(hint);
        if (type == 1) {
            edt.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            if (type == 2) {
                hint = "请输入" + pendingTitle + "%";
                dialog.setDesc(hint);
            }
            edt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        edt.setEnabled(true);
        edt.setFocusableInTouchMode(true);
        edt.requestFocus();
        dialog.show();
        // On confirm, empty text keeps the dialog open with a toast. A count must be above 0. For
        // "SAL" items it may not exceed stk_availableNum when that is set. Otherwise, with the
        // config "true" and a default count above 1, it may not be below the default: with a
        // default of 5, 3 is rejected and 5 passes. Accepted text goes to pendingCallback as
        // typed, with a null id.
        dialog.setConfirmListener(() -> {
            String text = edt.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.show("请输入" + pendingTitle);
                dialog.setKeepOpen(true);
                return;
            } else {
                dialog.setKeepOpen(false);
            }
            double value = MoneyUtils.toDouble(text);
            if (type == 1) {
                if (value <= 0) {
                    ToastUtils.show("次数不能小于等于0！");
                    dialog.setKeepOpen(true);
                    return;
                } else if ("SAL".equals(originalItem.ctp_zpttype)) {
                    if (originalItem.stk_availableNum != null) {
                        if (value > MoneyUtils.toDouble(originalItem.stk_availableNum))  // 超过库存可用数量
                        {
                            ToastUtils.show("库存实际可用数量不足!");
                            dialog.setKeepOpen(true);
                            return;
                        } else {
                            pendingCallback.onPicked(text, null);
                        }
                    } else {
                        pendingCallback.onPicked(text, null);
                    }
                } else if ("true".equals(priceLimitConfig)) {
                    double defaultNumber = MoneyUtils.toDouble(originalItem.zpt_num_default);
                    if (defaultNumber > 1) {
                        if (value < defaultNumber) {
                            ToastUtils.show(originalItem.ctp_zpt_name + "默认次数为" + originalItem.zpt_num_default + "订购次数只能允许>=默认次数");
                            dialog.setKeepOpen(true);
                            return;
                        } else {
                            pendingCallback.onPicked(text, null);
                        }
                    } else {
                        pendingCallback.onPicked(text, null);
                    }
                } else {
                    pendingCallback.onPicked(text, null);
                }
            } else {
                // Discount and amount skip these checks; applyDiscount caps a discount above 100
                // itself.
                pendingCallback.onPicked(text, null);
            }
        });
    }

    // 设置顾问
    private void setConsultant(String name, String value) {
        // Shows the picked consultant and stores the name and id on the working copy.
        consultNameView.setText(name);
        editItem.ctp_empcode1_name = name;
        editItem.ctp_empcode1_id = value;
    }

    // 设置指定医生
    private void setDoctor(String name, String value) {
        doctorView.setText(name);
        editItem.ctp_dector_name = name;
        editItem.ctp_dector_id = value;
    }

    /**
     * 点击关闭
     */
    @Override
    public void dismiss() {
        // Called by the next button and by the cancel listener. When confirmed, the listed fields
        // of the copy are written into the caller's bean and hasEdit is set even if nothing
        // changed. The remark is read from its text field only here.
        super.dismiss();
        if (confirmed) {
            originalItem.hasEdit = true;
            originalItem.ctp_empcode1_name = editItem.ctp_empcode1_name;
            originalItem.ctp_empcode1_id = editItem.ctp_empcode1_id;
            originalItem.ctp_dector_name = editItem.ctp_dector_name;
            originalItem.ctp_dector_id = editItem.ctp_dector_id;
            originalItem.ctp_dept_name = editItem.ctp_dept_name;
            originalItem.ctp_dept_id = editItem.ctp_dept_id;
            originalItem.ctp_maktype_name = editItem.ctp_maktype_name;
            originalItem.ctp_maktype = editItem.ctp_maktype;
            originalItem.ctp_fucdate = editItem.ctp_fucdate;
            originalItem.ctp_fnsdate = editItem.ctp_fnsdate;
            originalItem.ctp_ctype_name = editItem.ctp_ctype_name;
            originalItem.ctp_ctype_id = editItem.ctp_ctype_id;
            originalItem.ctp_num = editItem.ctp_num;
            originalItem.ctp_price = editItem.ctp_price;
            originalItem.ctp_uprice = editItem.ctp_uprice;
            originalItem.ctp_unit_name = editItem.ctp_unit_name;
            originalItem.ctp_unit_id = editItem.ctp_unit_id;
            originalItem.ctp_addunit = editItem.ctp_addunit;
            originalItem.zpt_pduperc_amt = editItem.zpt_pduperc_amt;
            originalItem.zpt_pduperc_uamt = editItem.zpt_pduperc_uamt;
            // The amounts are compared as numbers, so "100" and "100.00" count as unchanged. A
            // changed amount sets isPriceModify, which is never cleared here.
            double resultAmount = Double.parseDouble(editItem.ctp_account);
            double originAmount = Double.parseDouble(originalItem.ctp_account);
            if (originAmount != resultAmount) {
                originalItem.isPriceModify = true;
            }
            originalItem.ctp_account = editItem.ctp_account;
            originalItem.ctp_disaccount = editItem.ctp_disaccount;
            originalItem.zpt_timeSal_num = editItem.zpt_timeSal_num;
            originalItem.ctp_remark = remarkEdit.getText().toString().trim();
        }
        // The listener is told even when nothing was confirmed, and then it gets the bean as it
        // was.
        if (null != dismissListener) {
            dismissListener.onShopItemSelected(originalItem);
        }
    }

    /**
     * 设置dismiss监听器
     *
     * @param listener
     */
    public void setOnPopupDismissListener(ShopItemSelectListener listener) {
        dismissListener = listener;
    }

    /**
     * 显示时间选择器
     * @param dateView
     * @param type 开始时间/结束时间
     */
    private void showDatePicker(TextView dateView, int type) {
        //获取当前的年月日
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        // The bounds and the initial value use the "yyyy-MM-dd HH:mm" form; the initial value is
        // the text already shown in the field.
        TimeSelectorDialog timeSelectorDialog = new TimeSelectorDialog(dateView.getContext(), "2000-12-31 12:00", "9999-12-31 12:00", true);
        if (type == 0) {
            timeSelectorDialog.setTitle("手术日期");
        } else {
            timeSelectorDialog.setTitle("截止日期");
        }
        timeSelectorDialog.setInitialTime(dateView.getText().toString().trim());
        // The chosen text goes to setDate with the same type and view, so one picker method serves
        // both date fields.
        timeSelectorDialog.setResultHandler(text -> setDate(type,dateView, text));
        timeSelectorDialog.setInitialTime(dateView.getText().toString());
        timeSelectorDialog.setLoop(true);
        timeSelectorDialog.show2();
    }

    /**
     * Picker callbacks receive a label and its id; the input dialog passes the typed text and
     * null.
     */
    public interface ValueCallback2 {
        void onPicked(String value, String valueId);
    }

    /**
     * Posts {"reqData":{"configKeys":["IsPduLimitChangeMin"]}} and keeps the returned
     * IsPduLimitChangeMin value as text. A non-success status shows the server message and leaves
     * the value unchanged. The request starts from the constructor, so the count check uses
     * whatever value has arrived by the time the user confirms a count.
     */
    public void loadPriceConfig() {
        Map<String, Object> dataMap = new HashMap<>();
        Map<String, Object> reqData = new HashMap<>();
        List<String> configKeys = new ArrayList<>();
        configKeys.add("IsPduLimitChangeMin");
        reqData.put("configKeys", configKeys);
        dataMap.put("reqData", reqData);
        String json = new Gson().toJson(dataMap);
        HttpRequest3.with(getContext()).url("/HmcCloud.BasicInfoManagement.Api/BaseData/ListConfig").postJson().executeWithBody(new ApiResultHandler() {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                HmcNewBaseRes<HmcConfigRes> res = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<HmcConfigRes>>() {
                }.getType());
                if ("Success".equals(res.statusCode)) {
                    priceLimitConfig = res.data.IsPduLimitChangeMin;
                } else {
                    ToastUtils.show(res.message);
                }
            }

            @Override
            public void onError(Exception exception) {
                super.onError(exception);
            }
        }, json);
    }
}
