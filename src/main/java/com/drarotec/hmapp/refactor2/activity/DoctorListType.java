/*
 * Declares a Gson type token for List<HmcBillEmpRes>; ShoppingCarCallback.buildGroup uses it to
 * parse a doctor id held as a JSON array.
 */
package com.drarotec.hmapp.refactor2.activity;

import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.refactor2.bean.response.HmcBillEmpRes;

import java.util.List;

class DoctorListType extends TypeToken<List<HmcBillEmpRes>> {
    public final ShoppingCarCallback callback;

    public DoctorListType(ShoppingCarCallback callback) {
        this.callback = callback;
    }
}
