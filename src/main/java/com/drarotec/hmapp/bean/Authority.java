/*
 * Holder for an error part and one data object carrying its own type, code and message.
 */
package com.drarotec.hmapp.bean;

public class Authority {

    public ErrorBean error;
    public DataBean data;

    public static class ErrorBean {
        public int code;
        public String message;
    }

    public static class DataBean {
        public String type;
        public int code;
        public String message;
    }
}
