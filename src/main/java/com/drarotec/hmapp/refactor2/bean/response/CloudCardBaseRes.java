/*
 * Home-card counters response, mostly int counts plus two doubles, percentage and percamt. Each
 * field is exposed by a getter and setter that only read or write it. Nothing here computes one
 * counter from another, so totals and their parts can disagree if the sender's values do.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class CloudCardBaseRes {

    /**
     * ctfSucNum : 4
     * cpyPduNum : 2
     * createFucNum : 0
     * ctmFucNum : 0
     * percentage : 0.0
     * ctfTolNum : 4
     * percamt : 1000.0
     * icallNum:此支会结束后，需要回访确认，在完成回访的数目
     * medicalNum 医师排单所有单数
     */
    private int ctfSucNum;
    private int cpyPduNum;
    private int createFucNum;
    private int ctmFucNum;
    /**
     * percentage is a double used as supplied; with the sample value 0.0, no scaling or rounding
     * is applied.
     */
    private double percentage;
    private int ctfTolNum;
    private double percamt;
    private int icallNum;
    /**
     * 待诊人数
     */
    private int medicalNum;
    /**
     *  deductNum 消费人数
     */
    private int deductNum;
    /**
     * "rviTolNum": 系统总 发票登录金额
     * "rviSucNum": 系统核销金额
     * "rviFailNum": 系统开具未核销
     */
    private int rviTolNum;
    /**
     * These are ints, so only whole values are held. The class does not check that rviSucNum plus
     * rviFailNum matches rviTolNum, so 5, 3 and 2 are stored as readily as 5, 3 and 9.
     */
    private int rviSucNum;
    private int rviFailNum;

    public int getCpyPduNum() {
        return cpyPduNum;
    }

    /**
     * 待配方人数
     */
    public int getCreateFucNum() {
        return createFucNum;
    }

    public int getCtfSucNum() {
        return ctfSucNum;
    }

    public int getCtfTolNum() {
        return ctfTolNum;
    }

    /**
     * 待配方人数
     */
    public int getCtmFucNum() {
        return ctmFucNum;
    }

    public int getDeductNum() {
        return deductNum;
    }

    /**
     * 此支会结束后，需要回访确认，在完成回访的数目
     */
    public int getIcallNum() {
        return icallNum;
    }

    /**
     * 医师排单所有单数
     */
    public int getMedicalNum() {
        return medicalNum;
    }

    /**
     * percamt and percentage are the only doubles; every other getter returns an int.
     */
    public double getPercamt() {
        return percamt;
    }

    public double getPercentage() {
        return percentage;
    }

    public int getRviFailNum() {
        return rviFailNum;
    }

    public int getRviSucNum() {
        return rviSucNum;
    }

    public int getRviTolNum() {
        return rviTolNum;
    }

    /**
     * Setters store each argument unchanged, with no check against negative counts.
     */
    public void setCpyPduNum(int cpyPduNum) {
        this.cpyPduNum = cpyPduNum;
    }

    public void setCreateFucNum(int createFucNum) {
        this.createFucNum = createFucNum;
    }

    public void setCtfSucNum(int ctfSucNum) {
        this.ctfSucNum = ctfSucNum;
    }

    public void setCtfTolNum(int ctfTolNum) {
        this.ctfTolNum = ctfTolNum;
    }

    public void setCtmFucNum(int ctmFucNum) {
        this.ctmFucNum = ctmFucNum;
    }

    public void setDeductNum(int deductNum) {
        this.deductNum = deductNum;
    }

    public void setIcallNum(int icallNum) {
        this.icallNum = icallNum;
    }

    public void setMedicalNum(int medicalNum) {
        this.medicalNum = medicalNum;
    }

    public void setPercamt(double percamt) {
        this.percamt = percamt;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public void setRviFailNum(int rviFailNum) {
        this.rviFailNum = rviFailNum;
    }

    public void setRviSucNum(int rviSucNum) {
        this.rviSucNum = rviSucNum;
    }

    public void setRviTolNum(int rviTolNum) {
        this.rviTolNum = rviTolNum;
    }
}
