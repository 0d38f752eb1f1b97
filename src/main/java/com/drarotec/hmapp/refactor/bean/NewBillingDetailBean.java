/*
 * Public-field reply holding order-level totals and counts plus two item lists, audited and
 * unaudited. The totals are stored as delivered; nothing here derives them from the lists.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewBillingDetailBean {

    public DataBean data;
    public String Message;
    public int State;

    public static class DataBean {

        public double auditAccountAll;
        public String auditConpleteTime;
        public int auditCount;
        public double auditPriceAll;
        public String auditTime;
        public String orderTime;
        public double totalPrice;
        public int unAuditCount;
        public double unAuditPriceAll;
        public List<AuditListBean> auditList;
        public List<UnAuditListBean> unAuditList;

        /**
         * AuditListBean and UnAuditListBean declare the same fields in a different order. Gson
         * ignores field order, but the two are distinct types, so shared handling needs a common
         * conversion.
         */
        public static class AuditListBean {

            public String pduId;
            public String fucdate;
            public String zptCode;
            public String zptName;
            public String zptId;
            public double price;
            public double discount;
            public String discountStr;
            public String docId;
            public String docName;
            public String empId;
            public String empName;
            public String empCode;
            public String dptName;
            public String dptId;
            public String maktype;
            public double mazamt;
            public double turnover;
            /**
             * Declared as Object, so Gson picks the runtime type from the JSON: a string becomes
             * String, a number becomes Double (1 arrives as 1.0), true becomes Boolean, an object
             * becomes a map and an array becomes a list.
             */
            public Object status;
            public String fnsdate;
            public String ctpRemark;
            public int ctpNum;
        }

        public static class UnAuditListBean {

            public String pduId;
            public String fucdate;
            public String zptCode;
            public String zptName;
            public String zptId;
            public double price;
            public double discount;
            public String discountStr;
            public String empCode;
            public String empId;
            public String empName;
            public String docId;
            public String docName;
            public String maktype;
            public double mazamt;
            public double turnover;
            public Object status;
            public String fnsdate;
            public String ctpRemark;
            public String dptName;
            public String dptId;
            public int ctpNum;
        }
    }
}
