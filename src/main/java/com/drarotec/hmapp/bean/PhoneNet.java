/*
 * Holds an ErrorBean and a page of rows, each row a list of ObjBean string pairs, parCNNam and
 * parVal, with int paging counters beside it.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class PhoneNet {


    public ErrorBean error;
    public static class ErrorBean{
        public int code;
        public String message;
    }


    public DataBean data;
    public static class DataBean {

        public int total;
        public int currentPage;
        public int totalPage;
        public int pageSize;

        public List<RowsBean> rows;
        public static class RowsBean {
            /**
             * A row has no fixed fields; its content is whatever pairs this list holds, and an
             * empty list is a row with no values.
             */
            public List<ObjBean> obj;
            public  static class ObjBean{
                public String parCNNam;
                public String parVal;
            }

        }
    }
}
