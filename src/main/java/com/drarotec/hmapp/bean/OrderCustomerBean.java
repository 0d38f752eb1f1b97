/*
 * Holds a paged DataBean and an ErrorBean with no logic; startDate and endDate are untyped
 * Objects. Each RowsBean has a code, status and name plus a list of ObjBean, and each ObjBean
 * carries three Strings, parUrl, parCNNam and parVal.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class OrderCustomerBean {

    public DataBean data;
    public ErrorBean error;

    public static class ErrorBean {

        public int code;
        public String message;
    }

    public static class DataBean {

        public int cfms;
        public int news;
        public int pageSize;
        public int currentPage;
        public int totalPage;
        public int total;
        public Object startDate;
        public Object endDate;
        public List<RowsBean> rows;

        public static class RowsBean {

            public String code;
            public String status;
            public String name;
            public List<ObjBean> obj;

            public static class ObjBean {

                public String parUrl;
                public String parCNNam;
                public String parVal;
            }
        }
    }
}
