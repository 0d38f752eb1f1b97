/*
 * Models an error plus a list of DataBean entries whose five fields are all strings, so every
 * value arrives as unchecked text.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class Mine {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {

        public int code;
        public String message;
    }

    public static class DataBean {

        public String am_detail;
        public String am_name;
        public String am_purl;
        public String am_status;
        public String am_url;
    }
}
