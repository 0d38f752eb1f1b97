package com.drarotec.hmapp.bean;

/**
 * The plain answer of the hosp_interface calls that report only an error block and its code.
 */
public class BaseResponseData {

    private ErrorBean error;

    public ErrorBean getError() {
        return error;
    }

    public static class ErrorBean {
        private int code;

        public int getCode() {
            return code;
        }
    }
}
