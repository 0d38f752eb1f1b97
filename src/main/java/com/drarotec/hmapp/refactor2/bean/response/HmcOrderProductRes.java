/*
 * Models a paged product list together with a set of totals, as parsed from JSON. The outer class
 * holds the totals as Strings and a PageDetail whose pageData list holds one PageData per row.
 * Every field binds by its exact Java name because none carries @SerializedName.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class HmcOrderProductRes {

    public PageDetail pageDetail;
    /**
     * The totals are Strings, not numbers, so summing or comparing them needs an explicit parse.
     * Nothing here checks them against the rows in pageDetail.
     */
    public String ctp_account_total;
    public String ctp_coupamt_total;
    public String ctp_discamt_total;
    public String ctp_not_pay_total;
    public String ctp_pay_total;
    public String ctm_coupamt;
    public String ctm_deposit;
    public String ctm_disaccount;
    public String ctm_psumamt_total;
    public String ctm_stoamt;
    public String ctp_payamt_total;
    public String ctp_subnum_total;
    public String ctp_zpt_num_total;

    /**
     * PageDetail and PageData are inner (non-static) classes. Building one in Java code needs an
     * enclosing instance, as in res.new PageDetail() and then detail.new PageData().
     */
    public class PageDetail {
        public List<PageData> pageData;
        /**
         * These paging fields are primitives, so they read as false or 0 when their keys are
         * missing. A real totalCount of 0 cannot be told apart from an absent one.
         */
        public boolean hasNextPage;
        public boolean hasPreviousPage;
        public int pageSize;
        public int totalCount;
        public int totalPages;

        public class PageData {
            public String adviser_name;
            public String ctm_code;
            public String ctm_name;
            public String ctp_account;
            public String ctp_account_decode;
            public String ctp_billingSource;
            public String ctp_billingSource_name;
            public String ctp_coupamt;
            public String ctp_coupamt_decode;
            public String ctp_ctmId;
            public String ctp_date;
            public String ctp_deptId;
            public String ctp_deptId_name;
            public String ctp_empId1;
            public String ctp_empId3;
            public String ctp_fnsdate;
            public String ctp_maktype;
            public String ctp_maktype_name;
            public String ctp_manager;
            public String ctp_not_pay;
            public String ctp_not_pay_decode;
            public String ctp_pay;
            public String ctp_pay_decode;
            public String ctp_paynum;
            public String ctp_proremark;
            public String ctp_ptId;
            public String ctp_remark;
            public String ctp_status;
            public String ctp_subnum;
            public String ctp_tooths;
            public String ctp_zpt_disaccount;
            public String ctp_zpt_disaccount_decode;
            public String ctp_zpt_num;
            public String ctp_zpt_price;
            public String ctp_zpt_price_decode;
            public String ctp_zptcodeId;
            public String ctp_zptid;
            public String doc_name;
            public String h_Id;
            public String h_OrganizeId;
            public String organize;
            public String pdutol_name;
            public String productcode;
            public String productname;
            public String productorder;
            public String zpt_ptype1_id;
            /**
             * The only non-String field of the row: a primitive boolean that stays false unless
             * the JSON sends "isCheck": true.
             */
            public boolean isCheck;
        }
    }
}
