/*
 * Holds one page of rows as public fields with no logic: an ErrorBean, then a DataBean with
 * currentPage, totalPage, total and pageSize around a list of RowsBean. Each row joins its own
 * String fields with three nested records, a DoctorBean, a ZsbFuctypeBean and a large
 * ZsbCustomerBean, so reading a doctor name means walking data.rows, then doctor, then emp_name,
 * with a null check at each step. Nothing here ties totalPage to total and pageSize; a caller that
 * derives one from the others, for example 45 rows at 20 per page giving 3 pages, must do so
 * itself.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class OperationListBean {

    public ErrorBean error;
    public DataBean data;

    public static class ErrorBean {

        public int code;
        public String message;
    }

    public static class DataBean {

        /**
         * The paging ints default to 0 when never assigned, which cannot be told apart from a real
         * zero.
         */
        public int currentPage;
        public int totalPage;
        public int total;
        public int pageSize;
        public List<RowsBean> rows;

        public static class RowsBean {

            /**
             * Date and time values such as ctf_fucdate, ctf_fuctime and ctf_msgtime2 are plain
             * Strings; their format is whatever the filling code supplies and is not checked here.
             */
            public String ctf_empname1;
            public String ctf_msgtime2;
            public String ctf_optername;
            public String ctf_fucdate;
            public ZsbCustomerBean zsbCustomer;
            public String ctf_code;
            public String ctf_fuctime;
            public String ctf_status;

            /**
             * doctor and zsbFuctype may stay null, so read emp_code or fty_name only after
             * checking the holder.
             */
            public DoctorBean doctor;
            public ZsbFuctypeBean zsbFuctype;

            public static class DoctorBean {
                public String emp_code; //医生code
                public String emp_name;
            }

            public static class ZsbFuctypeBean {
                public String fty_code;
                public String fty_name;
            }

            public static class ZsbCustomerBean {

                /**
                 * Almost every field here is Object and so untyped; only ctm_id, ctm_code,
                 * ctm_name, ctm_sex, ctm_age and encryAtt are Strings and usable without a cast,
                 * and ctm_age as a String needs parsing before any numeric comparison.
                 */
                public Object ctm_psumamt;
                public Object ctm_addamt;
                public Object ctm_discamt;
                public Object ctm_dismamt;
                public Object ctm_stoamt;
                public Object ctm_coupamt;
                public Object ctm_deposit;
                public Object ctm_pduamt;
                public Object ctm_salamt;
                public Object ctm_company;
                public Object ctm_birthday;
                public Object ctm_mobile;
                public Object ctm_tel;
                public Object ctm_ifbirth;
                public Object ctm_remark;
                public Object ctm_email;
                public Object ctm_addr;
                public Object ctm_cmaddr;
                public Object ctm_jzaddr;
                public Object ctm_status;
                public Object ctm_date;
                public Object ctm_path;
                public Object ctm_type;
                public Object ctm_zip;
                public Object ctm_mbetype;
                public Object ctm_explore;
                public Object ctm_explore2;
                public Object ctm_explore3;
                public Object ctm_explore5;
                public Object ctm_member;
                public Object ctm_mpdate;
                public Object ctm_update;
                public Object ctm_source;
                public Object ctm_source2;
                public Object ctm_source3;
                public Object ctm_source4;
                public Object ctm_source5;
                public Object ctm_source6;
                public Object ctm_source7;
                public Object ctm_source8;
                public Object ctm_source9;
                public Object ctm_cardtype;
                public Object ctm_cardno;
                public Object ctm_crndate;
                public Object ctm_wxid;
                public Object ctm_disaccount;
                public Object ctm_birthtmp;
                public Object ctm_id_code;
                public Object ctm_time;
                public Object zsbMbetype;
                public Object zsbDeparment;
                public Object zsbExprtype;
                public Object zsbCalpdutype;
                public Object zsbCtmcallinfo;
                public Object zsbCtmchannels;
                public String ctm_id;
                public String ctm_code;
                public String ctm_name;
                public String ctm_sex;
                public String ctm_age;
                public String encryAtt;
                public Object health;
                public Object ear_id;
                public Object ctm_ifmove;
                public Object ctm_givtype;
                public Object mty_level;
                public Object ctm_empcode3;
                public Object ctm_ifrevmail;
                public Object ctm_dangid;
                public Object ctm_empcode1;
                public Object ctm_wktype;
                public Object ctm_callrvdate;
                public Object ctm_empcode2;
            }
        }
    }
}
