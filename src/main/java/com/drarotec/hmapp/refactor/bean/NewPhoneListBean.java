/*
 * Holds a paged response with a message, an int state and one DataBean. DataBean has paging
 * counts, two Object fields and a list of RowsBean, and every RowsBean field is a public String.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewPhoneListBean {

    public String Message;
    public int State;
    public DataBean data;

    public static class DataBean {

        /**
         * These primitives default to 0 when unset. Nothing here checks currentPage against
         * totalPage or records against the size of rows.
         */
        public int totalPage;
        /**
         * costTime and staticData are Object, so they hold whatever type was assigned.
         */
        public Object costTime;
        public int currentPage;
        public Object staticData;
        public int records;
        public List<RowsBean> rows;

        public static class RowsBean {

            public String OrganizeId_Fuc;
            public String ctm_code;
            public String ctm_id;
            public String ctm_name;
            public String ctm_sex;
            public String ctm_age;
            public String ctf_state;
            public String ctf_state_name;
            public String ctf_time;
            public String ctf_time_date;
            public String ctf_time_time;
            public String ctf_ptype_id;
            public String ctf_ptype_name;
            /**
             * S_HeadImage and OrganizeId_Fuc keep their mixed-case spellings as field names, so
             * anything that matches by name must use those exact spellings.
             */
            public String S_HeadImage;
            public String primary_key;
            public String ctf_fuctime;
            public String ctf_fuctime_date;
            public String ctf_fuctime_time;
            public String ctf_empcode_id;
            public String ctf_empcode_name;
        }
    }
}
