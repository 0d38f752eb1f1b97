/*
 * Exposes only public fields with no accessors: a list of DataBean entries and an ErrorBean.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class HuiFuInfo {

    public List<DataBean> data;
    public ErrorBean error;

    public static class DataBean {

        public String key_code;
        public String key_pass;
    }

    public static class ErrorBean {

        public int code;
        public String message;
    }
}
