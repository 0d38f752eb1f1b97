/*
 * Models a response with a State code, a Message and a list of DataBean records, with Gson
 * annotations mapping the capitalised JSON keys onto lower-case fields. The remaining DataBean
 * fields carry no annotation, so Gson matches them by the exact field name. The classes only store
 * and return values.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TreatPhotoList {

    /**
     * A primitive int, so a missing "State" key leaves 0, which cannot be told apart from a sent
     * 0.
     */
    @SerializedName("State")
    private int state;
    @SerializedName("Message")
    private String message;
    /**
     * Null when the input has no "data" key; callers must check before iterating.
     */
    private List<DataBean> data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Maps "H_OrganizeId"; without the annotation Gson would look for "h_OrganizeId", which
         * differs in case.
         */
        @SerializedName("H_OrganizeId")
        private String h_OrganizeId;
        private String r_category;
        private String r_categoryTypeName;
        private String r_ctmId;
        /**
         * Boxed Integer, like r_prjInfoCount, so an absent count is null; unboxing it into an int
         * without a check throws NullPointerException.
         */
        private Integer r_imageCount;
        /**
         * Kept as the raw string; nothing here parses it as a date.
         */
        private String r_LstUpdateDate;
        private String r_name;
        private Integer r_prjInfoCount;
        /**
         * Maps the "Id" key onto the lower-case field.
         */
        @SerializedName("Id")
        private String id;

        public String getH_OrganizeId() {
            return h_OrganizeId;
        }

        public void setH_OrganizeId(String h_OrganizeId) {
            this.h_OrganizeId = h_OrganizeId;
        }

        public String getR_category() {
            return r_category;
        }

        public void setR_category(String r_category) {
            this.r_category = r_category;
        }

        public String getR_categoryTypeName() {
            return r_categoryTypeName;
        }

        public void setR_categoryTypeName(String r_categoryTypeName) {
            this.r_categoryTypeName = r_categoryTypeName;
        }

        public String getR_ctmId() {
            return r_ctmId;
        }

        public void setR_ctmId(String r_ctmId) {
            this.r_ctmId = r_ctmId;
        }

        public Integer getR_imageCount() {
            return r_imageCount;
        }

        public void setR_imageCount(Integer r_imageCount) {
            this.r_imageCount = r_imageCount;
        }

        public String getR_LstUpdateDate() {
            return r_LstUpdateDate;
        }

        public void setR_LstUpdateDate(String r_LstUpdateDate) {
            this.r_LstUpdateDate = r_LstUpdateDate;
        }

        public String getR_name() {
            return r_name;
        }

        public void setR_name(String r_name) {
            this.r_name = r_name;
        }

        public Integer getR_prjInfoCount() {
            return r_prjInfoCount;
        }

        public void setR_prjInfoCount(Integer r_prjInfoCount) {
            this.r_prjInfoCount = r_prjInfoCount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
