/*
 * Holds a reply whose data is one string, a hyphenated identifier in the sample, beside an error
 * code and message.
 */
package com.drarotec.hmapp.bean;

public class ServiceCodeBean {


    /**
     * data : 94337b18-bcb5-d391-ac87-d06d6d7d6f42
     * error : {"code":0,"message":"操作完成"}
     */

    public String data;
    public ErrorBean error;

    public static class ErrorBean {
        /**
         * code : 0
         * message : 操作完成
         */

        public int code;
        public String message;
    }
}
