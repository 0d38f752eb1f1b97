/*
 * Holds an income summary: one total and four ratios, all as two-decimal strings, plus endDate and
 * starDate typed Object.
 */
package com.drarotec.hmapp.bean;

public class ReportCusdeal {


    /**
     * data : {"actualIncomeAll":"600.00","actualIncomeChkRatio":"0.00","actualIncomeNewRatio":"133.33","actualIncomeOldRatio":"100.00","actualIncomeOthRatio":"100.00","endDate":null,"starDate":null}
     * error : {"code":0,"message":"操作完成"}
     */

    public DataBean data;
    public ErrorBean error;

    public static class ErrorBean {
        /**
         * code : 0
         * message : 操作完成
         */

        public int code;
        public String message;
    }

    public static class DataBean {
        /**
         * actualIncomeAll : 600.00
         * actualIncomeChkRatio : 0.00
         * actualIncomeNewRatio : 133.33
         * actualIncomeOldRatio : 100.00
         * actualIncomeOthRatio : 100.00
         * endDate : null
         * starDate : null
         */

        public String actualIncomeAll;
        /**
         * Ratios can exceed 100, as the sample's 133.33 shows, so code that assumes a 0 to 100
         * range will place them wrongly.
         */
        public String actualIncomeChkRatio;
        public String actualIncomeNewRatio;
        public String actualIncomeOldRatio;
        public String actualIncomeOthRatio;
        /**
         * endDate and starDate are null in the sample, so check the type before casting.
         */
        public Object endDate;
        public Object starDate;
    }
}
