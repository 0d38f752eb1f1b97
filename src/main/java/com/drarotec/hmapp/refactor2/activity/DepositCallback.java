/*
 * Handles the reply to the deposit-account lookup. It removes any deposit already in the cart,
 * picks the customer account the deposit will be booked to, and opens a numeric dialog for the
 * amount. When the user confirms a positive amount, confirmDeposit builds a fresh deposit item on
 * the activity and posts a product query. ProjectListCallback handles that query's reply: it
 * completes the item and only then puts it into the cart. State is shared through the activity's
 * depositItem, cartItems and selectedAccount, reached via its static accessors, so the deposit
 * item must be set before the second request returns.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import com.google.gson.Gson;
import com.drarotec.hmapp.refactor.bean.NewProjectBean;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.param.HmcBillProjectParams;
import com.drarotec.hmapp.refactor2.bean.response.HmcBillDepositList;
import com.drarotec.hmapp.ui.EditDialog;

import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.HttpRequest3;
import unnamed.MoneyUtils;
import unnamed.SpUtils;
import unnamed.ToastUtils;

/**
 * Holds the activity so the reply can write the chosen account and the new deposit item back onto
 * it.
 */
public class DepositCallback extends ApiResultHandler {
    public final HmcNewBill2Activity activity;

    public DepositCallback(HmcNewBill2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(String jsonStr) {
        super.onFinish(jsonStr);
        // DepositTypeToken carries the full generic type, so Gson can build data as an
        // HmcBillDepositList.
        HmcNewBaseRes<HmcBillDepositList> res = new Gson().fromJson(jsonStr, new DepositTypeToken(this).getType());
        if (res != null && res.data != null){
            // Removes the previous deposit entry from the cart when the button is pressed again;
            // the new entry is added only after the follow-up request completes.
            if (null != HmcNewBill2Activity.getDepositItem(activity)){
                HmcNewBill2Activity.getCartItems(activity).remove(HmcNewBill2Activity.getDepositItem(activity));
            }
            HmcBillDepositList depositList = res.data;
            HmcBillDepositList.DepositProduct product = depositList.getDepositProduct();
            if (depositList.getCustomerAccountList() != null) {
                List<HmcBillDepositList.CustomerAccountList> accountList = depositList.getCustomerAccountList();
                // The first enabled account wins; if none is enabled, selectedAccount keeps
                // whatever it held before.
                for (int i = 0; i < accountList.size(); i++) {
                    if (accountList.get(i).getIsEnable()) {
                        activity.selectedAccount = accountList.get(i);
                        break;
                    }
                }
            }
            EditDialog dialog = new EditDialog(HmcNewBill2Activity.getDialogContext(activity));
            EditText editText = dialog.getEditText();
            dialog.setTitle("定金");
            dialog.setDesc("请输入定金");
            // Decimal numeric keyboard; the length filter caps the input at 8 characters, decimal
            // separator included.
            editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            editText.setEnabled(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            dialog.show();
            // The product is captured here so confirmDeposit can copy its id and name onto the new
            // item.
            dialog.setConfirmListener(() -> {
                confirmDeposit(editText, dialog, product);
            });
        }
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
    }

    /**
     * Rejects amounts that parse to zero or less and asks the dialog to stay open. Otherwise it
     * replaces the activity's depositItem with a new item priced at the typed amount and booked to
     * selectedAccount, then requests the matching product record. Example: typing 50 sets
     * zpt_price, zpt_discprice and zpt_uprice from the formatted 50, with a count of "1".
     */
    public final void confirmDeposit(final EditText editText, final EditDialog dialog, final HmcBillDepositList.DepositProduct product) {
        double price = MoneyUtils.toDouble(editText.getText().toString());
        if (price <= 0) {
            ToastUtils.show("请输入定金");
            dialog.setKeepOpen(true);
        } else {
            // A new object each time, so the instance that ProjectListCallback later fills and
            // adds to the cart is the one set here.
            HmcNewBill2Activity.setDepositItem(activity, new NewProjectBean());
            HmcNewBill2Activity.getDepositItem(activity).isDeposit = true;
            HmcNewBill2Activity.getDepositItem(activity).H_id = product.getH_Id();
            HmcNewBill2Activity.getDepositItem(activity).zpt_num = "1";
            // A fixed end date rather than one derived from the entered data.
            HmcNewBill2Activity.getDepositItem(activity).ctp_fnsdate = "9999-12-30";
            HmcNewBill2Activity.getDepositItem(activity).zpt_name = product.getZpt_name();
            HmcNewBill2Activity.getDepositItem(activity).ctp_ctype_id = activity.selectedAccount.getH_Id();
            HmcNewBill2Activity.getDepositItem(activity).ctp_ctype_name = activity.selectedAccount.getCat_name();
            HmcNewBill2Activity.getDepositItem(activity).zpt_discprice = MoneyUtils.formatTwoDecimals(editText.getText().toString());
            HmcNewBill2Activity.getDepositItem(activity).zpt_price = MoneyUtils.formatTwoDecimals(editText.getText().toString());
            HmcNewBill2Activity.getDepositItem(activity).zpt_uprice = MoneyUtils.formatTwoDecimals(editText.getText().toString());
            // Asks for the first page of ten entries, filtered by the store read from the "KPI_MZ"
            // preference and by fixed type and code values; ProjectListCallback reads department
            // and marketing-type fields from the reply.
            HmcBillProjectParams map1 = new HmcBillProjectParams();
            map1.setPage(1);
            map1.setPageSize(10);
            map1.setOrganizeId(SpUtils.getString(HmcNewBill2Activity.getKpiContext(activity), "KPI_MZ"));
            map1.setZpt_type("PDU");
            map1.setZpt_code("QYF");
            String body = new Gson().toJson(map1);
            HttpRequest3.with(HmcNewBill2Activity.getRequestContext(activity)).post()
                    .url("/HmcCloud.BasicInfoManagement.Api/Product/PageListAsyncForOrder")
                    .executeWithBody(new ProjectListCallback(this, dialog), body);
        }
    }
}
