/*
 * Holds a paged list result in which each row pairs numeric fields with a nested consultant and a
 * nested flat record of ctm_ fields. It also carries a summary amount pair and paging counters.
 * Summary amounts are Strings while row amounts are doubles, so code that adds row values and
 * compares them with the summary must parse the Strings first. Nothing here computes or checks any
 * of the values.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class DealListBean {

    public DataBean data;
    public ErrorBean error;

    public static class DataBean {

        /**
         * A typed summary object here, whereas CustomerListBean keeps its amount as a plain
         * Object.
         */
        public AmountBean amount;
        public int total;
        public int currentPage;
        public int pageSize;
        public int totalPage;
        public List<RowsBean> rows;

        /**
         * Both amounts are Strings such as "100.0". Use Double.parseDouble, because
         * Integer.parseInt("100.0") throws NumberFormatException.
         */
        public static class AmountBean {
            /**
             * deducteAmount : 0.0
             * dealAmount : 100.0
             */

            public String deducteAmount;
            public String dealAmount;
        }

        /**
         * The row numbers are primitives: an unset double reads 0.0 and an unset int reads 0, so a
         * missing value looks like a real zero. ctp_date and ctp_status are plain Strings that
         * nothing here parses.
         */
        public static class RowsBean {
            /**
             * ctp_zpt_price : 100.0  转赠项目单价
             * ctp_zpt_num : 1 赠送项目数
             * ctp_subnum : 0    扣除项目数
             * ctp_date :      赠送时间
             * ctp_pay : 50.0    消耗金额
             * ctp_status : 进行中
             */

            public double ctp_zpt_price;
            public String ctp_date;
            public double ctp_pay;
            public String ctp_status;
            public int ctp_subnum;
            public int ctp_zpt_num;
            public ConsultantBean consultant;
            public ZsbCustomerBean zsbCustomer;

            /**
             * Mirrors the CustomerListBean row fields, but mty_level, ear_id, ctm_crndate,
             * ctm_date, ctm_cardtype, ctm_empcode1 and ctm_empcode2 are typed Object here instead
             * of int or String. Shared display code therefore can't read both types the same way.
             * This record also adds five more zsb Object fields and has no mty_name.
             */
            public static class ZsbCustomerBean {

                public Object ctm_dangid;
                public Object ctm_source;
                public String ctm_name;
                public String ctm_sex;
                public Object ctm_addr;
                public Object ctm_explore;
                public Object ctm_remark;
                public String ctm_age;
                public Object ctm_stoamt;
                public Object ear_id;
                public Object ctm_cmaddr;
                public Object ctm_addamt;
                public Object ctm_tel;
                public Object ctm_pduamt;
                public Object ctm_salamt;
                public Object ctm_member;
                public Object ctm_deposit;
                public Object ctm_psumamt;
                public Object ctm_time;
                public Object ctm_mobile;
                public Object ctm_update;
                public Object ctm_email;
                public Object ctm_ifbirth;
                public String ctm_code;
                public Object ctm_wxid;
                public Object ctm_zip;
                public Object ctm_disaccount;
                public Object ctm_mpdate;
                public Object ctm_discamt;
                public Object ctm_company;
                public Object ctm_ifmove;
                public Object ctm_dismamt;
                public Object ctm_jzaddr;
                public Object ctm_explore2;
                public Object ctm_source2;
                public Object ctm_coupamt;
                public Object ctm_explore3;
                public Object ctm_crndate;
                public Object ctm_source3;
                public Object ctm_ifrevmail;
                public Object ctm_callrvdate;
                public Object ctm_wktype;
                public Object ctm_cardno;
                public Object ctm_cardtype;
                public Object ctm_source4;
                public Object ctm_givtype;
                public Object ctm_explore5;
                public Object ctm_source5;
                public String ctm_id;
                public Object ctm_source6;
                public Object ctm_birthtmp;
                public Object ctm_source7;
                public Object ctm_empcode3;
                public Object ctm_date;
                public Object ctm_source8;
                public Object ctm_path;
                public Object ctm_source9;
                public Object ctm_id_code;
                public Object ctm_empcode1;
                public Object ctm_empcode2;
                public Object ctm_type;
                public Object ctm_status;
                public Object ctm_mbetype;
                public Object ctm_birthday;
                public Object mty_level;
                public Object zsbDeparment;
                public Object zsbCtmcallinfo;
                public Object health;
                public Object zsbCalpdutype;
                public Object zsbExprtype;
                public Object zsbCtmchannels;
                public Object zsbMbetype;
                public String encryAtt;
            }

            /**
             * Unlike CustomerListBean's ConsultantBean, emp_code here is a String rather than an
             * Object.
             */
            public static class ConsultantBean {

                public String emp_name;
                public String emp_code;
                public Object zsbDeparment;
            }
        }
    }

    /**
     * Status part; code reads 0 when unset.
     */
    public static class ErrorBean {
        /**
         * code : 0
         * message : 成功！
         */

        public int code;
        public String message;
    }
}
