/*
 * Holds one DataBean with a tab name, a flat list of strings and a nested list of lists of
 * single-string items.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class NodealReportList {

    public ErrorBean error;
    public DataBean data;

    public static class ErrorBean {
        public int code;
        public String message;
    }

    public static class DataBean {
        public String tabName;
        /**
         * The outer list holds inner lists of List2Bean; either level may be null.
         */
        public List<List<List2Bean>> list2;
        public List<String> list1;

        public static class List2Bean {
            public String hmAppStatement;
        }
    }
}
