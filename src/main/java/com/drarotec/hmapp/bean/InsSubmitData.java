/*
 * Models a submission payload made of a pass_guid string, a token string, one Zch record of string
 * fields and a list of ListBean rows. Gson is imported for the annotation on list. Under Gson's
 * default naming, every other field is read and written under its own Java name, so renaming a
 * field changes its key. All values are Strings stored as given: no setter checks, trims or
 * converts them, and getters return the stored references, so editing the returned list edits this
 * object's list.
 */
package com.drarotec.hmapp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InsSubmitData {

    /**
     * pass_guid and token are independent of zch and list; nothing in this class links them or
     * requires any of them to be set first.
     */
    private String pass_guid;
    private String token;
    /**
     * Null until setZch is called; by default Gson leaves a null field out of its output rather
     * than writing an empty object.
     */
    private Zch zch;
    /**
     * Fixes the JSON key as list, so this field keeps that key even if the Java field is renamed
     * or a naming policy is applied.
     */
    @SerializedName("list")
    private List<ListBean> list;

    public String getPass_guid() {
        return pass_guid;
    }

    public void setPass_guid(String pass_guid) {
        this.pass_guid = pass_guid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Zch getZch() {
        return zch;
    }

    public void setZch(Zch zch) {
        this.zch = zch;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The single header record of the payload; every field is a String, so numbers, codes and
     * dates all travel as text, and any formatting survives unchanged.
     */
    public static class Zch {

        private String ctf_code;
        private String ctf_ctmcode;
        /**
         * ctf_date, ctf_fucdate, ctf_fuctime and ctf_msgtime2 are plain text, and no format is
         * enforced here, so the sender must supply whatever layout the receiver parses.
         */
        private String ctf_date;
        private String ctf_empcode1;
        private String ctf_empcode2;
        private String ctf_fucdate;
        private String ctf_fuctime;
        private String ctf_msgtime2;
        private String ctf_name;
        private String ctf_remark;
        private String ctf_type;
        private String ctf_wktype;
        private String ctf_xm;
        private String ctm_company;
        /**
         * Held as a String, so a value such as 0123 keeps its leading zero, which a numeric type
         * would drop.
         */
        private String ctm_mobile;
        private String ear_id;
        private String reservenum;

        public String getCtf_code() {
            return ctf_code;
        }

        public void setCtf_code(String ctf_code) {
            this.ctf_code = ctf_code;
        }

        public String getCtf_ctmcode() {
            return ctf_ctmcode;
        }

        public void setCtf_ctmcode(String ctf_ctmcode) {
            this.ctf_ctmcode = ctf_ctmcode;
        }

        public String getCtf_date() {
            return ctf_date;
        }

        public void setCtf_date(String ctf_date) {
            this.ctf_date = ctf_date;
        }

        public String getCtf_empcode1() {
            return ctf_empcode1;
        }

        public void setCtf_empcode1(String ctf_empcode1) {
            this.ctf_empcode1 = ctf_empcode1;
        }

        public String getCtf_empcode2() {
            return ctf_empcode2;
        }

        public void setCtf_empcode2(String ctf_empcode2) {
            this.ctf_empcode2 = ctf_empcode2;
        }

        public String getCtf_fucdate() {
            return ctf_fucdate;
        }

        public void setCtf_fucdate(String ctf_fucdate) {
            this.ctf_fucdate = ctf_fucdate;
        }

        public String getCtf_fuctime() {
            return ctf_fuctime;
        }

        public void setCtf_fuctime(String ctf_fuctime) {
            this.ctf_fuctime = ctf_fuctime;
        }

        public String getCtf_msgtime2() {
            return ctf_msgtime2;
        }

        public void setCtf_msgtime2(String ctf_msgtime2) {
            this.ctf_msgtime2 = ctf_msgtime2;
        }

        public String getCtf_name() {
            return ctf_name;
        }

        public void setCtf_name(String ctf_name) {
            this.ctf_name = ctf_name;
        }

        public String getCtf_remark() {
            return ctf_remark;
        }

        public void setCtf_remark(String ctf_remark) {
            this.ctf_remark = ctf_remark;
        }

        public String getCtf_type() {
            return ctf_type;
        }

        public void setCtf_type(String ctf_type) {
            this.ctf_type = ctf_type;
        }

        public String getCtf_wktype() {
            return ctf_wktype;
        }

        public void setCtf_wktype(String ctf_wktype) {
            this.ctf_wktype = ctf_wktype;
        }

        public String getCtf_xm() {
            return ctf_xm;
        }

        public void setCtf_xm(String ctf_xm) {
            this.ctf_xm = ctf_xm;
        }

        public String getCtm_company() {
            return ctm_company;
        }

        public void setCtm_company(String ctm_company) {
            this.ctm_company = ctm_company;
        }

        public String getCtm_mobile() {
            return ctm_mobile;
        }

        public void setCtm_mobile(String ctm_mobile) {
            this.ctm_mobile = ctm_mobile;
        }

        public String getEar_id() {
            return ear_id;
        }

        public void setEar_id(String ear_id) {
            this.ear_id = ear_id;
        }

        public String getReservenum() {
            return reservenum;
        }

        public void setReservenum(String reservenum) {
            this.reservenum = reservenum;
        }
    }

    /**
     * One row of the list; a payload may carry zero, one or many rows, and nothing here stops two
     * rows from sharing the same rsveq_toolcode.
     */
    public static class ListBean {

        /**
         * rsveq_fucftime and rsveq_fucstime are independent strings; no check requires one to come
         * before the other.
         */
        private String rsveq_fucftime;
        private String rsveq_fucstime;
        private String rsveq_opter;
        private String rsveq_remark;
        private String rsveq_toolcode;

        public String getRsveq_fucftime() {
            return rsveq_fucftime;
        }

        public void setRsveq_fucftime(String rsveq_fucftime) {
            this.rsveq_fucftime = rsveq_fucftime;
        }

        public String getRsveq_fucstime() {
            return rsveq_fucstime;
        }

        public void setRsveq_fucstime(String rsveq_fucstime) {
            this.rsveq_fucstime = rsveq_fucstime;
        }

        public String getRsveq_opter() {
            return rsveq_opter;
        }

        public void setRsveq_opter(String rsveq_opter) {
            this.rsveq_opter = rsveq_opter;
        }

        public String getRsveq_remark() {
            return rsveq_remark;
        }

        public void setRsveq_remark(String rsveq_remark) {
            this.rsveq_remark = rsveq_remark;
        }

        public String getRsveq_toolcode() {
            return rsveq_toolcode;
        }

        public void setRsveq_toolcode(String rsveq_toolcode) {
            this.rsveq_toolcode = rsveq_toolcode;
        }
    }
}
