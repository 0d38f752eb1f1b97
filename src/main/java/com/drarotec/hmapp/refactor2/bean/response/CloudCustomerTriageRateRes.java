/*
 * Carries one totalData object holding six double rates: a QoQ and a YoY value for each of
 * ctfSucNum, ctfTolNum and receiveAmt. These are the same three measures the monthly board rows
 * hold as raw values. Nothing is calculated here, and every rate is returned exactly as it was
 * set.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class CloudCustomerTriageRateRes
{

    /**
     * Null until setTotalData runs, so callers must check it before reading any rate.
     */
    private TotalDataDTO totalData;

    public TotalDataDTO getTotalData() {
        return totalData;
    }

    public void setTotalData(TotalDataDTO totalData) {
        this.totalData = totalData;
    }

    /**
     * All six rates are primitive doubles that default to 0.0, so a rate that was never set looks
     * the same as a real zero rate. No scaling is applied, and the class does not fix whether a
     * value is a fraction or a percentage.
     */
    public static class TotalDataDTO {
        private double ctfSucNumQoQRate;
        private double ctfSucNumYoYRate;
        private double ctfTolNumQoQRate;
        private double ctfTolNumYoYRate;
        private double receiveAmtQoQRate;
        private double receiveAmtYoYRate;

        public double getCtfSucNumQoQRate() {
            return ctfSucNumQoQRate;
        }

        public void setCtfSucNumQoQRate(double ctfSucNumQoQRate) {
            this.ctfSucNumQoQRate = ctfSucNumQoQRate;
        }

        public double getCtfSucNumYoYRate() {
            return ctfSucNumYoYRate;
        }

        public void setCtfSucNumYoYRate(double ctfSucNumYoYRate) {
            this.ctfSucNumYoYRate = ctfSucNumYoYRate;
        }

        public double getCtfTolNumQoQRate() {
            return ctfTolNumQoQRate;
        }

        public void setCtfTolNumQoQRate(double ctfTolNumQoQRate) {
            this.ctfTolNumQoQRate = ctfTolNumQoQRate;
        }

        public double getCtfTolNumYoYRate() {
            return ctfTolNumYoYRate;
        }

        public void setCtfTolNumYoYRate(double ctfTolNumYoYRate) {
            this.ctfTolNumYoYRate = ctfTolNumYoYRate;
        }

        public double getReceiveAmtQoQRate() {
            return receiveAmtQoQRate;
        }

        public void setReceiveAmtQoQRate(double receiveAmtQoQRate) {
            this.receiveAmtQoQRate = receiveAmtQoQRate;
        }

        public double getReceiveAmtYoYRate() {
            return receiveAmtYoYRate;
        }

        public void setReceiveAmtYoYRate(double receiveAmtYoYRate) {
            this.receiveAmtYoYRate = receiveAmtYoYRate;
        }
    }
}
