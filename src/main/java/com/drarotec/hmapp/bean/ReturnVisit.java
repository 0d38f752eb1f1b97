package com.drarotec.hmapp.bean;

import java.util.List;

public class ReturnVisit {


    /**
     * error : {"code":0,"message":"操作完成"}
     */

    public List<DataBean> data;
    public ErrorBean error;

    public static class ErrorBean {
        /**
         * code : 0
         * message : 操作完成
         */

        public int code;
        public String message;
    }

    /**
     * One return-visit row. Many fields are null in the sample and are held as Object. ctm_id,
     * ctm_name, rvi_info and rvi_title are not in the sample at all.
     */
    public static class DataBean {
        /**
         * ctm_code : 00000022
         * ear_id : null
         * encryAtt : 121*1234561234
         * opened : Y
         * rvi_cfmdate : null
         * rvi_cfmemp : SA001-客户专员
         * rvi_cfminfo : null
         * rvi_chkemp : null
         * rvi_code : 000000000000000119
         * rvi_ctmcfm : null
         * rvi_ctmcfm2 : null
         * rvi_date : 2018-05-14
         * rvi_emp : null
         * rvi_empname : null
         * rvi_faltype : null
         * rvi_next : 准客户
         * rvi_opter2 : null
         * rvi_status : null
         * rvi_tel : null
         * rvi_time : 18:34:09
         * rvi_type : W01
         * rvi_update : 2018-05-14 18:34:09.034
         */

        public String ctm_code;
        public String ctm_id;
        public String ctm_name;
        public Object ear_id;
        public String encryAtt;
        /**
         * opened is the text "Y" in the sample, not a boolean.
         */
        public String opened;
        public Object rvi_cfmdate;
        public String rvi_cfmemp;
        public Object rvi_cfminfo;
        public Object rvi_chkemp;
        /**
         * Codes such as rvi_code and ctm_code carry leading zeros ("00000022"), so they are kept
         * as strings.
         */
        public String rvi_code;
        public Object rvi_ctmcfm;
        public Object rvi_ctmcfm2;
        public String rvi_date;
        public Object rvi_emp;
        public String rvi_empname;
        public Object rvi_faltype;
        public String rvi_info;
        public String rvi_next;
        public String rvi_opter2;
        public Object rvi_status;
        public Object rvi_tel;
        /**
         * rvi_date and rvi_time come as separate strings. rvi_update joins them and adds
         * milliseconds, as in "yyyy-MM-dd HH:mm:ss.SSS".
         */
        public String rvi_time;
        public String rvi_title;
        public String rvi_type;
        public String rvi_update;
    }
}
