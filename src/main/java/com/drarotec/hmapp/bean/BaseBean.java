/*
 * Public holder of one ConsultWorkBean payload and an ErrorBean.
 */
package com.drarotec.hmapp.bean;

public class BaseBean {

    public ConsultWorkBean data;

    public ErrorBean error;

    public static class ErrorBean {
        public String message;
        public int code;
    }
}
