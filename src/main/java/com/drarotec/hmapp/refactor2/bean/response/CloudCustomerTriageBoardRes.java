/*
 * Holds a list of per-month rows. Each row pairs two int counts, ctfSucNum and ctfTolNum, with a
 * double receiveAmt. The class has no logic, and rows stay in the order of the list that was set.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class CloudCustomerTriageBoardRes
{

    /**
     * Null until setDetailData runs, and the getter returns this same list, so callers that change
     * it change this object.
     */
    private List<DetailDataDTO> detailData;

    public List<DetailDataDTO> getDetailData() {
        return detailData;
    }

    public void setDetailData(List<DetailDataDTO> detailData) {
        this.detailData = detailData;
    }

    /**
     * The int and double fields default to 0, so a row whose values were never set reads as zero
     * counts and a zero amount; month defaults to null.
     */
    public static class DetailDataDTO {
        private int ctfSucNum;
        private int ctfTolNum;
        private String month;
        private double receiveAmt;

        public int getCtfSucNum() {
            return ctfSucNum;
        }

        public void setCtfSucNum(int ctfSucNum) {
            this.ctfSucNum = ctfSucNum;
        }

        public int getCtfTolNum() {
            return ctfTolNum;
        }

        public void setCtfTolNum(int ctfTolNum) {
            this.ctfTolNum = ctfTolNum;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public double getReceiveAmt() {
            return receiveAmt;
        }

        public void setReceiveAmt(double receiveAmt) {
            this.receiveAmt = receiveAmt;
        }
    }
}
