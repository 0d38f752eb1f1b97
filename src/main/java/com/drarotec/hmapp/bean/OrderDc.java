/*
 * Holds an ErrorBean and a list of DataBean entries, each with dptName, empCode and empName, start
 * and end times as Strings, and a list of ListBean items.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class OrderDc {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {

        public int code;
        public String message;
    }

    public static class DataBean {

        public String dptName;
        public String empCode;
        public String empName;
        public String passGuid;
        /**
         * orderNum is an untyped Object while orderNumAll is a String, so the two are read
         * differently.
         */
        public Object orderNum;
        public String endTime;
        public String startTime;
        public String orderNumAll;
        public Object docStatus;
        public Object time;
        public Object eTime;
        public Object sTime;
        public List<ListBean> list;

        public static class ListBean {

            public String range;
            public String status;
            public String name;
            public String code;
            /**
             * A primitive boolean, false until set, that callers can flip without touching the
             * other fields.
             */
            public boolean isSelect;
        }
    }

}
