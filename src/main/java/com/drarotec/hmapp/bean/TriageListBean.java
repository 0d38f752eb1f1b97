/*
 * Holds a paged list whose data part carries total, page size, current page and total page ints,
 * an AmountBean of eight int counters and a list of RowsBean, beside an error part. Each row joins
 * flat string and Object fields with four nested objects: ConsultantBean, TriageBean,
 * ZsbCalpdutypeBean and ZsbCustomerBean. All fields are public and unchecked; ints read 0 and
 * references read null when unset.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class TriageListBean {

    public DataBean data;
    public ErrorBean error;

    public static class ErrorBean {

        public int code;
        public String message;
    }

    public static class DataBean {

        /**
         * These four ints are independent; nothing here derives one from another, so totalPage is
         * not recomputed when total or pageSize change.
         */
        public int total;
        public AmountBean amount;
        public int totalPage;
        public int pageSize;
        public int currentPage;
        public List<RowsBean> rows;

        /**
         * Eight counters with no relation enforced between them; an unset counter reads 0, the
         * same as a real zero.
         */
        public static class AmountBean {

            public int fSucNum;
            public int othNum;
            public int fidNum;
            public int thrNum;
            public int iSucNum;
            public int tSucNum;
            public int chkNum;
            public int fstNum;
        }

        public static class RowsBean {

            /**
             * ConsultantBean and TriageBean have the same three fields but are distinct types, so
             * values cannot be assigned across them.
             */
            public ConsultantBean consultant;
            public String ctf_id;
            public String ctf_empcode;
            public String ctf_in_time;
            public String ctf_state;
            public String cfd_processpointcode;
            /**
             * ctf_time, ctf_opter, ctf_date, ctf_mobile and ctf_jd_emp are Object and need a type
             * check before use, while the other ctf_ fields are Strings.
             */
            public Object ctf_time;
            public TriageBean triage;
            public Object ctf_opter;
            public String ctf_pidno;
            public Object ctf_date;
            public Object ctf_mobile;
            public String ctf_status;
            public ZsbCalpdutypeBean zsbCalpdutype;
            public int kd;
            public Object ctf_jd_emp;
            public ZsbCustomerBean zsbCustomer;

            public static class ConsultantBean {

                public String emp_name;
                public Object zsbDeparment;
                public String emp_code;
            }

            public static class TriageBean {

                public String emp_name;
                public Object zsbDeparment;
                public String emp_code;
            }

            public static class ZsbCalpdutypeBean {

                public String pdt_name;
                public Object pdt_dept;
                public Object pdt_code;
            }

            /**
             * Also used by Triage's rows, so changes here affect both classes; only
             * ctm_disaccount, ctm_stoamt, ctm_coupamt, ctm_id, encryAtt, ctm_addamt, ctm_age,
             * ctm_deposit, ctm_name, ctm_code, ctm_sex and waitDeduct are Strings, daily is an
             * int, and every other field is Object.
             */
            public static class ZsbCustomerBean {

                public String ctm_disaccount;
                public Object mty_level;
                public Object ctm_empcode1;
                public Object ctm_callrvdate;
                public Object ctm_tel;
                public Object ctm_type;
                public Object ctm_pduamt;
                public Object ctm_source2;
                public Object ctm_birthtmp;
                public Object ctm_mbetype;
                public Object ctm_source5;
                public Object ear_id;
                public int daily;
                public Object ctm_empcode3;
                public String ctm_stoamt;
                public Object ctm_wxid;
                /**
                 * ctm_stoamt, ctm_coupamt, ctm_addamt and ctm_deposit are Strings, so combining
                 * two with + joins text: "12.50" + "3.00" gives "12.503.00"; parse them first.
                 */
                public String ctm_coupamt;
                public Object ctm_cardtype;
                public Object ctm_ifrevmail;
                public String ctm_id;
                public Object ctm_givtype;
                public Object ctm_email;
                public Object ctm_member;
                public Object ctm_birthday;
                public Object ctm_explore;
                public Object ctm_explore2;
                public Object ctm_explore3;
                public Object ctm_explore5;
                public Object ctm_salamt;
                public Object ctm_discamt;
                public String encryAtt;
                public Object ctm_date;
                public String ctm_addamt;
                public Object ctm_psumamt;
                public Object ctm_jzaddr;
                public Object ctm_wktype;
                public Object ctm_source8;
                public String ctm_age;
                public Object zsbCtmchannels;
                public Object ctm_source9;
                public Object ctm_cardno;
                /**
                 * health and the zsb fields are Object rather than nested bean types, so their
                 * contents are untyped here.
                 */
                public Object health;
                public String ctm_deposit;
                public Object zsbDeparment;
                public Object ctm_source6;
                public Object ctm_source3;
                public String ctm_name;
                public Object ctm_addr;
                public Object zsbExprtype;
                public Object ctm_source;
                public Object ctm_zip;
                public Object ctm_crndate;
                public String ctm_code;
                public Object ctm_cmaddr;
                public Object ctm_source7;
                public Object ctm_source4;
                public Object zsbMbetype;
                public Object ctm_ifbirth;
                public Object ctm_status;
                public Object ctm_id_code;
                public Object ctm_dismamt;
                public Object ctm_update;
                public Object ctm_dangid;
                public Object zsbCtmcallinfo;
                public String ctm_sex;
                public Object zsbCalpdutype;
                public Object ctm_company;
                public Object ctm_ifmove;
                public Object ctm_path;
                public Object ctm_time;
                public Object ctm_remark;
                public Object ctm_empcode2;
                public Object ctm_mobile;
                public Object ctm_mpdate;
                public String waitDeduct;
            }
        }
    }
}
