/*
 * Holder for an error part and a list of rows of string fields, plus a checked flag and a percent
 * value.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class Assigned {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {
        public int code;
        public String message;
    }

    public static class DataBean {
        public String emp_name;
        public String emp_code;
        public String dpt_name;
        public String pst_name;
        public String emp_status;
        public String emp_wkstatus;
        public String emp_sex;
        public String wkstatus;
        public String emp_ifpct;
        public String emp_join_date;
        /**
         * Defaults to false, and percent to 0.0, when not set, whereas the string fields default
         * to null.
         */
        public boolean checked;
        public String ear_id;
        public double percent;
    }
}
