/*
 * One DataBean of startDate, endDate and a trendList of ChannelFold points, set beside an
 * ErrorBean; the dates are plain Strings.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class ChannelPerFold {

    public DataBean data;
    public ErrorBean error;

    public static class ErrorBean {

        public int code;
        public String message;
    }
    public static class DataBean {

        public String startDate;
        public String endDate;
        public List<ChannelFold> trendList;
    }
}
