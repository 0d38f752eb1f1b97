/*
 * Carries an int result with an ErrorBean; data reads 0 when never set.
 */
package com.drarotec.hmapp.bean;

public class NewAuditBean {

    public int data;
    public ErrorBean error;

    public static class ErrorBean {
        public int code;
        public String message;
    }
}
