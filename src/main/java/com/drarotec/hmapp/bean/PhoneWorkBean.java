/*
 * Holds an ErrorBean and one DataBean of int counts, with ratio, money and ratioByCtfInTime kept
 * as strings that must be parsed for any arithmetic.
 */
package com.drarotec.hmapp.bean;

public class PhoneWorkBean {
    public DataBean data;
    public ErrorBean error;
    public static class ErrorBean{
        public int code;
        public String message;
    }

    public static class DataBean{
        public int fstNum;
        public int fstDealNum;
        public int callBackNum;
        public int unCallBackNum;
        public String ratio;

        public String money;
        public String ratioByCtfInTime;
        public int fstNumByCtfInTime;
        public int fstDealNumByCtfInTime;

    }
}
