/*
 * Holds an error part and a data part of public fields: update texts, an int android_version,
 * String ios_version and back_version, and an int force.
 */
package com.drarotec.hmapp.bean;

public class UpdateInfo {

    public DataBean data;
    public ErrorBean error;

    public static class ErrorBean {

        public int code;
        public String message;
    }

    public static class DataBean {

        public String updinfo;
        public String updurl;
        public int android_version;
        public String ios_version;
        public String back_version;
        public int force;
        public String upd_data;
    }
}
