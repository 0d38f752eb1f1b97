package com.drarotec.hmapp.bean;

/**
 * The sample data is true, but it is held as a String, so test it by comparing text.
 */
public class DanStatu {

    /**
     * data : true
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
