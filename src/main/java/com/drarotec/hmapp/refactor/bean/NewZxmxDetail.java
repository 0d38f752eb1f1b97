/*
 * Holds one detail record as read from JSON: customer, employee and branch identifiers, dates and
 * times as text, amounts as strings, and item counts as Integer. Field names double as JSON keys
 * under Gson's default naming, except h_OrganizeId, which is mapped by annotation. Every accessor
 * only stores or returns its own field, so no value here is parsed, checked or derived from
 * another.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

public class NewZxmxDetail {

    /**
     * rowid, buyNum, deductNum and treatmentNum are Integer, so each is null when its key is
     * missing. Unboxing one for a total, as in sum += getBuyNum(), then throws
     * NullPointerException.
     */
    private Integer rowid;
    private String CPY_ACCOUNT; //帐户编号
    /**
     * This and actualIncome are separate String fields. Summing either needs parsing first, and
     * the class never fills one from the other.
     */
    private String CPY_RECEIVE; //多选字段合并值，实际收款
    private String CTF_CFDPT;   //分点识别码
    private String CTF_CTMCODE; //客户id
    private String CTF_CTMNAME; //客户名称
    private String CTF_DATE;    //日期
    private String CTF_EMPCODE; //员工code
    private String CTF_EMPCODE_ID;  //员工角色id
    private String CTF_ID;  //工作流code
    private String CTF_PTYPE;   //客户数量（值位1）
    private String CTF_STATE;   //分级（客户等级）
    private String CTF_STATUS;  //流转状态（安点一颜色区分）
    private String CTF_TIME;    //时间
    /**
     * H_ORGANIZEID and h_OrganizeId are two separate fields bound to the keys "H_ORGANIZEID" and
     * "H_OrganizeId". Because Gson compares key names case-sensitively, the names do not collide,
     * and a response may fill either field, both or neither.
     */
    private String H_ORGANIZEID;    //操作人
    private String ZPT_NAME;    //员工名称
    private String actualIncome;    //实际收入
    private Integer buyNum;    //购买项目数量
    private String cusName; //客户名称
    private Integer deductNum; //消耗项数量
    private String earId;   //手机识别码
    private String empName; //员工名称
    private String empcode; //  员工code
    /**
     * Without this annotation Gson would look for the key "h_OrganizeId" and leave the field null
     * whenever the source sends "H_OrganizeId".
     */
    @SerializedName("H_OrganizeId")
    private String h_OrganizeId;    //分点code
    private String payTime; //员工支付时间
    private String pdtName; //项目名称
    private String saleNo;  //销售单号
    private Integer treatmentNum;   //治疗数量
    /**
     * This is a String, so "1".equals(getZpttype()) compares the text instead of references and
     * does not throw when the key is absent and the value is null.
     */
    private String zpttype; //1：掌通咨询购买 2：业务采单接待 3 ：业务采单消耗

    public String getActualIncome() {
        return actualIncome;
    }

    public Integer getBuyNum() {
        return buyNum;
    }

    public String getCPY_ACCOUNT() {
        return CPY_ACCOUNT;
    }

    public String getCPY_RECEIVE() {
        return CPY_RECEIVE;
    }

    public String getCTF_CFDPT() {
        return CTF_CFDPT;
    }

    public String getCTF_CTMCODE() {
        return CTF_CTMCODE;
    }

    public String getCTF_CTMNAME() {
        return CTF_CTMNAME;
    }

    public String getCTF_DATE() {
        return CTF_DATE;
    }

    public String getCTF_EMPCODE() {
        return CTF_EMPCODE;
    }

    public String getCTF_EMPCODE_ID() {
        return CTF_EMPCODE_ID;
    }

    public String getCTF_ID() {
        return CTF_ID;
    }

    public String getCTF_PTYPE() {
        return CTF_PTYPE;
    }

    public String getCTF_STATE() {
        return CTF_STATE;
    }

    public String getCTF_STATUS() {
        return CTF_STATUS;
    }

    public String getCTF_TIME() {
        return CTF_TIME;
    }

    public String getCusName() {
        return cusName;
    }

    public Integer getDeductNum() {
        return deductNum;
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

    /**
     * Returns the field bound to the key "H_ORGANIZEID", not the one returned by
     * getH_OrganizeId(); the two getter names differ only in case.
     */
    public String getH_ORGANIZEID() {
        return H_ORGANIZEID;
    }

    public String getH_OrganizeId() {
        return h_OrganizeId;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPdtName() {
        return pdtName;
    }

    public Integer getRowid() {
        return rowid;
    }

    public String getSaleNo() {
        return saleNo;
    }

    public Integer getTreatmentNum() {
        return treatmentNum;
    }

    public String getZPT_NAME() {
        return ZPT_NAME;
    }

    public String getZpttype() {
        return zpttype;
    }

    public void setActualIncome(String actualIncome) {
        this.actualIncome = actualIncome;
    }

    public void setBuyNum(Integer buyNum) {
        this.buyNum = buyNum;
    }

    public void setCPY_ACCOUNT(String CPY_ACCOUNT) {
        this.CPY_ACCOUNT = CPY_ACCOUNT;
    }

    public void setCPY_RECEIVE(String CPY_RECEIVE) {
        this.CPY_RECEIVE = CPY_RECEIVE;
    }

    public void setCTF_CFDPT(String CTF_CFDPT) {
        this.CTF_CFDPT = CTF_CFDPT;
    }

    public void setCTF_CTMCODE(String CTF_CTMCODE) {
        this.CTF_CTMCODE = CTF_CTMCODE;
    }

    public void setCTF_CTMNAME(String CTF_CTMNAME) {
        this.CTF_CTMNAME = CTF_CTMNAME;
    }

    public void setCTF_DATE(String CTF_DATE) {
        this.CTF_DATE = CTF_DATE;
    }

    public void setCTF_EMPCODE(String CTF_EMPCODE) {
        this.CTF_EMPCODE = CTF_EMPCODE;
    }

    public void setCTF_EMPCODE_ID(String CTF_EMPCODE_ID) {
        this.CTF_EMPCODE_ID = CTF_EMPCODE_ID;
    }

    public void setCTF_ID(String CTF_ID) {
        this.CTF_ID = CTF_ID;
    }

    public void setCTF_PTYPE(String CTF_PTYPE) {
        this.CTF_PTYPE = CTF_PTYPE;
    }

    public void setCTF_STATE(String CTF_STATE) {
        this.CTF_STATE = CTF_STATE;
    }

    public void setCTF_STATUS(String CTF_STATUS) {
        this.CTF_STATUS = CTF_STATUS;
    }

    public void setCTF_TIME(String CTF_TIME) {
        this.CTF_TIME = CTF_TIME;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    public void setDeductNum(Integer deductNum) {
        this.deductNum = deductNum;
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

    /**
     * The assignment needs no this qualifier because the parameter name differs from the field
     * only in case. A parameter spelled H_ORGANIZEID would shadow the field, and the line would
     * then change nothing.
     */
    public void setH_ORGANIZEID(String h_ORGANIZEID) {
        H_ORGANIZEID = h_ORGANIZEID;
    }

    /**
     * Sets only the annotated field; H_ORGANIZEID keeps its value.
     */
    public void setH_OrganizeId(String h_OrganizeId) {
        this.h_OrganizeId = h_OrganizeId;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPdtName(String pdtName) {
        this.pdtName = pdtName;
    }

    public void setRowid(Integer rowid) {
        this.rowid = rowid;
    }

    public void setSaleNo(String saleNo) {
        this.saleNo = saleNo;
    }

    public void setTreatmentNum(Integer treatmentNum) {
        this.treatmentNum = treatmentNum;
    }

    public void setZPT_NAME(String ZPT_NAME) {
        this.ZPT_NAME = ZPT_NAME;
    }

    public void setZpttype(String zpttype) {
        this.zpttype = zpttype;
    }
}
