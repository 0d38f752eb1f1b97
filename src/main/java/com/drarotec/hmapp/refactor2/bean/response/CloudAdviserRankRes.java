/*
 * One adviser's row in a ranking: id, name, card-sale count, performance amount and receive
 * amount. Each field has a plain getter and setter.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class CloudAdviserRankRes {
    /**
     * 顾问ID
     */
    private String adviserId;
    /**
     * 顾问名称
     */
    private String adviserName;
    /**
     *售卡量
     */
    private  int ctfTolNum ;
    /**
     * 业绩
     */
    private  double percamt;

    /**
     * receiveAmt has no comment of its own and is a double independent of percamt; the class never
     * relates the two.
     */
    private double receiveAmt;

    public String getAdviserId() {
        return adviserId;
    }

    public String getAdviserName() {
        return adviserName;
    }

    /**
     * ctfTolNum is an int count, unlike the two double amounts.
     */
    public int getCtfTolNum() {
        return ctfTolNum;
    }

    public double getPercamt() {
        return percamt;
    }

    public double getReceiveAmt() {
        return receiveAmt;
    }

    public void setAdviserId(String adviserId) {
        this.adviserId = adviserId;
    }

    public void setAdviserName(String adviserName) {
        this.adviserName = adviserName;
    }

    public void setCtfTolNum(int ctfTolNum) {
        this.ctfTolNum = ctfTolNum;
    }

    public void setPercamt(double percamt) {
        this.percamt = percamt;
    }

    public void setReceiveAmt(double receiveAmt) {
        this.receiveAmt = receiveAmt;
    }
}
