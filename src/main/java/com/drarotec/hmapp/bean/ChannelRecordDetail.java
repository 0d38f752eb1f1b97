/*
 * The DataBean holds a List1Bean of totals, a List2Bean with a date range and ChannelFold trend
 * points, and list3 typed as a list of ChannelListBean, all beside an ErrorBean.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class ChannelRecordDetail {

    public DataBean data;
    public ErrorBean error;

    public static class DataBean {

        public List1Bean list1;
        public List2Bean list2;
        public List<ChannelListBean> list3;

        public static class List1Bean {

            public Object rowid;
            public String channelCode; // 通路代码
            public String channelName; //  通路名称
            public Object date;
            /**
             * comeNum and othNum are ints reading 0 when unset, while tradingNum stays a String,
             * so the two counts are stored in different forms.
             */
            public int comeNum; //到店人数
            public String tradingNum; //成交人数
            public int othNum;
            public Object ratio; //成交占比
            public String revenue; //业绩
            public String average; //客单价
            public String oldNum;
            public String freshNum;
        }

        public static class List2Bean {

            /**
             * Same shape as ChannelPerFold.DataBean: start and end dates as Strings, with a list
             * of ChannelFold points.
             */
            public String startDate;
            public String endDate;
            public List<ChannelFold> trendList;
        }

        public static class List3Bean {

            public int rowid;
            public Object channelCode;
            public String channelName;
            public Object date;
            public String comeNum;
            public String tradingNum;
            public Object othNum;
            public Object ratio;
            public String revenue;
            public String average;
            public Object oldNum;
            public Object freshNum;
        }
    }

    public static class ErrorBean {

        public String message;
        public int code;
    }
}
