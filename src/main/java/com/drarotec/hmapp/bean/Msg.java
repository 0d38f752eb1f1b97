/*
 * Public-field holder pairing an ErrorBean with a List of DataBean items, where type and total are
 * primitive ints that read 0 when absent.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

/**
 * 消息中心
 */
public class Msg {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {
        public int code;
        public String message;
    }

    public static class DataBean {
        public String url;
        public String detail;
        public int type;
        public String title;
        public int total;
    }
}
