/*
 * Groups totals and counts with two row lists, auditList and unAuditList, under one DataBean
 * beside an ErrorBean. All fields are public, and no code links the totals to the lists.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class BillingDetailBean {

    public DataBean data;
    public ErrorBean error;

    public static class DataBean {

        public String auditAccountAll;
        public String auditPriceAll;
        public String auditTime;
        public String orderTime;
        public String totalPrice;
        /**
         * The counts are primitive ints that default to 0, while the amount totals are Strings;
         * nothing checks that unAuditCount matches unAuditList.size().
         */
        public int unAuditCount;
        public String unAuditPriceAll;
        public int auditCount;
        public List<AuditListBean> auditList;
        public List<UnAuditListBean> unAuditList;

        public static class AuditListBean {

            public String account;
            public String disaccount;
            public String price;
            public String auditTime;
            /**
             * The two row classes share field names but differ in types. Here zptCode is Object
             * and auditTime a String, while UnAuditListBean has zptCode as a String and auditTime
             * as Object. Copying values between them therefore needs conversion, not plain
             * field-to-field assignment.
             */
            public Object zptCode;
            public String zptName;
            public Object empCode;
            public String empName;
            public String ctpRemark;
            public String mazamt;
            public String maktype;
            public String fnsdate;
            public String dptName;
            public String fucdate;
            public String docName;
            public String ctpNum;
        }

        public static class UnAuditListBean {

            public String account;
            public String disaccount;
            public String price;
            public Object auditTime;
            public String zptCode;
            public String zptName;
            public Object empCode;
            public String empName;
            public String ctpRemark;
            public String mazamt;
            public String maktype;
            public String fnsdate;
            public String dptName;
            public String fucdate;
            public String docName;
            public String ctpNum;
        }
    }

    public static class ErrorBean {

        public int code;
        public String message;
        public String type;
    }
}
