/*
 * Pairs an error part with one Visit object rather than a list.
 */
package com.drarotec.hmapp.bean;

public class AppDataVisit {

    public ErrorBean error;
    public Visit data;

    public static class ErrorBean {
        public int code;
        public String message;
    }

}
