/*
 * Holder for an error part and a list of rows of twelve string fields; nothing is parsed here, so
 * an absent value stays null rather than 0.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class AppDataShangmen {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {
        public int code;
        public String message;
    }

    public static class DataBean {
        public String fst;
        public String fstfal;
        public String fid;
        public String fidfal;
        public String thr;
        public String thrfal;
        public String oth;
        public String othsuc;
        public String suc;
        public String fal;
        public String chksuc;
        public String outpatient;
    }
}
