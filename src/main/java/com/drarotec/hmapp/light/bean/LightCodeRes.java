/*
 * Holds a response with a status code, message, request id and a payload carrying a verification
 * code and its expiry time.
 */
package com.drarotec.hmapp.light.bean;

public class LightCodeRes {

    public int code;
    public Object msg;
    public Object requestId;
    public DataDTO data;

    public static class DataDTO {

        public String verificationCode;
        public int expireTime;
    }
}
