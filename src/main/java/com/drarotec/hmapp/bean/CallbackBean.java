/*
 * One DataBean of counts and ratios beside an ErrorBean. totalNum, callBackNum and noCallBackNum
 * are ints defaulting to 0, ratios are Strings and onTimeCallBackNum is Object. Nothing checks
 * that the counts add up to totalNum.
 */
package com.drarotec.hmapp.bean;

public class CallbackBean {

    public DataBean data;
    public ErrorBean error;

    public static class DataBean {

        public int totalNum;
        public int callBackNum;
        public int noCallBackNum;
        public String doneRatio;
        public String noDoneRatio;
        public String empName;
        public String empcode;
        public String pieTab;
        public String callBackLegend;
        public String noCallBackLegend;
        public Object onTimeCallBackNum;
        public String onTimeRatio;
        public Object starDate;
        public Object endDate;
    }

    public static class ErrorBean {

        public int code;
        public String message;
    }
}
