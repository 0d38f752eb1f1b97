/*
 * Holds an ErrorBean and a data list of DataBean records; each record keeps most fields typed
 * Object, and only ctf_tel, ctf_fucdate, ctf_ctmcode, ctf_ctmname, encryAtt and pdt_name are
 * String.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class PhoneMsg {


    public ErrorBean error;

    public static class ErrorBean{
        public int code;
        public String message;
    }

    /**
     * data is a list here, unlike PhoneFormBean where data is one object holding rows, so readers
     * index into it and must allow for an empty or null list.
     */
    public List<DataBean> data;
    public static class DataBean {

        public Object ctf_fstemp;
        public Object ctf_fuctime;
        public Object ctf_num;
        public String ctf_tel;
        public Object ctf_locid;
        public Object ctf_fshtime;
        public Object ctf_oldemp;
        public Object ctf_talkinfo;
        public String ctf_fucdate;
        public Object ctf_in_time;
        public Object ctf_search;
        public Object ctf_ifshow;
        public Object ctf_empcode;
        /**
         * ctf_time and ctf_date are Object here, while PhoneFormBean rows type the same names as
         * String, so values cannot be moved between the two without a check.
         */
        public Object ctf_time;
        public Object ctf_update;
        public Object ctf_weblink;
        public Object ctf_state;
        public Object ear_id;
        public Object ctf_status;
        public Object ctf_fucstatus;
        public Object ctf_cfdpt;
        public Object ctm_path;
        public Object ctf_tools;
        public Object ctf_remark;
        public Object ctf_ctmid;
        public Object ctf_date;
        public Object ctf_empcode2;
        public Object ctf_jd_emp;
        public Object ctf_id;
        public Object ctf_opter;
        public Object ctf_ptype;
        public Object ctf_pidno;
        public String ctf_ctmcode;
        public String ctf_ctmname;
        public String encryAtt;
        public String pdt_name;
        public Object cty_name;
        public Object emp_name;

    }

}
