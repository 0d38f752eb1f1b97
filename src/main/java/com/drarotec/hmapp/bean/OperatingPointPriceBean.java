/*
 * Holds an ErrorBean and one DataBean whose month, year and yearOriginal point prices are all
 * Strings, so any arithmetic on them needs parsing first.
 */
package com.drarotec.hmapp.bean;

public class OperatingPointPriceBean {

    public ErrorBean error;
    public DataBean data;

    public static class ErrorBean {

        public int code;
        public String message;
    }

    public static class DataBean {

        public String pointPriceMonth;
        public String pointPriceYear;
        public String pointPriceYearOriginal;
    }
}
