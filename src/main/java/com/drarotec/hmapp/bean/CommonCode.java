/*
 * Holds a reply with untyped data and an error block; in the sample, data is itself an object with
 * a code and a message.
 */
package com.drarotec.hmapp.bean;

/**
 * 状态码
 */
public class CommonCode {


    /**
     * data : {"code":-101,"message":"当前用户无权限访问或访问已到期，请联系管理员"}
     * error : null
     */

    public Object data;
    public ErrorBean error;

    public static class ErrorBean {
        public int code;
        public String message;
    }
}
