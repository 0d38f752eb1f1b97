/*
 * Holds an error part and a data part of six public int figures, which read 0 when unset.
 */
package com.drarotec.hmapp.bean;

public class TriageWorkBean {

    public DataBean data;
    public ErrorBean error;

    public static class DataBean {

        public int fstNum;
        public int triageNum;
        public int reservationNum;
        public int reservationTime;
        public int triageTime;
        public int fstTime;
    }

    public static class ErrorBean {

        public int code;
        public String message;
    }
}
