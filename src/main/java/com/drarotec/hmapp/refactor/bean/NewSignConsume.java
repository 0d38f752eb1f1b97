/*
 * Maps a response holding the Message and State status pair and a list of DataBean entries, each
 * carrying codes, names, sex, a date, ids and a sign flag. Private fields are read through
 * getters. IfSign, ctm_code, ctm_name, ctm_sex and h_Id are public and are set directly, and the
 * last four of these have no accessors at all.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewSignConsume {

    @SerializedName("Message")
    private String message;
    /**
     * State is a primitive int, so a missing key reads as 0.
     */
    @SerializedName("State")
    private int state;
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String pid_ctmcode;
        private String pid_ctmId;
        private String pid_ctmname;
        private String pid_sex;
        private String pid_fdatetime;
        private String pid_idserno;
        private String mbetype_name;
        /**
         * Id and H_OrganizeId are bound to lower-case fields by annotation. h_Id has no
         * annotation, so it binds only to a key spelled exactly h_Id, which differs from
         * H_OrganizeId in its capital H.
         */
        @SerializedName("Id")
        private String id;
        @SerializedName("H_OrganizeId")
        private String h_OrganizeId;
        /**
         * IfSign is public and also has isIfSign and setIfSign, so it can change through either
         * path; as a primitive boolean it reads false when the key is absent.
         */
        public boolean IfSign;
        public String ctm_code;
        public String ctm_name;
        public String ctm_sex;
        public String h_Id;

        /**
         * S_HeadImage keeps the key's spelling as its field name and binds without an annotation;
         * it stays null when the key is absent.
         */
        private String S_HeadImage;

        public String getPid_ctmcode() {
            return pid_ctmcode;
        }

        public void setPid_ctmcode(String pid_ctmcode) {
            this.pid_ctmcode = pid_ctmcode;
        }

        public String getPid_ctmId() {
            return pid_ctmId;
        }

        public void setPid_ctmId(String pid_ctmId) {
            this.pid_ctmId = pid_ctmId;
        }

        public String getPid_ctmname() {
            return pid_ctmname;
        }

        public void setPid_ctmname(String pid_ctmname) {
            this.pid_ctmname = pid_ctmname;
        }

        public String getPid_sex() {
            return pid_sex;
        }

        public void setPid_sex(String pid_sex) {
            this.pid_sex = pid_sex;
        }

        public String getPid_fdatetime() {
            return pid_fdatetime;
        }

        public void setPid_fdatetime(String pid_fdatetime) {
            this.pid_fdatetime = pid_fdatetime;
        }

        public String getPid_idserno() {
            return pid_idserno;
        }

        public void setPid_idserno(String pid_idserno) {
            this.pid_idserno = pid_idserno;
        }

        public String getMbetype_name() {
            return mbetype_name;
        }

        public void setMbetype_name(String mbetype_name) {
            this.mbetype_name = mbetype_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getH_OrganizeId() {
            return h_OrganizeId;
        }

        public void setH_OrganizeId(String h_OrganizeId) {
            this.h_OrganizeId = h_OrganizeId;
        }

        public boolean isIfSign() {
            return IfSign;
        }

        public void setIfSign(boolean ifSign) {
            IfSign = ifSign;
        }

        public String getS_HeadImage() {
            return S_HeadImage;
        }

        public void setS_HeadImage(String s_HeadImage) {
            S_HeadImage = s_HeadImage;
        }
    }
}
