/*
 * Shows a right-hand sheet for editing one project line item, then hands the item back to the
 * caller. bindItem keeps the passed bean as originalItem, builds editedItem from it with
 * LinkBuilder.fromJson, and fills the views. Each click sets dialogTitle, opens a list picker,
 * date picker or input dialog, and sets callback, whose setter writes the result into editedItem
 * and the views. Count, discount and deal price are recalculated from originalItem.avgPrice
 * whenever one of them changes. Only after tv_next sets submitted does dismiss copy the edited
 * fields into originalItem; popupDismissListener is told on every dismiss.
 */
package com.drarotec.hmapp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewDepositAccountBean;
import com.drarotec.hmapp.refactor.bean.NewMultiLevelBean;
import com.drarotec.hmapp.refactor.bean.NewProjectShopItemBean;
import com.drarotec.hmapp.refactor.bean.NewUnitBean;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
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
import unnamed.UserDbHelper;

/**
 * Although this class extends Dialog, what the user sees is the inner dialog field holding
 * rootView; this instance only supplies the click handling, show and dismiss.
 */
public class ProjectItemEditDialog extends Dialog implements View.OnClickListener {
    public Activity activity;
    public Dialog dialog = null;
    public View rootView = null;
    /**
     * Holds fetched picker data. Select lists are stored under the dialogTitle that was current
     * when the request started, while units and accounts are stored under their API path. Readers
     * cast the value back without any check, so each key must always hold the same list type.
     */
    public HashMap<String, Object> dataCache = new HashMap<>();
    /**
     * When true and the item has ctp_pdd_disct, the discount field shows that fraction times 100
     * instead of ctp_disaccount.
     */
    public boolean showPddDiscount;
    public TextView projectNameView;
    public TextView consultNameView;
    public TextView areaView;
    public TextView doctorView;
    public TextView departView;
    public TextView careCategoryView;
    public TextView operateDateView;
    public TextView endDateView;
    public TextView accountView;
    public TextView discountView;
    public TextView numView;
    public TextView originalPriceView;
    public TextView dealPriceView;
    public TextView backPriceView;
    public EditText remarkEdit;
    public TextView dealStatusView;
    public TextView resetView;
    public TextView nextView;
    /**
     * Only tv_next sets this to true; dismiss copies edits back to originalItem only when it is
     * true.
     */
    public boolean submitted = false;
    /**
     * Replaced on every click, so it routes results from whichever picker or input dialog was
     * opened last. It must be set before validateInput or invokeCallback run.
     */
    public SelectCallback callback = null;
    public NewProjectShopItemBean originalItem;
    public NewProjectShopItemBean editedItem;

    public TextView unitView;
    public LinearLayout unitLayout;


    /**
     * The order of the calls matters: initDialog inflates rootView, bindViews looks the views up
     * in rootView, and bindClickListeners needs those views to be non-null.
     */
    public ProjectItemEditDialog(Activity context, boolean showPddDiscount) {
        super(context);
        activity = context;
        this.showPddDiscount = showPddDiscount;
        initDialog();
        bindViews();
        bindClickListeners();
    }

