/*
 * Holds a list of period filter options, each a code and name pair. In the sample, codes "0" to
 * "4" label all, today, week, month and year.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class ReportCondition {


    /**
     * data : [{"code":"0","name":"全部"},{"code":"4","name":"今日"},{"code":"3","name":"本周"},{"code":"2","name":"本月"},{"code":"1","name":"本年"}]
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

    /**
     * The code is a String, so match it with equals("0"), not by int value.
     */
    public static class DataBean {
        /**
         * code : 0
         * name : 全部
         */

        public String code;
        public String name;
    }
}
