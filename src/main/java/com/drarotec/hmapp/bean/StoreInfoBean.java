/*
 * Wraps an error part and a list of StorePerformanceDetailBean.DataBean.List1Bean rows in public
 * fields.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class StoreInfoBean {

    public ErrorBean error;
    public List<StorePerformanceDetailBean.DataBean.List1Bean> data;

    public static class ErrorBean {

        public int code;
        public String message;
    }
}
