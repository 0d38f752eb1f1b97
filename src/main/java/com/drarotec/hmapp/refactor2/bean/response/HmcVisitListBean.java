/*
 * Holds one visit record as a plain mutable bean: private fields, each paired with a public getter
 * that returns it unchanged and a public setter that overwrites it, with no validation or derived
 * values. Besides strings and boxed integers, it keeps a list of nested photo entries and a list
 * of strings. No constructor is declared, so the implicit no-argument one leaves every field null
 * until its setter runs. Callers may therefore set fields in any order and read any field at any
 * time. The list setters and getters pass the same list reference through, so a list is shared
 * with whoever supplied or read it.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

/**
 * Every field, the Integer ones included, stays null until set, so readers must handle null for
 * any value this bean never received.
 */
public class HmcVisitListBean {

    private String ctmCode;
    private String ctmMobile;
    private String ctmName;
    private String customerId;
    private String h_Id;
    private String h_OrganizeId;
    private String h_OrganizeName;
    private String rvi_callId;
    /**
     * Boxed rather than int, so an absent value stays null instead of reading as zero;
     * auto-unboxing a null here into an int throws NullPointerException.
     */
    private Integer rvi_calltime;
    private String rvi_cfmemp_id;
    private String rvi_cfmemp_name;
    private String rvi_cfminfo;
    private String rvi_chkemp;
    /**
     * Also boxed, so a caller doing arithmetic on this duration must check for null first or the
     * unboxing fails.
     */
    private Integer rvi_cloudCall_bridgeDuration;
    private String rvi_cloudCall_requestUniqueId;
    private String rvi_cloudCall_uniqueId;
    private String rvi_ctmcfm;
    private String rvi_ctmcfm2;
    private String rvi_date;
    private String rvi_emp2_id;
    private String rvi_emp_id;
    private String rvi_emp_name;
    private String rvi_faltype;
    private String rvi_info;
    private String rvi_next;
    private String rvi_status;
    private String rvi_status_name;
    private String rvi_tel_decode;
    private String rvi_time;
    private String rvi_title;
    private String rvi_type;
    private String rvi_validdate;
    /**
     * Boxed like the other counts, which keeps null and zero as two distinct states.
     */
    private Integer rvi_validdays;
    private String rvi_vidio;
    /**
     * Holds the nested photo entries; it is null until set and may also be empty, so callers
     * should check for null before iterating.
     */
    private List<VisitPhotoPathList> visitPhotoPathList;
    private String wx_rvi;
    /**
     * Kept as a plain list of strings; nothing in this class reads or enforces its contents, so
     * duplicates and order are whatever the setter received.
     */
    private List<String> modifyColumnList;

    public String getCtmCode() {
        return ctmCode;
    }

    public String getCtmMobile() {
        return ctmMobile;
    }

