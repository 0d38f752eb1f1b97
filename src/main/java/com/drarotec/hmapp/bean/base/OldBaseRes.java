package com.drarotec.hmapp.bean.base;

/**
 * The plain answer of the older hosp_interface calls: a code (200 or 0 on success) and a message.
 */
public class OldBaseRes {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
