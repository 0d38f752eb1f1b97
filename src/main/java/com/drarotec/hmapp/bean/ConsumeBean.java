package com.drarotec.hmapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Consumption list reply. It is Serializable, so both nested types implement it too and their
 * Object fields must hold serializable values.
 */
public class ConsumeBean implements Serializable {

    /**
     * The sample's code is null. An int cannot hold null, so such a reply yields 0.
     */
    public ErrorBean error;

    /**
     * Null when error is set; check it before iterating.
     */
    public List<DataBean> data;

    public static class ErrorBean implements Serializable {
        /**
         * code : null
         * message : 系统出错
         */

        public int code;
        public String message;

    }

    /**
     * One consumption record. Many fields are Object because the sample sends them as null.
     */
    public static class DataBean implements Serializable {
        /**
         * cpy_empcode1 : CS64327151
         * cpy_empcode2 : null
         * cpy_empcode4 : null
         * cpy_empcode5 : null
         * cpy_ifeval : 否
         * cpy_ifsign : 否
         * cpy_num : 1
         * cpy_outnum : 0
         * cpy_pageid : A9671647
         * cpy_time : 2019-07-10 13:46:19
         * ctm_code : c9042924
         * ctm_company : null
         * ctm_date : null
         * ctm_explore : null
         * ctm_id : CUS65302014
         * ctm_mobile : null
         * ctm_sex : 男
         * ctm_tel : null
         * ear_code : null
         * ear_id : null
         * zpt_dept : null
         * zpt_name : 免打针医美
         * zpt_sname : null
         * zpt_type : null
         */

        public Object cpy_empcode1;
        public Object cpy_empcode2;
        public Object cpy_empcode4;
        public Object cpy_empcode5;
        /**
         * Holds Chinese yes/no text (否 in the sample), not a boolean, so compare it against that
         * literal text.
         */
        public String cpy_ifeval;
        public String cpy_ifsign;
        /**
         * The sample has cpy_num 1 and cpy_outnum 0.
         */
        public int cpy_num;
        public int cpy_outnum;
        public String cpy_pageid;
        /**
         * Text in yyyy-MM-dd HH:mm:ss form, not parsed into a date type.
         */
        public String cpy_time;
        /**
         * ctm_code and ctm_id are two different identifiers (c9042924 and CUS65302014 in the
         * sample).
         */
        public String ctm_code;
        public Object ctm_company;
        public Object ctm_date;
        public Object ctm_explore;
        public String ctm_id;
        public Object ctm_mobile;
        /**
         * Not in the sample comment, so it may arrive null.
         */
        public String ctm_name;
        public String ctm_sex;
        public Object ctm_tel;
        public Object ear_code;
        public Object ear_id;
        public Object zpt_dept;
        public String zpt_name;
        public String zpt_sname;
        public Object zpt_type;
    }
}
