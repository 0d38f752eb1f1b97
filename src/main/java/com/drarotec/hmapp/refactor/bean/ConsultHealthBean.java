package com.drarotec.hmapp.refactor.bean;

public class ConsultHealthBean {

    public Integer state;
    public String message;
    public DataBean data;

    /**
     * Every value is a String, including the amt_ ones. Parse before any arithmetic, and expect
     * null for absent keys.
     */
    public static class DataBean {

        public String ctf_thrsucnum;
        public String ctf_thrpay;
        public String ctf_fidsucnum;
        public String ctf_fstsucnum;
        public String ctf_fstpay;
        public String ctf_fidpay;
        public String amt_total;
        public String amt_SprintTarget;
        public String amt_Target;
        public String amt_score;
    }
}
