/*
 * One DataBean of totals beside an ErrorBean. Unlike ChannelListBean, rowid here is Object, othNum
 * is an int, and oldNum and freshNum are Strings. Values therefore cannot be copied across field
 * for field without conversion.
 */
package com.drarotec.hmapp.bean;

public class ChannelPerAchieve {

    public DataBean data;
    public ErrorBean error;

    public static class DataBean {

        public Object rowid;
        public String channelCode;
        public String channelName;
        public Object date;
        public String comeNum; //来店人数
        public String tradingNum; //成交人数
        public int othNum;
        public Object ratio;
        public String revenue; //业绩
        public String average; //客单价
        public String oldNum; //老客数
        public String freshNum; //新客数
    }

    public static class ErrorBean {

        public int code;
        public String message;
    }
}
