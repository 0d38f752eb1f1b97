/*
 * Holds a chart response: an error code and message plus one DataBean per department row, each
 * with a name, a ratio and an income figure.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class ProjectDealChartBean {

    /**
     * error : {"code":0,"message":"message"}
     * data : [{"deptName":"msg","dealRatioDept":"满足","actualIncomeDept":"今日实收部门金额"}]
     */

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {
        /**
         * code : 0
         * message : message
         */

        public int code;
        public String message;
    }

    public static class DataBean {
        /**
         * deptName : msg
         * dealRatioDept : 满足
         * actualIncomeDept : 今日实收部门金额
         */

        public String deptName;
        /**
         * The ratio and the income both arrive as strings, so any chart drawing them must parse
         * them first.
         */
        public String dealRatioDept;
        public String actualIncomeDept;
    }
}
