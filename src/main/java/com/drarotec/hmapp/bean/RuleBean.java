/*
 * Holds one rule record. Counts and marks are ints, weights are strings such as "0.5", and
 * timestamps, ids and remarks are strings.
 */
package com.drarotec.hmapp.bean;

public class RuleBean {

    /**
     * data : {"asr_addppl":2,"asr_addppln":3,"asr_create_time":"2017-08-18 16:37:21.333","asr_earid":null,"asr_month":0,"asr_oprcode":"10000007","asr_planvisitppl":0,"asr_planvisitppln":0,"asr_plusppl":5,"asr_plusppln":5,"asr_pnqmark":80,"asr_pplnweight":"0.5","asr_pplweight":"0.5","asr_qmark":80,"asr_remark":null,"asr_rivemp":"10000007","asr_update_time":"2018-05-25 12:11:04.693","asr_year":0,"encryAtt":"102*1234561234"}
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
         * asr_addppl : 2
         * asr_addppln : 3
         * asr_create_time : 2017-08-18 16:37:21.333
         * asr_earid : null
         * asr_month : 0
         * asr_oprcode : 10000007
         * asr_planvisitppl : 0
         * asr_planvisitppln : 0
         * asr_plusppl : 5
         * asr_plusppln : 5
         * asr_pnqmark : 80
         * asr_pplnweight : 0.5
         * asr_pplweight : 0.5
         * asr_qmark : 80
         * asr_remark : null
         * asr_rivemp : 10000007
         * asr_update_time : 2018-05-25 12:11:04.693
         * asr_year : 0
         * encryAtt : 102*1234561234
         */

        public int asr_addppl;
        public int asr_addppln;
        public String asr_create_time;
        public String asr_earid;
        /**
         * asr_month and asr_year are 0 in the sample. Since they are ints, an absent value also
         * reads as 0.
         */
        public int asr_month;
        /**
         * A numeric-looking code kept as a String, so any leading zeros survive.
         */
        public String asr_oprcode;
        public int asr_planvisitppl;
        public int asr_planvisitppln;
        public int asr_plusppl;
        public int asr_plusppln;
        public int asr_pnqmark;
        /**
         * Weights are Strings. The sample's two weights of 0.5 sum to 1.0 after
         * Double.parseDouble.
         */
        public String asr_pplnweight;
        public String asr_pplweight;
        /**
         * asr_qmark and asr_pnqmark are both 80 in the sample.
         */
        public int asr_qmark;
        public String asr_remark;
        public String asr_rivemp;
        public String asr_update_time;
        public int asr_year;
        public String encryAtt;
    }
}
