/*
 * Holds one int and many String figures in a mutable holder with a getter and setter per field,
 * and no logic beyond storing and returning values. Upper-case prefixed names and camelCase names
 * sit side by side, and some, such as pdupcg and WDY_PDUPCG, look alike but are distinct fields.
 * No setter copies a value into another field, so filling one of such a pair leaves the other
 * unchanged.
 */
package com.drarotec.hmapp.refactor.bean;

public class TotalEmployee {

    /**
     * The only int field; it starts at 0, so an unset total reads as zero.
     */
    private int totalNum;
    /**
     * Package-private rather than private, unlike the camelCase fields, so code in this package
     * can read or write it directly and skip the setter; the same holds for every field here
     * declared without a modifier.
     */
    String H_ORGANIZEID;
    String WDY_EMPCODE;
    String WDY_EMPPOSITION;
    String WDY_STOAMT;
    String WDY_REC;
    String WDY_TAMT;
    String WDY_SALAMT;
    String WDY_TOTALPAY;
    String WDY_PAYOTHAMT;
    String WDY_CUTPAYAMT;
    String WDY_TOTALPTG;
    /**
     * Private and independent of WDY_PDUPCG below; getPdupcg and getWDY_PDUPCG can return
     * different values.
     */
    private String pdupcg;
    String WDY_PDUPCG;
    /**
     * Same split as above: pduamt and WDY_PDUAMT are stored and read separately.
     */
    private String pduamt;
    String WDY_PDUAMT;
    String WDY_RTDAMT;
    private String ctmsto;
    /**
     * Independent of WDY_SALAMT; neither setter touches the other field.
     */
    private String salamt;
    String WDY_PERCENTAGE;
    String WDY_SERTIMES;
    private String mbeamt;
    /**
     * These camelCase Strings are stored as given; none is computed from the WDY_ values, so a
     * caller that needs them consistent must set both sides.
     */
    private String percentAmount;
    private String refundAmount;
    private String serviceAmount;
    private String cusPayAmount;
    private String commissionAmount;

    /**
     * Getters return the field as is, so a String figure that was never set comes back null and
     * must be checked before parsing.
     */
    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getH_ORGANIZEID() {
        return H_ORGANIZEID;
    }

    /**
     * Setters accept null and empty values without checking.
     */
    public void setH_ORGANIZEID(String H_ORGANIZEID) {
        this.H_ORGANIZEID = H_ORGANIZEID;
    }

    public String getWDY_EMPCODE() {
        return WDY_EMPCODE;
    }

    public void setWDY_EMPCODE(String WDY_EMPCODE) {
        this.WDY_EMPCODE = WDY_EMPCODE;
    }

    public String getWDY_EMPPOSITION() {
        return WDY_EMPPOSITION;
    }

    public void setWDY_EMPPOSITION(String WDY_EMPPOSITION) {
        this.WDY_EMPPOSITION = WDY_EMPPOSITION;
    }

    public String getWDY_STOAMT() {
        return WDY_STOAMT;
    }

    public void setWDY_STOAMT(String WDY_STOAMT) {
        this.WDY_STOAMT = WDY_STOAMT;
    }

    public String getWDY_REC() {
        return WDY_REC;
    }

    public void setWDY_REC(String WDY_REC) {
        this.WDY_REC = WDY_REC;
    }

    public String getWDY_TAMT() {
        return WDY_TAMT;
    }

    public void setWDY_TAMT(String WDY_TAMT) {
        this.WDY_TAMT = WDY_TAMT;
    }

    public String getWDY_SALAMT() {
        return WDY_SALAMT;
    }

    public void setWDY_SALAMT(String WDY_SALAMT) {
        this.WDY_SALAMT = WDY_SALAMT;
    }

    public String getWDY_TOTALPAY() {
        return WDY_TOTALPAY;
    }

    public void setWDY_TOTALPAY(String WDY_TOTALPAY) {
        this.WDY_TOTALPAY = WDY_TOTALPAY;
    }

    public String getWDY_PAYOTHAMT() {
        return WDY_PAYOTHAMT;
    }

    public void setWDY_PAYOTHAMT(String WDY_PAYOTHAMT) {
        this.WDY_PAYOTHAMT = WDY_PAYOTHAMT;
    }

    public String getWDY_CUTPAYAMT() {
        return WDY_CUTPAYAMT;
    }

    public void setWDY_CUTPAYAMT(String WDY_CUTPAYAMT) {
        this.WDY_CUTPAYAMT = WDY_CUTPAYAMT;
    }

    public String getWDY_TOTALPTG() {
        return WDY_TOTALPTG;
    }

    public void setWDY_TOTALPTG(String WDY_TOTALPTG) {
        this.WDY_TOTALPTG = WDY_TOTALPTG;
    }

    public String getPdupcg() {
        return pdupcg;
    }

    public void setPdupcg(String pdupcg) {
        this.pdupcg = pdupcg;
    }

    public String getWDY_PDUPCG() {
        return WDY_PDUPCG;
    }

    public void setWDY_PDUPCG(String WDY_PDUPCG) {
        this.WDY_PDUPCG = WDY_PDUPCG;
    }

    public String getPduamt() {
        return pduamt;
    }

    public void setPduamt(String pduamt) {
        this.pduamt = pduamt;
    }

    public String getWDY_PDUAMT() {
        return WDY_PDUAMT;
    }

    public void setWDY_PDUAMT(String WDY_PDUAMT) {
        this.WDY_PDUAMT = WDY_PDUAMT;
    }

    public String getWDY_RTDAMT() {
        return WDY_RTDAMT;
    }

    public void setWDY_RTDAMT(String WDY_RTDAMT) {
        this.WDY_RTDAMT = WDY_RTDAMT;
    }

    public String getCtmsto() {
        return ctmsto;
    }

    public void setCtmsto(String ctmsto) {
        this.ctmsto = ctmsto;
    }

    public String getSalamt() {
        return salamt;
    }

    public void setSalamt(String salamt) {
        this.salamt = salamt;
    }

    public String getWDY_PERCENTAGE() {
        return WDY_PERCENTAGE;
    }

    /**
     * WDY_PERCENTAGE is kept as text; nothing here converts it to a number or a fraction.
     */
    public void setWDY_PERCENTAGE(String WDY_PERCENTAGE) {
        this.WDY_PERCENTAGE = WDY_PERCENTAGE;
    }

    public String getWDY_SERTIMES() {
        return WDY_SERTIMES;
    }

    public void setWDY_SERTIMES(String WDY_SERTIMES) {
        this.WDY_SERTIMES = WDY_SERTIMES;
    }

    public String getMbeamt() {
        return mbeamt;
    }

    public void setMbeamt(String mbeamt) {
        this.mbeamt = mbeamt;
    }

    public String getPercentAmount() {
        return percentAmount;
    }

    public void setPercentAmount(String percentAmount) {
        this.percentAmount = percentAmount;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getServiceAmount() {
        return serviceAmount;
    }

    public void setServiceAmount(String serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public String getCusPayAmount() {
        return cusPayAmount;
    }

    public void setCusPayAmount(String cusPayAmount) {
        this.cusPayAmount = cusPayAmount;
    }

    public String getCommissionAmount() {
        return commissionAmount;
    }

    /**
     * Like the rest, this setter only assigns; there is no builder or copy method, so callers that
     * share an instance see each other's changes.
     */
    public void setCommissionAmount(String commissionAmount) {
        this.commissionAmount = commissionAmount;
    }
}
