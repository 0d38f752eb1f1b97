/*
 * Holds a reply mapped by Gson, made of a message, a state code and a nested Data record of names
 * and paths; callers read each part through the getters once the object is filled.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

public class NewPhonePic {

    /**
     * The annotation ties this field to the JSON key "Message" with a capital M, so a reply that
     * spells the key any other way leaves message null.
     */
    @SerializedName("Message")
    private String message;
    /**
     * The field is a boxed Integer, so a missing "State" key leaves it null, and unboxing it to an
     * int for a comparison throws NullPointerException.
     */
    @SerializedName("State")
    private Integer state;
    /**
     * With no annotation, Gson's default naming matches this field to the lowercase key "data".
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getState() {
        return state;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * Gson fills these fields directly by reflection, not through the setters, and with no
     * annotations each JSON key must match a field name exactly, so renaming a field such as H_Id
     * or visitpicPathPath changes the key it reads.
     */
    public static class Data {
        private String H_Id;
        private String ctp_photoName;
        private String ctp_photoPath;
        private String ctp_picPath;
        private String ctp_thumbnailPath;
        /**
         * fileSize is text, not a number, so any arithmetic on it needs a parse that fails on a
         * null or non-numeric value.
         */
        private String fileSize;
        private String visitFilePath;
        private String visitpicPathPath;
        private String visitthumbnailPath;
        private String webReturn;

        public String getCtp_photoName() {
            return ctp_photoName;
        }

        public String getCtp_photoPath() {
            return ctp_photoPath;
        }

        public String getCtp_picPath() {
            return ctp_picPath;
        }

        public String getCtp_thumbnailPath() {
            return ctp_thumbnailPath;
        }

        public String getFileSize() {
            return fileSize;
        }

        public String getH_Id() {
            return H_Id;
        }

        public String getVisitFilePath() {
            return visitFilePath;
        }

        public String getVisitpicPathPath() {
            return visitpicPathPath;
        }

        public String getVisitthumbnailPath() {
            return visitthumbnailPath;
        }

        public String getWebReturn() {
            return webReturn;
        }

        public void setCtp_photoName(String ctp_photoName) {
            this.ctp_photoName = ctp_photoName;
        }

        public void setCtp_photoPath(String ctp_photoPath) {
            this.ctp_photoPath = ctp_photoPath;
        }

        public void setCtp_picPath(String ctp_picPath) {
            this.ctp_picPath = ctp_picPath;
        }

        public void setCtp_thumbnailPath(String ctp_thumbnailPath) {
            this.ctp_thumbnailPath = ctp_thumbnailPath;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        /**
         * The parameter differs from the field only in case, so the assignment needs no this
         * qualifier.
         */
        public void setH_Id(String h_Id) {
            H_Id = h_Id;
        }

        public void setVisitFilePath(String visitFilePath) {
            this.visitFilePath = visitFilePath;
        }

        public void setVisitpicPathPath(String visitpicPathPath) {
            this.visitpicPathPath = visitpicPathPath;
        }

        public void setVisitthumbnailPath(String visitthumbnailPath) {
            this.visitthumbnailPath = visitthumbnailPath;
        }

        public void setWebReturn(String webReturn) {
            this.webReturn = webReturn;
        }
    }
}
