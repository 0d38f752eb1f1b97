/*
 * Pairs an ErrorBean with a list of name-and-code entries; isSelect is a plain boolean flag, false
 * until set.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class Mz {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {
        public int code;
        public String message;
    }

    public static class DataBean {
        public String ear_name;
        public String ear_code;
        public boolean isSelect;
    }
}
