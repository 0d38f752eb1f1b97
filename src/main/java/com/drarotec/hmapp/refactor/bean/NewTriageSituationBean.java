/*
 * Holds a paged triage statistics response: the page position and counts, a summary block of
 * totals, and a list of rows, each carrying one record's customer, staff and time fields.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewTriageSituationBean {

    public DataBean data;
    /**
     * State is an Integer here, so it can be null, unlike the int State in the other response
     * classes.
     */
    public Integer State;
    public String Message;

    public static class DataBean {

        public int currentPage;
        public int records;
        public int totalPage;
        public Object costTime;
        public StaticDataBean staticData;
        public List<RowsBean> rows;

        /**
         * Summary totals come in pairs, each xxxNum with a matching xxxSucNum, e.g. fstNum and
         * fstSucNum; all are int and read 0 when unset.
         */
        public static class StaticDataBean {

            public int totalPeople;
            public int totalDeals;
            public int fstNum;
            public int fstSucNum;
            public int thrNum;
            public int thrSucNum;
            public int fidNum;
            public int fidSucNum;
            public int chkNum;
            public int chkSucNum;
            public int othNum;
            public int othSucNum;
        }

        public static class RowsBean {

            public String ctm_id;
            public Object S_AddressPCCS;
            public String ctm_sex;
            /**
             * ctm_age is an int here, so a missing age reads 0 rather than null.
             */
            public int ctm_age;
            public String primary_key;
            public String ctf_source_id;
            public String ctf_source_name;
            public String ctf_empcode_id;
            public String ctf_empcode_name;
            public String ctf_state;
            public String ctf_state_name;
            public String ctf_status;
            public String ctf_status_name;
            public String ctf_date;
            public String ctf_time;
            public Object ctf_fuctime;
            public String ctf_ptype_id;
            public String ctf_ptype_name;
            public String ctf_empcode2_id;
            public String ctf_empcode2_name;
            public String ctf_time_date;
            public String ctf_fuctime_date;
            public String ctf_fuctime_time;
            public String ear_id;
            /**
             * Object-typed fields such as this one can hold any reference type, so check the
             * runtime type before casting.
             */
            public Object ctm_tel;
            public Object ctm_mobile;
            public String S_HeadImage;
            public Object ctf_remark;
            public Object ctf_tools;
            public Object OrganizeId_Fuc;
            public Object ctf_tools_name;
            public Object OrganizeId_Fuc_name;
            public String ctm_code;
            public String ctm_name;
        }
    }
}
