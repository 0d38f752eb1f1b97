/*
 * Carries one row of per-employee summary figures as it arrives from JSON: identifiers and names,
 * money amounts held as strings, and head counts held as Integer. Gson fills each field from the
 * key that exactly matches its name, except h_OrganizeId, which is mapped to a capitalised key by
 * annotation. No figure is derived here; each setter stores its argument and each getter returns
 * it unchanged.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

public class NewZiXunTotal {

    /**
     * This is Integer, so an absent rowid gives null rather than 0.
     */
    private Integer rowid;
    /**
     * This amount and the CTF_ amount fields are Strings, so summing them across rows needs
     * parsing first, for example with new BigDecimal(value). A null value would make that
     * constructor throw.
     */
    private String actualIncome;//实际收入 传 CPY_RECEIVE 总和
    /**
     * The uppercase underscore names are kept as they are because Gson by default uses the field
     * name as the JSON key. Renaming these fields would stop them from being filled.
     */
    private String CTF_CFDPT;  //掌通分点
    private String CTF_EMPCODE; //掌通员工code
    private String CTF_RECEIVE;    //计划业绩金额 传 PDT_PRICE
    private String CTF_SUCNUM;  //成交_计划业务个数 CPY_ACCOUNT 去重
    private String CTF_TOLNUM;  //建档数 CTF_CTMCODE 去重
    private String CTF_ZXFALNUM;    //流失客户量 待定
    private String CTF_ZXNUM;   //咨询量 建档筛选
    private String CTF_ZXRECEIVE;   //咨询业绩金额 RND_AMOUNT
    private String CTF_ZXSUCNUM;//咨询成交个数 CPI_FCALNUM
    private Integer checkNum;   //到店人数 CUS_TIME 去重
    private String earId;   //资讯单号
    private String empName; //掌通人员名称
    /**
     * Maps the key "H_OrganizeId", which differs in case from the field name and so would not
     * match without the annotation.
     */
    @SerializedName("H_OrganizeId")
    private String h_OrganizeId;//分点code
    /**
     * noVolume and otherNum are stored as received and are never recomputed from checkNum,
     * tradingVolume or receptionNum. Setting one count leaves the others unchanged: after
     * setCheckNum(8), getNoVolume() still returns its earlier value, so keeping the counts
     * consistent falls to whoever sets them.
     */
    private Integer noVolume;   //未成交人数 checkNum-tradingVolume
    private Integer otherNum;   //其它人数 receptionNum-checkNum
    private Integer receptionNum;//接待數
    private Integer tradingVolume;  //成交人数 H_CUSTOMER 去重
    /**
     * empcode and CTF_EMPCODE are separate fields filled from separate keys, and neither setter
     * touches the other.
     */
    private String empcode;//员工编号
    private String CTF_PTYPE;   //类型值

    public String getActualIncome() {
        return actualIncome;
    }

    public String getCTF_CFDPT() {
        return CTF_CFDPT;
    }

    public String getCTF_EMPCODE() {
        return CTF_EMPCODE;
    }

    public String getCTF_PTYPE() {
        return CTF_PTYPE;
    }

    public String getCTF_RECEIVE() {
        return CTF_RECEIVE;
    }

    public String getCTF_SUCNUM() {
        return CTF_SUCNUM;
    }

    public String getCTF_TOLNUM() {
        return CTF_TOLNUM;
    }

    public String getCTF_ZXFALNUM() {
        return CTF_ZXFALNUM;
    }

    public String getCTF_ZXNUM() {
        return CTF_ZXNUM;
    }

    public String getCTF_ZXRECEIVE() {
        return CTF_ZXRECEIVE;
    }

    public String getCTF_ZXSUCNUM() {
        return CTF_ZXSUCNUM;
    }

    public Integer getCheckNum() {
        return checkNum;
    }

    public String getEarId() {
        return earId;
    }

    public String getEmpName() {
        return empName;
    }

    public String getEmpcode() {
        return empcode;
    }

    public String getH_OrganizeId() {
        return h_OrganizeId;
    }

    public Integer getNoVolume() {
        return noVolume;
    }

    public Integer getOtherNum() {
        return otherNum;
    }

    public Integer getReceptionNum() {
        return receptionNum;
    }

    public Integer getRowid() {
        return rowid;
    }

    public Integer getTradingVolume() {
        return tradingVolume;
    }

    public void setActualIncome(String actualIncome) {
        this.actualIncome = actualIncome;
    }

    public void setCTF_CFDPT(String CTF_CFDPT) {
        this.CTF_CFDPT = CTF_CFDPT;
    }

    public void setCTF_EMPCODE(String CTF_EMPCODE) {
        this.CTF_EMPCODE = CTF_EMPCODE;
    }

    public void setCTF_PTYPE(String CTF_PTYPE) {
        this.CTF_PTYPE = CTF_PTYPE;
    }

    public void setCTF_RECEIVE(String CTF_RECEIVE) {
        this.CTF_RECEIVE = CTF_RECEIVE;
    }

    public void setCTF_SUCNUM(String CTF_SUCNUM) {
        this.CTF_SUCNUM = CTF_SUCNUM;
    }

    public void setCTF_TOLNUM(String CTF_TOLNUM) {
        this.CTF_TOLNUM = CTF_TOLNUM;
    }

    public void setCTF_ZXFALNUM(String CTF_ZXFALNUM) {
        this.CTF_ZXFALNUM = CTF_ZXFALNUM;
    }

    public void setCTF_ZXNUM(String CTF_ZXNUM) {
        this.CTF_ZXNUM = CTF_ZXNUM;
    }

    public void setCTF_ZXRECEIVE(String CTF_ZXRECEIVE) {
        this.CTF_ZXRECEIVE = CTF_ZXRECEIVE;
    }

    public void setCTF_ZXSUCNUM(String CTF_ZXSUCNUM) {
        this.CTF_ZXSUCNUM = CTF_ZXSUCNUM;
    }

    public void setCheckNum(Integer checkNum) {
        this.checkNum = checkNum;
    }

    public void setEarId(String earId) {
        this.earId = earId;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setEmpcode(String empcode) {
        this.empcode = empcode;
    }

    public void setH_OrganizeId(String h_OrganizeId) {
        this.h_OrganizeId = h_OrganizeId;
    }

    public void setNoVolume(Integer noVolume) {
        this.noVolume = noVolume;
    }

    public void setOtherNum(Integer otherNum) {
        this.otherNum = otherNum;
    }

    public void setReceptionNum(Integer receptionNum) {
        this.receptionNum = receptionNum;
    }

    public void setRowid(Integer rowid) {
        this.rowid = rowid;
    }

    public void setTradingVolume(Integer tradingVolume) {
        this.tradingVolume = tradingVolume;
    }
}
