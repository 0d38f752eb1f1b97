/*
 * Carries bill detail values and two row lists as public String fields with no accessors, so
 * callers read and write them directly. AuditList and UnAuditList declare the same fields in the
 * same order but are separate types. A row cannot move from one list to the other without copying
 * each field, and a field added to one type does not appear on the other.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class HmcBillDetail {

    /**
     * Every value here is a String, so arithmetic needs parsing first, and Integer.parseInt on a
     * null field throws NumberFormatException.
     */
    public String auditConpleteTime;
    public String auditAccountAll;
    public String unAuditCount;
    public String unAuditPriceAll;
    public String orderTime;
    public String auditTime;
    public String totalPrice;
    public String auditCount;
    public String auditPriceAll;

    public static class AuditList {
        public String ctpNum;
        public String empId;
        public String ctpRemark;
        public String fucdate;
        public String docName;
        public String zptName;
        public String zptCode;
        public String dptId;
        public String zptId;
        public String price;
        public String discount;
        public String fnsdate;
        public String discountAmt;
        public String dptName;
        public String zptOrder;
        public String turnover;
        public String empCode;
        public String maktype;
        public String status;
        public String mazamt;
        public String docId;
        public String pduId;
        public String empName;
    }


    public static class UnAuditList {
        public String ctpNum;
        public String empId;
        public String ctpRemark;
        public String fucdate;
        public String docName;
        public String zptName;
        public String zptCode;
        public String dptId;
        public String zptId;
        public String price;
        public String discount;
        public String fnsdate;
        public String discountAmt;
        public String dptName;
        public String zptOrder;
        public String turnover;
        public String empCode;
        public String maktype;
        public String status;
        public String mazamt;
        public String docId;
        public String pduId;
        public String empName;
    }


    /**
     * Both lists are null until assigned, so check before iterating.
     */
    public List<UnAuditList> unAuditList;
    public List<AuditList> auditList;

}
