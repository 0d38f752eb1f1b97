/*
 * Holds one summary of four values plus an error status, and all four are Strings even when
 * numeric. Parse num as an int ("6" gives 6), but parse the money values with Double.parseDouble,
 * because Integer.parseInt("12985.0") throws NumberFormatException.
 */
package com.drarotec.hmapp.bean;

public class DepartmentConsumeBean {

    /**
     * data : {"num":"6","totalPayment":"12985.0","consumIncome":"12985.0","deductMoney":"0.0"}
     * error : {"code":0,"message":"成功！"}
     */

    public DataBean data;
    public ErrorBean error;

    public static class DataBean {
        /**
         * num : 6
         * totalPayment : 12985.0
         * consumIncome : 12985.0
         * deductMoney : 0.0
         */

        public String num;
        public String totalPayment;
        public String consumIncome;
        public String deductMoney;
    }

    public static class ErrorBean {
        /**
         * code : 0
         * message : 成功！
         */

        public int code;
        public String message;
    }
}
