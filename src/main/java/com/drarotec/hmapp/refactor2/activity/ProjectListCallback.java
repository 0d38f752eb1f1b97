/*
 * Finishes the deposit flow started in DepositCallback.confirmDeposit. On a "Success" reply it
 * copies the code, department and marketing-type fields from the returned products onto the
 * activity's deposit item. It then adds that item to the cart and refreshes the totals, whatever
 * the reply's status.
 */
package com.drarotec.hmapp.refactor2.activity;

import com.google.gson.Gson;
import com.drarotec.hmapp.refactor2.bean.response.HmcBillProjectListRes;
import com.drarotec.hmapp.ui.EditDialog;

import java.util.List;

import unnamed.ApiResultHandler;

public class ProjectListCallback extends ApiResultHandler {
    public final DepositCallback callback;
    public final EditDialog dialog;

    public ProjectListCallback(DepositCallback callback, EditDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onFinish(String jsonStr) {
        super.onFinish(jsonStr);
        HmcBillProjectListRes res = new Gson().fromJson(jsonStr, HmcBillProjectListRes.class);
        // The fields are overwritten for each entry, so with several entries the last one's values
        // stay.
        if (res.statusCode.equals("Success")) {
            if (null != res.data) {
                List<HmcBillProjectListRes.Data.PageData> list = res.data.getPageData();
                for (int i = 0; i < list.size(); i++) {
                    HmcBillProjectListRes.Data.PageData pageData = list.get(i);
                    HmcNewBill2Activity.getDepositItem(callback.activity).zpt_code = pageData.getZpt_code();
                    HmcNewBill2Activity.getDepositItem(callback.activity).zpt_dpt_name = pageData.getZpt_dpt_code_name();
                    HmcNewBill2Activity.getDepositItem(callback.activity).zpt_dpt_id = pageData.getZpt_dpt_code_id();
                    HmcNewBill2Activity.getDepositItem(callback.activity).ctp_maktype = pageData.getCtp_maktype_code();
                    HmcNewBill2Activity.getDepositItem(callback.activity).ctp_maktype_name = pageData.getCtp_maktype_name();
                }
            }
        }
        // Clears the keep-open flag that confirmDeposit sets when an invalid amount is entered.
        dialog.setKeepOpen(false);
        HmcNewBill2Activity.getCartItems(callback.activity).add(HmcNewBill2Activity.getDepositItem(callback.activity));
        HmcNewBill2Activity.refreshTotals(callback.activity);
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
    }
}
