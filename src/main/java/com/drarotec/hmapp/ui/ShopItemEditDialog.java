/*
 * Shows a right-side panel for editing one ordered item. The passed item is kept as originalItem,
 * and the edits go to editItem, which LinkBuilder.fromJson builds from it. Each tappable field in
 * onClick sets the shared title and callback, then either opens a numeric input dialog or fetches
 * choices from the server, caches them in dataCache and opens a multi-level picker. The user's
 * input or pick comes back through callback into one of the setters, which update editItem and the
 * views and recompute the deal amount or discount. Pressing next sets confirmed, and dismiss then
 * copies the edited fields onto originalItem and hands it to the dismiss listener.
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
import com.drarotec.hmapp.refactor2.bean.response.HmcMTypeListRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcSelectBillSourceRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcSelectDeptRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcUnitRes;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;

import java.lang.reflect.Type;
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

/**
 * 功能描述：编辑订购项目信息
 */

public class ShopItemEditDialog extends Dialog implements View.OnClickListener {
    /**
     * Context used for inflating the layout, building child dialogs, sending requests, reading
     * preferences and resolving status colors.
     */
    public Activity activity;
    public boolean isDepositMode;
    /**
     * Sent as ReqData.CustomerId when the account list is loaded.
     */
    public String customerId;
    public TextView resetView;
    public TextView nextView;
    /**
     * The Dialog that is actually displayed: show() forwards to it, and this class's own Dialog
     * base is never shown through show(). initDialog creates it once.
     */
    public Dialog dialog = null;
    /**
     * Inflated panel layout; bindViews looks every view up in it, so it must be set before
     * bindViews runs.
     */
    public View rootView = null;
    public TextView consultNameView;
    public TextView unitView;
    public TextView doctorView;
    public TextView departView;
    public TextView careCategoryView;
    public TextView careCategoryTitleView;
    public TextView operateDateView;
    public TextView endDateView;
    public TextView accountView;
    public TextView numView;
    public TextView discountView;
    public TextView dealStatusView;
    public TextView originalPriceView;
    public TextView dealPriceView;
    public TextView backPriceView;
    public EditText remarkEdit;
    public TextView areaView;
    public TextView projectNameView;
    public TextView departTitleView;
    public TextView billSourceView;
    /**
     * When true, package child items (non-empty ctp_ptId) may still have their deal price and
     * discount edited.
     */
    public boolean allowPackageEdit = false;
    /**
     * When true, package child items cannot have their count edited here, so their counts change
     * only through a uniform edit elsewhere.
     */
    public boolean uniformModify = false;
    /**
     * 缓存有使用厉害的数据
     */
    public HashMap<String, Object> dataCache = new HashMap<>();
    //用于后续回调
    public boolean confirmed = false;
    /**
     * The setter that receives the next picker or input result. onClick replaces it on every field
     * tap, so the field tapped last owns the next result.
     */
    public SelectCallback callback = null;
    /**
     * Shared by several steps: it is the input dialog title, part of its prompt and empty-input
     * toast, the picker title, and the dataCache key under which loadDepts, loadEmployees and
     * loadCareCategories store tree data for showTreeSelector.
     */
    public String title = "";
    /**
     * Filled from the IsPduLimitChangeMin config by loadConfig. Only the exact string "true" turns
     * on the minimum-count check in onInputConfirm, so while the request is pending, or if it
     * fails, the check stays off.
     */
    public String pduLimitChangeMin = "";
    /**
     * Receives originalItem every time this class's dismiss runs, whether or not the edit was
     * confirmed.
     */
    public ShopItemSelectListener popupDismissListener;
    /**
     * Working item that the setters change; most of its fields reach originalItem only when
     * dismiss runs after next was pressed.
     */
    public NewProjectShopItemBean editItem;
    /**
     * Item given to bindItem and returned to the listener. setNum and setRefundAmount write
     * ctp_num and ctp_re_pay into it directly, so those two changes stay even if the edit is never
     * confirmed.
     */
    public NewProjectShopItemBean originalItem;
    /**
     * Unit row; bindItem shows it only for SAL items that are not part of a package.
     */
    public LinearLayout unitLayout;

    /**
     * The call order below is required: initDialog inflates rootView, bindViews needs rootView,
     * and bindListeners needs the found views and also starts loadConfig. bindItem must still be
     * called before any tap, because every click handler reads editItem or originalItem.
     */
    public ShopItemEditDialog(Activity context, boolean isDepositMode, String customerId) {
        super(context);
        activity = context;
        this.isDepositMode = isDepositMode;
        this.customerId = customerId;
        initDialog();
        bindViews();
        bindListeners();
    }

    /**
     * Only the change in the bottom edge is read; the other coordinates are passed through unread.
     * A shrink of more than one pixel collapses the bar to zero height, a growth of more than one
     * restores wrap_content, and a change of one pixel or less leaves it as it is. Example: bottom
     * going from 1800 to 1200 gives -600, so the bar is hidden.
     */
    public static void adjustBottomHeight(View rl_bottom, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //布局变矮时收起底部栏，变高时恢复
        if ((bottom - oldBottom) < -1) {
            // The bar stays pinned to the parent bottom in both states; only its height changes.
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
            params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rl_bottom.setLayoutParams(params3);
        } else if ((bottom - oldBottom) > 1) {
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rl_bottom.setLayoutParams(params3);
        }
    }

