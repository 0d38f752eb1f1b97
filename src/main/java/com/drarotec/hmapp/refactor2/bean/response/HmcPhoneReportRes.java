/*
 * Wraps one DataBean of report counts and a money total in a status envelope; all fields are
 * public, with no accessors or checks.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class HmcPhoneReportRes {
    public Object extensionParams;
    public Object message;
    public String requestId;
    public String statusCode;
    public DataBean data;

    public static class DataBean {
        public int fstNum;
        public int fstNumB;
        public int fstDealNum;
        public int fstDealNumB;
        public int unCallBackNum;
        public int callBackNum;
        /**
         * Boxed, unlike the int counters that read 0 when unset, so money stays null until set.
         */
        public Double money;
        public String ratio;
        public String ratioB;
    }
}
