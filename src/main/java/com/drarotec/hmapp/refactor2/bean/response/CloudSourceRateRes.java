/*
 * Wraps a single record of four rates, a QoQ and a YoY figure for each of the deducted and
 * received amounts. getTotalData returns null until setTotalData is called, so check it before
 * reading any rate.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class CloudSourceRateRes {

    private TotalDataDTO totalData;

    public TotalDataDTO getTotalData() {
        return totalData;
    }

    public void setTotalData(TotalDataDTO totalData) {
        this.totalData = totalData;
    }

    public static class TotalDataDTO {
        /**
         * Each rate is a primitive double, so a missing rate reads as 0.0, the same as no change.
         * Nothing here says whether a value is a fraction such as 0.05 or a percentage such as 5.
         */
        private double deductAmtQoQRate;
        private double deductAmtYoYRate;
        private double receiveAmtQoQRate;
        private double receiveAmtYoYRate;

        public double getDeductAmtQoQRate() {
            return deductAmtQoQRate;
        }

        public double getDeductAmtYoYRate() {
            return deductAmtYoYRate;
        }

        public double getReceiveAmtQoQRate() {
            return receiveAmtQoQRate;
        }

        public double getReceiveAmtYoYRate() {
            return receiveAmtYoYRate;
        }

        public void setDeductAmtQoQRate(double deductAmtQoQRate) {
            this.deductAmtQoQRate = deductAmtQoQRate;
        }

        public void setDeductAmtYoYRate(double deductAmtYoYRate) {
            this.deductAmtYoYRate = deductAmtYoYRate;
        }

        public void setReceiveAmtQoQRate(double receiveAmtQoQRate) {
            this.receiveAmtQoQRate = receiveAmtQoQRate;
        }

        public void setReceiveAmtYoYRate(double receiveAmtYoYRate) {
            this.receiveAmtYoYRate = receiveAmtYoYRate;
        }
    }
}
