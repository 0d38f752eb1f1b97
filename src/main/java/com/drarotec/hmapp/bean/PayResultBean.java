/*
 * Pairs one DataBean of payment result fields with an ErrorBean carrying an int code and a
 * message; all fields are public and nothing here computes or checks them.
 */
package com.drarotec.hmapp.bean;

public class PayResultBean {


    public DataBean data;
    public ErrorBean error;


    public static class DataBean {

        public String ordId;
        /**
         * dcType and batchId are typed Object, so whatever value is stored there keeps no declared
         * type and a reader has to check it before casting.
         */
        public Object dcType;
        public String devsId;
        public String outTransId;
        public String outOrdId;
        public String termOrdId;
        public String merFee;
        public String memberId;
        public String merType;
        public String transDate;
        public String transTime;
        public String transAmt;
        public String pospSeqId;
        public String refAmt;
        public String payAmt;
        public String transStat;
        public String remark;
        public Object batchId;
        public String payType;
        public String transType;
        public String merchName;
        public String respCode;
        public String respDesc;

    }

    public static class ErrorBean {

        public int code;
        public String message;

    }
}
