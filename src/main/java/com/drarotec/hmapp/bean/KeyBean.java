/*
 * Models an error plus a list of DataBean entries, each holding seven string values, so any number
 * among them arrives as text.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class KeyBean {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {

        public int code;
        public String message;
    }

    public static class DataBean {

        public String ear_id;
        public String key_code;
        public String key_kind;
        public String key_pass;
        public String key_remark;
        public String key_remark2;
        public String key_sysvalu;
    }
}
