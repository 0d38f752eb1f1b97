/*
 * Models an audit detail response whose data is a single object rather than a list. It holds
 * order-level fields, two totals and a pdtList. Each pdtList entry holds a zptList of line items
 * with price, discount, quantity and staff fields. All fields are public and unannotated, so any
 * name-based JSON mapping must match them exactly, case included. Primitive fields such as
 * pduCount, price and turnover read as 0 when their key is absent.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewAuditDetailBean {

    public DataBean data;
    public String Message;
    public int State;

    public static class DataBean {

        public String pageId;
        public String createTime;
        public String auditConpleteTime;
        public String ctmId;
        public String ctmSex;
        public String ctmName;
        public String ctmCode;
        public int type;
        public String status;
        public String orderTime;
        public String applyRemark;
        public int pduCount;
        public String applyEmpId;
        public String applyEmpCode;
        public String applyEmpName;
        /**
         * Both totals are doubles taken as given; nothing here recomputes them from the line
         * items.
         */
        public double originalTotalPrice;
        public double currentTotalPrice;
        public List<PdtListBean> pdtList;

        public static class PdtListBean {

            public String pdtName;
            public String pdtCode;
            public List<ZptListBean> zptList;

            public static class ZptListBean {

                public String zptId;
                public String zptName;
                public String zptCode;
                public double price;
                public String zptOrder;
                public String fucdate;
                public String fnsdate;
                public double discount;
                public String maktype;
                public double mazamt;
                public String pduId;
                public String ctpRemark;
                public int ctpNum;
                public String dptId;
                public String dptName;
                public String empId;
                public String empName;
                public String empCode;
                public String docId;
                public String docName;
                public String ctpProRemark;
                /**
                 * discountStr is a separate field next to the numeric discount, and nothing here
                 * keeps the two in step.
                 */
                public String discountStr;
                public double turnover;
            }
        }
    }
}
