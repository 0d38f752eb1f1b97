/*
 * Holds an ErrorBean and a list of flat DataBean records with String fields for codes, names and
 * times, and Object fields whose type is left open to whatever is assigned.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class OperationMsg {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {

        public int code;
        public String message;
    }

    public static class DataBean {
        /**
         * reservenum is kept as a String, so any numeric use needs parsing first.
         */
        public String reservenum;
        public Object ctf_opter;
        public String ctf_fucdate;
        public Object ctf_empcode1;
        public Object ctf_pidno;
        public Object ctf_empcode2;
        public String ctf_type;//I初 U复
        public String ctf_msgtime2;
        public Object ctf_msgmobil;
        public Object ctf_date;
        public Object ear_id;
        public Object encryAtt;
        public String ctf_code;//日历code
        public String ctf_name;
        public String ctf_ctmcode;
        public Object ctf_remark;
        public String ctf_empname2;
        public String ctf_fuctime;
        public Object ctf_status;
    }
}
