/*
 * Holds change details as public String fields with no accessors; amounts and counts stay as text,
 * so callers must parse them before any arithmetic.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class HmcSceneChangeRes {

    public String sourceProductName;
    public String sourceSubnum;
    public String changeProductName;
    public String changeDisamt;
    public String changeStoAmt;
    public String changeRemainCoupamt;
    public String accountName;
    public String changePduSubnum;
    public String changePduPay;
    public String changePduAccount;

}
