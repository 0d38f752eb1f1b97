/*
 * Holds one detail record as a mutable bean. All but two fields are String; the exceptions are the
 * Boolean is_rvi_vidio and the photo list. Each field has a plain getter and setter with no
 * validation, conversion or defaults. The class declares no constructor, so the implicit
 * no-argument one applies and every field starts null until its setter assigns it. The nested
 * VisitPhotoPathList type describes one photo entry, and the outer object keeps a List of them by
 * reference; instances share no state and need no particular call order.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

/**
 * No equals, hashCode or toString is declared, so two instances holding identical values are
 * unequal under equals and print in the default Object form; comparing records means comparing
 * fields one by one.
 */
public class HmcVisitDetailRes {
    /**
     * Code and display-name pairs such as ctm_cardtype and ctm_cardtype_name are stored
     * independently, and nothing here keeps a code in step with its name, so whoever sets one half
     * must set the other or readers see a mismatched pair.
     */
    private String ctm_cardtype;
    private String ctm_cardtype_name;
    private String ctm_code_id;
    /**
     * Three fixed empcode slots numbered 1 to 3, each an id and name pair; a slot with only one
     * half filled is not detected anywhere in this class.
     */
    private String ctm_empcode1_id;
    private String ctm_empcode1_name;
    private String ctm_empcode2_id;
    private String ctm_empcode2_name;
    private String ctm_empcode3_id;
    private String ctm_empcode3_name;
    /**
     * Six selfdefinedempcode slots numbered 1 to 6 follow the same id and name pairing; nothing
     * iterates over the slots, so adding a seventh means a new field pair plus its two getters and
     * two setters.
     */
    private String ctm_selfdefinedempcode1_id;
    private String ctm_selfdefinedempcode1_name;
    private String ctm_selfdefinedempcode2_id;
    private String ctm_selfdefinedempcode2_name;
    private String ctm_selfdefinedempcode3_id;
    private String ctm_selfdefinedempcode3_name;
    private String ctm_selfdefinedempcode4_id;
    private String ctm_selfdefinedempcode4_name;
    private String ctm_selfdefinedempcode5_id;
    private String ctm_selfdefinedempcode5_name;
    private String ctm_selfdefinedempcode6_id;
    private String ctm_selfdefinedempcode6_name;
    private String ctm_sex;
    private String ctmchannelName;
    private String departmentName;
    /**
     * Times and dates such as h_CreateTime, rvi_date, rvi_time and s_CustomerTime are raw strings
     * with no parsing or format check, so String.compareTo orders them by text, which matches time
     * order only if every value uses the same fixed-width format.
     */
    private String h_CreateTime;
    private String h_CreateUserId;
    private String h_CreateUserName;
    private String h_DepartmentId;
    /**
     * This is the outer record's h_Id; each VisitPhotoPathList element has its own separate h_Id
     * field and accessors, and the two are never linked by this code.
     */
    private String h_Id;
    private String h_OrganizeId;
    private String h_OrganizeName;
    /**
     * A Boolean wrapper rather than a primitive, so it is null until set; unboxing the getter's
     * result into a boolean, as in an if condition, throws NullPointerException for a fresh
     * instance.
     */
    private Boolean is_rvi_vidio;
    private String operatorName;
    private String rvi_callId;
    /**
     * 回访执行人code
     */
    private String rvi_cfmemp_code;
    /**
     * 回访执行人id
     */
    private String rvi_cfmemp_id;
    /**
     * 回访执行人姓名
     */
    private String rvi_cfmemp_name;
    /**
     * 回访结果信息
     */
    private String rvi_cfminfo;
    private String rvi_ctm_code;
    private String rvi_ctm_name;
    private String rvi_date;
    /**
     * 回访负责人员code
     */
    private String rvi_emp_code;
    /**
     * 回访负责人员id
     */
    private String rvi_emp_id;
    /**
     * 回访负责人员姓名
     */
    private String rvi_emp_name;
    /**
     * 是否提醒
     */
    private String rvi_execute;
    /**
     * 是否提醒状态
     */
    private String rvi_execute_name;
    private String rvi_faltype;
    /**
     * 回访内容信息
     */
    private String rvi_info;
    private String rvi_next;
    /**
     * rvi_status and rvi_status_name are another independent code and name pair, as are
     * rvi_execute and rvi_execute_name above; setting a status code leaves the stored name
     * unchanged.
     */
    private String rvi_status;
    /**
     * 回访结果
     */
    private String rvi_status_name;
    /**
     * rvi_tel_decode and rvi_tel_show are two separate plain strings; this class derives neither
     * from the other, so each must be set on its own.
     */
    private String rvi_tel_decode;
    private String rvi_tel_show;
    /**
     * 回访时间
     */
    private String rvi_time;
    /**
     * 回访类型名称
     */
    private String rvi_type_name;
    /**
     * rvi_vidio is a String that sits beside the Boolean is_rvi_vidio; the class does not tie them
     * together, so one may be set while the other stays null or disagrees with it.
     */
    private String rvi_vidio;
    private String s_CustomerLevel;
    private String s_CustomerLevelName;
    private String s_CustomerTime;
    /**
     * Null, not an empty list, until a list is set, so callers iterating it must check for null
     * first; the reference is stored and returned as is.
     */
    private List<VisitPhotoPathList> visitPhotoPathList;
    private String wx_rvi;
    /**
     * 回访主题
     */
    private String rvi_title;
    private String rvi_type;

