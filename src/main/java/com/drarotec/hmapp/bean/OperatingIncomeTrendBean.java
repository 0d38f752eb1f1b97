/*
 * Pairs an ErrorBean whose code is a nullable Integer with a list that reuses
 * ReportData.DataBean.List2Bean as its element type.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class OperatingIncomeTrendBean {

    public ErrorBean error;
    public List<ReportData.DataBean.List2Bean> data;

    public static class ErrorBean {

        public Integer code;
        public String message;
    }
}
