/*
 * Holds an error block and a list of DataBean entries, each two public Strings.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class VisitType {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {
        public int code;
        public String message;
    }

    public static class DataBean {

        public String rvt_remark;
        public String rvt_type;//随访类型Code
    }
}
