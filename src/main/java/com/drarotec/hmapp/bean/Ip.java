/*
 * Serializable holder for one entry with code, ip, outip, mark, earName and show strings plus a
 * checked flag. Each value is reachable both as a public field and through a getter and setter.
 */
package com.drarotec.hmapp.bean;

import java.io.Serializable;

public class Ip implements Serializable {

    public String code;
    public String ip;
    public String mark;
    public String outip;
    public String earName;
    public String show;
    /**
     * Public like the other fields, so code may set checked directly and skip setChecked; both
     * routes change the same value.
     */
    public boolean checked;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getOutip() {
        return outip;
    }

    public void setOutip(String outip) {
        this.outip = outip;
    }

    public String getEarName() {
        return earName;
    }

    public void setEarName(String earName) {
        this.earName = earName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }
}
