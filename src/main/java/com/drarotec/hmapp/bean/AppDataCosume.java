/*
 * Holder for an error code and message plus a list of rows whose five figures are kept as strings,
 * so callers parse numbers themselves.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class AppDataCosume {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {
        public int code;
        public String message;
    }

    public static class DataBean {
        public String rate_ncust;
        public String new_cust;
        public String rate_ocust;
        public String old_cust;
        public String tcpy_pay;
    }
}
