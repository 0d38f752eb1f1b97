/*
 * Holds one page of records: an ErrorBean with code and message, and a DataBean with total,
 * currentPage, totalPage and pageSize counters plus a rows list. Each row carries strings such as
 * ctf_id and ctf_date together with three nested objects, recipient, zsbCalpdutype and
 * zsbCustomer. Most nested fields are typed Object, so their values keep no declared type and
 * readers must check them before casting. There are no methods and every field is public.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class PhoneFormBean {

    public ErrorBean error;

    public static class ErrorBean{
        public int code;
        public String message;
    }

    public DataBean data;

    public static class DataBean {

        /**
         * The paging counters are separate ints with no link enforced; total 45 with pageSize 20
         * would fit totalPage 3, but nothing here computes or checks that.
         */
        public int total;
        public int currentPage;
        /**
         * Typed Object, unlike the int counters beside it, so it may hold a number, a string or
         * null and must be checked before use.
         */
        public Object amount;
        public int totalPage;
        public int pageSize;
        /**
         * Loop over rows.size() rather than pageSize, since nothing here ties the two together.
         */
        public List<RowsBean> rows;

        public static class RowsBean {

            public Object ctf_ptype;
            public String ctf_id;
            public String ctf_state;
            /**
             * Only emp_name is a String; zsbDeparment and emp_code are Object.
             */
            public RecipientBean recipient;
            public String ctf_fucdate;
            public String ctf_fuctime;
            public ZsbCalpdutypeBean zsbCalpdutype;
            public Object ctf_empcode;
            public String ctf_date;
            public String ctf_time;
            /**
             * The name zsbCalpdutype appears both as a ZsbCalpdutypeBean field on the row and as
             * an Object field inside ZsbCustomerBean; they are separate fields and setting one
             * does not touch the other.
             */
            public ZsbCustomerBean zsbCustomer;

            public static class RecipientBean {

                public Object zsbDeparment;
                public String emp_name;
                public Object emp_code;
            }

            public static class ZsbCalpdutypeBean {

                public Object pdt_code;
                public Object pdt_dept;
                public String pdt_name;
            }

            /**
             * Only encryAtt, ctm_code, ctm_id, ctm_name, ctm_sex and ctm_age are String; all the
             * rest are Object, so even values that look numeric, like ctm_salamt, must be checked
             * and cast by the reader.
             */
            public static class ZsbCustomerBean {
                public String encryAtt;
                public Object mty_level;
                public Object ear_id;
                public Object zsbExprtype;
                public String ctm_code;
                public String ctm_id;
                public Object ctm_id_code;
                public String ctm_name;
                public String ctm_sex;
                public Object ctm_wxid;
                public Object ctm_tel;
                public Object ctm_mobile;
                public Object ctm_date;
                public Object ctm_time;
                public Object ctm_status;
                public Object ctm_company;
                public Object ctm_email;
                public Object ctm_deposit;
                public Object ctm_member;
                public Object ctm_dangid;
                public Object ctm_remark;
                public Object ctm_source;
                public Object ctm_source2;
                public Object ctm_source3;
                public Object ctm_source4;
                public Object ctm_source5;
                public Object ctm_source6;
                public Object ctm_source7;
                public Object ctm_source8;
                public Object ctm_source9;
                public Object ctm_psumamt;
                public Object ctm_salamt;
                public Object ctm_discamt;
                public Object ctm_addamt;
                public Object ctm_stoamt;
                public Object ctm_dismamt;
                public Object ctm_mpdate;
                public Object ctm_pduamt;
                public Object ctm_birthday;
                /**
                 * A String rather than a number, so comparing or sorting ages needs parsing first.
                 */
                public String ctm_age;
                public Object ctm_birthtmp;
                public Object ctm_path;
                public Object ctm_zip;
                public Object ctm_addr;
                public Object ctm_cmaddr;
                public Object ctm_jzaddr;
                public Object ctm_disaccount;
                public Object ctm_coupamt;
                public Object ctm_crndate;
                public Object ctm_callrvdate;
                public Object ctm_update;
                public Object ctm_type;
                public Object ctm_ifmove;
                public Object ctm_cardno;
                public Object ctm_cardtype;
                public Object ctm_ifbirth;
                public Object ctm_givtype;
                public Object ctm_empcode1;
                public Object ctm_empcode2;
                public Object ctm_empcode3;
                public Object health;
                public Object ctm_explore;
                public Object ctm_explore2;
                public Object ctm_explore3;
                public Object ctm_explore5;
                public Object ctm_ifrevmail;
                public Object ctm_mbetype;
                public Object ctm_wktype;
                public Object zsbDeparment;
                public Object zsbCalpdutype;
                public Object zsbMbetype;
                public Object zsbCtmchannels;
                public Object zsbCtmcallinfo;
            }
        }
    }
}
