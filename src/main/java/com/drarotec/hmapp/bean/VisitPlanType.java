/*
 * Holds an error block and a list of DataBean entries, each five public String fields with no
 * logic.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class VisitPlanType {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {
        public int code;
        public String message;
    }

    public static class DataBean {

        public String dpt_sname;
        public String code;
        public String name;
        public String type;
        public String dpt_code;
    }
}
