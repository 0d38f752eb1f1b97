/*
 * Holds per-day revenue rows. Each row has an int count, a date string, and money amounts kept as
 * strings.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class RevenueDetailBean {


    /**
     * data : [{"avarage":null,"count":2,"date":"2017-11-19","othIncome":"0.00","othOutcome":"0.00","revenue":"1,030.00","totalPay":"2,130.00"},{"avarage":null,"count":1,"date":"2017-11-23","othIncome":"0.00","othOutcome":"0.00","revenue":"50.00","totalPay":"50.00"},{"avarage":null,"count":2,"date":"2017-11-24","othIncome":"0.00","othOutcome":"0.00","revenue":"1,550.00","totalPay":"3,303.00"}]
     * error : {"code":0,"message":"操作完成"}
     */

    public List<DataBean> data;
    public ErrorBean error;

    public static class ErrorBean {
        /**
         * code : 0
         * message : 操作完成
         */

        public int code;
        public String message;
    }

    /**
     * avarage is Object here and null in the sample, whereas RevenueStatisticsBean types it as
     * String.
     */
    public static class DataBean {
        /**
         * avarage : null
         * count : 2
         * date : 2017-11-19
         * othIncome : 0.00
         * othOutcome : 0.00
         * revenue : 1,030.00
         * totalPay : 2,130.00
         */

        public Object avarage;
        public int count;
        public String date;
        public String othIncome;
        public String othOutcome;
        /**
         * Amounts carry grouping commas, as in "1,030.00". Double.parseDouble throws
         * NumberFormatException on that text, so remove the commas first to get 1030.00.
         */
        public String revenue;
        public String totalPay;
    }
}
