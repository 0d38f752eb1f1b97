/*
 * Subclass of Gson's TypeToken that captures HmcNewBaseRes<HmcBillDepositList>, so DepositCallback
 * can parse its reply into that generic type.
 */
package com.drarotec.hmapp.refactor2.activity;

import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcBillDepositList;

class DepositTypeToken extends TypeToken<HmcNewBaseRes<HmcBillDepositList>> {
    public final DepositCallback callback;

    public DepositTypeToken(DepositCallback callback) {
        this.callback = callback;
    }
}
