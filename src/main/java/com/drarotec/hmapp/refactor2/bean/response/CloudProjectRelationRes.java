/*
 * Holds a boolean pass flag and a message string, read and written through getIsPass, setIsPass
 * and plain message accessors.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class CloudProjectRelationRes {
    private boolean isPass;
    private String message;
    private Object zptIds;

    public boolean getIsPass() {
        return isPass;
    }

    public String getMessage() {
        return message;
    }

    public void setIsPass(boolean pass) {
        isPass = pass;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
