/*
 * Holds nine private String values behind plain getters and setters, with only the implicit
 * no-argument constructor and no logic. Every value starts null and is stored exactly as given.
 */
package com.drarotec.hmapp.refactor2.bean.param;

public class HmcDisApplyParam {

    /**
     * This is a String like every field here. The class never parses or checks it, so an empty or
     * non-numeric value passes through unchanged.
     */
    private String ctp_num;

    private String ctp_account;
    private String ctp_pth_discprice;

    private String disaccount;

    private String pth_Id;
    private String rowId;
    private String ctp_zptcodeId;
    private String ctp_pth_zptNum;
    private String unitId;

    public String getCtp_account() {
        return ctp_account;
    }

    public String getCtp_num() {
        return ctp_num;
    }

    public String getCtp_pth_discprice() {
        return ctp_pth_discprice;
    }

    public String getCtp_pth_zptNum() {
        return ctp_pth_zptNum;
    }

    public String getCtp_zptcodeId() {
        return ctp_zptcodeId;
    }

    public String getDisaccount() {
        return disaccount;
    }

    public String getPth_Id() {
        return pth_Id;
    }

    public String getRowId() {
        return rowId;
    }

    public String getUnitId() {
        return unitId;
    }

    /**
     * Each setter replaces the value with no check. Null or an empty string is stored as is, and a
     * second call overwrites the first.
     */
    public void setCtp_account(String ctp_account) {
        this.ctp_account = ctp_account;
    }

    public void setCtp_num(String ctp_num) {
        this.ctp_num = ctp_num;
    }

    public void setCtp_pth_discprice(String ctp_pth_discprice) {
        this.ctp_pth_discprice = ctp_pth_discprice;
    }

    public void setCtp_pth_zptNum(String ctp_pth_zptNum) {
        this.ctp_pth_zptNum = ctp_pth_zptNum;
    }

    public void setCtp_zptcodeId(String ctp_zptcodeId) {
        this.ctp_zptcodeId = ctp_zptcodeId;
    }

    public void setDisaccount(String disaccount) {
        this.disaccount = disaccount;
    }

    public void setPth_Id(String pth_Id) {
        this.pth_Id = pth_Id;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
