/*
 * Holds one flat record of counts, ratios, amounts and codes in private fields, each with a plain
 * getter and setter and no other logic. No field carries a serialized-name annotation, so any
 * name-based binder must see keys spelled exactly as the fields are, with case preserved. Values
 * are stored as given: nothing is computed, validated or kept consistent between fields here.
 */
package com.drarotec.hmapp.refactor.bean;

public class NewDianWangTotal {

    /**
     * Counts such as this one are boxed Integer, so an unset value is null and unboxing it in
     * arithmetic throws NullPointerException.
     */
    private Integer advisoryComHosNum;
    /**
     * Ratios are Strings, not numbers, so any division or comparison needs the caller to parse
     * them and cope with null or empty text; no ratio is derived here from the counts beside it.
     */
    private String advisoryComHosRatio;
    private Integer advisoryNum;
    private String amount;
    private Integer appointmentComHosNum;
    private String appointmentComHosRatio;
    private Integer appointmentNum;
    /**
     * Upper-case and lower-case spellings coexist, for example CPY_STOAMT here and cpy_tolamt
     * below; they are distinct fields with distinct keys.
     */
    private String CPY_STOAMT;
    private String CPY_TOLCOUP;
    private String CPY_TOLPAY;
    private String CTF_EMPCODE;
    /**
     * CTF_FUCNUM, CTF_PAYNUM, CTF_SUCNUM and CTF_TOLNUM are typed String although dealNum and the
     * other counts are Integer, so the two groups need different handling in callers.
     */
    private String CTF_FUCNUM;
    private String CTF_PAYNUM;
    private String CTF_SUCNUM;
    private String CTF_TOLNUM;
    private String consume;
    private String cpy_tolamt;
    /**
     * ctf_empcode2, empcode and CTF_EMPCODE are three independent fields; no setter copies one
     * into another.
     */
    private String ctf_empcode2;
    private Integer dealNum;
    private String dealRatio;
    private String earId;
    private String empName;
    private String empcode;
    private String H_ORGANIZEID;
    /**
     * Boxed Integer, null until set.
     */
    private Integer rowid;

    public Integer getAdvisoryComHosNum() {
        return advisoryComHosNum;
    }

    public String getAdvisoryComHosRatio() {
        return advisoryComHosRatio;
    }

    public Integer getAdvisoryNum() {
        return advisoryNum;
    }

    public String getAmount() {
        return amount;
    }

    public Integer getAppointmentComHosNum() {
        return appointmentComHosNum;
    }

    public String getAppointmentComHosRatio() {
        return appointmentComHosRatio;
    }

    public Integer getAppointmentNum() {
        return appointmentNum;
    }

    public String getCPY_STOAMT() {
        return CPY_STOAMT;
    }

    public String getCPY_TOLCOUP() {
        return CPY_TOLCOUP;
    }

    public String getCPY_TOLPAY() {
        return CPY_TOLPAY;
    }

    public String getCTF_EMPCODE() {
        return CTF_EMPCODE;
    }

    public String getCTF_FUCNUM() {
        return CTF_FUCNUM;
    }

    public String getCTF_PAYNUM() {
        return CTF_PAYNUM;
    }

    public String getCTF_SUCNUM() {
        return CTF_SUCNUM;
    }

    public String getCTF_TOLNUM() {
        return CTF_TOLNUM;
    }

    public String getConsume() {
        return consume;
    }

    public String getCpy_tolamt() {
        return cpy_tolamt;
    }

    public String getCtf_empcode2() {
        return ctf_empcode2;
    }

    public Integer getDealNum() {
        return dealNum;
    }

    public String getDealRatio() {
        return dealRatio;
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

    public String getH_ORGANIZEID() {
        return H_ORGANIZEID;
    }

    public Integer getRowid() {
        return rowid;
    }

    public void setAdvisoryComHosNum(Integer advisoryComHosNum) {
        this.advisoryComHosNum = advisoryComHosNum;
    }

    public void setAdvisoryComHosRatio(String advisoryComHosRatio) {
        this.advisoryComHosRatio = advisoryComHosRatio;
    }

    public void setAdvisoryNum(Integer advisoryNum) {
        this.advisoryNum = advisoryNum;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAppointmentComHosNum(Integer appointmentComHosNum) {
        this.appointmentComHosNum = appointmentComHosNum;
    }

    public void setAppointmentComHosRatio(String appointmentComHosRatio) {
        this.appointmentComHosRatio = appointmentComHosRatio;
    }

    public void setAppointmentNum(Integer appointmentNum) {
        this.appointmentNum = appointmentNum;
    }

    /**
     * The parameter shares the field's exact name, so the this qualifier is what makes the
     * assignment reach the field; dropping it would assign the parameter to itself.
     */
    public void setCPY_STOAMT(String CPY_STOAMT) {
        this.CPY_STOAMT = CPY_STOAMT;
    }

    public void setCPY_TOLCOUP(String CPY_TOLCOUP) {
        this.CPY_TOLCOUP = CPY_TOLCOUP;
    }

    public void setCPY_TOLPAY(String CPY_TOLPAY) {
        this.CPY_TOLPAY = CPY_TOLPAY;
    }

    public void setCTF_EMPCODE(String CTF_EMPCODE) {
        this.CTF_EMPCODE = CTF_EMPCODE;
    }

    public void setCTF_FUCNUM(String CTF_FUCNUM) {
        this.CTF_FUCNUM = CTF_FUCNUM;
    }

    public void setCTF_PAYNUM(String CTF_PAYNUM) {
        this.CTF_PAYNUM = CTF_PAYNUM;
    }

    public void setCTF_SUCNUM(String CTF_SUCNUM) {
        this.CTF_SUCNUM = CTF_SUCNUM;
    }

    public void setCTF_TOLNUM(String CTF_TOLNUM) {
        this.CTF_TOLNUM = CTF_TOLNUM;
    }

    public void setConsume(String consume) {
        this.consume = consume;
    }

    public void setCpy_tolamt(String cpy_tolamt) {
        this.cpy_tolamt = cpy_tolamt;
    }

    public void setCtf_empcode2(String ctf_empcode2) {
        this.ctf_empcode2 = ctf_empcode2;
    }

    public void setDealNum(Integer dealNum) {
        this.dealNum = dealNum;
    }

    public void setDealRatio(String dealRatio) {
        this.dealRatio = dealRatio;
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
     * Unlike the other setters, the parameter differs from the field only in its first letter's
     * case, so the bare assignment reaches the field.
     */
    public void setH_ORGANIZEID(String h_ORGANIZEID) {
        H_ORGANIZEID = h_ORGANIZEID;
    }

    public void setRowid(Integer rowid) {
        this.rowid = rowid;
    }
}
