/*
 * Holds a single revenue summary with the same field names as a RevenueDetailBean row. Here
 * avarage and revenue are Strings, while the other amounts are Object and null in the sample.
 */
package com.drarotec.hmapp.bean;

public class RevenueStatisticsBean {


    /**
     * data : {"avarage":"346.67","count":6,"date":"2017-11-19","othIncome":null,"othOutcome":null,"revenue":"2,080.00","totalPay":null}
     * error : {"code":0,"message":"操作完成"}
     */

    public DataBean data;
    public ErrorBean error;

    public static class ErrorBean {
        /**
         * code : 0
         * message : 操作完成
         */

        public int code;
        public String message;
    }

    public static class DataBean {
        /**
         * avarage : 346.67
         * count : 6
         * date : 2017-11-19
         * othIncome : null
         * othOutcome : null
         * revenue : 2,080.00
         * totalPay : null
         */

        public String avarage;
        /**
         * With the sample, 2,080.00 divided by count 6 is 346.67, which matches avarage. Strip the
         * comma before parsing.
         */
        public int count;
        public String date;
        public Object othIncome;
        public Object othOutcome;
        public String revenue;
        public Object totalPay;
    }
}
