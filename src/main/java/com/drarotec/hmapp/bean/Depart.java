/*
 * Holds an error status and a list of plain code and name pairs, with no logic or sample attached.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class Depart {
    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {
        public int code;
        public String message;
    }

    public static class DataBean {
        public String code;
        public String name;
    }
}
