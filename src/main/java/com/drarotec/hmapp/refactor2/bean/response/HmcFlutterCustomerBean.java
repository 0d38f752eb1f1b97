/*
 * Four public String fields, each null until assigned; there are no accessors or checks.
 */
package com.drarotec.hmapp.refactor2.bean.response;

/**
 * @desc flutter联系人bean
 */
public class HmcFlutterCustomerBean {
    public String ctmId;
    public String ctmName;
    public String ctmCode;
    public String hId;
}
