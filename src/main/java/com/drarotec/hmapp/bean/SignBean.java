package com.drarotec.hmapp.bean;

/**
 * data carries a plain message string, not an object.
 */
public class SignBean {


    /**
     * data : 操作成功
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
