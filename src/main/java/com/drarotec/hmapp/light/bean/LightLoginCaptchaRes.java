/*
 * Holds a captcha response: a status code, message and request id, plus a payload with a captcha
 * key and string. Only getters are declared, so callers can read an instance but not change it.
 */
package com.drarotec.hmapp.light.bean;

public class LightLoginCaptchaRes {

    private DataDTO data;
    private int code;
    private Object msg;
    private Object requestId;

    public DataDTO getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public Object getMsg() {
        return msg;
    }

    public Object getRequestId() {
        return requestId;
    }

    public static class DataDTO {

        private String captchaKey;
        private String captchaStr;

        public String getCaptchaKey() {
            return captchaKey;
        }

        public String getCaptchaStr() {
            return captchaStr;
        }
    }
}
