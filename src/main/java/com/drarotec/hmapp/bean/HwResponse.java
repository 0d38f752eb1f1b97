package com.drarotec.hmapp.bean;

/**
 * Reply of the call-centre seat service: result.error is "0" on success, else an error code with
 * its message.
 */
public class HwResponse {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String error;
        private String msg;

        public String getError() {
            return error;
        }

        public String getMsg() {
            return msg;
        }
    }
}
