package com.drarotec.hmapp.bean;

/**
 * The collection total of a period: the amount received and the number of payments.
 */
public class ConsumeStatistic {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private double sumCwyPyAmt;
        private int biShu;

        public double getSumCwyPyAmt() {
            return sumCwyPyAmt;
        }

        public int getBiShu() {
            return biShu;
        }
    }
}
