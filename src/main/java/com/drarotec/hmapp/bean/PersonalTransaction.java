/*
 * Holds a transaction summary as a DataBean and an ErrorBean reached through getters and setters
 * that only store and return references. DataBean groups three parts of different shape: list1 is
 * a single List1Bean, list2 is a list of List2Bean rows, and list3 is a single List3Bean of ten
 * int counters. List1Bean and List2Bean share the same field names and types, mostly strings with
 * totalNum as the one int, yet are separate classes. No method computes, checks or copies
 * anything, so readers must handle nulls and parse the string amounts themselves.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

/**
 * Both fields start null and stay so until a setter runs; getData and getError hand back whatever
 * was last stored, null included.
 */
public class PersonalTransaction {


    private DataBean data;
    private ErrorBean error;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }


    /**
     * Each of the three parts is set on its own; setting one leaves the others unchanged, and a
     * part never set reads back as null.
     */
    public static class DataBean {

        private List3Bean list3;
        /**
         * The only part held as a List of rows; an empty list and a null list are different states
         * that a reader must tell apart.
         */
        private List<List2Bean> list2;
        /**
         * A single row with the same fields as one element of list2.
         */
        private List1Bean list1;

        /**
         * Returns null until setList3 runs, so reading a counter through it without a check throws
         * a NullPointerException.
         */
        public List3Bean getList3() {
            return list3;
        }

        public void setList3(List3Bean list3) {
            this.list3 = list3;
        }

        public List<List2Bean> getList2() {
            return list2;
        }

        /**
         * Keeps the list reference, not a copy, so items the caller adds or removes later show
         * through getList2, in the caller's order.
         */
        public void setList2(List<List2Bean> list2) {
            this.list2 = list2;
        }

        public List1Bean getList1() {
            return list1;
        }

        public void setList1(List1Bean list1) {
            this.list1 = list1;
        }

        /**
         * Ten int counters in five pairs, each of the prefixes fid, chk, thr, oth and fst having a
         * Deal and a NoDeal field; being primitives, a counter never set reads as 0, so a missing
         * value and a real zero look the same.
         */
        public static class List3Bean {

            /**
             * No pair total is stored; a reader adds the two halves, e.g. fidDeal 3 and fidNoDeal
             * 5 give 8 for fid.
             */
            private int fidNoDeal;
            private int chkNoDeal;
            private int fidDeal;
            private int thrNoDeal;
            private int othNoDeal;
            private int fstNoDeal;
            private int thrDeal;
            private int fstDeal;
            private int othDeal;
            private int chkDeal;

            public int getFidNoDeal() {
                return fidNoDeal;
            }

            /**
             * Accepts any int, negative included; no range is enforced on any counter in this
             * class.
             */
            public void setFidNoDeal(int fidNoDeal) {
                this.fidNoDeal = fidNoDeal;
            }

            public int getChkNoDeal() {
                return chkNoDeal;
            }

            public void setChkNoDeal(int chkNoDeal) {
                this.chkNoDeal = chkNoDeal;
            }

            public int getFidDeal() {
                return fidDeal;
            }

            public void setFidDeal(int fidDeal) {
                this.fidDeal = fidDeal;
            }

            public int getThrNoDeal() {
                return thrNoDeal;
            }

            public void setThrNoDeal(int thrNoDeal) {
                this.thrNoDeal = thrNoDeal;
            }

            public int getOthNoDeal() {
                return othNoDeal;
            }

            public void setOthNoDeal(int othNoDeal) {
                this.othNoDeal = othNoDeal;
            }

            public int getFstNoDeal() {
                return fstNoDeal;
            }

            public void setFstNoDeal(int fstNoDeal) {
                this.fstNoDeal = fstNoDeal;
            }

            public int getThrDeal() {
                return thrDeal;
            }

            public void setThrDeal(int thrDeal) {
                this.thrDeal = thrDeal;
            }

            public int getFstDeal() {
                return fstDeal;
            }

            public void setFstDeal(int fstDeal) {
                this.fstDeal = fstDeal;
            }

            public int getOthDeal() {
                return othDeal;
            }

            public void setOthDeal(int othDeal) {
                this.othDeal = othDeal;
            }

            public int getChkDeal() {
                return chkDeal;
            }

            public void setChkDeal(int chkDeal) {
                this.chkDeal = chkDeal;
            }
        }

        /**
         * One row of list2; every field is a string except totalNum, so amounts such as salamt,
         * actualIncome, cusPayAmount, commissionAmount, serviceAmount, percentAmount and
         * refundAmount must be parsed before any arithmetic, and a null or non-numeric string has
         * to be handled by the reader.
         */
        public static class List2Bean {

            private String dptcode;
            /**
             * starDate and endDate are plain strings with no format fixed here; comparing them as
             * strings orders them correctly only when both use one zero-padded layout.
             */
            private String endDate;
            private String ctmsto;
            private String salamt;
            private String deptName;
            private String actualIncome;
            private String pdtName;
            private String earId;
            private String cusPayAmount;
            private String empName;
            private String mbeamt;
            private String pdupcg;
            private String percentAmount;
            private String ctmName;
            private String empcode;
            private String empposition;
            /**
             * The only int in the row, so it reads 0 when never set, while every string field
             * reads null.
             */
            private int totalNum;
            private String commissionAmount;
            private String serviceAmount;
            private String pduamt;
            private String starDate;
            private String rowid;
            private String refundAmount;
            private String ctmCode;
            private String empPerformanceHistogramName;

            public String getDptcode() {
                return dptcode;
            }

            public void setDptcode(String dptcode) {
                this.dptcode = dptcode;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public String getCtmsto() {
                return ctmsto;
            }

            public void setCtmsto(String ctmsto) {
                this.ctmsto = ctmsto;
            }

            public String getSalamt() {
                return salamt;
            }

            /**
             * Stores the string exactly as given, with no trimming, parsing or null check, as
             * every setter in this class does.
             */
            public void setSalamt(String salamt) {
                this.salamt = salamt;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getActualIncome() {
                return actualIncome;
            }

            public void setActualIncome(String actualIncome) {
                this.actualIncome = actualIncome;
            }

            public String getPdtName() {
                return pdtName;
            }

            public void setPdtName(String pdtName) {
                this.pdtName = pdtName;
            }

            public String getEarId() {
                return earId;
            }

            public void setEarId(String earId) {
                this.earId = earId;
            }

            public String getCusPayAmount() {
                return cusPayAmount;
            }

            public void setCusPayAmount(String cusPayAmount) {
                this.cusPayAmount = cusPayAmount;
            }

            public String getEmpName() {
                return empName;
            }

            public void setEmpName(String empName) {
                this.empName = empName;
            }

            public String getMbeamt() {
                return mbeamt;
            }

            public void setMbeamt(String mbeamt) {
                this.mbeamt = mbeamt;
            }

            public String getPdupcg() {
                return pdupcg;
            }

            public void setPdupcg(String pdupcg) {
                this.pdupcg = pdupcg;
            }

            /**
             * Returns the raw string unparsed, so a value such as "12.5" stays text until the
             * caller converts it.
             */
            public String getPercentAmount() {
                return percentAmount;
            }

            public void setPercentAmount(String percentAmount) {
                this.percentAmount = percentAmount;
            }

            public String getCtmName() {
                return ctmName;
            }

            public void setCtmName(String ctmName) {
                this.ctmName = ctmName;
            }

            public String getEmpcode() {
                return empcode;
            }

            public void setEmpcode(String empcode) {
                this.empcode = empcode;
            }

            public String getEmpposition() {
                return empposition;
            }

            public void setEmpposition(String empposition) {
                this.empposition = empposition;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }

            public String getCommissionAmount() {
                return commissionAmount;
            }

            public void setCommissionAmount(String commissionAmount) {
                this.commissionAmount = commissionAmount;
            }

            public String getServiceAmount() {
                return serviceAmount;
            }

            public void setServiceAmount(String serviceAmount) {
                this.serviceAmount = serviceAmount;
            }

            public String getPduamt() {
                return pduamt;
            }

            public void setPduamt(String pduamt) {
                this.pduamt = pduamt;
            }

            public String getStarDate() {
                return starDate;
            }

            public void setStarDate(String starDate) {
                this.starDate = starDate;
            }

            public String getRowid() {
                return rowid;
            }

            public void setRowid(String rowid) {
                this.rowid = rowid;
            }

            public String getRefundAmount() {
                return refundAmount;
            }

            public void setRefundAmount(String refundAmount) {
                this.refundAmount = refundAmount;
            }

            public String getCtmCode() {
                return ctmCode;
            }

            public void setCtmCode(String ctmCode) {
                this.ctmCode = ctmCode;
            }

            public String getEmpPerformanceHistogramName() {
                return empPerformanceHistogramName;
            }

            public void setEmpPerformanceHistogramName(String empPerformanceHistogramName) {
                this.empPerformanceHistogramName = empPerformanceHistogramName;
            }
        }

        /**
         * Declares the same fields, in the same order and with the same types and accessors, as
         * List2Bean, yet is its own class, so a List1Bean cannot go into list2 or be passed where
         * a List2Bean is expected without copying each field, and a field added to one class is
         * not in the other.
         */
        public static class List1Bean {
            private String dptcode;
            private String endDate;
            private String ctmsto;
            private String salamt;
            private String deptName;
            private String actualIncome;
            private String pdtName;
            private String earId;
            private String cusPayAmount;
            private String empName;
            private String mbeamt;
            private String pdupcg;
            private String percentAmount;
            private String ctmName;
            private String empcode;
            private String empposition;
            private int totalNum;
            private String commissionAmount;
            private String serviceAmount;
            private String pduamt;
            private String starDate;
            private String rowid;
            private String refundAmount;
            private String ctmCode;

            private String empPerformanceHistogramName;

            public String getDptcode() {
                return dptcode;
            }

            public void setDptcode(String dptcode) {
                this.dptcode = dptcode;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public String getCtmsto() {
                return ctmsto;
            }

            public void setCtmsto(String ctmsto) {
                this.ctmsto = ctmsto;
            }

            public String getSalamt() {
                return salamt;
            }

            public void setSalamt(String salamt) {
                this.salamt = salamt;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getActualIncome() {
                return actualIncome;
            }

            /**
             * No check ties actualIncome to the other amount fields; the row keeps whatever
             * strings it is given even when they disagree.
             */
            public void setActualIncome(String actualIncome) {
                this.actualIncome = actualIncome;
            }

            public String getPdtName() {
                return pdtName;
            }

            public void setPdtName(String pdtName) {
                this.pdtName = pdtName;
            }

            public String getEarId() {
                return earId;
            }

            public void setEarId(String earId) {
                this.earId = earId;
            }

            public String getCusPayAmount() {
                return cusPayAmount;
            }

            public void setCusPayAmount(String cusPayAmount) {
                this.cusPayAmount = cusPayAmount;
            }

            public String getEmpName() {
                return empName;
            }

            public void setEmpName(String empName) {
                this.empName = empName;
            }

            public String getMbeamt() {
                return mbeamt;
            }

            public void setMbeamt(String mbeamt) {
                this.mbeamt = mbeamt;
            }

            public String getPdupcg() {
                return pdupcg;
            }

            public void setPdupcg(String pdupcg) {
                this.pdupcg = pdupcg;
            }

            public String getPercentAmount() {
                return percentAmount;
            }

            public void setPercentAmount(String percentAmount) {
                this.percentAmount = percentAmount;
            }

            public String getCtmName() {
                return ctmName;
            }

            public void setCtmName(String ctmName) {
                this.ctmName = ctmName;
            }

            public String getEmpcode() {
                return empcode;
            }

            public void setEmpcode(String empcode) {
                this.empcode = empcode;
            }

            public String getEmpposition() {
                return empposition;
            }

            public void setEmpposition(String empposition) {
                this.empposition = empposition;
            }

            public int getTotalNum() {
                // Unlike the string getters, which return null when unset, this returns 0, the int
                // default.
                return totalNum;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }

            public String getCommissionAmount() {
                return commissionAmount;
            }

            public void setCommissionAmount(String commissionAmount) {
                this.commissionAmount = commissionAmount;
            }

            public String getServiceAmount() {
                return serviceAmount;
            }

            public void setServiceAmount(String serviceAmount) {
                this.serviceAmount = serviceAmount;
            }

            public String getPduamt() {
                return pduamt;
            }

            public void setPduamt(String pduamt) {
                this.pduamt = pduamt;
            }

            public String getStarDate() {
                return starDate;
            }

            public void setStarDate(String starDate) {
                this.starDate = starDate;
            }

            public String getRowid() {
                return rowid;
            }

            public void setRowid(String rowid) {
                this.rowid = rowid;
            }

            public String getRefundAmount() {
                return refundAmount;
            }

            public void setRefundAmount(String refundAmount) {
                this.refundAmount = refundAmount;
            }

            public String getCtmCode() {
                return ctmCode;
            }

            public void setCtmCode(String ctmCode) {
                this.ctmCode = ctmCode;
            }

            public String getEmpPerformanceHistogramName() {
                return empPerformanceHistogramName;
            }

            public void setEmpPerformanceHistogramName(String empPerformanceHistogramName) {
                this.empPerformanceHistogramName = empPerformanceHistogramName;
            }

        }
    }

    /**
     * Same shape as the ErrorBean in PayTrend but a distinct nested class, so instances cannot be
     * passed between them; code reads 0 and message null until set.
     */
    public static class ErrorBean {

        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
