/*
 * A flat holder for one set of deal statistics with no nested types and no logic. It holds the
 * overall tolNum, sucNum and receiveAmt. It also holds a count, count and amount triple for each
 * of the groups chk, fir, fst, oth, thr, newCustomer and oldCustomer. Every getter returns exactly
 * what its setter stored.
 */
package com.drarotec.hmapp.refactor2.bean.response;

/**
 * All fields are primitives, so a new instance reads as all zeros until set, and a zero that was
 * really received cannot be told apart from an unset value.
 */
public class CloudDealStatisticsRes
{

    /**
     * Each group follows the same pattern: XxxReceiveAmt (double), XxxSucNum (int) and XxxTolNum
     * (int).
     */
    private double chkReceiveAmt;
    private int chkSucNum;
    private int chkTolNum;
    /**
     * fir and fst are separate groups with separate fields, so code that reads one must not be
     * pointed at the other.
     */
    private double firReceiveAmt;
    private int firSucNum;
    private int firTolNum;
    private double fstReceiveAmt;
    private int fstSucNum;
    private int fstTolNum;
    /**
     * newCustomer and oldCustomer form a second grouping beside chk through thr. Nothing here
     * checks that either grouping adds up to the overall fields.
     */
    private double newCustomerReceiveAmt;
    private int newCustomerSucNum;
    private int newCustomerTolNum;
    private double oldCustomerReceiveAmt;
    private int oldCustomerSucNum;
    private int oldCustomerTolNum;
    private double othReceiveAmt;
    private int othSucNum;
    private int othTolNum;
    /**
     * receiveAmt, sucNum and tolNum are the ungrouped totals. They are stored as given, not summed
     * from the groups.
     */
    private double receiveAmt;
    /**
     * The int counts wrap past 2147483647 if callers add them up as int. The double amounts can
     * carry floating-point rounding when summed across groups.
     */
    private int sucNum;
    private double thrReceiveAmt;
    private int thrSucNum;
    private int thrTolNum;
    private int tolNum;

    public double getChkReceiveAmt() {
        return chkReceiveAmt;
    }

    public void setChkReceiveAmt(double chkReceiveAmt) {
        this.chkReceiveAmt = chkReceiveAmt;
    }

    public int getChkSucNum() {
        return chkSucNum;
    }

    public void setChkSucNum(int chkSucNum) {
        this.chkSucNum = chkSucNum;
    }

    public int getChkTolNum() {
        return chkTolNum;
    }

    public void setChkTolNum(int chkTolNum) {
        this.chkTolNum = chkTolNum;
    }

    public double getFirReceiveAmt() {
        return firReceiveAmt;
    }

    public void setFirReceiveAmt(double firReceiveAmt) {
        this.firReceiveAmt = firReceiveAmt;
    }

    public int getFirSucNum() {
        return firSucNum;
    }

    public void setFirSucNum(int firSucNum) {
        this.firSucNum = firSucNum;
    }

    public int getFirTolNum() {
        return firTolNum;
    }

    public void setFirTolNum(int firTolNum) {
        this.firTolNum = firTolNum;
    }

    public double getFstReceiveAmt() {
        return fstReceiveAmt;
    }

    public void setFstReceiveAmt(double fstReceiveAmt) {
        this.fstReceiveAmt = fstReceiveAmt;
    }

    public int getFstSucNum() {
        return fstSucNum;
    }

    public void setFstSucNum(int fstSucNum) {
        this.fstSucNum = fstSucNum;
    }

    public int getFstTolNum() {
        return fstTolNum;
    }

    public void setFstTolNum(int fstTolNum) {
        this.fstTolNum = fstTolNum;
    }

    public double getNewCustomerReceiveAmt() {
        return newCustomerReceiveAmt;
    }

    public void setNewCustomerReceiveAmt(double newCustomerReceiveAmt) {
        this.newCustomerReceiveAmt = newCustomerReceiveAmt;
    }

    public int getNewCustomerSucNum() {
        return newCustomerSucNum;
    }

    public void setNewCustomerSucNum(int newCustomerSucNum) {
        this.newCustomerSucNum = newCustomerSucNum;
    }

    public int getNewCustomerTolNum() {
        return newCustomerTolNum;
    }

    public void setNewCustomerTolNum(int newCustomerTolNum) {
        this.newCustomerTolNum = newCustomerTolNum;
    }

    public double getOldCustomerReceiveAmt() {
        return oldCustomerReceiveAmt;
    }

    public void setOldCustomerReceiveAmt(double oldCustomerReceiveAmt) {
        this.oldCustomerReceiveAmt = oldCustomerReceiveAmt;
    }

    public int getOldCustomerSucNum() {
        return oldCustomerSucNum;
    }

    public void setOldCustomerSucNum(int oldCustomerSucNum) {
        this.oldCustomerSucNum = oldCustomerSucNum;
    }

    public int getOldCustomerTolNum() {
        return oldCustomerTolNum;
    }

    public void setOldCustomerTolNum(int oldCustomerTolNum) {
        this.oldCustomerTolNum = oldCustomerTolNum;
    }

    public double getOthReceiveAmt() {
        return othReceiveAmt;
    }

    public void setOthReceiveAmt(double othReceiveAmt) {
        this.othReceiveAmt = othReceiveAmt;
    }

    public int getOthSucNum() {
        return othSucNum;
    }

    public void setOthSucNum(int othSucNum) {
        this.othSucNum = othSucNum;
    }

    public int getOthTolNum() {
        return othTolNum;
    }

    public void setOthTolNum(int othTolNum) {
        this.othTolNum = othTolNum;
    }

    public double getReceiveAmt() {
        return receiveAmt;
    }

    public void setReceiveAmt(double receiveAmt) {
        this.receiveAmt = receiveAmt;
    }

    public int getSucNum() {
        return sucNum;
    }

    public void setSucNum(int sucNum) {
        this.sucNum = sucNum;
    }

    public double getThrReceiveAmt() {
        return thrReceiveAmt;
    }

    public void setThrReceiveAmt(double thrReceiveAmt) {
        this.thrReceiveAmt = thrReceiveAmt;
    }

    public int getThrSucNum() {
        return thrSucNum;
    }

    public void setThrSucNum(int thrSucNum) {
        this.thrSucNum = thrSucNum;
    }

    public int getThrTolNum() {
        return thrTolNum;
    }

    public void setThrTolNum(int thrTolNum) {
        this.thrTolNum = thrTolNum;
    }

    /**
     * Nothing ties tolNum to sucNum, so a success ratio built from them must guard against tolNum
     * being 0.
     */
    public int getTolNum() {
        return tolNum;
    }

    public void setTolNum(int tolNum) {
        this.tolNum = tolNum;
    }
}
