/*
 * Holds one paged result as public fields with no behaviour: an ErrorBean with a numeric code and
 * message next to a DataBean carrying counters, a page size, a total and a list of RowsBean.
 * Callers read and write the fields directly, so any of them may be null or zero until set, and
 * nothing checks that the size of rows matches total or pageSize.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class Oder {

    public DataBean data;
    public ErrorBean error;

    public static class ErrorBean {

        public int code;
        public String message;
    }

    /**
     * The counts cfms and news sit beside the paging numbers; none of them is computed from rows
     * here.
     */
    public static class DataBean {

        public int cfms;
        public int news;
        public int pageSize;
        public int total;
        public List<RowsBean> rows;

        public static class RowsBean {

            /**
             * Most fields in this row are typed Object, so a caller must check the runtime type
             * before casting; only the String fields can be used as text directly.
             */
            public Object ctf_in_time;
            public Object ctf_empcode2;
            public Object ctf_date;
            public Object ctf_cfdpt;
            public String ctf_state;
            public Object ctf_pidno;
            public Object ctf_search;
            public Object ctf_status;
            public String ctf_remark;
            public Object ctf_oldemp;
            public Object ctf_locid;
            public Object ctf_fucstatus;
            public Object ctf_ctmid;
            public String ctf_id;
            public Object ctf_num;
            public String ctf_fuctime;
            public Object ctf_fucdate;
            public String ctf_tools;
            public String ctf_opter;
            public String ctf_tel;
            public Object ctf_weblink;
            public String emp_name;
            public Object ear_id;
            public Object ctf_fshtime;
            public Object ctf_ifshow;
            public Object cty_name;
            public Object ctf_jd_emp;
            public Object ctf_fstemp;
            public String ctf_ptype;
            public Object ctf_update;
            public String ctf_ctmname;
            public Object ctf_talkinfo;
            public String ctf_time;
            public Object pdt_name;
            public Object ctf_empcode;
            public String ctf_ctmcode;
            public String encryAtt;
        }
    }
}
