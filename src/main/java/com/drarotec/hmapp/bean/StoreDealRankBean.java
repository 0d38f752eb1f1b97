/*
 * Wraps a list of StorePerformanceDetailBean.DataBean.List4Bean rows and an error part in public
 * fields.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class StoreDealRankBean {

    public List<StorePerformanceDetailBean.DataBean.List4Bean> data;
    public ErrorBean error;

    public static class ErrorBean {

        public int code;
        public String message;
    }
}
