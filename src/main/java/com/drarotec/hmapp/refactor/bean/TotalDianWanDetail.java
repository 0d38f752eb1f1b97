/*
 * Carries eight String values in a plain mutable holder: each setter replaces one field and each
 * getter returns it unchanged, with no parsing, validation or totals computed here.
 */
package com.drarotec.hmapp.refactor.bean;

public class TotalDianWanDetail {

    private String consume;
    private String deposit;
    /**
     * The upper-case fields keep their names in the accessors too, e.g. getCPY_CHGAMT, so renaming
     * a field means renaming its pair of methods by hand.
     */
    private String CPY_CHGAMT;
    private String CPY_TAL;
    private String CPY_PAY;
    private String CPY_STOAMT;
    private String CPY_ACCOUNT;

    /**
     * Stored as passed in; nothing here derives it from consume or deposit, so callers must keep
     * it consistent themselves.
     */
    private String actualIncome;

    public String getConsume() {
        return consume;
    }

    public void setConsume(String consume) {
        this.consume = consume;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getCPY_CHGAMT() {
        return CPY_CHGAMT;
    }

    public void setCPY_CHGAMT(String CPY_CHGAMT) {
        this.CPY_CHGAMT = CPY_CHGAMT;
    }

    public String getCPY_TAL() {
        return CPY_TAL;
    }

    public void setCPY_TAL(String CPY_TAL) {
        this.CPY_TAL = CPY_TAL;
    }

    public String getCPY_PAY() {
        return CPY_PAY;
    }

    public void setCPY_PAY(String CPY_PAY) {
        this.CPY_PAY = CPY_PAY;
    }

    public String getCPY_STOAMT() {
        return CPY_STOAMT;
    }

    public void setCPY_STOAMT(String CPY_STOAMT) {
        this.CPY_STOAMT = CPY_STOAMT;
    }

    public String getCPY_ACCOUNT() {
        return CPY_ACCOUNT;
    }

    public void setCPY_ACCOUNT(String CPY_ACCOUNT) {
        this.CPY_ACCOUNT = CPY_ACCOUNT;
    }

    public String getActualIncome() {
        return actualIncome;
    }

    public void setActualIncome(String actualIncome) {
        this.actualIncome = actualIncome;
    }
}
