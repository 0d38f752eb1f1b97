/*
 * Holds one page of rows inside a data, Message, State envelope, using public fields with no
 * accessors or logic.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewCustomerListBean {


    public DataBean data;
    public String Message;
    /**
     * Primitive int, so a State never set stays 0 rather than null.
     */
    public int State;

    public static class DataBean {
        public int totalPage;
        public int currentPage;
        /**
         * Typed Object, so whatever shape arrives is kept without a declared structure and callers
         * must test its runtime type before use.
         */
        public Object staticData;
        public int records;
        public Object costTime;
        /**
         * Each row keeps every value as String, ctm_psumamt included, unlike
         * NewCustomerManagerBean where that field is Double.
         */
        public List<RowsBean> rows;

        public static class RowsBean {
            public String ctm_primarykey;
            public String ctm_age;
            public String ctm_sex;
            public String ctm_source_name;
            public String ctm_crndate;
            public String ctm_name;
            public String ctm_id;
            public String ctm_code;
            public String ctm_source_id;
            public String ctm_mbetype_id;
            public String ctm_mobile;
            public String ctm_mobile_show;
            public String OrganizeId;
            public String ctm_mbetype;
            public String S_HeadImage;
            public String ctm_empcode2_id;
            public String ctm_empcode3_id;
            public String ctm_psumamt;
            public String ctm_cardtype_name;
            public String ctm_empcode2_name;
            public String ctm_empcode3_name;
            public String ctm_cardtype;
            public String ctm_empcode1_name;
            public String ctm_mbetype_name;
            public String ctm_empcode1_id;
        }
    }
}
