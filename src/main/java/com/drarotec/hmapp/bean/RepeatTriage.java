/*
 * Holds a reply whose data is a single int, 1 in the sample, beside an error code and message.
 */
package com.drarotec.hmapp.bean;

public class RepeatTriage {

    /**
     * data : 1
     * error : {"code":0,"message":"操作完成"}
     */

    public int data;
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
