/*
 * Bundles an error with one DataBean that reuses the DataBean types of RevenueStatisticsBean,
 * RevenueTrendsBean and RevenueDetailBean, so changing those types changes this shape as well.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class JournalBean {

    public DataBean data;
    public ErrorBean error;

    public static class ErrorBean {

        public int code;
        public String message;
    }

    public static class DataBean {

        public RevenueStatisticsBean.DataBean list1;
        public RevenueTrendsBean.DataBean list2;
        public List<RevenueDetailBean.DataBean> list3;

        public static class List2Bean {
            public String startDate;
            public String endDate;
            public List<ChannelFold> trendList;
        }
    }
}
