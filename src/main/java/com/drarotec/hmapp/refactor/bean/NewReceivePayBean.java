/*
 * Holds a paged result: a message and a state, then a DataBean whose page, record and total counts
 * are Strings, alongside a list of RowsBean entries made only of String fields.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewReceivePayBean {

    public String Message;
    public int State;
    public DataBean data;

    public static class DataBean {

        public String CostTime;
        public String Page;
        public String Records;
        /**
         * StaticData is typed Object, so its content has no fixed type here, and callers must
         * check it with instanceof before casting.
         */
        public Object StaticData;
        public String Total;
        public List<RowsBean> Rows;

        public static class RowsBean {

            public String ctmSex;
            public String ctfCtmIdId;
            public String ctfCtmName;
            public String consultantId;
            public String consultant;
            public String ctfCtmId;
            public String ctfDate;
            public String ctfTime;
            public String pdtId;
            public String pdtName;
            public String pidId;
            public String pidCode;
            public String pidIfpy;
            public String sumQuickPy;
            public String sumAccount;
            public String S_HeadImage;
            public String mtyId;
            public String mtyName;
            public String ifPy;
            public String ifSign;
        }
    }
}
