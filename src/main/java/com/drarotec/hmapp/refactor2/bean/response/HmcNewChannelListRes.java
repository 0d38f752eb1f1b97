/*
 * Describes one channel entry: a code, a name, a third-party flag, an enabled flag and an id,
 * named after the keys of the sample below.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class HmcNewChannelListRes {


    /**
     * ept_code : 0002
     * ept_isThirdparty : false
     * ept_name : 渠道二
     * h_EnabledMark : true
     * h_Id : 23a213becf09820inv9e107f2aeerecd
     */

    private String ept_code;
    /**
     * Both flags are primitive booleans, so they read false until set.
     */
    private boolean ept_isThirdparty;
    private String ept_name;
    private boolean h_EnabledMark;
    private String h_Id;

    public String getEpt_code() {
        return ept_code;
    }

    /**
     * The Boolean getters box the stored value and never return null, while the Boolean setters
     * unbox their argument and throw NullPointerException when passed null.
     */
    public Boolean getEpt_isThirdparty() {
        return ept_isThirdparty;
    }

    public String getEpt_name() {
        return ept_name;
    }

    public Boolean getH_EnabledMark() {
        return h_EnabledMark;
    }

    public String getH_Id() {
        return h_Id;
    }

    public void setEpt_code(String ept_code) {
        this.ept_code = ept_code;
    }

    public void setEpt_isThirdparty(Boolean ept_isThirdparty) {
        this.ept_isThirdparty = ept_isThirdparty;
    }

    public void setEpt_name(String ept_name) {
        this.ept_name = ept_name;
    }

    public void setH_EnabledMark(Boolean h_EnabledMark) {
        this.h_EnabledMark = h_EnabledMark;
    }

    public void setH_Id(String h_Id) {
        this.h_Id = h_Id;
    }
}