    public String getCtmName() {
        return ctmName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getH_Id() {
        return h_Id;
    }

    public String getH_OrganizeId() {
        return h_OrganizeId;
    }

    public String getH_OrganizeName() {
        return h_OrganizeName;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this bean.
     */
    public List<String> getModifyColumnList() {
        return modifyColumnList;
    }

    public String getRvi_callId() {
        return rvi_callId;
    }

    /**
     * Returns the boxed value as stored; assigning it to an int unboxes it and fails with
     * NullPointerException when it was never set.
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

    public Integer getRvi_cloudCall_bridgeDuration() {
        return rvi_cloudCall_bridgeDuration;
    }

    public String getRvi_cloudCall_requestUniqueId() {
        return rvi_cloudCall_requestUniqueId;
    }

    public String getRvi_cloudCall_uniqueId() {
        return rvi_cloudCall_uniqueId;
    }

    public String getRvi_ctmcfm() {
        return rvi_ctmcfm;
    }

    public String getRvi_ctmcfm2() {
        return rvi_ctmcfm2;
    }

    public String getRvi_date() {
        return rvi_date;
    }

    public String getRvi_emp2_id() {
        return rvi_emp2_id;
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

    public String getRvi_status_name() {
        return rvi_status_name;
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

    public String getRvi_validdate() {
        return rvi_validdate;
    }

    public Integer getRvi_validdays() {
        return rvi_validdays;
    }

    public String getRvi_vidio() {
        return rvi_vidio;
    }

    /**
     * Same reference behaviour as the column list: changes made through the returned list alter
     * this bean's photos.
     */
    public List<VisitPhotoPathList> getVisitPhotoPathList() {
        return visitPhotoPathList;
    }

    public String getWx_rvi() {
        return wx_rvi;
    }

    /**
     * Setters here accept any value, including null and empty strings, and simply overwrite
     * whatever was stored before.
     */
    public void setCtmCode(String ctmCode) {
        this.ctmCode = ctmCode;
    }

    public void setCtmMobile(String ctmMobile) {
        this.ctmMobile = ctmMobile;
    }

    public void setCtmName(String ctmName) {
        this.ctmName = ctmName;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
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

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list appear in
     * this bean too.
     */
    public void setModifyColumnList(List<String> modifyColumnList) {
        this.modifyColumnList = modifyColumnList;
    }

    public void setRvi_callId(String rvi_callId) {
        this.rvi_callId = rvi_callId;
    }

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

    public void setRvi_cloudCall_bridgeDuration(Integer rvi_cloudCall_bridgeDuration) {
        this.rvi_cloudCall_bridgeDuration = rvi_cloudCall_bridgeDuration;
    }

    public void setRvi_cloudCall_requestUniqueId(String rvi_cloudCall_requestUniqueId) {
        this.rvi_cloudCall_requestUniqueId = rvi_cloudCall_requestUniqueId;
    }

    public void setRvi_cloudCall_uniqueId(String rvi_cloudCall_uniqueId) {
        this.rvi_cloudCall_uniqueId = rvi_cloudCall_uniqueId;
    }

    public void setRvi_ctmcfm(String rvi_ctmcfm) {
        this.rvi_ctmcfm = rvi_ctmcfm;
    }

    public void setRvi_ctmcfm2(String rvi_ctmcfm2) {
        this.rvi_ctmcfm2 = rvi_ctmcfm2;
    }

    public void setRvi_date(String rvi_date) {
        this.rvi_date = rvi_date;
    }

    public void setRvi_emp2_id(String rvi_emp2_id) {
        this.rvi_emp2_id = rvi_emp2_id;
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

    public void setRvi_status(String rvi_status) {
        this.rvi_status = rvi_status;
    }

    public void setRvi_status_name(String rvi_status_name) {
        this.rvi_status_name = rvi_status_name;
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

    public void setRvi_validdate(String rvi_validdate) {
        this.rvi_validdate = rvi_validdate;
    }

    public void setRvi_validdays(Integer rvi_validdays) {
        this.rvi_validdays = rvi_validdays;
    }

    public void setRvi_vidio(String rvi_vidio) {
        this.rvi_vidio = rvi_vidio;
    }

    /**
     * Keeps the given list by reference; passing null returns the photo list to its unset state.
     */
    public void setVisitPhotoPathList(List<VisitPhotoPathList> visitPhotoPathList) {
        this.visitPhotoPathList = visitPhotoPathList;
    }

    public void setWx_rvi(String wx_rvi) {
        this.wx_rvi = wx_rvi;
    }

    /**
     * Declared static, so entries can be created without an outer visit instance and then added to
     * the photo list. Each entry is three independent strings, and no link between them is
     * checked.
     */
    public static class VisitPhotoPathList {

        private String photoName;
        private String photoPath;
        private String thumbnailPath;

        public String getPhotoName() {
            return photoName;
        }

        public String getPhotoPath() {
            return photoPath;
        }

        public String getThumbnailPath() {
            return thumbnailPath;
        }

        /**
         * Each of the three setters changes only its own field, and none checks the values held in
         * the other two.
         */
        public void setPhotoName(String photoName) {
            this.photoName = photoName;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }

        public void setThumbnailPath(String thumbnailPath) {
            this.thumbnailPath = thumbnailPath;
        }
    }
}
