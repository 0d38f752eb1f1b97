/*
 * Holds a list of rows with an error status. Each row has every field name of EmployeeDetailBean's
 * list1 record plus earId, but the types differ. Here most amounts, refundAmount and percentAmount
 * are Object, while commissionAmount and serviceAmount stay Strings. totalNum is a primitive int
 * that reads 0 when unset.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class EmployeePerBean {

    /**
     * Null when never set; check it and its size before reading rows.
     */
    public List<DataBean> data;
    public ErrorBean error;
    public static class DataBean {
        /**
         * rowid :
         * empcode : 00001
         * ctmsto : 100.0
         * pdupcg : 0.0
         * pduamt : 199.0
         * salamt : 100.0
         * mbeamt : 0.0
         * cusPayAmount : 100.0
         * commissionAmount : 3.0
         * percentAmount : 3.0
         * refundAmount : 0.0
         * serviceAmount : 0.0
         * pdtName :
         * deptName :
         * dptcode :
         * starDate :
         * endDate :
         * ctmCode :
         * ctmName :
         * actualIncome :
         * empposition :
         * empPerformanceHistogramName :
         */

        public Object rowid;
        public String empcode;
        public Object ctmsto;
        public Object pdupcg;
        public Object pduamt;
        public Object salamt;
        public Object mbeamt;
        public Object cusPayAmount;
        public String commissionAmount;
        public String serviceAmount;
        public String empName;
        public Object earId;
        public Object pdtName;
        public Object deptName;
        public Object dptcode;
        public Object starDate;
        public Object endDate;
        public Object ctmCode;
        public Object ctmName;
        public Object actualIncome;
        public Object empposition;
        public Object empPerformanceHistogramName;
        public int totalNum;
        public Object refundAmount;
        public Object percentAmount;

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
