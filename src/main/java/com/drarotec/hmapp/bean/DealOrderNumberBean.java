/*
 * Holds a single data value as a String plus an error status. A numeric value such as the sample
 * "1" must be parsed before any arithmetic.
 */
package com.drarotec.hmapp.bean;

public class DealOrderNumberBean {

    /**
     * data : 1
     * error : {"code":0,"message":"成功！"}
     */

    public String data;
    public ErrorBean error;

    public static class ErrorBean {
        /**
         * code : 0
         * message : 成功！
         */

        public int code;
        public String message;
    }
}
