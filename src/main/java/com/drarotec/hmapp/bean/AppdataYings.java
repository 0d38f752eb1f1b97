/*
 * Unlike its sibling holders, its rows keep six amounts as float, which holds about seven
 * significant digits: 12345678.9 is stored as 12345679.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class AppdataYings {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {
        public int code;
        public String message;
    }

    public static class DataBean {
        public float income;
        public float owed;
        public float receivables;
        public float refund;
        public float repayment;
        public float deposit;
    }
}
