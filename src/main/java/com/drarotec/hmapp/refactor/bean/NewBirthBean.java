/*
 * Message/State envelope for a list of ctm_ records. Every field is a String, including age and
 * dates, so any numeric or date handling is left to callers.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewBirthBean {

    public String Message;
    public int State;
    public List<DataBean> data;

    public static class DataBean {

        public String ctm_age;
        public String ctm_cardtype;
        public String ctm_empcode1_name;
        public String ctm_cardtype_name;
        public String ctm_empcode1_id;
        public String ctm_code;
        /**
         * Gson matches keys case-sensitively, so the mixed-case field name must match the JSON
         * exactly.
         */
        public String h_OrganizeId;
        public String ctm_crndate;
        public String ctm_primarykey;
        public String ctm_empcode2_id;
        public String ctm_birthstr;
        public String ctm_name;
        public String ctm_ifbirth;
        public String ctm_birthday;
        public String ctm_empcode2_name;
        public String ctm_sex;
    }
}
