package com.drarotec.hmapp.bean;

import java.util.List;

/**
 * The online-chat settings as key/value pairs (WXCMPID: company id, WXHTADDR: chat address).
 */
public class ClientWebUrlInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String key_code;
        private String key_pass;

        public String getKey_code() {
            return key_code;
        }

        public String getKey_pass() {
            return key_pass;
        }
    }
}
