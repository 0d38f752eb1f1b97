/*
 * The DataBean holds one List1Bean and two lists, of List2Bean and List3Bean, beside an ErrorBean.
 * The three row classes carry the same field names with differing types.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class ChannelRecord {

    public DataBean data;
    public ErrorBean error;

    public static class DataBean {

        public List1Bean list1;
        public List<List2Bean> list2;
        public List<List3Bean> list3;

        public static class List1Bean {

            /**
             * In List1Bean even rowid, channelCode and channelName are Object, so reading them as
             * text needs a type check first.
             */
            public Object rowid;
            public Object channelCode;
            public Object channelName;
            public Object date;
            public String comeNum; //总来店人数
            public String tradingNum; //总成交人数
            public Object othNum;
            public Object ratio; //成交占比
            public String revenue; //业绩
            public String average; //客单价
            public Object oldNum;
            public Object freshNum;
        }

        public static class List2Bean {

            /**
             * In List2Bean, comeNum and tradingNum are ints defaulting to 0 and ratio is a String.
             * List3Bean keeps comeNum and tradingNum as Strings and ratio as Object, so code
             * handling both kinds of row must convert per field.
             */
            public int rowid;
            public String channelCode;
            public String channelName;
            public Object date;
            public int comeNum;
            public int tradingNum;
            public Object othNum;
            public String ratio;
            public String revenue;
            public Object average;
            public Object oldNum;
            public Object freshNum;
        }

        public static class List3Bean {

            public int rowid;
            public String channelCode; // 通路代码
            public String channelName; //  通路名称
            public Object date;
            public String comeNum; //到店人数
            public String tradingNum; //成交人数
            public Object othNum;
            public Object ratio; //成交占比
            public String revenue; //业绩
            public String average; //客单价
            public Object oldNum;
            public Object freshNum;
        }
    }

    public static class ErrorBean {

        public String message;
        public int code;
    }
}
