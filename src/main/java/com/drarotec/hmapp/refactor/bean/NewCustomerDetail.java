/*
 * Maps a response envelope of data, Message and State onto one nested Data record with flat
 * string, boolean and list fields, read and written only through plain accessors. The Gson
 * SerializedName annotations fix the JSON key for Message, State, H_Id, S_HeadImage and CreateTime
 * whatever naming policy the Gson instance uses; every other field is matched by its own name
 * under that policy. Nothing is computed or checked here: values stay exactly as parsed, so
 * figures arrive as text and absent keys leave nulls or false.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewCustomerDetail {
   /**
    * Unannotated, so its key follows the Gson naming policy; under the default identity policy
    * that is the key data. Stays null when the key is absent.
    */
   private Data data;
   @SerializedName("Message")
   private String Message;
   @SerializedName("State")
   private Integer State;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return Message;
    }

    public Integer getState() {
        return State;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The parameter differs from the field only in case, which is why the assignment needs no this
     * qualifier; renaming the parameter to Message would make the line assign it to itself.
     */
    public void setMessage(String message) {
        Message = message;
    }

    public void setState(Integer state) {
        State = state;
    }

    /**
     * Static nested, so Gson can create it through its no-argument constructor without an
     * enclosing NewCustomerDetail instance.
     */
    public static class Data {

    /**
     * Every field from here down to ctm_sumcoup is a String, including those whose names end in
     * amt, sum or age, so any arithmetic needs parsing in the caller, which must allow for null or
     * empty text.
     */
    private String cpy_qds_sum;
    private String cpy_stoamt;
    private String ctm_addamt;
    private String ctm_age;
    private String ctm_code;
    private String ctm_coupamt;
    private String ctm_disaccount;
    private String ctm_empcode2_id;
    private String ctm_empcode2_name;
    private String ctm_mbetype;
    private String ctm_mbetype_id;
    private String ctm_mbetype_name;
    /**
     * Four mobile fields sit side by side, each bound to its own key; none is derived from another
     * here, so setting one leaves the others unchanged.
     */
    private String ctm_mobile;
    private String ctm_mobile_NotHide;
    private String ctm_mobile_decode;
    private String ctm_mobile_show;
    private String ctm_name;
    private String ctm_psumamt;
    private String ctm_sex;
    private String ctm_source_id;
    private String ctm_source_name;
    private String ctm_stoamt;
    private String ctm_sumcoup;
    /**
     * Primitive, so an absent key leaves it false, indistinguishable from an explicit false; its
     * getter is isWXTRIREG under the boolean accessor naming rule.
     */
    private boolean WXTRIREG;
    /**
     * The field and the key share one spelling, so the annotation only pins the key against a
     * non-identity naming policy.
     */
    @SerializedName("H_Id")
    private String H_Id;
    @SerializedName("S_HeadImage")
    private String S_HeadImage;
    /**
     * The lowercase s makes this a different field and key from S_HeadImage above; the two are
     * stored independently and neither is filled from the other.
     */
    private String s_HeadImage_Show;
    /**
     * Primitive like WXTRIREG, so an absent key means false; its accessors are isIfFocusOnWechat
     * and setIfFocusOnWechat.
     */
    private boolean ifFocusOnWechat;
    @SerializedName("CreateTime")
    private String CreateTime;
    /**
     * Both lists stay null when their keys are absent rather than becoming empty, so callers
     * should check before iterating.
     */
    private List<String> tagList;
    private List<String> tagHeadList;

        public String getCpy_qds_sum() {
            return cpy_qds_sum;
        }

        public String getCpy_stoamt() {
            return cpy_stoamt;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getCtm_addamt() {
            return ctm_addamt;
        }

        public String getCtm_age() {
            return ctm_age;
        }

        public String getCtm_code() {
            return ctm_code;
        }

        public String getCtm_coupamt() {
            return ctm_coupamt;
        }

        public String getCtm_disaccount() {
            return ctm_disaccount;
        }

        public String getCtm_empcode2_id() {
            return ctm_empcode2_id;
        }

        public String getCtm_empcode2_name() {
            return ctm_empcode2_name;
        }

        public String getCtm_mbetype() {
            return ctm_mbetype;
        }

        public String getCtm_mbetype_id() {
            return ctm_mbetype_id;
        }

        public String getCtm_mbetype_name() {
            return ctm_mbetype_name;
        }

        public String getCtm_mobile() {
            return ctm_mobile;
        }

        public String getCtm_mobile_NotHide() {
            return ctm_mobile_NotHide;
        }

        public String getCtm_mobile_decode() {
            return ctm_mobile_decode;
        }

        public String getCtm_mobile_show() {
            return ctm_mobile_show;
        }

        public String getCtm_name() {
            return ctm_name;
        }

        public String getCtm_psumamt() {
            return ctm_psumamt;
        }

        public String getCtm_sex() {
            return ctm_sex;
        }

        public String getCtm_source_id() {
            return ctm_source_id;
        }

        public String getCtm_source_name() {
            return ctm_source_name;
        }

        public String getCtm_stoamt() {
            return ctm_stoamt;
        }

        public String getCtm_sumcoup() {
            return ctm_sumcoup;
        }

        public String getH_Id() {
            return H_Id;
        }

        public String getS_HeadImage() {
            return S_HeadImage;
        }

        public String getS_HeadImage_Show() {
            return s_HeadImage_Show;
        }

        /**
         * Returns the stored list itself, so a caller that adds or removes items changes this
         * bean's state too.
         */
        public List<String> getTagHeadList() {
            return tagHeadList;
        }

        public List<String> getTagList() {
            return tagList;
        }

        public boolean isIfFocusOnWechat() {
            return ifFocusOnWechat;
        }

        public boolean isWXTRIREG() {
            return WXTRIREG;
        }

        public void setCpy_qds_sum(String cpy_qds_sum) {
            this.cpy_qds_sum = cpy_qds_sum;
        }

        public void setCpy_stoamt(String cpy_stoamt) {
            this.cpy_stoamt = cpy_stoamt;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public void setCtm_addamt(String ctm_addamt) {
            this.ctm_addamt = ctm_addamt;
        }

        public void setCtm_age(String ctm_age) {
            this.ctm_age = ctm_age;
        }

        public void setCtm_code(String ctm_code) {
            this.ctm_code = ctm_code;
        }

        public void setCtm_coupamt(String ctm_coupamt) {
            this.ctm_coupamt = ctm_coupamt;
        }

        public void setCtm_disaccount(String ctm_disaccount) {
            this.ctm_disaccount = ctm_disaccount;
        }

        public void setCtm_empcode2_id(String ctm_empcode2_id) {
            this.ctm_empcode2_id = ctm_empcode2_id;
        }

        public void setCtm_empcode2_name(String ctm_empcode2_name) {
            this.ctm_empcode2_name = ctm_empcode2_name;
        }

        public void setCtm_mbetype(String ctm_mbetype) {
            this.ctm_mbetype = ctm_mbetype;
        }

        public void setCtm_mbetype_id(String ctm_mbetype_id) {
            this.ctm_mbetype_id = ctm_mbetype_id;
        }

        public void setCtm_mbetype_name(String ctm_mbetype_name) {
            this.ctm_mbetype_name = ctm_mbetype_name;
        }

        public void setCtm_mobile(String ctm_mobile) {
            this.ctm_mobile = ctm_mobile;
        }

        public void setCtm_mobile_NotHide(String ctm_mobile_NotHide) {
            this.ctm_mobile_NotHide = ctm_mobile_NotHide;
        }

        public void setCtm_mobile_decode(String ctm_mobile_decode) {
            this.ctm_mobile_decode = ctm_mobile_decode;
        }

        public void setCtm_mobile_show(String ctm_mobile_show) {
            this.ctm_mobile_show = ctm_mobile_show;
        }

        public void setCtm_name(String ctm_name) {
            this.ctm_name = ctm_name;
        }

        public void setCtm_psumamt(String ctm_psumamt) {
            this.ctm_psumamt = ctm_psumamt;
        }

        public void setCtm_sex(String ctm_sex) {
            this.ctm_sex = ctm_sex;
        }

        public void setCtm_source_id(String ctm_source_id) {
            this.ctm_source_id = ctm_source_id;
        }

        public void setCtm_source_name(String ctm_source_name) {
            this.ctm_source_name = ctm_source_name;
        }

        public void setCtm_stoamt(String ctm_stoamt) {
            this.ctm_stoamt = ctm_stoamt;
        }

        public void setCtm_sumcoup(String ctm_sumcoup) {
            this.ctm_sumcoup = ctm_sumcoup;
        }

        /**
         * Assigns without this because the parameter h_Id differs from H_Id in case.
         */
        public void setH_Id(String h_Id) {
            H_Id = h_Id;
        }

        public void setIfFocusOnWechat(boolean ifFocusOnWechat) {
            this.ifFocusOnWechat = ifFocusOnWechat;
        }

        public void setS_HeadImage(String s_HeadImage) {
            S_HeadImage = s_HeadImage;
        }

        public void setS_HeadImage_Show(String s_HeadImage_Show) {
            this.s_HeadImage_Show = s_HeadImage_Show;
        }

        public void setTagHeadList(List<String> tagHeadList) {
            this.tagHeadList = tagHeadList;
        }

        public void setTagList(List<String> tagList) {
            this.tagList = tagList;
        }

        public void setWXTRIREG(boolean WXTRIREG) {
            this.WXTRIREG = WXTRIREG;
        }

    }
}
