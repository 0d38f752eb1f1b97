/*
 * Holds one summary record (list1) and a list of detail rows (list2) with an error status. The two
 * record types share field names but not their types. The summary keeps amounts as Strings and
 * rowid as Object, while detail rows keep most amounts as Object and rowid, pdtName and ctmCode as
 * Strings. Code that handles both must read each field by its own declared type.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class EmployeeDetailBean {

    public DataBean data;
    public ErrorBean error;

    public static class DataBean {

        /**
         * A single object despite its name; list2 is the actual list.
         */
        public List1Bean list1;
        public List<List2Bean> list2;

        /**
         * totalNum and empName are declared even though the sample above lists neither. If nothing
         * sets them, totalNum reads 0 and empName stays null.
         */
        public static class List1Bean {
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
            /**
             * The money values are Strings such as "100.0". Parse them with Double.parseDouble;
             * Integer.parseInt throws on the decimal point.
             */
            public String ctmsto;
            public String pdupcg;
            public String pduamt;
            public String salamt;
            public String mbeamt;
            public String cusPayAmount;
            public String commissionAmount;
            public String percentAmount;
            public String refundAmount;
            public int totalNum;
            public String serviceAmount;
            public String empName;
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
        }

        /**
         * A detail row. The amounts from ctmsto through cusPayAmount, and refundAmount, are Object
         * and need a runtime type check. commissionAmount, percentAmount and serviceAmount are
         * Strings.
         */
        public static class List2Bean {
            /**
             * rowid : 1
             * empcode : 00001
             * ctmsto : 0.0
             * pdupcg : 0.0
             * pduamt : 199.0
             * salamt : 0.0
             * mbeamt : 100.0
             * cusPayAmount : 0.0
             * commissionAmount : 0.0
             * percentAmount : 0.0
             * refundAmount : 0.0
             * totalNum : 2
             * serviceAmount : 0.0
             * pdtName : 组套套餐：美白套餐
             * deptName : 健康部
             * dptcode : 00001
             * starDate :
             * endDate :
             * ctmCode : 000042
             * ctmName :
             * actualIncome :
             * empposition :
             * empPerformanceHistogramName :
             */

            public String rowid;
            public Object empcode;
            public Object ctmsto;
            public Object pdupcg;
            public Object pduamt;
            public Object salamt;
            public Object mbeamt;
            public Object cusPayAmount;
            public String commissionAmount;
            public String percentAmount;
            public Object refundAmount;
            /**
             * Primitive int: the sample gives 2, and an unset value reads 0.
             */
            public int totalNum;
            public String serviceAmount;
            public Object empName;
            public String pdtName;
            public String deptName;
            public Object dptcode;
            public Object starDate;
            public Object endDate;
            /**
             * ctmCode keeps its leading zeros as a String, as in "000042". Parsing it to an int
             * would give 42 and drop them.
             */
            public String ctmCode;
            public String ctmName;
            public String actualIncome;
            public Object empposition;
            public Object empPerformanceHistogramName;
        }
    }

    /**
     * Status part; the int code reads 0 when unset.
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
