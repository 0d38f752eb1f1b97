package com.drarotec.hmapp.refactor.bean;

import java.util.List;

/**
 * Reminders of the message centre.
 */
public class NewMessageBean {
    public List<DataBean> data;

    /**
     * One reminder row: its code, title, detail, count and icon url.
     */
    public static class DataBean {
        public String code;
        public String title;
        public String detail;
        public String url;
        public int total;
    }
}
