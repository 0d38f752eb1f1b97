/*
 * Models a response envelope whose data field is a list of Relation records, beside message,
 * requestId, statusCode and extensionParams strings. Each Relation has a group of h_SourceCtm
 * fields and a group of h_TargetCtm fields with the same Code, Description, Id and Name suffixes,
 * plus age, mobile, sex, name and head-image details. Only data carries a Gson @SerializedName
 * annotation, so under Gson's default naming every other field is matched by its exact Java name.
 * Relation exposes each field through plain getters and setters that store and return values
 * unchanged.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HmcCustomerRelationRes {

    /**
     * data
     */
    @SerializedName("data")
    public List<Relation> data;
    /**
     * extensionParams
     */
    public String extensionParams;
    /**
     * message
     */
    public String message;
    /**
     * requestId
     */
    public String requestId;
    /**
     * statusCode
     */
    public String statusCode;

    /**
     * Relation is Serializable while the outer response class is not. A single Relation, or a
     * serializable list of them, can therefore go through Java serialization on its own.
     */
    public static class Relation implements Serializable {
        /**
         * ctm_age
         */
        private Integer ctm_age;
        /**
         * ctm_crndate
         */
        private String ctm_crndate;
        /**
         * ctm_empcode1_name
         */
        private String ctm_empcode1_name;
        /**
         * ctm_empcode2_name
         */
        private String ctm_empcode2_name;
        /**
         * ctm_mobile
         */
        private String ctm_mobile;
        /**
         * ctm_sex
         */
        private String ctm_sex;
        /**
         * h_Id
         */
        private String h_Id;
        /**
         * h_OrganizeId
         */
        private String h_OrganizeId;
        /**
         * h_RelationshipDescription
         */
        private String h_RelationshipDescription;
        /**
         * h_RelationshipSimple
         */
        private String h_RelationshipSimple;
        /**
         * h_SourceCtmCode
         */
        private String h_SourceCtmCode;
        /**
         * h_SourceCtmDescription
         */
        private String h_SourceCtmDescription;
        /**
         * h_SourceCtmId
         */
        private String h_SourceCtmId;
        /**
         * h_SourceCtmName
         */
        private String h_SourceCtmName;
        /**
         * h_TargetCtmCode
         */
        private String h_TargetCtmCode;
        /**
         * h_TargetCtmDescription
         */
        private String h_TargetCtmDescription;
        /**
         * h_TargetCtmId
         */
        private String h_TargetCtmId;
        /**
         * h_TargetCtmName
         */
        private String h_TargetCtmName;
        /**
         * mty_name
         */
        private String mty_name;
        /**
         * s_HeadImage
         */
        private String s_HeadImage;
        /**
         * sourceCtm_age
         */
        private Integer sourceCtm_age;
        /**
         * sourceCtm_mobile
         */
        private String sourceCtm_mobile;

        /**
         * Spelled sourcectm_sex with a lower-case c, unlike sourceCtm_age and sourceCtm_mobile.
         * Under Gson's default naming the JSON key must match this exact spelling, and
         * getSourcectm_sex and setSourcectm_sex follow it.
         */
        private String sourcectm_sex;
        /**
         * sourcemty_name
         */
        private String sourcemty_name;

        /**
         * The getters return stored values as they are, with no defaults or formatting, so the
         * boxed ages come back null when unset.
         */
        public Integer getCtm_age() {
            return ctm_age;
        }

        public String getCtm_crndate() {
            return ctm_crndate;
        }

        public String getCtm_empcode1_name() {
            return ctm_empcode1_name;
        }

        public String getCtm_empcode2_name() {
            return ctm_empcode2_name;
        }

        public String getCtm_mobile() {
            return ctm_mobile;
        }

        public String getCtm_sex() {
            return ctm_sex;
        }

        public String getH_Id() {
            return h_Id;
        }

        public String getH_OrganizeId() {
            return h_OrganizeId;
        }

        public String getH_RelationshipDescription() {
            return h_RelationshipDescription;
        }

        public String getH_RelationshipSimple() {
            return h_RelationshipSimple;
        }

        public String getH_SourceCtmCode() {
            return h_SourceCtmCode;
        }

        public String getH_SourceCtmDescription() {
            return h_SourceCtmDescription;
        }

        public String getH_SourceCtmId() {
            return h_SourceCtmId;
        }

        public String getH_SourceCtmName() {
            return h_SourceCtmName;
        }

        public String getH_TargetCtmCode() {
            return h_TargetCtmCode;
        }

        public String getH_TargetCtmDescription() {
            return h_TargetCtmDescription;
        }

        public String getH_TargetCtmId() {
            return h_TargetCtmId;
        }

        public String getH_TargetCtmName() {
            return h_TargetCtmName;
        }

        public String getMty_name() {
            return mty_name;
        }

        public String getS_HeadImage() {
            return s_HeadImage;
        }

        public Integer getSourceCtm_age() {
            return sourceCtm_age;
        }

        public String getSourceCtm_mobile() {
            return sourceCtm_mobile;
        }

        public String getSourcectm_sex() {
            return sourcectm_sex;
        }

        public String getSourcemty_name() {
            return sourcemty_name;
        }

        /**
         * The setters store the given value without validation, and passing null clears the field.
         */
        public void setCtm_age(Integer ctm_age) {
            this.ctm_age = ctm_age;
        }

        public void setCtm_crndate(String ctm_crndate) {
            this.ctm_crndate = ctm_crndate;
        }

        public void setCtm_empcode1_name(String ctm_empcode1_name) {
            this.ctm_empcode1_name = ctm_empcode1_name;
        }

        public void setCtm_empcode2_name(String ctm_empcode2_name) {
            this.ctm_empcode2_name = ctm_empcode2_name;
        }

        public void setCtm_mobile(String ctm_mobile) {
            this.ctm_mobile = ctm_mobile;
        }

        public void setCtm_sex(String ctm_sex) {
            this.ctm_sex = ctm_sex;
        }

        public void setH_Id(String h_Id) {
            this.h_Id = h_Id;
        }

        public void setH_OrganizeId(String h_OrganizeId) {
            this.h_OrganizeId = h_OrganizeId;
        }

        public void setH_RelationshipDescription(String h_RelationshipDescription) {
            this.h_RelationshipDescription = h_RelationshipDescription;
        }

        public void setH_RelationshipSimple(String h_RelationshipSimple) {
            this.h_RelationshipSimple = h_RelationshipSimple;
        }

        public void setH_SourceCtmCode(String h_SourceCtmCode) {
            this.h_SourceCtmCode = h_SourceCtmCode;
        }

        public void setH_SourceCtmDescription(String h_SourceCtmDescription) {
            this.h_SourceCtmDescription = h_SourceCtmDescription;
        }

        public void setH_SourceCtmId(String h_SourceCtmId) {
            this.h_SourceCtmId = h_SourceCtmId;
        }

        public void setH_SourceCtmName(String h_SourceCtmName) {
            this.h_SourceCtmName = h_SourceCtmName;
        }

        public void setH_TargetCtmCode(String h_TargetCtmCode) {
            this.h_TargetCtmCode = h_TargetCtmCode;
        }

        public void setH_TargetCtmDescription(String h_TargetCtmDescription) {
            this.h_TargetCtmDescription = h_TargetCtmDescription;
        }

        public void setH_TargetCtmId(String h_TargetCtmId) {
            this.h_TargetCtmId = h_TargetCtmId;
        }

        public void setH_TargetCtmName(String h_TargetCtmName) {
            this.h_TargetCtmName = h_TargetCtmName;
        }

        public void setMty_name(String mty_name) {
            this.mty_name = mty_name;
        }

        public void setS_HeadImage(String s_HeadImage) {
            this.s_HeadImage = s_HeadImage;
        }

        public void setSourceCtm_age(Integer sourceCtm_age) {
            this.sourceCtm_age = sourceCtm_age;
        }

        public void setSourceCtm_mobile(String sourceCtm_mobile) {
            this.sourceCtm_mobile = sourceCtm_mobile;
        }

        public void setSourcectm_sex(String sourcectm_sex) {
            this.sourcectm_sex = sourcectm_sex;
        }

        public void setSourcemty_name(String sourcemty_name) {
            this.sourcemty_name = sourcemty_name;
        }
    }
}
