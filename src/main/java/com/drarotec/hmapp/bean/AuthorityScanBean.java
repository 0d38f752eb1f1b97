/*
 * Bean with six private string fields exposed through plain getters and setters, none of which
 * check or transform values.
 */
package com.drarotec.hmapp.bean;

public class AuthorityScanBean {
    /**
     * All fields start null until set.
     */
    private String authCode;
    private String externalIp;
    private String internalIp;
    private String show;
    private String type;
    private String codeOrganizeName;

    public String getAuthCode() {
        return authCode;
    }

    public String getCodeOrganizeName() {
        return codeOrganizeName;
    }

    public String getExternalIp() {
        return externalIp;
    }

    public String getInternalIp() {
        return internalIp;
    }

    public String getShow() {
        return show;
    }

    public String getType() {
        return type;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setCodeOrganizeName(String codeOrganizeName) {
        this.codeOrganizeName = codeOrganizeName;
    }

    public void setExternalIp(String externalIp) {
        this.externalIp = externalIp;
    }

    public void setInternalIp(String internalIp) {
        this.internalIp = internalIp;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Builds a string of all six fields in declaration order, each in quotes; a null field
        // prints as the text null. Example: with only type set to "a", the result is
        // AuthorityScanBean{authCode='null', externalIp='null', internalIp='null', show='null',
        // type='a', codeOrganizeName='null'}.
        return "AuthorityScanBean{" +
                "authCode='" + authCode + '\'' +
                ", externalIp='" + externalIp + '\'' +
                ", internalIp='" + internalIp + '\'' +
                ", show='" + show + '\'' +
                ", type='" + type + '\'' +
                ", codeOrganizeName='" + codeOrganizeName + '\'' +
                '}';
    }
}
