/*
 * Holds an ErrorBean and a data payload that is a single String, null until set.
 */
package com.drarotec.hmapp.bean;

public class Pay {

    public ErrorBean error;
    public String data;

    public static class ErrorBean {

        public int code;
        public String message;
    }
}
