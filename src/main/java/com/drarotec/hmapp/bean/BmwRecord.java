/*
 * A list of DataBean records beside an ErrorBean. The id fields ctp_id, ear_id and bvw_id are
 * Object while the rest are Strings, so ids need a type check before use.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class BmwRecord {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {

        public String message;
        public int code;
    }

    public static class DataBean {

        public Object ctp_id;
        public Object ear_id;
        public Object bvw_id;
        public String bvw_opter;
        public String bvw_remark;
        public String bvw_status;
        public String bvw_submitter;
        public String encryAtt;
        public String bvw_refreason;
        public String bvw_updtime;
    }
}
