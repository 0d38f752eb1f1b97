/*
 * Carries a response as plain mutable state: an outer object with a status code, message, request
 * id, extension parameters and a list of Data records. Each Data record holds flat String and
 * Integer fields, several nested detail objects and a list of photo entries. None of the classes
 * contains logic: every getter returns its field as stored and every setter overwrites it, with no
 * validation, copying or cross-field updates. Every field starts as null, so a reader must handle
 * null for any field that was never set, including the lists and nested objects.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

/**
 * No constructor is declared, so Java's default no-argument constructor is used and all five
 * fields begin as null until their setters are called.
 */
public class HmcCustomerVisitRes {

    /**
     * Holds the records exactly as passed to setData; an absent list stays null rather than empty,
     * so iterate only after a null check.
     */
    private List<Data> data;
    private String extensionParams;
    private String message;
    private String requestId;
    /**
     * The status is kept as text, so any check against an expected code has to use String.equals;
     * == compares references and can fail for equal text.
     */
    private String statusCode;

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this response.
     */
    public List<Data> getData() {
        return data;
    }

    public String getExtensionParams() {
        return extensionParams;
    }

    public String getMessage() {
        return message;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getStatusCode() {
        return statusCode;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getData; passing null clears the records.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setExtensionParams(String extensionParams) {
        this.extensionParams = extensionParams;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Being a static nested class, Data can be created with new HmcCustomerVisitRes.Data() without
     * an outer instance, and it has no access to the outer object's status or message.
     */
    public static class Data {

        /**
         * This h_Id is independent of the h_Id inside each VisitPhotoPathList element; no code
         * here keeps the two in step.
         */
        private String h_Id;
        private String h_OrganizeId;
        private String h_OrganizeName;
        private String operatorName;
        private String rvi_callId;
        /**
         * Boxed Integer, so it can hold null; unboxing it into an int, for example in arithmetic
         * or a comparison with a primitive, throws NullPointerException when it is null.
         */
        private Integer rvi_calltime;
        private String rvi_cfmemp_id;
        private String rvi_cfmemp_name;
        private String rvi_cfminfo;
        private String rvi_chkemp;
        private String rvi_ctmcfm;
        private String rvi_date;
        private String rvi_emp_id;
        private String rvi_emp_name;
        private String rvi_faltype;
        private String rvi_info;
        private String rvi_next;
        /**
         * The plain status text and rvi_status_detail are separate fields; setting one never
         * updates the other, and visitStatus below is a third, equally unlinked value.
         */
        private String rvi_status;
        private String rvi_tel_decode;
        private String rvi_time;
        private String rvi_title;
        private String rvi_type;
        /**
         * Also a boxed Integer with the same null risk as rvi_calltime; nothing here derives
         * rvi_validdate from it or the reverse.
         */
        private Integer rvi_validdays;
        /**
         * TypeDetail and the five detail fields that follow each hold the same four Strings,
         * alias, code, color and value, but they are separate classes, so an instance of one
         * cannot be assigned to a field of another without copying the values across.
         */
        private TypeDetail typeDetail;
        private RviStatusDetail rvi_status_detail;
        private RviCtmcfm2Detail rvi_ctmcfm2_detail;
        private RviChkempDetail rvi_chkemp_detail;
        private RviFaltypeDetail rvi_faltype_detail;
        private RviCtmcfmDetail rvi_ctmcfm_detail;
        private String rvi_validdate;
        private String visitStatus;

        private String rvi_vidio;
        private String rvi_cloudCall_uniqueId;
        private String rvi_ctmcfm2;
        /**
         * Another boxed Integer that may be null and must be checked before unboxing.
         */
        private Integer rvi_cloudCall_bridgeDuration;
        private String rvi_cloudCall_requestUniqueId;
        private String wx_rvi;
        private String rvi_opter2_id;
        private String rvi_emp2_name;
        private String rvi_emp2_id;
        private String rvi_tel_show;
        /**
         * Each element of this list is one photo entry with its own id, name, full path and
         * thumbnail path; the list is null until set.
         */
        private List<VisitPhotoPathList> visitPhotoPathList;

        public String getH_Id() {
            return h_Id;
        }

        public String getH_OrganizeId() {
            return h_OrganizeId;
        }

        public String getH_OrganizeName() {
            return h_OrganizeName;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getRvi_callId() {
            return rvi_callId;
        }

        /**
         * Returns the boxed value unchanged, so a missing call time comes back as null rather than
         * zero.
         */
        public Integer getRvi_calltime() {
            return rvi_calltime;
        }

        public String getRvi_cfmemp_id() {
            return rvi_cfmemp_id;
        }

        public String getRvi_cfmemp_name() {
            return rvi_cfmemp_name;
        }

        public String getRvi_cfminfo() {
            return rvi_cfminfo;
        }

        public String getRvi_chkemp() {
            return rvi_chkemp;
        }

        public String getRvi_ctmcfm() {
            return rvi_ctmcfm;
        }

        public String getRvi_date() {
            return rvi_date;
        }

        public String getRvi_emp_id() {
            return rvi_emp_id;
        }

        public String getRvi_emp_name() {
            return rvi_emp_name;
        }

        public String getRvi_faltype() {
            return rvi_faltype;
        }

        public String getRvi_info() {
            return rvi_info;
        }

        public String getRvi_next() {
            return rvi_next;
        }

        public String getRvi_status() {
            return rvi_status;
        }

        public String getRvi_tel_decode() {
            return rvi_tel_decode;
        }

        public String getRvi_time() {
            return rvi_time;
        }

        public String getRvi_title() {
            return rvi_title;
        }

        public String getRvi_type() {
            return rvi_type;
        }

        /**
         * Returns null, not zero, when no value was set; callers that need an int must choose
         * their own default.
         */
        public Integer getRvi_validdays() {
            return rvi_validdays;
        }

        /**
         * Returns the live nested object, so calling its setters changes this record's type detail
         * in place.
         */
        public TypeDetail getTypeDetail() {
            return typeDetail;
        }

        public RviStatusDetail getRvi_status_detail() {
            return rvi_status_detail;
        }

        public RviCtmcfm2Detail getRvi_ctmcfm2_detail() {
            return rvi_ctmcfm2_detail;
        }

        public RviChkempDetail getRvi_chkemp_detail() {
            return rvi_chkemp_detail;
        }

        public RviFaltypeDetail getRvi_faltype_detail() {
            return rvi_faltype_detail;
        }

        public RviCtmcfmDetail getRvi_ctmcfm_detail() {
            return rvi_ctmcfm_detail;
        }

        public String getRvi_validdate() {
            return rvi_validdate;
        }

        public String getVisitStatus() {
            return visitStatus;
        }

        public String getRvi_vidio() {
            return rvi_vidio;
        }

        public String getRvi_cloudCall_uniqueId() {
            return rvi_cloudCall_uniqueId;
        }

        public String getRvi_ctmcfm2() {
            return rvi_ctmcfm2;
        }

        /**
         * May return null; for instance, int d = getRvi_cloudCall_bridgeDuration() throws
         * NullPointerException when the value was never set.
         */
        public Integer getRvi_cloudCall_bridgeDuration() {
            return rvi_cloudCall_bridgeDuration;
        }

        public String getRvi_cloudCall_requestUniqueId() {
            return rvi_cloudCall_requestUniqueId;
        }

        public String getWx_rvi() {
            return wx_rvi;
        }

        public String getRvi_opter2_id() {
            return rvi_opter2_id;
        }

        public String getRvi_emp2_name() {
            return rvi_emp2_name;
        }

        public String getRvi_emp2_id() {
            return rvi_emp2_id;
        }

        public String getRvi_tel_show() {
            return rvi_tel_show;
        }

        /**
         * Returns the stored list itself, or null when it is unset; modifying the returned list
         * alters this record's photos.
         */
        public List<VisitPhotoPathList> getVisitPhotoPathList() {
            return visitPhotoPathList;
        }

        public void setH_Id(String h_Id) {
            this.h_Id = h_Id;
        }

        public void setH_OrganizeId(String h_OrganizeId) {
            this.h_OrganizeId = h_OrganizeId;
        }

        public void setH_OrganizeName(String h_OrganizeName) {
            this.h_OrganizeName = h_OrganizeName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setRvi_callId(String rvi_callId) {
            this.rvi_callId = rvi_callId;
        }

        /**
         * Accepts null, which resets the value to absent rather than to zero.
         */
        public void setRvi_calltime(Integer rvi_calltime) {
            this.rvi_calltime = rvi_calltime;
        }

        public void setRvi_cfmemp_id(String rvi_cfmemp_id) {
            this.rvi_cfmemp_id = rvi_cfmemp_id;
        }

        public void setRvi_cfmemp_name(String rvi_cfmemp_name) {
            this.rvi_cfmemp_name = rvi_cfmemp_name;
        }

        public void setRvi_cfminfo(String rvi_cfminfo) {
            this.rvi_cfminfo = rvi_cfminfo;
        }

        public void setRvi_chkemp(String rvi_chkemp) {
            this.rvi_chkemp = rvi_chkemp;
        }

        public void setRvi_ctmcfm(String rvi_ctmcfm) {
            this.rvi_ctmcfm = rvi_ctmcfm;
        }

        public void setRvi_date(String rvi_date) {
            this.rvi_date = rvi_date;
        }

        public void setRvi_emp_id(String rvi_emp_id) {
            this.rvi_emp_id = rvi_emp_id;
        }

        public void setRvi_emp_name(String rvi_emp_name) {
            this.rvi_emp_name = rvi_emp_name;
        }

        public void setRvi_faltype(String rvi_faltype) {
            this.rvi_faltype = rvi_faltype;
        }

        public void setRvi_info(String rvi_info) {
            this.rvi_info = rvi_info;
        }

        public void setRvi_next(String rvi_next) {
            this.rvi_next = rvi_next;
        }

        /**
         * Only the text status changes; rvi_status_detail and visitStatus keep their previous
         * values.
         */
        public void setRvi_status(String rvi_status) {
            this.rvi_status = rvi_status;
        }

        public void setRvi_tel_decode(String rvi_tel_decode) {
            this.rvi_tel_decode = rvi_tel_decode;
        }

        public void setRvi_time(String rvi_time) {
            this.rvi_time = rvi_time;
        }

        public void setRvi_title(String rvi_title) {
            this.rvi_title = rvi_title;
        }

        public void setRvi_type(String rvi_type) {
            this.rvi_type = rvi_type;
        }

        public void setRvi_validdays(Integer rvi_validdays) {
            this.rvi_validdays = rvi_validdays;
        }

        public void setTypeDetail(TypeDetail typeDetail) {
            this.typeDetail = typeDetail;
        }

        /**
         * Replaces the whole detail object and keeps the caller's instance, so later edits to that
         * instance show up here.
         */
        public void setRvi_status_detail(RviStatusDetail rvi_status_detail) {
            this.rvi_status_detail = rvi_status_detail;
        }

        public void setRvi_ctmcfm2_detail(RviCtmcfm2Detail rvi_ctmcfm2_detail) {
            this.rvi_ctmcfm2_detail = rvi_ctmcfm2_detail;
        }

        public void setRvi_chkemp_detail(RviChkempDetail rvi_chkemp_detail) {
            this.rvi_chkemp_detail = rvi_chkemp_detail;
        }

        public void setRvi_faltype_detail(RviFaltypeDetail rvi_faltype_detail) {
            this.rvi_faltype_detail = rvi_faltype_detail;
        }

        public void setRvi_ctmcfm_detail(RviCtmcfmDetail rvi_ctmcfm_detail) {
            this.rvi_ctmcfm_detail = rvi_ctmcfm_detail;
        }

        /**
         * Stores the text as given, with no date parsing and no check against rvi_validdays.
         */
        public void setRvi_validdate(String rvi_validdate) {
            this.rvi_validdate = rvi_validdate;
        }

        public void setVisitStatus(String visitStatus) {
            this.visitStatus = visitStatus;
        }

        public void setRvi_vidio(String rvi_vidio) {
            this.rvi_vidio = rvi_vidio;
        }

        public void setRvi_cloudCall_uniqueId(String rvi_cloudCall_uniqueId) {
            this.rvi_cloudCall_uniqueId = rvi_cloudCall_uniqueId;
        }

        public void setRvi_ctmcfm2(String rvi_ctmcfm2) {
            this.rvi_ctmcfm2 = rvi_ctmcfm2;
        }

        public void setRvi_cloudCall_bridgeDuration(Integer rvi_cloudCall_bridgeDuration) {
            this.rvi_cloudCall_bridgeDuration = rvi_cloudCall_bridgeDuration;
        }

        public void setRvi_cloudCall_requestUniqueId(String rvi_cloudCall_requestUniqueId) {
            this.rvi_cloudCall_requestUniqueId = rvi_cloudCall_requestUniqueId;
        }

        public void setWx_rvi(String wx_rvi) {
            this.wx_rvi = wx_rvi;
        }

        public void setRvi_opter2_id(String rvi_opter2_id) {
            this.rvi_opter2_id = rvi_opter2_id;
        }

        public void setRvi_emp2_name(String rvi_emp2_name) {
            this.rvi_emp2_name = rvi_emp2_name;
        }

        public void setRvi_emp2_id(String rvi_emp2_id) {
            this.rvi_emp2_id = rvi_emp2_id;
        }

        public void setRvi_tel_show(String rvi_tel_show) {
            this.rvi_tel_show = rvi_tel_show;
        }

        /**
         * Stores the caller's list by reference; passing null removes all photos.
         */
        public void setVisitPhotoPathList(List<VisitPhotoPathList> visitPhotoPathList) {
            this.visitPhotoPathList = visitPhotoPathList;
        }

        /**
         * Four-String holder for the type detail; no field is required and all start as null.
         */
        public static class TypeDetail {

            private String alias;
            private String code;
            private String color;
            private String value;

            public String getAlias() {
                return alias;
            }

            public String getCode() {
                return code;
            }

            public String getColor() {
                return color;
            }

            public String getValue() {
                return value;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Same four-field shape as TypeDetail, kept as its own class for the status detail.
         */
        public static class RviStatusDetail {

            private String alias;
            private String code;
            private String color;
            private String value;

            public String getAlias() {
                return alias;
            }

            public String getCode() {
                return code;
            }

            public String getColor() {
                return color;
            }

            public String getValue() {
                return value;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Same alias, code, color and value layout as the other detail classes, used only for
         * rvi_ctmcfm2_detail.
         */
        public static class RviCtmcfm2Detail {

            private String alias;
            private String code;
            private String color;
            private String value;

            public String getAlias() {
                return alias;
            }

            public String getCode() {
                return code;
            }

            public String getColor() {
                return color;
            }

            public String getValue() {
                return value;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Same four-field layout, used only for rvi_chkemp_detail and unrelated to the rvi_chkemp
         * text field.
         */
        public static class RviChkempDetail {

            private String alias;
            private String code;
            private String color;
            private String value;

            public String getAlias() {
                return alias;
            }

            public String getCode() {
                return code;
            }

            public String getColor() {
                return color;
            }

            public String getValue() {
                return value;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Same four-field layout, used only for rvi_faltype_detail; setting it leaves rvi_faltype
         * untouched.
         */
        public static class RviFaltypeDetail {

            private String alias;
            private String code;
            private String color;
            private String value;

            public String getAlias() {
                return alias;
            }

            public String getCode() {
                return code;
            }

            public String getColor() {
                return color;
            }

            public String getValue() {
                return value;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Same four-field layout, used only for rvi_ctmcfm_detail and kept apart from the
         * rvi_ctmcfm2 variant.
         */
        public static class RviCtmcfmDetail {

            private String alias;
            private String code;
            private String color;
            private String value;

            public String getAlias() {
                return alias;
            }

            public String getCode() {
                return code;
            }

            public String getColor() {
                return color;
            }

            public String getValue() {
                return value;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Despite the plural name, each instance describes a single photo; the list itself is the
         * visitPhotoPathList field in Data.
         */
        public static class VisitPhotoPathList{

            private String h_Id;
            private String photoName;
            /**
             * photoPath and thumbnailPath are set independently; nothing derives the thumbnail
             * path from the full path, so either can be null while the other is filled.
             */
            private String photoPath;
            private String thumbnailPath;

            public String getH_Id() {
                return h_Id;
            }

            public String getPhotoName() {
                return photoName;
            }

            public String getPhotoPath() {
                return photoPath;
            }

            public String getThumbnailPath() {
                return thumbnailPath;
            }

            public void setH_Id(String h_Id) {
                this.h_Id = h_Id;
            }

            public void setPhotoName(String photoName) {
                this.photoName = photoName;
            }

            public void setPhotoPath(String photoPath) {
                this.photoPath = photoPath;
            }

            /**
             * Sets only the thumbnail path; photoPath keeps whatever value it had.
             */
            public void setThumbnailPath(String thumbnailPath) {
                this.thumbnailPath = thumbnailPath;
            }
        }
    }
}