    /**
     * 绑定视图
     */
    public final void bindViews() {
        // Captured here so that the layout-change listener below can resize the bottom bar.
        View rl_bottom = rootView.findViewById(R.id.rl_bottom);
        projectNameView = (TextView) rootView.findViewById(R.id.tv_project_name);
        consultNameView = (TextView) rootView.findViewById(R.id.tv_consult_name);
        areaView = (TextView) rootView.findViewById(R.id.et_area);
        discountView = (TextView) rootView.findViewById(R.id.et_discount);
        numView = (TextView) rootView.findViewById(R.id.et_num);
        dealPriceView = (TextView) rootView.findViewById(R.id.et_deal_price);
        backPriceView = (TextView) rootView.findViewById(R.id.et_back_price);
        remarkEdit = (EditText) rootView.findViewById(R.id.et_remark);
        doctorView = (TextView) rootView.findViewById(R.id.tv_doctor);
        accountView = (TextView) rootView.findViewById(R.id.tv_account);
        departView = (TextView) rootView.findViewById(R.id.tv_depart);
        // The bill source row is always made visible, whatever the layout default is.
        rootView.findViewById(R.id.ll_bill_source).setVisibility(View.VISIBLE);
        billSourceView = (TextView) rootView.findViewById(R.id.tv_bill_source);
        careCategoryTitleView = (TextView) rootView.findViewById(R.id.tv_care_category_title);

        careCategoryView = (TextView) rootView.findViewById(R.id.tv_care_category);
        departTitleView = (TextView) rootView.findViewById(R.id.tv_depart_title);
        departTitleView.setText("结算科室");
        originalPriceView = (TextView) rootView.findViewById(R.id.tv_original_price);
        operateDateView = (TextView) rootView.findViewById(R.id.tv_operate_date);
        endDateView = (TextView) rootView.findViewById(R.id.tv_end_date);
        dealStatusView = (TextView) rootView.findViewById(R.id.tv_deal_status);
        unitView = (TextView) rootView.findViewById(R.id.tv_unit);
        resetView = (TextView) rootView.findViewById(R.id.tv_reset);
        nextView = (TextView) rootView.findViewById(R.id.tv_next);
        unitLayout = (LinearLayout) rootView.findViewById(R.id.ll_unit);
        // Runs on every layout pass of the panel, so the bottom bar follows each height change of
        // the root view.
        rootView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            adjustBottomHeight(rl_bottom, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        });
    }

    /**
     * 显示修改输入框
     *
     * @param defaultNum 默认值
     * @param flag       1-次数,2-折扣,3-成交金额,4-返款金额
     */
    public final void showInputDialog(String defaultNum, final int flag) {
        // flag picks the keyboard: 1 (count) allows whole numbers only, 2 to 4 allow decimals, and
        // 2 also adds % to the prompt. onClick assigns callback just after this returns, before
        // the user can press confirm, so the confirm listener always reaches the setter for this
        // field.
        final EditDialog dialog = new EditDialog(activity);
        final EditText editText = dialog.getEditText();
        dialog.setTitle(title);
        editText.setText(defaultNum);
        dialog.setDesc("请输入" + title);
        // The dialog starts with the current view text, so confirming without edits passes the
        // same value back through the setter.
        if (flag == 1) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            if (flag == 2) {
                dialog.setDesc("请输入" + title + "%");
            }
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        editText.setEnabled(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        dialog.show();
        // The confirm listener is registered after show(); it uses the same EditDialog and
        // EditText captured above.
        dialog.setConfirmListener(() -> onInputConfirm(editText, dialog, flag));
    }

    /**
     * Validates the trimmed text and passes it to callback as text, not as the parsed number, with
     * a null name. setKeepOpen(true) keeps the input dialog open so the user can correct the
     * value. Flags 2 to 4 accept any non-empty text here; the setters then parse it.
     */
    public final void onInputConfirm(EditText editText, EditDialog dialog, int flag) {
        String content = editText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入" + title);
            //不让系统关闭对话框，直接用户手动关闭对话框
            dialog.setKeepOpen(true);
        } else {
            dialog.setKeepOpen(false);
            double num = MoneyUtils.toDouble(content);
            // Count rules: the count must be above zero, SAL items cannot exceed stk_availableNum,
            // and other items with the config set to "true" cannot go below a default count
            // greater than one. Example: a default of 5 rejects 3 and accepts 5 or 7, while a
            // default of 1 accepts any positive count.
            if (flag == 1) {//修改次数
                if (num <= 0) {
                    ToastUtils.show("次数不能小于等于0！");
                    dialog.setKeepOpen(true);
                } else {
                    // Stock is checked against the original item's available quantity, not against
                    // editItem.
                    if ("SAL".equals(originalItem.ctp_zpttype)) {
                        double saleNum = MoneyUtils.toDouble(originalItem.stk_availableNum);// 库存实际可用数量
                        if (num > saleNum) {
                            ToastUtils.show("库存实际可用数量不足!");
                            dialog.setKeepOpen(true);
                        } else {
                            callback.onSelect(content, null);
                        }
                    } else {
                        if ("true".equals(pduLimitChangeMin)) {
                            //默认次数 订购次数必须大于...
                            double zpt_num_default = MoneyUtils.toDouble(originalItem.zpt_num_default);
                            if (zpt_num_default > 1 && num < zpt_num_default) { //只有原次数大于一次时才有此限制
                                ToastUtils.show(originalItem.ctp_zpt_name + "默认次数为" + originalItem.zpt_num_default + "订购次数只能允许>=默认次数");
                                dialog.setKeepOpen(true);
                                // Returns early so the callback is skipped and the dialog stays
                                // open with the rejected value.
                                return;
                            }
                        }
                        callback.onSelect(content, null);
                    }
                }
            } else {
                callback.onSelect(content, null);
            }
        }
    }

    /**
     * Picker callback for the consultant. The arguments bind by position: the picker's first value
     * is shown and stored as the name, and the second is stored as the id.
     */
    public final void setConsultant(String name, String id) {
        consultNameView.setText(name);
        editItem.ctp_empcode1_name = name;
        editItem.ctp_empcode1_id = id;
    }

    /**
     * The typed text is stored as is in both items and the view. Only bindItem formats it to two
     * decimals, when the panel is bound again.
     */
    public final void setRefundAmount(String name, String id) {
        editItem.ctp_re_pay = name;
        originalItem.ctp_re_pay = name;
        backPriceView.setText(name);
    }

    /**
     * Picker callback for the unit. It reads the unit list that loadUnits cached under its request
     * path, so prices are recomputed only when that list is present and not empty. If several
     * units share the id, the last one in the list wins.
     */
    public final void setUnit(String name, String id) {
        unitView.setText(name);
        //更新单位价格
        editItem.ctp_unit_id = id;
        List<HmcUnitRes.UnitData> unitDatas = (List<HmcUnitRes.UnitData>) dataCache.get("/HmcCloud.BasicInfoManagement.Api/Product/ListUnits");
        if (unitDatas != null && unitDatas.size() > 0) {
            for (int i = 0; i < unitDatas.size(); i++) {
                HmcUnitRes.UnitData unitData = unitDatas.get(i);
                if (editItem.ctp_unit_id.equals(unitData.zpt_unit_id)) {
                    editItem.ctp_unit_name = unitData.zpt_unit_name;
                    // The unit ratio and the pduperc amount travel with the unit and are copied
                    // back to originalItem in dismiss.
                    editItem.ctp_addunit = unitData.zpt_addunit;//单位比例
                    editItem.ctp_uprice = unitData.zpt_price;
                    // ctp_uprice keeps the raw unit price, while ctp_price is its two-decimal form
                    // that is shown as the original price.
                    editItem.ctp_price = MoneyUtils.formatTwoDecimals(editItem.ctp_uprice);
                    editItem.zpt_pduperc_amt = unitData.zpt_pduperc_amt; //pduPerc
                }
            }
            // ctp_num, ctp_disaccount and ctp_uprice must all parse as numbers here; nothing in
            // this method catches a failure to parse.
            double num = Double.parseDouble(editItem.ctp_num);
            //计算调整后金额
            double account = Double.parseDouble(editItem.ctp_disaccount) / 100 * Double.parseDouble(editItem.ctp_uprice) * num;
            editItem.ctp_account = MoneyUtils.formatTwoDecimals(account + "");
            originalPriceView.setText(editItem.ctp_price);
            dealPriceView.setText(editItem.ctp_account);
        }
    }

    /**
     * Picker callback for the assigned doctor; it fills both the doctor name and the doctor id.
     */
    public final void setDoctor(String name, String id) {
        doctorView.setText(name);
        editItem.ctp_dector_name = name;
        editItem.ctp_dector_id = id;
    }

    /**
     * Picker callback for the settlement department; it sets the department name and id.
     */
    public final void setDepart(String name, String id) {
        departView.setText(name);
        editItem.ctp_dept_name = name;
        editItem.ctp_dept_id = id;
    }

    /**
     * Picker callback for the care category or deduction location, which is stored in the
     * ctp_maktype fields.
     */
    public final void setCareCategory(String name, String id) {
        careCategoryView.setText(name);
        editItem.ctp_maktype_name = name;
        editItem.ctp_maktype = id;
    }

    /**
     * The view shows the full picked text, but the stored account type name keeps only the part
     * after the first "-". Example: "X-Y" stores "Y", "A-B-C" stores "B", and text without "-" is
     * stored whole.
     */
    public final void setAccount(String name, String id) {
        accountView.setText(name);
        String[] split = name.split("-");
        if (split != null && split.length > 1) {
            editItem.ctp_ctype_name = split[1];
        } else {
            editItem.ctp_ctype_name = name;
        }
        editItem.ctp_ctype_id = id;
    }

    /**
     * Picker callback for the bill source; it sets the bill source name and id.
     */
    public final void setBillSource(String name, String id) {
        billSourceView.setText(name);
        editItem.ctp_billingSource_name = name;
        editItem.ctp_billingSource = id;
    }

    /**
     * Input callback for the count: the first argument is the typed count. The count is written to
     * both items before any parsing, so if a later parse fails the new count stays while the
     * amount and the views keep their old values. The exception is swallowed.
     */
    public final void setNum(String id, String name) {
        numView.setText(id);
        try {
            editItem.ctp_num = id;
            originalItem.ctp_num = id;
            // The discount comes from the view as a percent and is capped at 100%. Example: "90"
            // becomes 0.9, and "120" becomes 1.0.
            double discount = Double.parseDouble(discountView.getText().toString());
            discount = discount / 100.0;
            if (discount > 1) {
                discount = 1.00;
            }
            String amount = null;
            double newNum = Double.parseDouble(id);
            // The default count and price come from originalItem, so the price is taken as the
            // price of one default bundle of zpt_num_default uses.
            double defaultNum = Double.parseDouble(originalItem.zpt_num_default);
            double price = Double.parseDouble(originalItem.ctp_price);

            // Example with price 300 for a default of 3 uses and discount 0.9. A count of 6
            // divides evenly (6 % 3 == 0), so the amount is 0.9 × (6 / 3) × 300 = 540.00. A count
            // of 4 fits neither test, so the next branch gives (300 / 3) × 4 × 0.9 = 360.00. The
            // two formulas are equal in exact arithmetic and differ only in the order of the
            // double operations.
            if (newNum > 0 && defaultNum > 0 && ((defaultNum % newNum == 0) || (newNum % defaultNum == 0))) {
                //总金额合计=（总次数/默认次数）*默认次数金额
                amount = MoneyUtils.formatTwoDecimals(discount * (newNum / defaultNum) * price + "");
            } else {
                if (defaultNum > 0) {
                    amount = MoneyUtils.formatTwoDecimals((price / defaultNum) * newNum * discount + "");
                } else {
                    // With a default count of zero or less, the amount is unit price × discount ×
                    // count in BigDecimal, rounded half-up to two places. Example: 12.5 × 0.9 × 3
                    // = 33.75.
                    amount = new BigDecimal(originalItem.ctp_uprice)
                            .multiply(new BigDecimal(discount + ""))
                            .multiply(new BigDecimal(id))
                            .setScale(2, RoundingMode.HALF_UP)
                            .toString();
                }
            }
            editItem.ctp_account = amount;
            // The price and discount are re-read from the views, so editItem matches what the
            // panel shows.
            editItem.ctp_price = originalPriceView.getText().toString();
            editItem.ctp_disaccount = discountView.getText().toString();
            dealPriceView.setText(amount);
        } catch (Exception e) {
        }
    }

    /**
     * Set by the caller; it controls whether package child items may have their deal price and
     * discount edited.
     */
    public void setAllowPackageEdit(boolean allowPackageEdit) {
        this.allowPackageEdit = allowPackageEdit;
    }

    /**
     * Set by the caller; when true, the count field is blocked for package child items.
     */
    public void setUniformModify(boolean uniformModify) {
        this.uniformModify = uniformModify;
    }

    /**
     * Input callback for the discount: id is the typed percent. A non-numeric entry fails on the
     * first parse, and nothing changes. A failure after the view update, such as a count that
     * cannot be parsed, leaves the new discount shown without a new amount.
     */
    public final void setDiscount(String id, String name) {
        try {
            double discount = Double.parseDouble(id);
            discount = discount / 100.0;
            // Discounts above 100% are clamped both in value and in text. Example: "120" becomes
            // 1.0 and is shown and stored as "100.00".
            if (discount > 1) {
                discount = 1.00;
                id = "100.00";
            }
            discountView.setText(id);
            //新的成交金额
            String amount = null;
            // The amount uses the same three-way rule as setNum, with the count read from the
            // count view instead of passed in.
            String numStr = numView.getText().toString().trim();
            double newNum = Double.parseDouble(numStr);
            double defaultNum = Double.parseDouble(originalItem.zpt_num_default);
            double price = Double.parseDouble(originalItem.ctp_price);
            if (newNum > 0 && defaultNum > 0 && ((defaultNum % newNum == 0) || (newNum % defaultNum == 0))) {
                //总金额合计=（总次数/默认次数）*默认次数金额
                amount = MoneyUtils.formatTwoDecimals(discount * (newNum / defaultNum) * price + "");
            } else {
                if (defaultNum > 0) {
                    amount = MoneyUtils.formatTwoDecimals((price / defaultNum) * newNum * discount + "");
                } else {
                    amount = new BigDecimal(originalItem.ctp_uprice)
                            .multiply(new BigDecimal(discount + ""))
                            .multiply(new BigDecimal(numStr))
                            .setScale(2, RoundingMode.HALF_UP)
                            .toString();
                }
            }
            // The stored discount is the possibly clamped text, not a reformatted number, so "85"
            // stays "85".
            editItem.ctp_account = amount;
            editItem.ctp_price = originalPriceView.getText().toString();
            editItem.ctp_disaccount = id;
            dealPriceView.setText(amount);
        } catch (Exception e) {

        }


    }

    /**
     * Input callback for the deal amount: name is the typed amount. The amount is stored in
     * editItem and shown before any checks, so even when a package child is refused below, the
     * typed amount stays in editItem and the view. For deposits the discount is left untouched.
     */
    public final void setDealPrice(String name, String id) {
        String numStr = numView.getText().toString();
        double discount = 1.00;

        dealPriceView.setText(name);
        editItem.ctp_account = name;
        editItem.ctp_price = originalPriceView.getText().toString();

        // When the original has no unit price, the typed amount becomes its unit price, so the
        // BigDecimal below always has a value to parse.
        if (TextUtils.isEmpty(originalItem.ctp_uprice)) {
            originalItem.ctp_uprice = editItem.ctp_account;
        }
        if (!editItem.isDeposit) {
            //套餐的子项目不能修改金额
            if (!TextUtils.isEmpty(editItem.getCtp_ptId())) {
                if (!allowPackageEdit) {
                    ToastUtils.show("套餐的项目不能单独修改价格！");
                    return;
                }
            }
            //总价
            BigDecimal originalPriceDecimal = new BigDecimal(originalItem.ctp_uprice).multiply(new BigDecimal(numStr));
            BigDecimal precision = originalPriceDecimal.setScale(4, RoundingMode.HALF_UP);
            if (precision != null && precision.doubleValue() <= 0) {
                discount = 1;
            } else {
                BigDecimal divide = new BigDecimal(editItem.ctp_account).divide(precision, 4, RoundingMode.HALF_UP);
                discount = divide.doubleValue();
            }
            //调整后金额/单价合计(折扣)不能大于1
            if (discount > 1.0) {
                discount = 1.0;
            }
            editItem.ctp_disaccount = MoneyUtils.formatTwoDecimals(discount * 100 + "");
            discountView.setText(MoneyUtils.formatTwoDecimals(discount * 100 + ""));
        }
    }

    /**
     * Passes on the deepest level the picker filled: the third code and name if the code is
     * non-empty, otherwise the second, otherwise the first. Nothing happens when no callback is
     * set.
     */
    public final void dispatchCallback(String code1, String name1, String code2, String name2, String code3, String name3) {
        if (!TextUtils.isEmpty(code3)) {
            if (null != callback) {
                callback.onSelect(code3, name3);
            }
        } else if (!TextUtils.isEmpty(code2)) {
            if (null != callback) {
                callback.onSelect(code2, name2);
            }
        } else {
            if (null != callback) {
                callback.onSelect(code1, name1);
            }
        }
    }

    /**
     * 选择日期回调处理
     *
     * @param type     //0-操作日期,1-截止日期
     * @param textView
     * @param id
     */
    public final void setDate(int type, TextView textView, String id) {
        // Keeps the first 10 characters, which is the yyyy-MM-dd part of values shaped like the
        // picker's range strings. A value shorter than 10 characters throws here. Type 0 stores
        // the operation date, and any other type stores the end date.
        String dateStr = id.substring(0, 10);
        if (type == 0) {
            editItem.ctp_fucdate = dateStr;
        } else {
            editItem.ctp_fnsdate = dateStr;
        }
        textView.setText(dateStr);
    }

    /**
     * Sets originalItem and rebuilds editItem from it, so reset, which calls this with
     * originalItem, discards edits held only in editItem. Fields that setters wrote straight into
     * originalItem, the count and refund amount, survive a reset. A null item changes no views.
     */
    public void bindItem(NewProjectShopItemBean item) {
        originalItem = item;
        editItem = LinkBuilder.fromJson(item, NewProjectShopItemBean.class);
        if (item != null) {
            projectNameView.setText(StringUtils.nullToEmpty(item.ctp_zpt_name));
            consultNameView.setText(StringUtils.nullToEmpty(item.ctp_empcode1_name));
            numView.setText(item.ctp_num);
            doctorView.setText(StringUtils.nullToEmpty(item.ctp_dector_name));
            departView.setText(StringUtils.nullToEmpty(item.ctp_dept_name));
            careCategoryView.setText(StringUtils.nullToEmpty(item.ctp_maktype_name));
            operateDateView.setText(StringUtils.nullToEmpty(item.ctp_fucdate));
            //开单来源
            billSourceView.setText(StringUtils.nullToEmpty(item.ctp_billingSource_name));
            // Deposit items only get placeholder hints for empty department and category. Other
            // items have the category row relabelled and hinted as the deduction location.
            if (item.isDeposit) {
                if (TextUtils.isEmpty(item.ctp_dept_name)) {
                    departView.setHint(StringUtils.nullToEmpty("请选择科室"));
                }
                if (TextUtils.isEmpty(item.ctp_maktype_name)) {
                    careCategoryView.setHint(StringUtils.nullToEmpty("请选择护理类别"));
                }
            } else {
                careCategoryTitleView.setText("划扣地点");
                careCategoryView.setHint("请选择划扣地点");
            }
            endDateView.setText(StringUtils.nullToEmpty(item.ctp_fnsdate));
            accountView.setText(StringUtils.nullToEmpty(item.ctp_ctype_name));
            //折扣
            double ctp_disaccount = MoneyUtils.toDouble(item.ctp_disaccount);
            discountView.setText(MoneyUtils.formatTwoDecimals(ctp_disaccount + ""));
            remarkEdit.setText(StringUtils.nullToEmpty(item.ctp_remark));
            originalPriceView.setText(MoneyUtils.formatTwoDecimals(item.ctp_price));
            dealPriceView.setText(MoneyUtils.formatTwoDecimals(item.ctp_account));
            // An empty refund amount is shown as 0.00 rather than blank.
            if (!TextUtils.isEmpty(item.ctp_re_pay)) backPriceView.setText(MoneyUtils.formatTwoDecimals(item.ctp_re_pay));
            else backPriceView.setText("0.00");
            dealStatusView.setText(StringUtils.nullToEmpty(item.ctp_status_name));
            remarkEdit.setText(StringUtils.nullToEmpty(item.ctp_remark));
            //单品的才可以修改单位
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
            // Each known status code gets its own color. Other codes keep whatever color the view
            // already had, including one set by an earlier bind.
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

            // Deposits have their count and discount views disabled; other items have them enabled
            // again, which matters when the panel is rebound.
            if (item.isDeposit) {
                numView.setEnabled(false);
                discountView.setEnabled(false);
            } else {
                numView.setEnabled(true);
                discountView.setEnabled(true);
            }

            // The required-doctor wording depends on the isNeedDoctor preference being exactly
            // "YES" and on the item not being a deposit. It is only a hint: nothing in this class
            // enforces it.
            if ("YES".equals(SpUtils.getString(activity, "isNeedDoctor")) && !item.isDeposit) {
                doctorView.setHint("请选择医生(必填)");
            } else {
                doctorView.setHint("请选择医生");
            }
        }
    }

    /**
     * Opens a non-looping three-level picker titled with the current title. Second-level lists are
     * keyed by the index of their first-level entry, and third-level lists by the value of their
     * second-level entry. Flat lists pass null maps. The picked result goes through
     * dispatchCallback to the current callback.
     */
    public void showSelectDialog(
            List<LinkBean> firstLevel, Map<Integer, List<LinkBean>> secondLevel, Map<String, List<LinkBean>> thirdLevel) {
        final LinkPickerDialog linkSelector = new LinkPickerDialog(activity);
        linkSelector.clearLists();
        linkSelector.bindThreeLevel(firstLevel, secondLevel, thirdLevel, null);
        linkSelector.setLoop(false);
        linkSelector.setTitle(title);
        linkSelector.show();
        linkSelector.setPickedFullListener((code1, name1, code2, name2, code3, name3) -> {
            dispatchCallback(code1, name1, code2, name2, code3, name3);
        });
    }

    /**
     * 显示一般的树形列表选择框
     */
    public void showTreeSelector(String key) {
        // Turns the BaseLevelBean tree cached under key into the picker's maps, down to three
        // levels; deeper children are ignored. Example: a first-level item at index 2 with
        // children gives secondLevelMap key 2, and its child with value "v" and children gives
        // thirdLevelMap key "v". A missing or empty list shows nothing.
        List<BaseLevelBean> unitDatas = (List<BaseLevelBean>) dataCache.get(key);
        if (unitDatas != null && unitDatas.size() > 0) {
            List<LinkBean> firstLevel = new ArrayList<>();
            Map<Integer, List<LinkBean>> secondLevelMap = new HashMap<>();
            Map<String, List<LinkBean>> thirdLevelMap = new HashMap<>();
            for (int i = 0; i < unitDatas.size(); i++) {
                BaseLevelBean bean = unitDatas.get(i);
                firstLevel.add(LinkBuilder.createLink(bean.text, bean.value));

                //二级
                if (bean.list != null && bean.list.size() > 0) {
                    List<LinkBean> secondLevel = new ArrayList<>();
                    for (int j = 0; j < bean.list.size(); j++) {
                        BaseLevelBean bean2 = bean.list.get(j);
                        secondLevel.add(LinkBuilder.createLink(bean2.text, bean2.value));

                        //三级
                        if (bean2.list != null && bean2.list.size() > 0) {
                            List<LinkBean> thirdLevel = new ArrayList<>();
                            for (int k = 0; k < bean2.list.size(); k++) {
                                BaseLevelBean bean3 = bean2.list.get(k);
                                thirdLevel.add(LinkBuilder.createLink(bean3.text, bean3.value));
                            }
                            // Keyed by value alone, so when two parents have children with the
                            // same value, the later third-level list replaces the earlier one.
                            thirdLevelMap.put(bean2.value, thirdLevel);
                        }

                    }
                    secondLevelMap.put(i, secondLevel);
                }
            }
            showSelectDialog(firstLevel, secondLevelMap, thirdLevelMap);
        }
    }

    //=====================================api=========================================
    public void loadBillSources() {
        // Posts {"sourceType":["billingSourceSetting"]} and shows the label and value pairs as a
        // flat picker. The result is not cached, so every tap fetches the list again.
        HashMap reqParam = new HashMap<>();
        List reqData = new ArrayList<>();
        reqData.add("billingSourceSetting");
        reqParam.put("sourceType", reqData);
        String reqBody = new Gson().toJson(reqParam);
        HttpRequest3.with(activity)
                .post()
                .url("/HmcCloud.BasicInfoManagement.Api/BaseData/GetBaseDataAsync")
                .executeWithBody(
                        new ApiResultHandler(true) {
                            @Override
                            public void onError(Exception e) {
                                super.onError(e);
                            }

                            @Override
                            public void onFinish(String res) {
                                super.onFinish(res);
                                HmcSelectBillSourceRes bean = JsonUtils.fromJson(res, HmcSelectBillSourceRes.class);
                                if (bean != null && bean.data != null && bean.data.billingSourceSetting != null && bean.data.billingSourceSetting.size() > 0) {
                                    List<LinkBean> firstLevel = new ArrayList<>();
                                    for (int i = 0; i < bean.data.billingSourceSetting.size(); i++) {
                                        HmcSelectBillSourceRes.DataDTO.BillingSourceSettingDTO billingSourceSettingDTO = bean.data.billingSourceSetting.get(i);
                                        firstLevel.add(LinkBuilder.createLink(billingSourceSettingDTO.label, billingSourceSettingDTO.value));
                                    }
                                    showSelectDialog(firstLevel, null, null);
                                } else {
                                    ToastUtils.show("暂无数据");
                                }
                            }
                        },
                        reqBody);
    }

    /**
     * Posts {"reqData":{"configKeys":["IsPduLimitChangeMin"]}}. On success, pduLimitChangeMin
     * takes the returned value; otherwise the server message is shown. It runs once per panel,
     * from bindListeners.
     */
    public final void loadConfig() {
        Map<String, Object> paramsRes = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        List<String> configKeys = new ArrayList<>();
        configKeys.add("IsPduLimitChangeMin");
        params.put("configKeys", configKeys);
        paramsRes.put("reqData", params);
        String jsonStr = new Gson().toJson(paramsRes);

        HttpRequest3.with(getContext())
                .url("/HmcCloud.BasicInfoManagement.Api/BaseData/ListConfig")
                .post()
                .executeWithBody(new ApiResultHandler() {
                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFinish(String res) {
                        super.onFinish(res);
                        Gson gson = new Gson();
                        Type type = new TypeToken<HmcNewBaseRes<HmcConfigRes>>() {
                        }.getType();
                        HmcNewBaseRes<HmcConfigRes> bean = gson.fromJson(res, type);
                        if ("Success".equals(bean.statusCode)) {
                            pduLimitChangeMin = bean.data.IsPduLimitChangeMin;
                        } else {
                            ToastUtils.show(bean.message);
                        }
                    }
                }, jsonStr);
    }

    /**
     * Requests type A accounts that are still effective for this customer, with the organization
     * id read from the KPI_MZ preference and the stored Authorization header. Each account becomes
     * a cat_name and H_Id entry, the list is cached under its own path key, and it is shown as a
     * flat picker.
     */
    public void loadAccounts() {
        String auth = SpUtils.getString(activity, "Authorization");
        HashMap<String, Object> params = new HashMap<>();
        params.put("ReqData.CustomerId", customerId);
        params.put("ReqData.Type", "A");
        params.put("ReqData.OnlyEffective", Boolean.TRUE);
        params.put("ReqData.OrganizeId", SpUtils.getString(activity, "KPI_MZ"));
        HttpRequest3.with(activity)
                .url("/HmcCloud.Customer.Api/Customer/ListAccount")
                .addHeader("Authorization", auth)
                .params(params)
                .get()
                .execute(
                        new ApiResultHandler() {
                            @Override
                            public void onError(Exception e) {
                                super.onError(e);
                            }

                            @Override
                            public void onFinish(String res) {
                                super.onFinish(res);
                                Gson gson = new Gson();
                                Type type = new TypeToken<HmcNewBaseRes<List<HmcDepositListRes>>>() {
                                }.getType();
                                HmcNewBaseRes<List<HmcDepositListRes>> bean = gson.fromJson(res, type);
                                if ("Success".equals(bean.statusCode) && bean.data != null) {
                                    List<LinkBean> list = new ArrayList<>();
                                    List<HmcDepositListRes> data = bean.data;
                                    for (int i = 0; i < data.size(); i++) {
                                        HmcDepositListRes item = data.get(i);
                                        LinkBean linkBean = LinkBuilder.createLink(item.getCat_name(), item.getH_Id());
                                        list.add(linkBean);
                                    }
                                    dataCache.put("/api/CtmAccount/GetAccountSelectList", list);
                                    showSelectDialog(list, null, null);
                                }
                            }
                        });
    }

    /**
     * Fetches the department list and turns each label and value into a one-level BaseLevelBean.
     * The list is cached under the current title, and showTreeSelector reads it back from that
     * key. A non-success status shows nothing.
     */
    public final void loadDepts() {
        String auth = SpUtils.getString(activity, "Authorization");
        String url = "/HmcCloud.BasicInfoManagement.Api/Dept/ListSelect";
        HttpRequest3.with(activity).url(url).addHeader("Authorization", auth).get().execute(new ApiResultHandler(true) {
            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            public void onFinish(String res) {
                super.onFinish(res);
                Gson gson = new Gson();
                Type type = new TypeToken<HmcNewBaseRes<List<HmcSelectDeptRes>>>() {
                }.getType();
                HmcNewBaseRes<List<HmcSelectDeptRes>> bean = gson.fromJson(res, type);
                if ("Success".equals(bean.statusCode)) {
                    if (bean.data != null) {
                        List<BaseLevelBean> unitDatas = new ArrayList<>();
                        List<HmcSelectDeptRes> data = bean.data;
                        for (int i = 0; i < data.size(); i++) {
                            BaseLevelBean res1 = new BaseLevelBean();
                            HmcSelectDeptRes deptData = data.get(i);
                            res1.text = deptData.getLabel();
                            res1.value = deptData.getValue();
                            unitDatas.add(res1);
                        }
                        // The key is whatever title holds when the response arrives. If another
                        // field is tapped first, the data is stored and titled under that newer
                        // title.
                        dataCache.put(title, unitDatas);
                        showTreeSelector(title);
                    } else {
                        ToastUtils.show("没有数据！");
                    }
                }
            }
        });
    }

    /*
     {"OnlyEffective":true,"emp_staff": "DOC"}
     */
    public final void loadEmployees(String type) {
        String auth = SpUtils.getString(activity, "Authorization");
        String url = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp";
        HttpRequest3.with(activity)
                .url(url)
                .addParam("OnlyEffective", Boolean.TRUE)
                .addParam("emp_staff", type)
                .addHeader("Authorization", auth)
                .get()
                .execute(
                        new ApiResultHandler(true) {
                            @Override
                            public void onError(Exception e) {
                                super.onError(e);
                            }

                            @Override
                            public void onFinish(String res) {
                                super.onFinish(res);
                                Gson gson = new Gson();
                                HmcCommonSelectRes base = gson.fromJson(res, HmcCommonSelectRes.class);
                                if (base.statusCode.equals("Success")) {
                                    List<BaseLevelBean> datas = new ArrayList<>();
                                    List<HmcBaseLevelBean> rev_data = base.data;
                                    for (int i = 0; i < rev_data.size(); i++) {
                                        BaseLevelBean levelItem = new BaseLevelBean();
                                        levelItem.text = rev_data.get(i).label;
                                        levelItem.value = rev_data.get(i).value;
                                        // A null children list leaves the node without a sub-list,
                                        // so the picker shows no next level for it.
                                        if (rev_data.get(i).children != null) {
                                            List<BaseLevelBean> res3 = new ArrayList<>();
                                            for (int j = 0; j < rev_data.get(i).children.size(); j++) {
                                                HmcBaseLevelBean s = rev_data.get(i).children.get(j);
                                                BaseLevelBean res3_item = new BaseLevelBean();
                                                res3_item.text = rev_data.get(i).children.get(j).label;
                                                res3_item.value = rev_data.get(i).children.get(j).value;
                                                if (s.children != null) {
                                                    List<BaseLevelBean> res4 = new ArrayList<>();
                                                    for (int k = 0; k < s.children.size(); k++) {
                                                        HmcBaseLevelBean s2 = s.children.get(k);
                                                        BaseLevelBean res4_item = new BaseLevelBean();
                                                        res4_item.text = s2.label;
                                                        res4_item.value = s2.value;
                                                        res4.add(res4_item);
                                                    }
                                                    res3_item.list = res4;
                                                }
                                                res3.add(res3_item);
                                            }
                                            levelItem.list = res3;
                                        }
                                        datas.add(levelItem);
                                    }
                                    if (datas.size() == 0) {
                                        ToastUtils.show("暂无数据");
                                    } else {
                                        dataCache.put(title, datas);
                                        showTreeSelector(title);
                                    }
                                } else {
                                    ToastUtils.show(base.message);
                                }
                            }
                        });
    }

    /**
     * Loads the care category list as a flat tree. Each entry's value is the dpt_code of its other
     * part, and an entry without that part keeps a null value. The list is cached under the
     * current title and shown.
     */
    public void loadCareCategories() {
        HttpRequest3.with(activity)
                .url("/HmcCloud.BasicInfoManagement.Api/Dpttype/ListSelect")
                .get()
                .execute(
                        new ApiResultHandler() {
                            @Override
                            public void onError(Exception e) {
                                super.onError(e);
                            }

                            @Override
                            public void onFinish(String res) {
                                super.onFinish(res);
                                Gson gson = new Gson();
                                Type type = new TypeToken<HmcNewBaseRes<List<HmcMTypeListRes>>>() {
                                }.getType();
                                HmcNewBaseRes<List<HmcMTypeListRes>> bean = gson.fromJson(res, type);
                                if ("Success".equals(bean.statusCode) && bean.data != null) {
                                    List<BaseLevelBean> unitDatas = new ArrayList<>();
                                    List<HmcMTypeListRes> data = bean.data;
                                    if (data != null) {
                                        for (int i = 0; i < data.size(); i++) {
                                            BaseLevelBean levelItem = new BaseLevelBean();
                                            levelItem.text = data.get(i).getLabel();
                                            if (data.get(i).getOther() != null) {
                                                levelItem.value = data.get(i).getOther().dpt_code;
                                            }
                                            unitDatas.add(levelItem);
                                        }
                                        dataCache.put(title, unitDatas);
                                        showTreeSelector(title);
                                    } else {
                                        ToastUtils.show("护理类别没有数据！");
                                    }
                                }
                            }
                        });
    }

    /**
     * Asks for the units of the product in editItem.ctp_zptcode_id. Unlike the other requests,
     * this URL is built with CallConfig.getBaseUrl first. The raw unit records are cached under
     * the request path that setUnit reads, and their names and ids are shown as a flat picker.
     */
    public void loadUnits() {
        HashMap param = new HashMap<>();
        param.put("Id", editItem.ctp_zptcode_id);
        String url = CallConfig.getBaseUrl(activity) + "/HmcCloud.BasicInfoManagement.Api/Product/ListUnits";
        HttpRequest3.with(activity)
                .url(url)
                .params(param)
                .get()
                .execute(
                        new ApiResultHandler() {
                            @Override
                            public void onError(Exception e) {
                                super.onError(e);
                            }

                            @Override
                            public void onFinish(String res) {
                                super.onFinish(res);
                                HmcUnitRes bean = JsonUtils.fromJson(res, HmcUnitRes.class);
                                if (bean != null && bean.data != null) {
                                    List<HmcUnitRes.UnitData> unitDatas = bean.data;
                                    List<LinkBean> list = new ArrayList<>();
                                    for (int i = 0; i < unitDatas.size(); i++) {
                                        HmcUnitRes.UnitData unitData = unitDatas.get(i);
                                        LinkBean linkBean = LinkBuilder.createLink(unitData.zpt_unit_name, unitData.zpt_unit_id);
                                        list.add(linkBean);
                                    }
                                    // The cache is filled before the picker opens, so by the time
                                    // setUnit runs on a pick, the matching prices are available.
                                    dataCache.put("/HmcCloud.BasicInfoManagement.Api/Product/ListUnits", unitDatas);
                                    showSelectDialog(list, null, null);
                                } else {
                                    ToastUtils.show("暂无数据");
                                }
                            }
                        });
    }

    /**
     * Builds the inner dialog only once. It sits on the right edge at full height and three
     * quarters of the screen width (example: 1080 px gives 810 px), has a transparent background,
     * and closes on a touch outside.
     */
    public final void initDialog() {
        if (dialog == null) {
            rootView = LayoutInflater.from(activity).inflate(R.layout.edit_project_right, null);
            dialog = new Dialog(activity);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(rootView);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            window.setBackgroundDrawableResource(R.color.transparent);
            //自定义动画
            window.setWindowAnimations(R.style.ActionSheetDialogRight);
            params.gravity = Gravity.RIGHT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.width = DisplayUtils2.getScreenWidth(activity) * 3 / 4;
            window.setAttributes(params);
        }
    }

    /**
     * Listener that receives originalItem when this class's dismiss runs.
     */
    public void setOnPopupDismissListener(ShopItemSelectListener listener) {
        popupDismissListener = listener;
    }

    /**
     * Shows the inner panel dialog instead of this Dialog itself.
     */
    @Override
    public void show() {
        dialog.show();
    }


    /**
     * 绑定事件监听器
     */
    public final void bindListeners() {
        // Every editable field, reset and next go through onClick below.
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
        billSourceView.setOnClickListener(this);
        // Starts the config request at construction time, so the count limit is usually known
        // before the user confirms a count.
        loadConfig();
    }

    /**
     * super.dismiss() acts on this class's own Dialog, while tv_next closes the inner panel
     * separately. Closing the panel by touching outside does not go through this method, so then
     * nothing is copied and the listener is not called.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        /*修改单个信息*/
        if (confirmed) {
            // On confirm, the edited fields are copied onto originalItem. Count and refund are not
            // copied here, because their setters already wrote them there.
            originalItem.hasEdit = true;
            originalItem.ctp_empcode1_name = editItem.ctp_empcode1_name;
            originalItem.ctp_empcode1_id = editItem.ctp_empcode1_id;

            originalItem.ctp_dector_name = editItem.ctp_dector_name;
            originalItem.ctp_dector_id = editItem.ctp_dector_id;

            originalItem.ctp_dept_name = editItem.ctp_dept_name;
            originalItem.ctp_dept_id = editItem.ctp_dept_id;

            originalItem.ctp_maktype_name = editItem.ctp_maktype_name;
            originalItem.ctp_maktype = editItem.ctp_maktype;

            originalItem.ctp_billingSource = editItem.ctp_billingSource;
            originalItem.ctp_billingSource_name = editItem.ctp_billingSource_name;

            originalItem.ctp_fucdate = editItem.ctp_fucdate;
            originalItem.ctp_fnsdate = editItem.ctp_fnsdate;

            originalItem.ctp_ctype_name = editItem.ctp_ctype_name;
            originalItem.ctp_ctype_id = editItem.ctp_ctype_id;

            originalItem.ctp_price = editItem.ctp_price;
            originalItem.ctp_uprice = editItem.ctp_uprice;

            originalItem.ctp_unit_name = editItem.ctp_unit_name;
            originalItem.ctp_unit_id = editItem.ctp_unit_id;
            originalItem.ctp_addunit = editItem.ctp_addunit;
            originalItem.zpt_pduperc_amt = editItem.zpt_pduperc_amt;
            originalItem.zpt_pduperc_uamt = editItem.zpt_pduperc_uamt;

            //成交金额和折扣手动修改
            if (Double.parseDouble(editItem.ctp_account)
                    != Double.parseDouble(originalItem.ctp_account)) {
                originalItem.isPriceModify = true;
            }
            originalItem.ctp_account = editItem.ctp_account;
            originalItem.ctp_disaccount = editItem.ctp_disaccount;
            originalItem.zpt_timeSal_num = editItem.zpt_timeSal_num;
            // The remark is read from the text box at this moment, so typing needs no separate
            // callback.
            originalItem.ctp_remark = remarkEdit.getText().toString().trim();
        }

        // The listener gets originalItem whether or not the edit was confirmed.
        if (popupDismissListener != null) {
            //将原始实例传给调用者
            popupDismissListener.onShopItemSelected(originalItem);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case sets title first, then starts a load or input dialog, then assigns callback.
        // Because the result only arrives after the user acts on the picker or input dialog, the
        // new callback is in place when it is called.
        HashMap params = new HashMap<>();
        switch (v.getId()) {
            case R.id.tv_reset:
                // Rebinds from originalItem, which restores the views and rebuilds editItem.
                bindItem(originalItem);
                break;
            case R.id.tv_next:
                //保存且离开
                confirmed = true;
                // The inner panel is closed first, then this dismiss copies the edits and notifies
                // the listener.
                dialog.dismiss();
                dismiss();
                break;
            case R.id.tv_unit:
                title = "单位";
                // Units can be changed for product cards and for items that are not part of a
                // package.
                if (editItem.isProductCard || TextUtils.isEmpty(editItem.getCtp_ptId())) {
                    loadUnits();
                    callback = this::setUnit;
                } else {
                    ToastUtils.show("套餐的项目不能单独修改单位！");
                }
                break;
            case R.id.tv_operate_date:
                showDatePicker(operateDateView, 0);
                break;
            case R.id.tv_end_date:
                // Product cards keep their end date, so the tap is ignored without a message.
                if (editItem.isProductCard) {
                    //卡项不能修改终止日期
                    return;
                }
                showDatePicker(endDateView, 1);
                break;
            case R.id.tv_bill_source:
                title = "开单来源";
                this.loadBillSources();
                callback = this::setBillSource;
                break;
            case R.id.tv_care_category:
                title = "划扣地点";
                // title is already set when a product card returns here, but no load starts, so
                // the title has no effect.
                if (editItem.isProductCard) {
                    //卡项不能修改划扣地点
                    return;
                }
                this.loadCareCategories();
                callback = this::setCareCategory;
                break;
            case R.id.tv_depart:
                title = "科室";
                if (editItem.isProductCard) {
                    //卡项不能修改科室
                    return;
                }
                this.loadDepts();
                callback = this::setDepart;
                break;
            case R.id.tv_account:
                title = "定金账户";
                if (editItem.isProductCard) {
                    //卡项不能修改定金账户
                    return;
                }
                this.loadAccounts();
                callback = this::setAccount;
                break;
            case R.id.tv_consult_name:
                title = "顾问";
                params.put("employeeType", "ADV");
                this.loadEmployees("ADV");
                callback = this::setConsultant;
                break;
            case R.id.tv_doctor:
                title = "指定医生";
                params.put("employeeType", "DOC");
                this.loadEmployees("DOC");
                callback = this::setDoctor;
                break;
            case R.id.et_num:
                // The count is blocked for product cards, for package children under uniform
                // modify, and, silently, for stock-linked (ctp_timesal "Y") items whose price may
                // not be changed.
                if (editItem.isProductCard) {
                    ToastUtils.show("卡项不能修改次数！");
                    return;
                }
                if (!TextUtils.isEmpty(editItem.getCtp_ptId()) && uniformModify) {
                    ToastUtils.show("套餐的项目不能修改次数,只支持统一修改！");
                    return;
                }
                if ("Y".equals(editItem.ctp_timesal)) {
                    //关联库存并且不允许修改金额
                    if (editItem.sal_disableModifyPrice) {
                        return;
                    }
                }
                title = "次数";
                showInputDialog(numView.getText().toString().trim(), 1);
                callback = this::setNum;
                break;
            case R.id.et_discount:
                // The discount checks run in a fixed order, so the first matching rule decides
                // which message, if any, is shown.
                if ("Y".equals(editItem.ctp_timesal)) {
                    //关联库存并且不允许修改金额
                    if (editItem.sal_disableModifyPrice) {
                        return;
                    }
                }
                if (!TextUtils.isEmpty(editItem.getCtp_ptId())) {
                    if (!editItem.isProductCard && !allowPackageEdit) {
                        ToastUtils.show("套餐的项目不能修改折扣！");
                        return;
                    }
                }
                // Deposits are refused here as well as through their disabled view, so a discount
                // never changes for a deposit.
                if (editItem.isDeposit) {
                    ToastUtils.show("定金不能修改折扣!");
                    return;
                }
                if (originalItem.zpt_IsOriginalPrice) {
                    ToastUtils.show("开启原价项目不允许修改折扣!");
                    return;
                }
                title = "折扣";
                showInputDialog(discountView.getText().toString().trim(), 2);
                callback = this::setDiscount;
                break;
            case R.id.et_deal_price:
                // The deal amount uses the same stock and original-price rules as the discount.
                // Package children are allowed only with allowPackageEdit.
                if ("Y".equals(editItem.ctp_timesal)) {
                    //关联库存并且不允许修改金额
                    if (editItem.sal_disableModifyPrice) {
                        return;
                    }
                }
                if (originalItem.zpt_IsOriginalPrice) {
                    ToastUtils.show("开启原价项目不允许修改金额!");
                    return;
                }
                if (!TextUtils.isEmpty(editItem.getCtp_ptId())) {
                    if (!allowPackageEdit) {
                        ToastUtils.show("套餐的项目不能修改次数！");
                        return;
                    }
                }
                title = "成交金额";
                showInputDialog(dealPriceView.getText().toString().trim(), 3);
                callback = this::setDealPrice;
                break;
            case R.id.et_back_price:
                title = "返款金额";
                // Original-price items ignore the tap silently. Otherwise flag 4 accepts any
                // non-empty decimal, and setRefundAmount stores it.
                if (originalItem.zpt_IsOriginalPrice) {
                    return;
                }
                showInputDialog(backPriceView.getText().toString().trim(), 4);
                callback = this::setRefundAmount;
                break;
            default:
                break;
        }
    }

    /**
     * @param type      //0-操作日期,1-截止日期
     * @param textView
     */
    public final void showDatePicker(final TextView textView, final int type) {
        // The selectable range runs from the end of 2000 to year 9999, and the picker starts at
        // the date currently shown in the field. The picked string goes to setDate with the same
        // type, 0 for the operation date and 1 for the end date.
        Calendar curDate = Calendar.getInstance();
        int curYear = curDate.get(Calendar.YEAR);
        String startDate = "2000-12-31 12:00";
        String endDate = "9999-12-31 12:00";
        TimeSelectorDialog timeSelector = new TimeSelectorDialog(textView.getContext(), startDate, endDate, true);

        if (type == 0) {
            timeSelector.setTitle("手术日期");
        } else {
            timeSelector.setTitle("截止日期");
        }
        String time = textView.getText().toString().trim();
        timeSelector.setInitialTime(time);
        timeSelector.setResultHandler(time1 -> {
            setDate(type, textView, time1);
        });
        timeSelector.setInitialTime(textView.getText().toString());
        timeSelector.setLoop(true);
        timeSelector.show2();
    }

    /**
     * One callback shape for both sources. The input dialog passes (text, null), and the picker
     * passes the chosen level's two values. Setters bind them by position to their own parameter
     * order.
     */
    public interface SelectCallback {
        void onSelect(String code, String name);
    }
}
