/*
 * Maps one JSON record of per-employee figures onto fields that Gson fills by reflection. The
 * record is read with two naming schemes side by side: uppercase keys such as WDY_SALAMT or
 * DPT_NAME and camelCase keys such as salamt or deptName. Each key is bound to its own field, so
 * whichever set a response carries is filled and the other stays null. All amounts arrive as
 * strings and are never parsed here, while rowid and totalNum are read as int. Parsing uses the
 * fields, not the accessors, so changing a field name or its annotation changes which key is read.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

public class NewEmployeeDetail {
    /**
     * These uppercase fields have package access and no annotation; Gson still reads them, and
     * each JSON key must match the field name exactly, case included.
     */
    String WDY_TOTALPTG;
    String WDY_TOTALPAY;
    String WDY_PERCENTAGE;
    String WDY_REC;
    String WDY_PAYOTHAMT;
    String WDY_STOAMT;
    String WDY_CUTPAYAMT;
    String WDY_PDUPCG;
    String WDY_SERTIMES;
    String WDY_SALAMT;
    String WDY_TAMT;
    String WDY_PDUAMT;
    String WDY_RTDAMT;
    /**
     * Private, unlike its uppercase neighbours, which makes no difference to Gson; only the exact
     * name DPT_NAME decides the key it is read from.
     */
    private String DPT_NAME;
    /**
     * JSON keys are case-sensitive, so this field takes only the key H_ORGANIZEID, while
     * h_OrganizeId below takes H_OrganizeId; a response sending one spelling leaves the other
     * field null.
     */
    String H_ORGANIZEID;
    String WDY_EMPCODE;
    String WDY_EMPPOSITION;
    /**
     * The camelCase fields map by their exact names and hold amounts as text, so callers must
     * convert values such as commissionAmount or cusPayAmount before any arithmetic.
     */
    private String commissionAmount;
    private String ctmsto;
    private String cusPayAmount;
    private String deptName;
    private String earId;
    private String empName;
    private String empcode;
    private String empposition;
    @SerializedName("H_OrganizeId")
    private String h_OrganizeId;
    private String mbeamt;
    private String pduamt;
    private String pdupcg;
    private String percentAmount;
    private String refundAmount;
    /**
     * Primitive int, so a missing key leaves 0, and a value that cannot be read as an integer
     * makes Gson fail the whole parse, unlike the string fields.
     */
    private int rowid;
    private String salamt;
    private String serviceAmount;
    /**
     * Same as rowid: 0 when absent, so a zero here cannot tell an empty count from a missing one.
     */
    private int totalNum;

    public String getCommissionAmount() {
        return commissionAmount;
    }

    public String getCtmsto() {
        return ctmsto;
    }

    public String getCusPayAmount() {
        return cusPayAmount;
    }

    public String getDPT_NAME() {
        return DPT_NAME;
    }

    public String getDeptName() {
        return deptName;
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

    public String getEmpposition() {
        return empposition;
    }

    /**
     * Returns the field filled from H_ORGANIZEID, not the one behind getH_OrganizeId; the two
     * getters differ only in letter case.
     */
    public String getH_ORGANIZEID() {
        return H_ORGANIZEID;
    }

    public String getH_OrganizeId() {
        return h_OrganizeId;
    }

    public String getMbeamt() {
        return mbeamt;
    }

    public String getPduamt() {
        return pduamt;
    }

    public String getPdupcg() {
        return pdupcg;
    }

    public String getPercentAmount() {
        return percentAmount;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public int getRowid() {
        return rowid;
    }

    public String getSalamt() {
        return salamt;
    }

    public String getServiceAmount() {
        return serviceAmount;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public String getWDY_CUTPAYAMT() {
        return WDY_CUTPAYAMT;
    }

    public String getWDY_EMPCODE() {
        return WDY_EMPCODE;
    }

    public String getWDY_EMPPOSITION() {
        return WDY_EMPPOSITION;
    }

    public String getWDY_PAYOTHAMT() {
        return WDY_PAYOTHAMT;
    }

    public String getWDY_PDUAMT() {
        return WDY_PDUAMT;
    }

    public String getWDY_PDUPCG() {
        return WDY_PDUPCG;
    }

    public String getWDY_PERCENTAGE() {
        return WDY_PERCENTAGE;
    }

    public String getWDY_REC() {
        return WDY_REC;
    }

    public String getWDY_RTDAMT() {
        return WDY_RTDAMT;
    }

    public String getWDY_SALAMT() {
        return WDY_SALAMT;
    }

    public String getWDY_SERTIMES() {
        return WDY_SERTIMES;
    }

    public String getWDY_STOAMT() {
        return WDY_STOAMT;
    }

    public String getWDY_TAMT() {
        return WDY_TAMT;
    }

    public String getWDY_TOTALPAY() {
        return WDY_TOTALPAY;
    }

    public String getWDY_TOTALPTG() {
        return WDY_TOTALPTG;
    }

    public void setCommissionAmount(String commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public void setCtmsto(String ctmsto) {
        this.ctmsto = ctmsto;
    }

    public void setCusPayAmount(String cusPayAmount) {
        this.cusPayAmount = cusPayAmount;
    }

    public void setDPT_NAME(String DPT_NAME) {
        this.DPT_NAME = DPT_NAME;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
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

    public void setEmpposition(String empposition) {
        this.empposition = empposition;
    }

    public void setH_ORGANIZEID(String H_ORGANIZEID) {
        this.H_ORGANIZEID = H_ORGANIZEID;
    }

    public void setH_OrganizeId(String h_OrganizeId) {
        this.h_OrganizeId = h_OrganizeId;
    }

    public void setMbeamt(String mbeamt) {
        this.mbeamt = mbeamt;
    }

    public void setPduamt(String pduamt) {
        this.pduamt = pduamt;
    }

    public void setPdupcg(String pdupcg) {
        this.pdupcg = pdupcg;
    }

    public void setPercentAmount(String percentAmount) {
        this.percentAmount = percentAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRowid(int rowid) {
        this.rowid = rowid;
    }

    public void setSalamt(String salamt) {
        this.salamt = salamt;
    }

    public void setServiceAmount(String serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * The setters only store the given value; none of them keeps the uppercase and camelCase
     * copies of a figure in step, so setting one leaves its counterpart unchanged.
     */
    public void setWDY_CUTPAYAMT(String WDY_CUTPAYAMT) {
        this.WDY_CUTPAYAMT = WDY_CUTPAYAMT;
    }

    public void setWDY_EMPCODE(String WDY_EMPCODE) {
        this.WDY_EMPCODE = WDY_EMPCODE;
    }

    public void setWDY_EMPPOSITION(String WDY_EMPPOSITION) {
        this.WDY_EMPPOSITION = WDY_EMPPOSITION;
    }

    public void setWDY_PAYOTHAMT(String WDY_PAYOTHAMT) {
        this.WDY_PAYOTHAMT = WDY_PAYOTHAMT;
    }

    public void setWDY_PDUAMT(String WDY_PDUAMT) {
        this.WDY_PDUAMT = WDY_PDUAMT;
    }

    public void setWDY_PDUPCG(String WDY_PDUPCG) {
        this.WDY_PDUPCG = WDY_PDUPCG;
    }

    public void setWDY_PERCENTAGE(String WDY_PERCENTAGE) {
        this.WDY_PERCENTAGE = WDY_PERCENTAGE;
    }

    public void setWDY_REC(String WDY_REC) {
        this.WDY_REC = WDY_REC;
    }

    public void setWDY_RTDAMT(String WDY_RTDAMT) {
        this.WDY_RTDAMT = WDY_RTDAMT;
    }

    public void setWDY_SALAMT(String WDY_SALAMT) {
        this.WDY_SALAMT = WDY_SALAMT;
    }

    public void setWDY_SERTIMES(String WDY_SERTIMES) {
        this.WDY_SERTIMES = WDY_SERTIMES;
    }

    public void setWDY_STOAMT(String WDY_STOAMT) {
        this.WDY_STOAMT = WDY_STOAMT;
    }

    public void setWDY_TAMT(String WDY_TAMT) {
        this.WDY_TAMT = WDY_TAMT;
    }

    public void setWDY_TOTALPAY(String WDY_TOTALPAY) {
        this.WDY_TOTALPAY = WDY_TOTALPAY;
    }

    public void setWDY_TOTALPTG(String WDY_TOTALPTG) {
        this.WDY_TOTALPTG = WDY_TOTALPTG;
    }
}
