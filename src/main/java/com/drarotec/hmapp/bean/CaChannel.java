/*
 * A list of DataBean rows beside an ErrorBean; every DataBean field, counts and ratio included, is
 * a String that must be parsed before arithmetic.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class CaChannel {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {

        public String message;
        public int code;
    }

    public static class DataBean {

        public String channelCode;
        public String channelName;
        public String comeNum;
        public String tradingNum;
        public String ratio;
        public String revenue;
        public String average;
    }
}
