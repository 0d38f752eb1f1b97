/*
 * Pairs an ErrorBean, which adds a type string beside code and message, with a list of
 * name-and-code entries.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class NewEarBean {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {
        public int code;
        public String message;
        public String type;
    }

    public static class DataBean {
        public String ear_name;
        public String ear_code;
    }
}
