/*
 * Holds a list of staff schedule entries. Each has department and employee strings, start and end
 * times as text, an int order total and a list of slots, and each slot has code, name, range and
 * status strings.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class SchedulerBean {


    /**
     * error : {"code":0,"message":"操作完成"}
     */

    public List<DataBean> data;
    public ErrorBean error;

    public static class ErrorBean {
        /**
         * code : 0
         * message : 操作完成
         */

        public int code;
        public String message;
    }

    public static class DataBean {
        /**
         * docStatus : 01
         * dptName : 精雕事业部
         * empCode : J0014
         * endTime : 18:00
         * orderNum : null
         * orderNumAll : 7
         * startTime : 09:00
         * time : 09:00-18:00
         */

        public String docStatus;
        public String dptName;
        public String empCode;
        public String empName;
        public String endTime;
        /**
         * orderNum is Object and null in the sample, while orderNumAll is an int.
         */
        public Object orderNum;
        public int orderNumAll;
        public String startTime;
        /**
         * In the sample this equals startTime and endTime joined by a hyphen, "09:00-18:00".
         */
        public String time;
        public List<ListBean> list;

        public static class ListBean {
            /**
             * code : 0
             * name : 休息
             * range : 03:00
             * status : 3000
             */

            public String code;
            public String name;
            public String range;
            public String status;
        }
    }
}