    /**
     * Despite the list-like name this is the element type, one photo entry per instance; being
     * static, it can be created on its own without an enclosing HmcVisitDetailRes.
     */
    public static class VisitPhotoPathList{
        private String h_Id;
        private String photoName;
        private String photoPath;
        /**
         * photoPath and thumbnailPath are independent strings; nothing derives one from the other
         * or checks that either is present, so a thumbnail may be set without a full path and the
         * reverse.
         */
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

        public void setThumbnailPath(String thumbnailPath) {
            this.thumbnailPath = thumbnailPath;
        }
    }

    /**
     * Getters return fields directly with no defaulting, so every one may return null for a value
     * that was never set.
     */
    public String getCtm_cardtype() {
        return ctm_cardtype;
    }

    public String getCtm_cardtype_name() {
        return ctm_cardtype_name;
    }

    public String getCtm_code_id() {
        return ctm_code_id;
    }

    public String getCtm_empcode1_id() {
        return ctm_empcode1_id;
    }

    public String getCtm_empcode1_name() {
        return ctm_empcode1_name;
    }

    public String getCtm_empcode2_id() {
        return ctm_empcode2_id;
    }

    public String getCtm_empcode2_name() {
        return ctm_empcode2_name;
    }

    public String getCtm_empcode3_id() {
        return ctm_empcode3_id;
    }

    public String getCtm_empcode3_name() {
        return ctm_empcode3_name;
    }

    public String getCtm_selfdefinedempcode1_id() {
        return ctm_selfdefinedempcode1_id;
    }

    public String getCtm_selfdefinedempcode1_name() {
        return ctm_selfdefinedempcode1_name;
    }

    public String getCtm_selfdefinedempcode2_id() {
        return ctm_selfdefinedempcode2_id;
    }

    public String getCtm_selfdefinedempcode2_name() {
        return ctm_selfdefinedempcode2_name;
    }

    public String getCtm_selfdefinedempcode3_id() {
        return ctm_selfdefinedempcode3_id;
    }

    public String getCtm_selfdefinedempcode3_name() {
        return ctm_selfdefinedempcode3_name;
    }

    public String getCtm_selfdefinedempcode4_id() {
        return ctm_selfdefinedempcode4_id;
    }

    public String getCtm_selfdefinedempcode4_name() {
        return ctm_selfdefinedempcode4_name;
    }

    public String getCtm_selfdefinedempcode5_id() {
        return ctm_selfdefinedempcode5_id;
    }

    public String getCtm_selfdefinedempcode5_name() {
        return ctm_selfdefinedempcode5_name;
    }

    public String getCtm_selfdefinedempcode6_id() {
        return ctm_selfdefinedempcode6_id;
    }

    public String getCtm_selfdefinedempcode6_name() {
        return ctm_selfdefinedempcode6_name;
    }

    public String getCtm_sex() {
        return ctm_sex;
    }

