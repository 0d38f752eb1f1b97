/*
 * Holds one bill summary: a DataBean of mostly string fields, a nested PyTypeBean of four payment
 * strings reached through pyType, and an ErrorBean with code and message, all public with no
 * logic.
 */
package com.drarotec.hmapp.bean;

public class PayTotalBillBean {


    public DataBean data;
    public ErrorBean error;


    public static class DataBean {

        public int itemTotal;
        public String mtyName;
        public String ctfTime;
        public String thisTimePy;
        public String consultant;
        public String ifOnFz;
        public String pidSalstat;
        /**
         * pdtName, ctfStatus, ctmSex and ctfState are typed Object, so their values come with no
         * declared type and need a check before any cast; itemTotal and ifPy are the only ints.
         */
        public Object pdtName;
        public String ctmCompany;
        public String sumQuickAccount;
        public Object ctfStatus;
        public String sumQuickPy;
        public String sumAccount;
        public String keySysvalu;
        public int ifPy;
        public String ctfId;
        public String sumPy;
        public Object ctmSex;
        public String ctmCode;
        public String ctfCtmName;
        public PyTypeBean pyType;
        public String pidCode;
        public String ctfCtmId;
        public Object ctfState;
    }

    public static class PyTypeBean {

        public String payMemberId;
        public String payPosType;
        public String payCode;
        public String payName;

    }


    public static class ErrorBean {
        public int code;
        public String message;

    }
}