    /**
     * The null check makes a second call do nothing. The sheet fills the full height and three
     * quarters of the screen width, using integer maths: 1080 px gives 1080*3/4 = 810 px. It is
     * pinned to the right edge with a transparent background.
     */
    public final void initDialog() {
        if (dialog == null) {
            rootView = LayoutInflater.from(activity).inflate(R.layout.edit_project_right, null);
            dialog = new Dialog(activity);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(rootView);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.ActionSheetDialogRight);
            lp.gravity = Gravity.RIGHT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            int width = DisplayUtils2.getScreenWidth(activity) * 3 / 4;
            lp.width = width;
            window.setAttributes(lp);
        }
    }

    /**
     * No listener is set on projectNameView, areaView, originalPriceView or dealStatusView.
     * remarkEdit is typed into directly and is read only in dismiss.
     */
    public final void bindClickListeners() {
        consultNameView.setOnClickListener(this);
        numView.setOnClickListener(this);
        doctorView.setOnClickListener(this);
        departView.setOnClickListener(this);
        careCategoryView.setOnClickListener(this);
        operateDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        accountView.setOnClickListener(this);
        discountView.setOnClickListener(this);
        dealPriceView.setOnClickListener(this);
        backPriceView.setOnClickListener(this);
        unitView.setOnClickListener(this);
        resetView.setOnClickListener(this);
        nextView.setOnClickListener(this);
    }

    /**
     * desc is the visible text and value is the id or code. Input dialogs always pass null as
     * value.
     */
    public interface SelectCallback {
        void onSelected(String desc, String value);
    }

    /**
     * rl_bottom is captured as final so the layout listener can resize it each time rootView is
     * laid out again.
     */
    public final void bindViews() {
        final View rl_bg = rootView.findViewById(R.id.rl_bottom);
        projectNameView = rootView.findViewById(R.id.tv_project_name);
        consultNameView = rootView.findViewById(R.id.tv_consult_name);
        areaView = rootView.findViewById(R.id.et_area);
        discountView = rootView.findViewById(R.id.et_discount);
        numView = rootView.findViewById(R.id.et_num);
        dealPriceView = rootView.findViewById(R.id.et_deal_price);
        backPriceView = rootView.findViewById(R.id.et_back_price);
        remarkEdit = rootView.findViewById(R.id.et_remark);
        doctorView = rootView.findViewById(R.id.tv_doctor);
        accountView = rootView.findViewById(R.id.tv_account);
        departView = rootView.findViewById(R.id.tv_depart);
        careCategoryView = rootView.findViewById(R.id.tv_care_category);
        originalPriceView = rootView.findViewById(R.id.tv_original_price);
        operateDateView = rootView.findViewById(R.id.tv_operate_date);
        endDateView = rootView.findViewById(R.id.tv_end_date);
        dealStatusView = rootView.findViewById(R.id.tv_deal_status);
        unitView = rootView.findViewById(R.id.tv_unit);
        resetView = rootView.findViewById(R.id.tv_reset);
        nextView = rootView.findViewById(R.id.tv_next);
        unitLayout = rootView.findViewById(R.id.ll_unit);

        rootView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                adjustBottomBarHeight(rl_bg, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));

    }




    /**
     * Keeps the first 10 characters of the picker result, so "yyyy-MM-dd HH:mm" becomes
     * "yyyy-MM-dd". Text shorter than 10 characters makes substring throw. Type 0 writes the
     * operate date and any other value writes the end date.
     */
    public final void applyDate(int type, TextView destView, String time) {
        String datetime = time.substring(0, 10);
        if (0 == type) {
            editedItem.ctp_fucdate = datetime;
        } else {
            editedItem.ctp_fnsdate = datetime;
        }
        destView.setText(datetime);
    }

    /**
     * Also used by tv_reset, so it must rebuild editedItem and overwrite every editable view. When
     * item is null, both fields are still assigned but no view is touched.
     */
    public void bindItem(NewProjectShopItemBean item) {
        originalItem = item;
        editedItem = LinkBuilder.fromJson(item, NewProjectShopItemBean.class);
        if (item == null) {
            return;
        }
        projectNameView.setText(StringUtils.orEmpty(item.ctp_zpt_name));
        consultNameView.setText(StringUtils.orEmpty(item.ctp_empcode1_name));
        // A non-empty zpt_timeSal_num replaces ctp_num in the count view. setNumAndPrice uses the
        // same test to pick which field to write back.
        numView.setText(item.ctp_num);
        if (!TextUtils.isEmpty(item.zpt_timeSal_num)) {
            numView.setText(item.zpt_timeSal_num);
        }
        discountView.setText(MoneyUtils.formatTwoDecimals(MoneyUtils.toDouble(item.ctp_disaccount) + ""));
        if (showPddDiscount && !TextUtils.isEmpty(item.ctp_pdd_disct)) {
            // ctp_pdd_disct is a fraction. For example, "0.85" × 100 gives 85.0000, and
            // setScale(2, HALF_UP) turns that into "85.00".
            String count = new BigDecimal(item.ctp_pdd_disct).multiply(new BigDecimal("100")).setScale(2, RoundingMode.HALF_UP).toString();
            discountView.setText(count);
        }
        originalPriceView.setText(MoneyUtils.formatTwoDecimals(item.originPrice));
        remarkEdit.setText(StringUtils.orEmpty(item.ctp_remark));
        dealPriceView.setText(MoneyUtils.formatTwoDecimals(item.finalPrice));
        // An empty refund is shown as "0.00" instead of going through formatTwoDecimals.
        if (TextUtils.isEmpty(item.ctp_re_pay)) {
            backPriceView.setText("0.00");
        } else {
            backPriceView.setText(MoneyUtils.formatTwoDecimals(item.ctp_re_pay));
        }
        dealStatusView.setText(StringUtils.orEmpty(item.ctp_status_name));
        remarkEdit.setText(StringUtils.orEmpty(item.ctp_remark));
        careCategoryView.setText(StringUtils.orEmpty(item.ctp_maktype_name));
        operateDateView.setText(StringUtils.orEmpty(item.ctp_fucdate));
        endDateView.setText(StringUtils.orEmpty(item.ctp_fnsdate));
        accountView.setText(StringUtils.orEmpty(item.ctp_ctype_name));
        doctorView.setText(StringUtils.orEmpty(item.ctp_dector_name));
        departView.setText(StringUtils.orEmpty(item.ctp_dept_name));

        // 无 ptId 的 SAL 类型商品显示单位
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

        // Only these six status codes change the color. Any other status keeps the color left by
        // an earlier bindItem.
        String status = item.ctp_status;
        if (TextUtils.equals(status, "FAL")) {
            dealStatusView.setTextColor(activity.getResources().getColor(R.color.colorYellow));
        } else if (TextUtils.equals(status, "SUC")) {
            dealStatusView.setTextColor(activity.getResources().getColor(R.color.colorMainBlue));
        } else if (TextUtils.equals(status, "RTD")) {
            dealStatusView.setTextColor(activity.getResources().getColor(R.color.colorRed));
        } else if (TextUtils.equals(status, "NFM")) {
            dealStatusView.setTextColor(activity.getResources().getColor(R.color.colorBlueGreen));
        } else if (TextUtils.equals(status, "NO")) {
            dealStatusView.setTextColor(activity.getResources().getColor(R.color.colorRed));
        } else if (TextUtils.equals(status, "CAL")) {
            dealStatusView.setTextColor(activity.getResources().getColor(R.color.colorYellow));
        }

        // 定金项不可修改次数和折扣
        if (item.isDeposit) {
            numView.setEnabled(false);
            discountView.setEnabled(false);
        } else {
            numView.setEnabled(true);
            discountView.setEnabled(true);
        }
        // Only the hint changes here; nothing in this class stops submit when no doctor is chosen.
        if ("YES".equals(SpUtils.getString(activity, "isNeedDoctor"))) {
            doctorView.setHint("请选择医生(必填)");
        } else {
            doctorView.setHint("请选择医生");
        }
    }


    /**
     * A new picker is built on each call, titled with the current dialogTitle. two and three are
     * null for flat lists such as accounts and units. The chosen levels go to invokeCallback.
     */
    @SuppressWarnings("unchecked")
    public void showLinkSelector(List<LinkBean> one, Map<Integer, List<LinkBean>> two, Map<String, List<LinkBean>> three) {
        LinkPickerDialog selector = new LinkPickerDialog(activity);
        selector.clearLists();
        selector.bindThreeLevel(one, two, three, null);
        selector.setLoop(false);
        selector.setTitle(dialogTitle);
        selector.show();
        selector.setPickedFullListener((optionDesc, optionCode, desc2, value2, desc3, value3) -> invokeCallback(optionDesc, optionCode, desc2, value2, desc3, value3));
    }



    /**
     * Called on every dismiss with originalItem, whether or not the edits were submitted.
     */
    public ShopItemSelectListener popupDismissListener;

    public void setOnPopupDismissListener(ShopItemSelectListener listener) {
        this.popupDismissListener = listener;
    }

    /**
     * Turns a cached BaseLevelBean tree of up to three levels into the picker's shape. For
     * example, a top list [A, B] where only A has children [a1, a2] gives sub1 = {0: [a1, a2]} and
     * no entry for index 1. A missing or empty cache entry shows nothing.
     */
    public void showCachedOptions(String cacheKey) {
        List<BaseLevelBean> selectOneList = (List<BaseLevelBean>) dataCache.get(cacheKey);
        if (selectOneList != null && selectOneList.size() > 0) {
            List<LinkBean> selectOne = new ArrayList<>();
            Map<Integer, List<LinkBean>> sub1 = new HashMap<>();
            Map<String, List<LinkBean>> sub2 = new HashMap<>();
            for (int i = 0; i < selectOneList.size(); i++) {
                BaseLevelBean obj = selectOneList.get(i);
                selectOne.add(LinkBuilder.createLink(obj.text, obj.value));
                List<BaseLevelBean> selectTwoList = obj.list;
                if (selectTwoList != null && selectTwoList.size() > 0) {
                    List<LinkBean> selectTwo = new ArrayList<>();
                    for (int j = 0; j < selectTwoList.size(); j++) {
                        BaseLevelBean second = selectTwoList.get(j);
                        selectTwo.add(LinkBuilder.createLink(second.text, second.value));
                        List<BaseLevelBean> selectThreeList = second.list;
                        if (selectThreeList != null && selectThreeList.size() > 0) {
                            List<LinkBean> selectThree = new ArrayList<>();
                            for (int k = 0; k < selectThreeList.size(); k++) {
                                BaseLevelBean three = selectThreeList.get(k);
                                selectThree.add(LinkBuilder.createLink(three.text, three.value));
                            }
                            // Third-level lists are keyed by the parent's value, not its index.
                            // Second-level items with the same value under different parents
                            // therefore overwrite each other here.
                            sub2.put(second.value, selectThree);
                        }

                    }
                    sub1.put(i, selectTwo);
                }
            }
            showLinkSelector(selectOne, sub1, sub2);
        }
    }

    /**
     * desc is the new count. Deal price = avgPrice × (discount text / 100, capped at 1) × count,
     * rounded HALF_UP to two places. For example, avgPrice 200, discount "85" and count "3" give
     * 200 × 0.85 × 3 = "510.00". Discount text that does not parse as a number makes parseDouble
     * throw.
     */
    public final void setNumAndPrice(String desc, String value) {
        numView.setText(desc);
        // 折扣最大为 100%
        double discount = Double.parseDouble(discountView.getText().toString()) / 100;
        discount = discount > 1 ? 1 : discount;
        String disCount = discount + "";
        // Same test as in bindItem: a time-sale item stores its count in zpt_timeSal_num, any
        // other item in ctp_num.
        if (!TextUtils.isEmpty(originalItem.zpt_timeSal_num)) {
            editedItem.zpt_timeSal_num = desc;
        } else {
            editedItem.ctp_num = desc;
        }
        String money1 = new BigDecimal(originalItem.avgPrice).multiply(new BigDecimal(disCount))
                .multiply(new BigDecimal(desc)).setScale(2, RoundingMode.HALF_UP).toString();
        // 更新
        editedItem.finalPrice = money1;
        editedItem.ctp_account = money1;
        editedItem.ctp_price = originalPriceView.getText().toString();
        // The discount text is stored as shown, even when it was above 100 and only the
        // calculation was capped.
        editedItem.ctp_disaccount = discountView.getText().toString();
        dealPriceView.setText(money1);
    }

    /**
     * Works the discount backwards from a typed deal price: deal / (avgPrice × count), at four
     * decimals, capped at 1, shown as a percentage. For example, avgPrice 200 and count 3 give
     * 600.0000, and a deal of 510 gives 0.8500, which is 85 percent.
     */
    public final void applyDealPrice(String desc, String value) {
        String num = numView.getText().toString();
        dealPriceView.setText(desc);
        editedItem.ctp_account = desc;
        editedItem.ctp_price = originalPriceView.getText().toString();
        // 更新成交金额
        editedItem.finalPrice = desc;
        // 更新折扣信息
        BigDecimal priceNet = new BigDecimal(originalItem.avgPrice).multiply(new BigDecimal(num)).setScale(4, RoundingMode.HALF_UP);
        // When avgPrice × count is not positive, the division is skipped and the discount is taken
        // as 1.0, that is 100 percent.
        double disaccount = (priceNet != null && priceNet.doubleValue() > 0) ? (new BigDecimal(editedItem.ctp_account)).divide(priceNet, 4, RoundingMode.HALF_UP).doubleValue() : 1.0d;
        disaccount = disaccount > 1 ? 1.0d : disaccount;
        // Deposit items have the discount field disabled, so their discount is left unchanged
        // here.
        if (!editedItem.isDeposit) {
            String temp = "" + (disaccount * 100);
            editedItem.ctp_disaccount = MoneyUtils.formatTwoDecimals(temp);
            discountView.setText(MoneyUtils.formatTwoDecimals(temp));
        }
    }

    /**
     * desc is a percentage, and anything above 100 is reset to "100.00". Deal price = avgPrice ×
     * discount × count, rounded HALF_UP to two places. For example, "90" with avgPrice 200 and
     * count 2 gives 0.9 × 200 × 2 = "360.00".
     */
    public final void applyDiscount(String desc, String value) {
        double discount = Double.parseDouble(desc) / 100;
        if (discount > 1) {
            desc = "100.00";
            discount = 1;
        }
        discountView.setText(desc);
        String num = numView.getText().toString().trim();
        String disCount = discount + "";

        // 计算成交金额
        String money1 = new BigDecimal(originalItem.avgPrice).multiply(new BigDecimal(disCount))
                .multiply(new BigDecimal(num)).setScale(2, RoundingMode.HALF_UP).toString();
        // 更新成交金额
        dealPriceView.setText(money1);
        editedItem.finalPrice = money1;
        editedItem.ctp_account = money1;
        editedItem.ctp_price = originalPriceView.getText().toString();
        // ctp_disaccount keeps the percentage text ("90"), while the pdd fields below get the
        // fraction ("0.9").
        editedItem.ctp_disaccount = desc;
        // 更新折扣信息
        if (!TextUtils.isEmpty(originalItem.zpt_pdd_disct)) {
            editedItem.zpt_pdd_disct = disCount;
            editedItem.ctp_pdd_disct = disCount;
        }
    }

    /**
     * Unlike the other setters, this one also writes to originalItem right away. The refund
     * therefore stays on the original even if the sheet is closed without tv_next, or after
     * tv_reset.
     */
    public final void applyBackPrice(String desc, String value) {
        editedItem.ctp_re_pay = desc;
        originalItem.ctp_re_pay = desc;
        backPriceView.setText(desc);
    }

    /**
     * The deepest non-empty level wins: desc3 over desc2 over desc. Choosing a leaf in a
     * three-level list reports that leaf's text and value.
     */
    public final void invokeCallback(String desc, String value, String desc2, String value2, String desc3, String value3) {
        if (!TextUtils.isEmpty(desc3)) {
            if (callback != null) {
                callback.onSelected(desc3, value3);
            }
        } else if (!TextUtils.isEmpty(desc2)) {
            if (callback != null) {
                callback.onSelected(desc2, value2);
            }
        } else {
            if (callback != null) {
                callback.onSelected(desc, value);
            }
        }
    }

    /**
     * super.dismiss acts on this outer Dialog; the tv_next path dismisses the inner dialog itself
     * just before calling this.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Only the fields listed here are copied back. The refund is not among them because
        // applyBackPrice already wrote it to originalItem.
        if (submitted) {
            originalItem.hasEdit = true;
            originalItem.ctp_empcode1_name = editedItem.ctp_empcode1_name;
            originalItem.ctp_empcode1_id = editedItem.ctp_empcode1_id;

            originalItem.ctp_dector_name = editedItem.ctp_dector_name;
            originalItem.ctp_dector_id = editedItem.ctp_dector_id;

            originalItem.ctp_dept_name = editedItem.ctp_dept_name;
            originalItem.ctp_dept_id = editedItem.ctp_dept_id;

            originalItem.ctp_maktype_name = editedItem.ctp_maktype_name;
            originalItem.ctp_maktype = editedItem.ctp_maktype;

            originalItem.ctp_fucdate = editedItem.ctp_fucdate;
            originalItem.ctp_fnsdate = editedItem.ctp_fnsdate;

            originalItem.ctp_ctype_name = editedItem.ctp_ctype_name;
            originalItem.ctp_ctype_id = editedItem.ctp_ctype_id;
            //价格
            originalItem.ctp_price = editedItem.ctp_price;
            originalItem.ctp_uprice = editedItem.ctp_uprice;
            originalItem.ctp_unit_name = editedItem.ctp_unit_name;
            originalItem.ctp_unit_id = editedItem.ctp_unit_id;

            originalItem.ctp_addunit = editedItem.ctp_addunit;

            originalItem.zpt_pduperc_amt = editedItem.zpt_pduperc_amt;
            originalItem.zpt_pduperc_uamt = editedItem.zpt_pduperc_uamt;

            originalItem.ctp_account = editedItem.ctp_account;
            originalItem.ctp_disaccount = editedItem.ctp_disaccount;
            originalItem.zpt_pdd_disct = editedItem.zpt_pdd_disct;
            originalItem.ctp_pdd_disct = editedItem.ctp_pdd_disct;
            originalItem.zpt_timeSal_num = editedItem.zpt_timeSal_num;
            originalItem.ctp_num = editedItem.ctp_num;

            originalItem.finalPrice = editedItem.finalPrice;//同步最终成交价格
            // The remark is read from the EditText at this moment, so typed text is kept only on
            // submit.
            originalItem.ctp_remark = remarkEdit.getText().toString().trim();
        }
        if (popupDismissListener != null) {
            popupDismissListener.onShopItemSelected(originalItem);
        }
    }

    @Override
    public void onClick(View v) {
        // A fresh params map is made on each click; only the select-list cases fill and send it.
        HashMap<String, Object> params = new HashMap<>();
        switch (v.getId()) {
            case R.id.tv_depart:// 选择所属科室
                // dialogTitle must be set before the load starts. The loaders capture it as the
                // cache key and as the value to compare against when the response arrives, and
                // showInputDialog reads it for its title.
                dialogTitle = "科室";
                loadSelectList(params, "/api/DepartmentInfo/GetSelectList");
                callback = (desc, value) -> setDepart(desc, value);
                break;

            case R.id.tv_operate_date:
                showDatePicker(operateDateView, 0);
                break;

            case R.id.tv_end_date:
                showDatePicker(endDateView, 1);
                break;

            case R.id.et_discount:// 设置折扣,需要重新更新成交金额
                dialogTitle = "折扣";
                showInputDialog(discountView.getText().toString().trim(), 2);
                callback = (desc, value) -> applyDiscount(desc, value);
                break;

            case R.id.tv_care_category:// 选择护理类别
                dialogTitle = "护理类别";
                loadSelectList(params, "/api/Dpttype/GetSelectCodeItems");
                callback = (desc, value) -> setCareCategory(desc, value);
                break;

            case R.id.tv_unit:
                // Units come from their own endpoint, and setUnit reads the cached unit beans
                // rather than picker links.
                dialogTitle = "单位";
                loadUnitList();
                callback = (desc, value) -> setUnit(desc, value);
                break;

            case R.id.et_num:// 选择次数
                dialogTitle = "次数";
                showInputDialog(numView.getText().toString().trim(), 1);
                callback = (desc, value) -> setNumAndPrice(desc, value);
                break;

            case R.id.tv_consult_name:// 选择顾问
                dialogTitle = "顾问";
                // The consultant and doctor pickers call the same endpoint and differ only in
                // employeeType, ADV or DOC.
                params.put("employeeType", "ADV");
                params.put("organizeIssued", "YES");
                params.put("emp_ifmct", false);
                loadSelectList(params, "/api/Employee/GetEmployeeSelectList");
                callback = (desc, value) -> setConsultName(desc, value);
                break;

            // The account list is flat, and setAccount stores only part of the picked label.
            case R.id.tv_account:// 选择账户
                dialogTitle = "定金账户";
                loadAccountList();
                callback = (desc, value) -> setAccount(desc, value);
                break;

            case R.id.tv_doctor:// 选择医生
                dialogTitle = "指定医生";
                params.put("employeeType", "DOC");
                params.put("organizeIssued", "YES");
                params.put("emp_ifmct", false);
                loadSelectList(params, "/api/Employee/GetEmployeeSelectList");
                callback = (desc, value) -> setDoctor(desc, value);
                break;


            case R.id.et_deal_price:// 选择成交金额
                dialogTitle = "成交金额";
                showInputDialog(dealPriceView.getText().toString().trim(), 3);
                callback = (desc, value) -> applyDealPrice(desc, value);
                break;

            case R.id.et_back_price:
                dialogTitle = "返款金额";
                showInputDialog(backPriceView.getText().toString().trim(), 4);
                callback = (desc, value) -> applyBackPrice(desc, value);
                break;

            // Rebuilds editedItem from originalItem and refreshes the views, which discards
            // unsubmitted edits. The refund is the exception, since applyBackPrice already wrote
            // it to the original.
            case R.id.tv_reset:
                // 重选数据
                bindItem(originalItem);
                break;

            case R.id.tv_next:
                // submitted has to be set before dismiss(), otherwise the copy-back in dismiss is
                // skipped.
                submitted = true;
                dialog.dismiss();
                dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * Type 1 is the count and allows digits only. Type 2 is the discount, whose prompt adds "%".
     * Types 3 and 4 are the deal and refund amounts. Every type except 1 allows decimals. The
     * confirm listener is attached after show.
     */
    public final void showInputDialog(String text, int type) {
        EditDialog dialog = new EditDialog(activity);
        final EditText editText = dialog.getEditText();
        dialog.setTitle(dialogTitle);
        editText.setText(text);
        dialog.setDesc("请输入" + dialogTitle);
        if (type == 1) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            if (type == 2) {
                dialog.setDesc("请输入" + dialogTitle + "%");
            }
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        editText.setEnabled(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        dialog.show();
        dialog.setConfirmListener(() -> validateInput(editText, dialog, type));
    }

    /**
     * Empty text is rejected for every type. Only the count gets further checks: it must be above
     * 0, and for SAL items it must not exceed stk_availableNum. For example, stock "5" rejects an
     * entry of "6". Discount and amounts pass through as long as they are not empty. Each rejected
     * path sets setKeepOpen(true) after the reset to false.
     */
    public final void validateInput(EditText editText, EditDialog dialog, int type) {
        String desc = editText.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            ToastUtils.show("请输入" + dialogTitle);
            dialog.setKeepOpen(true);
            return;
        }
        dialog.setKeepOpen(false);
        double num = MoneyUtils.toDouble(desc);
        if (type == 1) {
            if (num <= 0) {
                ToastUtils.show("次数不能小于等于0！");
                dialog.setKeepOpen(true);
            } else {
                // SAL 类型需校验库存
                boolean needVerify = "SAL".equals(originalItem.ctp_zpttype);
                if (needVerify) {
                    if (num > MoneyUtils.toDouble(originalItem.stk_availableNum)) {
                        ToastUtils.show("库存实际可用数量不足!");
                        dialog.setKeepOpen(true);
                    } else {
                        callback.onSelected(desc, null);
                    }
                } else {
                    callback.onSelected(desc, null);
                }
            }
        } else {
            callback.onSelected(desc, null);
        }
    }

    /**
     * Shared state: it titles the pickers and input dialogs, serves as the cache key for select
     * lists, and lets async responses detect that another picker was opened since the request
     * started.
     */
    public String dialogTitle = "";

    /**
     * The picker range runs from the end of 2000 to year 9999. It starts at the date already in
     * the view, and the result is applied through applyDate with the same type.
     */
    public final void showDatePicker(final TextView dateTextView, int type) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        TimeSelectorDialog selector = new TimeSelectorDialog(dateTextView.getContext(), "2000-12-31 12:00", "9999-12-31 12:00", true);
        if (type == 0) {
            selector.setTitle("手术日期");
        } else {
            selector.setTitle("截止日期");
        }
        selector.setInitialTime(dateTextView.getText().toString().trim());
        selector.setResultHandler(time -> applyDate(type, dateTextView, time));
        selector.setInitialTime(dateTextView.getText().toString());
        selector.setLoop(true);
        selector.show2();
    }

    public final void setConsultName(String desc, String value) {
        consultNameView.setText(desc);
        editedItem.ctp_empcode1_name = desc;
        editedItem.ctp_empcode1_id = value;
    }

    public final void setDoctor(String desc, String value) {
        doctorView.setText(desc);
        editedItem.ctp_dector_name = desc;
        editedItem.ctp_dector_id = value;
    }

    /**
     * The view shows the whole "code-name-balance" label built in loadAccountList, but only the
     * second segment is stored. For example, "C1-Cash-10.00" stores "Cash". A name that itself
     * contains "-" is cut at that dash.
     */
    public final void setAccount(String desc, String value) {
        accountView.setText(desc);
        desc = desc.split("-").length > 1 ? desc.split("-")[1] : desc;
        editedItem.ctp_ctype_name = desc;
        editedItem.ctp_ctype_id = value;
    }

    public final void setDepart(String desc, String value) {
        departView.setText(desc);
        editedItem.ctp_dept_name = desc;
        editedItem.ctp_dept_id = value;
    }

    public final void setCareCategory(String desc, String value) {
        careCategoryView.setText(desc);
        editedItem.ctp_maktype_name = desc;
        editedItem.ctp_maktype = value;
    }

    /**
     * Finds the unit by id in the cached unit beans. List price becomes zpt_price × zpt_addunit;
     * for example, price 50 with addunit 2 gives "100.00". The total uses the per-unit price:
     * discount "90", ctp_uprice 50 and ctp_num 3 give 0.9 × 50 × 3 = 135. If no id matches, the
     * earlier unit fields are kept.
     */
    public final void setUnit(String desc, String value) {
        unitView.setText(desc);
        editedItem.ctp_unit_id = value;
        // 查找
        List<NewUnitBean.DataBean> units = (List<NewUnitBean.DataBean>) dataCache.get("/api/Zptunit/GetSelectList");
        if (units != null && units.size() > 0) {
            for (int i = 0; i < units.size(); i++) {
                NewUnitBean.DataBean unit = units.get(i);
                if (editedItem.ctp_unit_id.equals(unit.unit_id)) {
                    editedItem.ctp_unit_name = unit.unit_name;
                    editedItem.ctp_addunit = unit.zpt_addunit;
                    editedItem.ctp_uprice = unit.zpt_price;
                    editedItem.ctp_price = MoneyUtils.formatTwoDecimals((MoneyUtils.toDouble(unit.zpt_price) * unit.zpt_addunit) + "");
                    editedItem.zpt_pduperc_amt = unit.zpt_pduperc_amt;
                    editedItem.zpt_pduperc_uamt = unit.zpt_pduperc_uamt;
                }
            }
            // ctp_num is used here even for items whose count lives in zpt_timeSal_num.
            double num = Double.parseDouble(editedItem.ctp_num);
            double disCount = Double.parseDouble(editedItem.ctp_disaccount) / 100;
            double total = disCount * Double.parseDouble(editedItem.ctp_uprice) * num;
            editedItem.ctp_account = MoneyUtils.formatTwoDecimals(total + "");
            editedItem.finalPrice = editedItem.ctp_account;
            originalPriceView.setText(editedItem.ctp_price);
            dealPriceView.setText(editedItem.ctp_account);
        }
    }

    /**
     * Asks for type "A" accounts of the customer from App.getBaseInfo(). The list is shown only if
     * dialogTitle is unchanged when the response arrives; an empty or unparsable result shows a
     * toast instead.
     */
    public void loadAccountList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("customerId", App.getBaseInfo().key);
        params.put("cat_ctype", "A");
        final String title = getDialogTitle(ProjectItemEditDialog.this);
        HttpRequest3.with(activity).url(CallConfig.getServerIp(activity) + "/api/CtmAccount/GetAccountSelectList").params(params).build().execute(new ApiResultHandler() {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                NewDepositAccountBean accounts = JsonUtils.parseObject(result, NewDepositAccountBean.class);
                if (accounts != null && accounts.data != null && accounts.data.size() > 0) {
                    List<NewDepositAccountBean.DataBean> accountList = accounts.data;
                    List<LinkBean> linkAccounts = new ArrayList<>();
                    for (int i = 0; i < accountList.size(); i++) {
                        NewDepositAccountBean.DataBean bean = accountList.get(i);
                        // Builds the "code-name-balance" label that setAccount later splits on
                        // "-".
                        linkAccounts.add(LinkBuilder.createLink(bean.code + "-" + bean.name + "-" + bean.balanceShow, bean.key));
                    }
                    dataCache.put("/api/CtmAccount/GetAccountSelectList", linkAccounts);
                    if (TextUtils.equals(title, getDialogTitle(ProjectItemEditDialog.this))) {
                        showLinkSelector(linkAccounts, null, null);
                    }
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
     * Parses the response as a multi-level list, and showCachedOptions reads it back from
     * dataCache under the title captured at the start.
     */
    public void loadSelectList(HashMap<String, Object> params, String api) {
        final String title = getDialogTitle(ProjectItemEditDialog.this);
        HttpRequest3.with(activity).url(CallConfig.getServerIp(activity) + api).params(params).build().execute(new ApiResultHandler() {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                NewMultiLevelBean datas = JsonUtils.parseObject(result, NewMultiLevelBean.class);
                if (datas != null && datas.data != null && datas.data.size() > 0) {
                    List<BaseLevelBean> list = datas.data;
                    // 以当前标题作为缓存键
                    dataCache.put(title, list);
                    // The list is cached under the title current when the request started. If
                    // another picker was opened in the meantime, the list is not shown.
                    if (TextUtils.equals(title, getDialogTitle(ProjectItemEditDialog.this))) {
                        showCachedOptions(title);
                    }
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
     * Asks for the units of this product in the organization whose id comes from UserDbHelper. It
     * caches the raw unit beans so that setUnit can read prices, while the picker gets links of
     * unit_name to unit_id.
     */
    public void loadUnitList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("organizeId", UserDbHelper.getInstance(activity).getEarId());
        params.put("productId", editedItem.ctp_zptcode_id);
        final String title = getDialogTitle(ProjectItemEditDialog.this);
        HttpRequest3.with(activity).url(CallConfig.getServerIp(activity) + "/api/Zptunit/GetSelectList").params(params).build().execute(new ApiResultHandler() {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                NewUnitBean units = JsonUtils.parseObject(result, NewUnitBean.class);
                if (units != null && units.data != null && units.data.size() > 0) {
                    List<NewUnitBean.DataBean> unitList = units.data;
                    List<LinkBean> linkUnits = new ArrayList<>();
                    for (int i = 0; i < unitList.size(); i++) {
                        NewUnitBean.DataBean bean = unitList.get(i);
                        linkUnits.add(LinkBuilder.createLink(bean.unit_name, bean.unit_id));
                    }
                    dataCache.put("/api/Zptunit/GetSelectList", unitList);
                    if (TextUtils.equals(title, getDialogTitle(ProjectItemEditDialog.this))) {
                        showLinkSelector(linkUnits, null, null);
                    }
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
     * Static accessor for the field; the async handlers use it to compare the current title with
     * the one they captured.
     */
    public static String getDialogTitle(ProjectItemEditDialog dialog) {
        return dialog.dialogTitle;
    }

    /**
     * Shows the inner dialog that holds rootView, not this outer Dialog.
     */
    @Override
    public void show() {
        dialog.show();
    }

    // 根据布局底部的变化调整底部栏高度
    public static void adjustBottomBarHeight(View rl_bg, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // offset is the change in the view's bottom edge. For example, a bottom moving from 1800
        // to 1100 gives −700, which shrinks the bar to height 0, and a growth of more than 1 px
        // restores wrap_content. A change of ±1 px is ignored. New RelativeLayout params replace
        // the old ones, so rl_bottom must sit inside a RelativeLayout.
        int offset = bottom - oldBottom;
        if (offset < -1) {
            RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
            bgParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rl_bg.setLayoutParams(bgParams);
        } else if (offset > 1) {
            RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            bgParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rl_bg.setLayoutParams(bgParams);
        }
    }
}
