/*
 * Holds one record of string fields with a getter and setter for each, and no logic: values are
 * stored and returned exactly as given, null and empty strings included. Ids sit beside matching
 * name fields, for example ctf_empcode1_id beside ctf_empcode1_name, but the class never links
 * them, so a caller that changes one must change the other itself. Because the class implements
 * Serializable and every field is a String, Java serialization writes and restores the full field
 * set.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.io.Serializable;

/**
 * Serializable lets an instance go through Java object streams; adding a field of a type that does
 * not implement Serializable would make writing an instance fail with NotSerializableException.
 */
public class HmcOrderSlotRes implements Serializable {

        private String ctf_callinfoId;
        private String ctf_ctmId;
        private String ctf_ctmicallId;
        private String ctf_empcode1_id;
        private String ctf_empcode1_name;
        private String ctf_empcode2_id;
        private String ctf_empcode2_name;
        private String ctf_fucdepartment_id;
        private String ctf_fucdepartment_name;
        /**
         * ctf_fucemerRoomId, ctf_fucemerRoomName and ctf_fucemerRoom_id are three separate fields,
         * and the name is never filled from either id.
         */
        private String ctf_fucemerRoomId;
        private String ctf_fucemerRoomName;
        private String ctf_fucemerRoom_id;
        private String ctf_fuctime;
        private String ctf_msgtime2;
        private String ctf_ptype_id;
        private String ctf_remark;
        /**
         * The status code and its name are set separately, and so are ctf_type and ctf_type_name;
         * a change to one half leaves the other as it was.
         */
        private String ctf_status;
        private String ctf_status_name;
        private String ctf_type;
        private String ctf_type_name;
        /**
         * earId and earName are stored as given; the class does not tie the name to the id.
         */
        private String earId;
        private String earName;
        /**
         * The create time is kept as text, so sorting records by it needs parsing outside this
         * class; comparing the raw strings gives time order only if every value uses the same
         * fixed-width format.
         */
        private String h_CreateTime;
        private String h_CreateUserName;
        private String h_Id;

        /**
         * Each getter returns the stored reference with no default, so a field never set reads
         * null.
         */
        public String getCtf_callinfoId() {
            return ctf_callinfoId;
        }

        public String getCtf_ctmId() {
            return ctf_ctmId;
        }

        public String getCtf_ctmicallId() {
            return ctf_ctmicallId;
        }

        public String getCtf_empcode1_id() {
            return ctf_empcode1_id;
        }

        public String getCtf_empcode1_name() {
            return ctf_empcode1_name;
        }

        public String getCtf_empcode2_id() {
            return ctf_empcode2_id;
        }

        public String getCtf_empcode2_name() {
            return ctf_empcode2_name;
        }

        public String getCtf_fucdepartment_id() {
            return ctf_fucdepartment_id;
        }

        public String getCtf_fucdepartment_name() {
            return ctf_fucdepartment_name;
        }

        public String getCtf_fucemerRoomId() {
            return ctf_fucemerRoomId;
        }

        public String getCtf_fucemerRoomName() {
            return ctf_fucemerRoomName;
        }

        public String getCtf_fucemerRoom_id() {
            return ctf_fucemerRoom_id;
        }

        public String getCtf_fuctime() {
            return ctf_fuctime;
        }

        public String getCtf_msgtime2() {
            return ctf_msgtime2;
        }

        public String getCtf_ptype_id() {
            return ctf_ptype_id;
        }

        public String getCtf_remark() {
            return ctf_remark;
        }

        public String getCtf_status() {
            return ctf_status;
        }

        public String getCtf_status_name() {
            return ctf_status_name;
        }

        public String getCtf_type() {
            return ctf_type;
        }

        public String getCtf_type_name() {
            return ctf_type_name;
        }

        public String getEarId() {
            return earId;
        }

        public String getEarName() {
            return earName;
        }

        public String getH_CreateTime() {
            return h_CreateTime;
        }

        public String getH_CreateUserName() {
            return h_CreateUserName;
        }

        public String getH_Id() {
            return h_Id;
        }

        /**
         * Setters overwrite without validation; only the last value passed is kept.
         */
        public void setCtf_callinfoId(String ctf_callinfoId) {
            this.ctf_callinfoId = ctf_callinfoId;
        }

        public void setCtf_ctmId(String ctf_ctmId) {
            this.ctf_ctmId = ctf_ctmId;
        }

        public void setCtf_ctmicallId(String ctf_ctmicallId) {
            this.ctf_ctmicallId = ctf_ctmicallId;
        }

        public void setCtf_empcode1_id(String ctf_empcode1_id) {
            this.ctf_empcode1_id = ctf_empcode1_id;
        }

        public void setCtf_empcode1_name(String ctf_empcode1_name) {
            this.ctf_empcode1_name = ctf_empcode1_name;
        }

        public void setCtf_empcode2_id(String ctf_empcode2_id) {
            this.ctf_empcode2_id = ctf_empcode2_id;
        }

        public void setCtf_empcode2_name(String ctf_empcode2_name) {
            this.ctf_empcode2_name = ctf_empcode2_name;
        }

        public void setCtf_fucdepartment_id(String ctf_fucdepartment_id) {
            this.ctf_fucdepartment_id = ctf_fucdepartment_id;
        }

        public void setCtf_fucdepartment_name(String ctf_fucdepartment_name) {
            this.ctf_fucdepartment_name = ctf_fucdepartment_name;
        }

        public void setCtf_fucemerRoomId(String ctf_fucemerRoomId) {
            this.ctf_fucemerRoomId = ctf_fucemerRoomId;
        }

        public void setCtf_fucemerRoomName(String ctf_fucemerRoomName) {
            this.ctf_fucemerRoomName = ctf_fucemerRoomName;
        }

        public void setCtf_fucemerRoom_id(String ctf_fucemerRoom_id) {
            this.ctf_fucemerRoom_id = ctf_fucemerRoom_id;
        }

        public void setCtf_fuctime(String ctf_fuctime) {
            this.ctf_fuctime = ctf_fuctime;
        }

        public void setCtf_msgtime2(String ctf_msgtime2) {
            this.ctf_msgtime2 = ctf_msgtime2;
        }

        public void setCtf_ptype_id(String ctf_ptype_id) {
            this.ctf_ptype_id = ctf_ptype_id;
        }

        public void setCtf_remark(String ctf_remark) {
            this.ctf_remark = ctf_remark;
        }

        public void setCtf_status(String ctf_status) {
            this.ctf_status = ctf_status;
        }

        public void setCtf_status_name(String ctf_status_name) {
            this.ctf_status_name = ctf_status_name;
        }

        public void setCtf_type(String ctf_type) {
            this.ctf_type = ctf_type;
        }

        public void setCtf_type_name(String ctf_type_name) {
            this.ctf_type_name = ctf_type_name;
        }

        public void setEarId(String earId) {
            this.earId = earId;
        }

        public void setEarName(String earName) {
            this.earName = earName;
        }

        public void setH_CreateTime(String h_CreateTime) {
            this.h_CreateTime = h_CreateTime;
        }

        public void setH_CreateUserName(String h_CreateUserName) {
            this.h_CreateUserName = h_CreateUserName;
        }

        public void setH_Id(String h_Id) {
            this.h_Id = h_Id;
        }
}
