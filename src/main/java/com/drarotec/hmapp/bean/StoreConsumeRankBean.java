/*
 * Wraps an error part and a list of StorePerformanceDetailBean.DataBean.List3Bean rows in public
 * fields.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class StoreConsumeRankBean {

    public ErrorBean error;
    public List<StorePerformanceDetailBean.DataBean.List3Bean> data;

    public static class ErrorBean {

        public int code;
        public String message;
    }
}
