/*
 * Holds one push message: a message box type, an id, content and two organization names, each with
 * a plain getter and setter. messageBoxType is a primitive int, so it reads 0 when never set,
 * while the string fields read null.
 */
package com.drarotec.hmapp.light.bean;

public class LightPushBean {
    private int messageBoxType;
    private String orgName;
    private String id;
    private String triageOrgName;
    private String content;

    public int getMessageBoxType() {
        return messageBoxType;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getId() {
        return id;
    }

    public String getTriageOrgName() {
        return triageOrgName;
    }

    public String getContent() {
        return content;
    }

    public void setMessageBoxType(int messageBoxType) {
        this.messageBoxType = messageBoxType;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTriageOrgName(String triageOrgName) {
        this.triageOrgName = triageOrgName;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
