/*
 * Holds source statistics as a tree of DetailDataDTO nodes: a list of top-level rows plus one
 * totalData row of the same type. Each node can carry childData, so rows nest to any depth. A
 * caller that renders them walks childData recursively and stops at a null or empty list.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class CloudSourceStatisticsRes {

    private List<DetailDataDTO> detailData;
    private DetailDataDTO totalData;

    public List<DetailDataDTO> getDetailData() {
        return detailData;
    }

    public DetailDataDTO getTotalData() {
        return totalData;
    }

    public void setDetailData(List<DetailDataDTO> detailData) {
        this.detailData = detailData;
    }

    public void setTotalData(DetailDataDTO totalData) {
        this.totalData = totalData;
    }

    public static class DetailDataDTO {
        private List<DetailDataDTO> childData;
        /**
         * The counts are ints, while ctfSucRate and ctfSucRateValue are strings stored as given.
         * The class never computes a rate from the counts, so the strings and the counts may
         * disagree.
         */
        private int ctfSucNum;
        private String ctfSucRate;
        private String ctfSucRateValue;
        /**
         * If you derive a rate from the counts, divide as double and guard against zero. With
         * counts 3 and 4, integer division 3 / 4 gives 0, while 3.0 / 4 gives 0.75. A total of 0
         * makes integer division throw ArithmeticException.
         */
        private int ctfTolNum;
        private double deductAmt;
        private String oneSourceId;
        private String oneSourceName;
        private double receiveAmt;

        public List<DetailDataDTO> getChildData() {
            return childData;
        }

        public int getCtfSucNum() {
            return ctfSucNum;
        }

        public String getCtfSucRate() {
            return ctfSucRate;
        }

        public String getCtfSucRateValue() {
            return ctfSucRateValue;
        }

        public int getCtfTolNum() {
            return ctfTolNum;
        }

        public double getDeductAmt() {
            return deductAmt;
        }

        public String getOneSourceId() {
            return oneSourceId;
        }

        public String getOneSourceName() {
            return oneSourceName;
        }

        public double getReceiveAmt() {
            return receiveAmt;
        }

        public void setChildData(List<DetailDataDTO> childData) {
            this.childData = childData;
        }

        public void setCtfSucNum(int ctfSucNum) {
            this.ctfSucNum = ctfSucNum;
        }

        public void setCtfSucRate(String ctfSucRate) {
            this.ctfSucRate = ctfSucRate;
        }

        public void setCtfSucRateValue(String ctfSucRateValue) {
            this.ctfSucRateValue = ctfSucRateValue;
        }

        public void setCtfTolNum(int ctfTolNum) {
            this.ctfTolNum = ctfTolNum;
        }

        public void setDeductAmt(double deductAmt) {
            this.deductAmt = deductAmt;
        }

        public void setOneSourceId(String oneSourceId) {
            this.oneSourceId = oneSourceId;
        }

        public void setOneSourceName(String oneSourceName) {
            this.oneSourceName = oneSourceName;
        }

        public void setReceiveAmt(double receiveAmt) {
            this.receiveAmt = receiveAmt;
        }
    }
}
