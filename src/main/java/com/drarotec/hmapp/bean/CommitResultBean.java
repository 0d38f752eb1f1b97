/*
 * Holds a reply whose data may be any JSON value, true in the sample, and whose error carries an
 * int code and a message.
 */
package com.drarotec.hmapp.bean;

/**
 * 提交结果对象
 */
public class CommitResultBean {


    /*{
        "data": true,
        "error": null
    }*/

    public Object data;
    public ErrorBean error;

    public static class ErrorBean {
        public int code;
        public String message;
    }
}
