/*
 * Holds two chart lists. list1 gives one entry per age band with an ageRatio, and list2 gives
 * entries keyed by a number string with femailNum, mailNum and their ratios. Both bean types share
 * the same fifteen field names but differ in types: a field that has values in the sample is
 * String or int, and most fields that are null in the sample are Object. Any consumer therefore
 * reads each list through its own bean, and these classes do no conversion or checks.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class SexBeanChart {


    /**
     * data : {"list1":[{"actualIncome":null,"age":"0-10","ageRatio":"0.48","averageActualIncome":null,"color":null,"dptName":null,"endDate":null,"femailNum":null,"femailRatio":null,"mailNum":null,"mailRatio":null,"receptionNum":null,"starDate":null,"tradingRatio":null,"tradingVolume":null},{"actualIncome":null,"age":"11-20","ageRatio":"0.45","averageActualIncome":null,"color":null,"dptName":null,"endDate":null,"femailNum":null,"femailRatio":null,"mailNum":null,"mailRatio":null,"receptionNum":null,"starDate":null,"tradingRatio":null,"tradingVolume":null},{"actualIncome":null,"age":"21-30","ageRatio":"0.66","averageActualIncome":null,"color":null,"dptName":null,"endDate":null,"femailNum":null,"femailRatio":null,"mailNum":null,"mailRatio":null,"receptionNum":null,"starDate":null,"tradingRatio":null,"tradingVolume":null},{"actualIncome":null,"age":"31-40","ageRatio":"0.96","averageActualIncome":null,"color":null,"dptName":null,"endDate":null,"femailNum":null,"femailRatio":null,"mailNum":null,"mailRatio":null,"receptionNum":null,"starDate":null,"tradingRatio":null,"tradingVolume":null},{"actualIncome":null,"age":"41-50","ageRatio":"0.83","averageActualIncome":null,"color":null,"dptName":null,"endDate":null,"femailNum":null,"femailRatio":null,"mailNum":null,"mailRatio":null,"receptionNum":null,"starDate":null,"tradingRatio":null,"tradingVolume":null},{"actualIncome":null,"age":"51-60","ageRatio":"0.93","averageActualIncome":null,"color":null,"dptName":null,"endDate":null,"femailNum":null,"femailRatio":null,"mailNum":null,"mailRatio":null,"receptionNum":null,"starDate":null,"tradingRatio":null,"tradingVolume":null},{"actualIncome":null,"age":"61-70","ageRatio":"0.83","averageActualIncome":null,"color":null,"dptName":null,"endDate":null,"femailNum":null,"femailRatio":null,"mailNum":null,"mailRatio":null,"receptionNum":null,"starDate":null,"tradingRatio":null,"tradingVolume":null},{"actualIncome":null,"age":"71-80","ageRatio":"0.76","averageActualIncome":null,"color":null,"dptName":null,"endDate":null,"femailNum":null,"femailRatio":null,"mailNum":null,"mailRatio":null,"receptionNum":null,"starDate":null,"tradingRatio":null,"tradingVolume":null},{"actualIncome":null,"age":"81-90","ageRatio":"0.57","averageActualIncome":null,"color":null,"dptName":null,"endDate":null,"femailNum":null,"femailRatio":null,"mailNum":null,"mailRatio":null,"receptionNum":null,"starDate":null,"tradingRatio":null,"tradingVolume":null},{"actualIncome":null,"age":"91-100","ageRatio":"0.19","averageActualIncome":null,"color":null,"dptName":null,"endDate":null,"femailNum":null,"femailRatio":null,"mailNum":null,"mailRatio":null,"receptionNum":null,"starDate":null,"tradingRatio":null,"tradingVolume":null}],"list2":[{"actualIncome":null,"age":"1","ageRatio":null,"averageActualIncome":null,"color":null,"dptName":null,"endDate":null,"femailNum":2,"femailRatio":"16","mailNum":10,"mailRatio":"83","receptionNum":null,"starDate":null,"tradingRatio":null,"tradingVolume":null},{"actualIncome":null,"age":"2","ageRatio":null,"averageActualIncome":null,"color":null,"dptName":null,"endDate":null,"femailNum":4,"femailRatio":"33","mailNum":8,"mailRatio":"66","receptionNum":null,"starDate":null,"tradingRatio":null,"tradingVolume":null},{"actualIncome":null,"age":"3","ageRatio":null,"averageActualIncome":null,"color":null,"dptName":null,"endDate":null,"femailNum":6,"femailRatio":"50","mailNum":6,"mailRatio":"50","receptionNum":null,"starDate":null,"tradingRatio":null,"tradingVolume":null},{"actualIncome":null,"age":"4","ageRatio":null,"averageActualIncome":null,"color":null,"dptName":null,"endDate":null,"femailNum":8,"femailRatio":"66","mailNum":4,"mailRatio":"33","receptionNum":null,"starDate":null,"tradingRatio":null,"tradingVolume":null},{"actualIncome":null,"age":"5","ageRatio":null,"averageActualIncome":null,"color":null,"dptName":null,"endDate":null,"femailNum":10,"femailRatio":"83","mailNum":2,"mailRatio":"16","receptionNum":null,"starDate":null,"tradingRatio":null,"tradingVolume":null},{"actualIncome":null,"age":"6","ageRatio":null,"averageActualIncome":null,"color":null,"dptName":null,"endDate":null,"femailNum":6,"femailRatio":"50","mailNum":6,"mailRatio":"50","receptionNum":null,"starDate":null,"tradingRatio":null,"tradingVolume":null},{"actualIncome":null,"age":"7","ageRatio":null,"averageActualIncome":null,"color":null,"dptName":null,"endDate":null,"femailNum":4,"femailRatio":"33","mailNum":8,"mailRatio":"66","receptionNum":null,"starDate":null,"tradingRatio":null,"tradingVolume":null},{"actualIncome":null,"age":"8","ageRatio":null,"averageActualIncome":null,"color":null,"dptName":null,"endDate":null,"femailNum":2,"femailRatio":"16","mailNum":10,"mailRatio":"83","receptionNum":null,"starDate":null,"tradingRatio":null,"tradingVolume":null}]}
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
         * The sample has ten entries, with age bands from "0-10" to "91-100". Splitting a band on
         * "-" gives its two bounds, for example 0 and 10.
         */
        public List<List1Bean> list1;
        /**
         * The sample has eight entries, with age values from "1" to "8".
         */
        public List<List2Bean> list2;

        /**
         * ageRatio is decimal text such as "0.48". The ten sample ratios total 6.66, not 1, so
         * they cannot be treated as shares of one whole.
         */
        public static class List1Bean {
            /**
             * actualIncome : null
             * age : 0-10
             * ageRatio : 0.48
             * averageActualIncome : null
             * color : null
             * dptName : null
             * endDate : null
             * femailNum : null
             * femailRatio : null
             * mailNum : null
             * mailRatio : null
             * receptionNum : null
             * starDate : null
             * tradingRatio : null
             * tradingVolume : null
             */

            public Object actualIncome;
            public String age;
            public String ageRatio;
            public Object averageActualIncome;
            /**
             * color is a String here but Object in List2Bean, and it is null in both samples.
             */
            public String color;
            public Object dptName;
            public Object endDate;
            /**
             * The counts and ratios here are Object and null in the sample. Reading them as
             * numbers needs a type check, unlike List2Bean, where femailNum and mailNum are ints.
             */
            public Object femailNum;
            public Object femailRatio;
            public Object mailNum;
            public Object mailRatio;
            public Object receptionNum;
            public Object starDate;
            public Object tradingRatio;
            public Object tradingVolume;
        }

        /**
         * One entry of list2, where femailNum, mailNum and their ratios carry the values.
         */
        public static class List2Bean {
            /**
             * actualIncome : null
             * age : 1
             * ageRatio : null
             * averageActualIncome : null
             * color : null
             * dptName : null
             * endDate : null
             * femailNum : 2
             * femailRatio : 16
             * mailNum : 10
             * mailRatio : 83
             * receptionNum : null
             * starDate : null
             * tradingRatio : null
             * tradingVolume : null
             */

            public Object actualIncome;
            /**
             * Here age is a plain number string, not a band like List1Bean's.
             */
            public String age;
            public Object ageRatio;
            public Object averageActualIncome;
            public Object color;
            public Object dptName;
            public Object endDate;
            /**
             * In the sample, each femailNum and mailNum pair sums to 12, for example 2 + 10.
             */
            public int femailNum;
            /**
             * Ratios are whole-number strings cut down, not rounded. In the sample, 2/12 = 16.67
             * shows as "16" and 8/12 = 66.67 shows as "66", so a pair can sum to 99.
             * Integer.parseInt reads them, while List1Bean's ageRatio needs Double.parseDouble.
             */
            public String femailRatio;
            public int mailNum;
            public String mailRatio;
            public Object receptionNum;
            public Object starDate;
            public Object tradingRatio;
            public Object tradingVolume;
        }
    }
}
