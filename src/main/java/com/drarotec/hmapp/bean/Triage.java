/*
 * Holds a data part with page figures, date strings, several int counters and a list of rows, plus
 * an error part, all as public fields with no accessors. Each row carries string identifiers and
 * states, a list of ObjBean entries, a list of PayInfo entries and a customer object whose type is
 * borrowed from TriageListBean.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class Triage {

    public DataBean data;
    public ErrorBean error;

    public static class ErrorBean {

        public int code;
        public String message;
    }

    public static class DataBean {

        public String chk;
        public int currentPage;
        public String endDate;
        public int fid;
        public int fst;
        public String oth;
        public int pageSize;
        public String startDate;
        public int sthr;
        public int sfid;
        public int sfst;
        public int thr;
        public int total;
        public int totalPage;
        public List<RowsBean> rows;

        public static class RowsBean {

            public String bvw_code;
            public String bvw_opter;
            public String bvw_status;
            public String bvw_submitter;
            public String bvw_uuid;
            public String code;
            public String ctfEmpcode;
            public String ctfId;
            public String ctfPidno;
            public String ctfState;
            public String ctfStatus;
            public String ctfTime;
            public String ctm_sex;
            public String ctmHUrl;
            public int daily;
            public String earId;
            public String empName;
            public String id;
            public int kd;
            public String name;
            public String statue;
            public int type;
            public int ctmFieldcot;
            public List<ObjBean> obj;
            /**
             * Shares TriageListBean's ZsbCustomerBean type, so a field added or removed there
             * changes what this row holds too.
             */
            public TriageListBean.DataBean.RowsBean.ZsbCustomerBean zsbCustomer;
            public List<PayInfo> sobj;

            /**
             * color is the one int among these fields; list, parFill, parPhword, parType and
             * parUrl are Object and accept any value.
             */
            public static class ObjBean {

                public String parCNNam;
                public String parShow;
                public String parName;
                public String parVal;
                public int color;
                public Object list;
                public Object parFill;
                public Object parPhword;
                public Object parType;
                public Object parUrl;
            }
        }
    }
}
