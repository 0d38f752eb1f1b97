/*
 * Holds an ErrorBean and a list of DataBean entries, each with an endDate String and five int
 * counts: operate, operateInUse, query, queryInUse and num.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class OperatingPointBean {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {

        public int code;
        public String message;
    }

    public static class DataBean {

        public String endDate;
        public int operate;
        public int num;
        public int operateInUse;

        public int query;
        public int queryInUse;
    }
}
