/*
 * Stores one record of twelve private fields, each with a setter that assigns the argument as
 * given and a getter that returns it. There is no validation, no derived value and no
 * serialization annotation, so every value is null until set.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class HmcSignBeanRes {

        private String ctm_code;
        private String ctm_name;
        private String ctm_sex;
        private String h_Id;
        private String h_OrganizeId;
        /**
         * ifSign is a boxed Boolean with three states: true, false, and null when never set. if
         * (getIfSign()) unboxes it and throws NullPointerException on null, while
         * Boolean.TRUE.equals(getIfSign()) treats null as false.
         */
        private Boolean ifSign;
        /**
         * mbetype_id is typed Object, so it may hold a String, a number or anything else. Check it
         * with instanceof before casting, or a ClassCastException follows.
         */
        private Object mbetype_id;
        private String mbetype_name;
        private String pid_ctmId;
        /**
         * pid_date and pid_fdatetime are raw text, and nothing here parses or checks their format.
         */
        private String pid_date;
        private String pid_fdatetime;
        private String pid_idserno;
        public void setCtm_code(String ctm_code) {
            this.ctm_code = ctm_code;
        }
        public String getCtm_code() {
            return ctm_code;
        }

        public void setCtm_name(String ctm_name) {
            this.ctm_name = ctm_name;
        }
        public String getCtm_name() {
            return ctm_name;
        }

        public void setCtm_sex(String ctm_sex) {
            this.ctm_sex = ctm_sex;
        }
        public String getCtm_sex() {
            return ctm_sex;
        }

        public void setH_Id(String h_Id) {
            this.h_Id = h_Id;
        }
        public String getH_Id() {
            return h_Id;
        }

        public void setH_OrganizeId(String h_OrganizeId) {
            this.h_OrganizeId = h_OrganizeId;
        }
        public String getH_OrganizeId() {
            return h_OrganizeId;
        }

        public void setIfSign(Boolean ifSign) {
            this.ifSign = ifSign;
        }
        public Boolean getIfSign() {
            return ifSign;
        }

        public void setMbetype_id(Object mbetype_id) {
            this.mbetype_id = mbetype_id;
        }
        public Object getMbetype_id() {
            return mbetype_id;
        }

        public void setMbetype_name(String mbetype_name) {
            this.mbetype_name = mbetype_name;
        }
        public String getMbetype_name() {
            return mbetype_name;
        }

        public void setPid_ctmId(String pid_ctmId) {
            this.pid_ctmId = pid_ctmId;
        }
        public String getPid_ctmId() {
            return pid_ctmId;
        }

        public void setPid_date(String pid_date) {
            this.pid_date = pid_date;
        }
        public String getPid_date() {
            return pid_date;
        }

        public void setPid_fdatetime(String pid_fdatetime) {
            this.pid_fdatetime = pid_fdatetime;
        }
        public String getPid_fdatetime() {
            return pid_fdatetime;
        }

        public void setPid_idserno(String pid_idserno) {
            this.pid_idserno = pid_idserno;
        }
        public String getPid_idserno() {
            return pid_idserno;
        }
    }
