/*
 * Holder for an error part, which also carries a type string, and data rows; each row's pdtList
 * nests entries that hold their own zptList.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class AuditDetail {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {
        public int code;
        public String message;
        /**
         * An extra field compared with the other error holders; null when not set.
         */
        public String type;
    }

    public static class DataBean {
        public int type;
        /**
         * Fields typed Object take any value without a fixed type, so callers must check the
         * runtime type before casting.
         */
        public Object counselorCode;
        public Object counselorName;
        public String ctmCode;
        public String ctmName;
        public String ctmSex;
        public String pageId;
        public Object pdtCode;
        public Object pdtName;
        public Object sign;
        public String empName;
        public String empCode;
        public int status;
        public String createTime;
        /**
         * Untyped at row level, while PdtListBean.zptList below is a typed list of ZptListBean.
         */
        public Object zptList;
        public String priceAll;
        public String accountAll;
        public String appRemark;
        public int count;
        public Object ctfStatus;

        public List<PdtListBean> pdtList;
        public static class PdtListBean {
            public String pdtCode;
            public String pdtName;
            public List<ZptListBean> zptList;
            public static class ZptListBean {
                public Object empCode;
                public Object auditTime;
                public String empName;
                /**
                 * Price, account and amount values are strings here, so arithmetic needs parsing
                 * first.
                 */
                public String price;
                public String zptCode;
                public String zptName;
                public String account;
                public String disaccount;
                public String fucdate;
                public String docName;
                public String fnsdate;
                public String maktype;
                public String mazamt;
                public String dptName;
                public String pdtName;
                public String pdtCode;
                public String ctpRemark;
                public String ctpNum;
            }
        }
    }
}
