/*
 * A flat mutable bean of nine string fields with plain getters and setters. Nothing is derived,
 * checked or linked, and any field that is never set stays null.
 */
package com.drarotec.hmapp.refactor2.bean.param;

public class HmcPhoneParams {
    /**
     * callbegintime and callEndtime are kept as raw strings, and nothing here parses them or
     * checks that the begin value comes before the end value.
     */
    private String callbegintime;
    private String ndial_state;
    private String callEndtime;
    /**
     * Typed as String rather than Boolean or Integer, so any text or null is accepted and no
     * conversion happens here.
     */
    private String ndial_isrec;
    /**
     * keyWord is capitalized differently from keyWords in the channel search beans, so its
     * accessors are getKeyWord and setKeyWord.
     */
    private String keyWord;
    private String organizeId;
    private String ndial_callednum;
    private String ndial_type;
    private String ndial_callnum;

    public String getCallEndtime() {
        return callEndtime;
    }

    public String getCallbegintime() {
        return callbegintime;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getNdial_callednum() {
        return ndial_callednum;
    }

    public String getNdial_callnum() {
        return ndial_callnum;
    }

    public String getNdial_isrec() {
        return ndial_isrec;
    }

    public String getNdial_state() {
        return ndial_state;
    }

    public String getNdial_type() {
        return ndial_type;
    }

    public String getOrganizeId() {
        return organizeId;
    }

    public void setCallEndtime(String callEndtime) {
        this.callEndtime = callEndtime;
    }

    public void setCallbegintime(String callbegintime) {
        this.callbegintime = callbegintime;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setNdial_callednum(String ndial_callednum) {
        this.ndial_callednum = ndial_callednum;
    }

    public void setNdial_callnum(String ndial_callnum) {
        this.ndial_callnum = ndial_callnum;
    }

    public void setNdial_isrec(String ndial_isrec) {
        this.ndial_isrec = ndial_isrec;
    }

    public void setNdial_state(String ndial_state) {
        this.ndial_state = ndial_state;
    }

    public void setNdial_type(String ndial_type) {
        this.ndial_type = ndial_type;
    }

    public void setOrganizeId(String organizeId) {
        this.organizeId = organizeId;
    }
}