    public String getCtmchannelName() {
        return ctmchannelName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getH_CreateTime() {
        return h_CreateTime;
    }

    public String getH_CreateUserId() {
        return h_CreateUserId;
    }

    public String getH_CreateUserName() {
        return h_CreateUserName;
    }

    public String getH_DepartmentId() {
        return h_DepartmentId;
    }

    /**
     * Each accessor suffix is the field name with only its first letter raised, so field h_Id
     * pairs with getH_Id and setH_Id; renaming a field without both accessors breaks that pairing
     * for any code that matches properties by name.
     */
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
     * Uses the get prefix rather than is because the type is the Boolean wrapper; it returns null
     * when unset, not false.
     */
    public Boolean getIs_rvi_vidio() {
        return is_rvi_vidio;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getRvi_callId() {
        return rvi_callId;
    }

    public String getRvi_cfmemp_code() {
        return rvi_cfmemp_code;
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

    public String getRvi_ctm_code() {
        return rvi_ctm_code;
    }

    public String getRvi_ctm_name() {
        return rvi_ctm_name;
    }

    public String getRvi_date() {
        return rvi_date;
    }

    public String getRvi_emp_code() {
        return rvi_emp_code;
    }

    public String getRvi_emp_id() {
        return rvi_emp_id;
    }

    public String getRvi_emp_name() {
        return rvi_emp_name;
    }

    public String getRvi_execute() {
        return rvi_execute;
    }

    public String getRvi_execute_name() {
        return rvi_execute_name;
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

    public String getRvi_tel_show() {
        return rvi_tel_show;
    }

    public String getRvi_time() {
        return rvi_time;
    }

    /**
     * getRvi_title and getRvi_type sit here in alphabetical order even though their fields are
     * declared last in the class.
     */
    public String getRvi_title() {
        return rvi_title;
    }

    public String getRvi_type() {
        return rvi_type;
    }

    public String getRvi_type_name() {
        return rvi_type_name;
    }

    public String getRvi_vidio() {
        return rvi_vidio;
    }

    public String getS_CustomerLevel() {
        return s_CustomerLevel;
    }

    public String getS_CustomerLevelName() {
        return s_CustomerLevelName;
    }

    public String getS_CustomerTime() {
        return s_CustomerTime;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller adding or removing entries
     * through this result changes this object's photo list in place.
     */
    public List<VisitPhotoPathList> getVisitPhotoPathList() {
        return visitPhotoPathList;
    }

    public String getWx_rvi() {
        return wx_rvi;
    }

    /**
     * Setters assign without validation, trimming or null checks; passing null returns a field to
     * the same state it has in a fresh instance.
     */
    public void setCtm_cardtype(String ctm_cardtype) {
        this.ctm_cardtype = ctm_cardtype;
    }

    public void setCtm_cardtype_name(String ctm_cardtype_name) {
        this.ctm_cardtype_name = ctm_cardtype_name;
    }

    public void setCtm_code_id(String ctm_code_id) {
        this.ctm_code_id = ctm_code_id;
    }

    public void setCtm_empcode1_id(String ctm_empcode1_id) {
        this.ctm_empcode1_id = ctm_empcode1_id;
    }

    public void setCtm_empcode1_name(String ctm_empcode1_name) {
        this.ctm_empcode1_name = ctm_empcode1_name;
    }

    public void setCtm_empcode2_id(String ctm_empcode2_id) {
        this.ctm_empcode2_id = ctm_empcode2_id;
    }

    public void setCtm_empcode2_name(String ctm_empcode2_name) {
        this.ctm_empcode2_name = ctm_empcode2_name;
    }

    public void setCtm_empcode3_id(String ctm_empcode3_id) {
        this.ctm_empcode3_id = ctm_empcode3_id;
    }

    public void setCtm_empcode3_name(String ctm_empcode3_name) {
        this.ctm_empcode3_name = ctm_empcode3_name;
    }

    public void setCtm_selfdefinedempcode1_id(String ctm_selfdefinedempcode1_id) {
        this.ctm_selfdefinedempcode1_id = ctm_selfdefinedempcode1_id;
    }

    public void setCtm_selfdefinedempcode1_name(String ctm_selfdefinedempcode1_name) {
        this.ctm_selfdefinedempcode1_name = ctm_selfdefinedempcode1_name;
    }

    public void setCtm_selfdefinedempcode2_id(String ctm_selfdefinedempcode2_id) {
        this.ctm_selfdefinedempcode2_id = ctm_selfdefinedempcode2_id;
    }

    public void setCtm_selfdefinedempcode2_name(String ctm_selfdefinedempcode2_name) {
        this.ctm_selfdefinedempcode2_name = ctm_selfdefinedempcode2_name;
    }

    public void setCtm_selfdefinedempcode3_id(String ctm_selfdefinedempcode3_id) {
        this.ctm_selfdefinedempcode3_id = ctm_selfdefinedempcode3_id;
    }

    public void setCtm_selfdefinedempcode3_name(String ctm_selfdefinedempcode3_name) {
        this.ctm_selfdefinedempcode3_name = ctm_selfdefinedempcode3_name;
    }

    public void setCtm_selfdefinedempcode4_id(String ctm_selfdefinedempcode4_id) {
        this.ctm_selfdefinedempcode4_id = ctm_selfdefinedempcode4_id;
    }

    public void setCtm_selfdefinedempcode4_name(String ctm_selfdefinedempcode4_name) {
        this.ctm_selfdefinedempcode4_name = ctm_selfdefinedempcode4_name;
    }

    public void setCtm_selfdefinedempcode5_id(String ctm_selfdefinedempcode5_id) {
        this.ctm_selfdefinedempcode5_id = ctm_selfdefinedempcode5_id;
    }

    public void setCtm_selfdefinedempcode5_name(String ctm_selfdefinedempcode5_name) {
        this.ctm_selfdefinedempcode5_name = ctm_selfdefinedempcode5_name;
    }

    public void setCtm_selfdefinedempcode6_id(String ctm_selfdefinedempcode6_id) {
        this.ctm_selfdefinedempcode6_id = ctm_selfdefinedempcode6_id;
    }

    public void setCtm_selfdefinedempcode6_name(String ctm_selfdefinedempcode6_name) {
        this.ctm_selfdefinedempcode6_name = ctm_selfdefinedempcode6_name;
    }

    public void setCtm_sex(String ctm_sex) {
        this.ctm_sex = ctm_sex;
    }

    public void setCtmchannelName(String ctmchannelName) {
        this.ctmchannelName = ctmchannelName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setH_CreateTime(String h_CreateTime) {
        this.h_CreateTime = h_CreateTime;
    }

    public void setH_CreateUserId(String h_CreateUserId) {
        this.h_CreateUserId = h_CreateUserId;
    }

    public void setH_CreateUserName(String h_CreateUserName) {
        this.h_CreateUserName = h_CreateUserName;
    }

    public void setH_DepartmentId(String h_DepartmentId) {
        this.h_DepartmentId = h_DepartmentId;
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
     * Accepts null, which leaves the flag unset exactly as in a new instance, so later
     * getIs_rvi_vidio callers must still handle null.
     */
    public void setIs_rvi_vidio(Boolean is_rvi_vidio) {
        this.is_rvi_vidio = is_rvi_vidio;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setRvi_callId(String rvi_callId) {
        this.rvi_callId = rvi_callId;
    }

    public void setRvi_cfmemp_code(String rvi_cfmemp_code) {
        this.rvi_cfmemp_code = rvi_cfmemp_code;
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

    public void setRvi_ctm_code(String rvi_ctm_code) {
        this.rvi_ctm_code = rvi_ctm_code;
    }

    public void setRvi_ctm_name(String rvi_ctm_name) {
        this.rvi_ctm_name = rvi_ctm_name;
    }

    public void setRvi_date(String rvi_date) {
        this.rvi_date = rvi_date;
    }

    public void setRvi_emp_code(String rvi_emp_code) {
        this.rvi_emp_code = rvi_emp_code;
    }

    public void setRvi_emp_id(String rvi_emp_id) {
        this.rvi_emp_id = rvi_emp_id;
    }

    public void setRvi_emp_name(String rvi_emp_name) {
        this.rvi_emp_name = rvi_emp_name;
    }

    public void setRvi_execute(String rvi_execute) {
        this.rvi_execute = rvi_execute;
    }

    public void setRvi_execute_name(String rvi_execute_name) {
        this.rvi_execute_name = rvi_execute_name;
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

    public void setRvi_tel_show(String rvi_tel_show) {
        this.rvi_tel_show = rvi_tel_show;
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

    public void setRvi_type_name(String rvi_type_name) {
        this.rvi_type_name = rvi_type_name;
    }

    /**
     * Setting rvi_vidio does not update is_rvi_vidio; callers that rely on both must set each one
     * explicitly.
     */
    public void setRvi_vidio(String rvi_vidio) {
        this.rvi_vidio = rvi_vidio;
    }

    public void setS_CustomerLevel(String s_CustomerLevel) {
        this.s_CustomerLevel = s_CustomerLevel;
    }

    public void setS_CustomerLevelName(String s_CustomerLevelName) {
        this.s_CustomerLevelName = s_CustomerLevelName;
    }

    public void setS_CustomerTime(String s_CustomerTime) {
        this.s_CustomerTime = s_CustomerTime;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes the caller makes to that
     * list show up here; passing null clears the photos back to their initial null.
     */
    public void setVisitPhotoPathList(List<VisitPhotoPathList> visitPhotoPathList) {
        this.visitPhotoPathList = visitPhotoPathList;
    }

    public void setWx_rvi(String wx_rvi) {
        this.wx_rvi = wx_rvi;
    }
}
