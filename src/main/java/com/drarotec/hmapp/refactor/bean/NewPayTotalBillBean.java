/*
 * Holds a message, an int state and a single DataBean of public fields. All of them are Strings
 * except ctmExplore, which is Object, and pyType, a nested PyTypeBean with the same four pay
 * fields as NewPayAccountBean.DataBean.
 */
package com.drarotec.hmapp.refactor.bean;

public class NewPayTotalBillBean {

    public String Message;
    public int State;
    public DataBean data;

    public static class DataBean {

        public String ifOnFz;
        public String ctfCtmName;
        public String ctfDate;
        public String ctfTime;
        public String ctfIdId;
        public String ctfId;
        public String ctmId;
        public String ctmCode;
        public String pidCode;
        public String pidId;
        public String pidSalstat;
        public String organizeId;
        public String keySysvalu;
        public String ctmCompany;
        public String ctmCompanyId;
        public Object ctmExplore;
        public String ctmExploreId;
        public String consultant;
        public String consultantId;
        public String sumAccount;
        public String sumQuickPy;
        public String ctmSex;
        public String mtyName;
        public String mtyId;
        public String itemTotal;
        public String thisTimePy;
        /**
         * This stays null until assigned, so check it before reading payCode or the other fields.
         */
        public PyTypeBean pyType;

        /**
         * It is static nested, so it can be created without a DataBean instance.
         */
        public static class PyTypeBean {

            public String payCode;
            public String payName;
            public String payPosType;
            public String payMemberId;
        }
    }
}
