/*
 * Holds public fields with no methods; an unset relation reads 0 and an unset isDefault reads
 * false, never null.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class HmcPhoneDetailRes {
    public String h_Id;
    public String customerId;
    public String phoneNo;
    public String category;
    public String remark;
    public String organizeId;
    public String sortCode;
    public int relation;
    public boolean isDefault;
}
