/*
 * Holder for an error part and rows of four string-valued fields; null marks a value that was
 * never set.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class AppdataHuakou {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {
        public int code;
        public String message;
    }

    public static class DataBean {
        public String receivables;
        public String cpy_hknum;
        public String cpy_hk;
        public String cpy_pincome;
    }
}
