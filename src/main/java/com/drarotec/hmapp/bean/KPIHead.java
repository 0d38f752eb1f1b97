/*
 * Models an error plus one DataBean of counts, amounts and string flags, mixing int, double, boxed
 * Double and String fields.
 */
package com.drarotec.hmapp.bean;

public class KPIHead {

    public DataBean data;
    public ErrorBean error;

    public static class DataBean {
        /**
         * 预约人数
         */
        public int rVisit;
        /**
         * 预约-1天
         */
        public int resVisit;

        /**
         * 接诊人数
         */
        public int visited;
        /**
         * 就诊中
         */
        public int treating;

        /**
         * 就诊完成
         */
        public int treated;

        /**
         * 成交人数
         */
        public int dealNum;

        /**
         * 订单数量
         */
        public int chkNum;
        /**
         * 签到人数
         */
        public int acceptNum;
        /**
         * 当天执行/销售
         */
        public int consultNum;

        /**
         * receivables is a primitive double, so an absent value reads as 0.0.
         */
        public double receivables;

        /**
         * 今日业绩
         */
        public double mIncome;

        /**
         * Boxed Double, unlike the double amounts around it, so these two can be null and must be
         * checked before unboxing or arithmetic.
         */
        public Double goalConsume;
        public Double mConsumeAmount;
        /**
         * The right values are text, not booleans, and hold whatever string the sender supplies.
         */
        public String csQueryRight, csSaveRight,
                queryRight,
                saveRight,
                skQueryRight, skSaveRight;
        public int tSucNum;
        public int iSucNum;
        public int fSucNum;
        public int othNum;
        public int thrNum;
        public int nGuest;
        /**
         * tIncome and dayReceivables are Strings, so they need parsing before they can be summed
         * with the double amounts.
         */
        public String tIncome;
        public String dayReceivables;
        public int fstNum;
        public int fidNum;
        public int oGuest;
        public int newGuest;
        public int oldGuest;
        public double goalIncome;
        public double goalReceivables;

        public int rVisiting;
        public int dropInNum;//散客
    }

    public static class ErrorBean {

        public int code;
        public String message;
    }
}
