/*
 * Holds a paged list of visit records alongside an error block, as plain public fields with no
 * accessors or logic. DataBean carries the paging counters and a rows list. Each RowsBean holds
 * the record's own strings plus three nested objects: the actual visitor, the assigned visitor and
 * the customer. Many fields are typed Object, so any value placed there is kept without a fixed
 * type, and readers must cast or check it before use.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

/**
 * 随访列表对象
 */
public class VisitListBean {

    /**
     * Reference fields start as null, so readers should check both this and error before walking
     * rows.
     */
    public DataBean data;
    public ErrorBean error;

    public static class DataBean {

        /**
         * The int counters default to 0 when unset, so a zero here cannot be told apart from a
         * missing value.
         */
        public int pageSize;
        public int totalPage;
        public int total;
        /**
         * amount and map are typed Object, unlike the int counters around them, so their content
         * has no fixed shape here.
         */
        public Object amount;
        public int currentPage;
        public Object map;
        /**
         * May be null or empty; nothing here ties the counters above to this list's size.
         */
        public List<RowsBean> rows;

        public static class RowsBean {

            public String ctf_optername;
            public String rvi_code;
            public String rvi_info;
            public String rvi_time;
            public String rvi_title;
            public String rvi_type;
            public String rvi_next; //下次随访内容随访记录描述
            /**
             * ActualVisitorBean and AssignVisitorBean declare the same three fields but are
             * distinct types, so one cannot be assigned to the other.
             */
            public ActualVisitorBean actualVisitor;
            public AssignVisitorBean assignVisitor;
            public ZsbCustomerBean zsbCustomer;

            public static class ActualVisitorBean {

                public String emp_code;
                public String emp_name;
                public Object zsbDeparment;
            }

            public static class AssignVisitorBean {

                public String emp_code;
                public String emp_name;
                public Object zsbDeparment;
            }

            public static class ZsbCustomerBean {

                /**
                 * Only ctm_code, ctm_name, ctm_age, ctm_sex, ctm_company, ctm_id and encryAtt are
                 * Strings; every other field is Object and needs a cast or type check before use.
                 */
                public String ctm_code;
                public String ctm_name;
                public String ctm_age;
                public Object ctm_mobile;
                public Object ctm_birthday;
                public Object ctm_callrvdate;
                public Object ctm_ifbirth;
                public Object ctm_cardtype;
                public Object ctm_cardno;
                public Object ctm_stoamt;
                public Object ctm_deposit;
                public Object ctm_discamt;
                public Object ctm_dismamt;
                public Object ctm_addamt;
                public Object ctm_salamt;
                public Object ctm_psumamt;
                public Object ctm_pduamt;
                public Object ctm_disaccount;
                public Object ctm_mpdate;
                public Object ctm_coupamt;
                public Object ctm_tel;
                public Object ctm_mbetype;
                public Object ctm_member;
                public Object ctm_remark;
                public Object ctm_ifmove;
                public Object ctm_zip;
                public String ctm_sex;
                public Object ctm_birthtmp;
                public String ctm_company;
                public Object ctm_addr;
                public Object ctm_cmaddr;
                public Object ctm_empcode1;
                public Object ctm_empcode2;
                public Object ctm_empcode3;
                public Object ctm_ifrevmail;
                public Object ctm_email;
                public Object ctm_type;
                public Object ctm_explore;
                public Object health;
                public Object ctm_update;
                public Object ctm_dangid;
                public Object ctm_crndate;
                public String ctm_id;
                public Object ctm_source;
                public Object ctm_source2;
                public Object ctm_source3;
                public Object ctm_source4;
                public Object ctm_source5;
                public Object ctm_source6;
                public Object ctm_source7;
                public Object ctm_source8;
                public Object ctm_source9;
                public Object ctm_explore2;
                public Object ctm_explore3;
                public Object ctm_explore5;
                public Object ctm_jzaddr;
                public Object ctm_time;
                public Object ctm_wxid;
                public Object ctm_path;
                public Object ctm_id_code;
                public Object ctm_givtype;
                public Object ctm_status;
                public Object ctm_date;
                public Object mty_level;
                public Object ctm_wktype;
                public Object ear_id;
                public String encryAtt;
                public Object zsbDeparment;
                public Object zsbMbetype;
                public Object zsbCalpdutype;
                public Object zsbExprtype;
                public Object zsbCtmcallinfo;
                public Object zsbCtmchannels;

            }
        }
    }

    /**
     * Same shape as the ErrorBean classes in the other response beans but a separate type, so they
     * are not interchangeable.
     */
    public static class ErrorBean {
        public int code;
        public String message;
    }
}
