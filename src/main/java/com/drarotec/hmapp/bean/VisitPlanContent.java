/*
 * Holds an error block and a list of DataBean entries, each a set of public String fields plus a
 * selection flag.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class VisitPlanContent {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {
        public int code;
        public String message;
    }

    public static class DataBean {

        public String ctn_days;
        public String ctn_remark;
        public String ctn_rvtype;
        public String ctn_emp;
        public String ctn_status;
        public String ctn_code;
        public String ctn_caltype;
        public String ear_id;
        public String emp_code;
        /**
         * Defaults to false when unset.
         */
        public boolean isSelect;
        public String uploadParam;

    }
}
