/*
 * Models a user lookup response for Gson: State and Message are bound through @SerializedName to
 * capitalized keys, next to a list of DataBean entries. Each entry holds ctm_ code, name and sex
 * strings, an H_Id and ndial_serverAddress. Every field is a String, an int or a list, so no
 * runtime type checks are needed after parsing.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MobileUser {

    private List<DataBean> data;
    /**
     * The field is lower case but the annotation binds it to "State"; a missing key leaves 0.
     */
    @SerializedName("State")
    private int state;
    @SerializedName("Message")
    private String message;

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getState() {
        return state;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(int state) {
        this.state = state;
    }

    public static class DataBean {

        /**
         * Unannotated, so these read JSON keys spelled exactly as the field names.
         */
        private String ctm_code;
        private String ctm_name;
        private String ctm_sex;
        /**
         * Maps the JSON key "H_Id" onto this field; without the annotation Gson would look for
         * "h_Id".
         */
        @SerializedName("H_Id")
        private String h_Id;
        private String ndial_serverAddress;

        public String getCtm_code() {
            return ctm_code;
        }

        public String getCtm_name() {
            return ctm_name;
        }

        public String getCtm_sex() {
            return ctm_sex;
        }

        public String getH_Id() {
            return h_Id;
        }

        public String getNdial_serverAddress() {
            return ndial_serverAddress;
        }

        public void setCtm_code(String ctm_code) {
            this.ctm_code = ctm_code;
        }

        public void setCtm_name(String ctm_name) {
            this.ctm_name = ctm_name;
        }

        public void setCtm_sex(String ctm_sex) {
            this.ctm_sex = ctm_sex;
        }

        public void setH_Id(String h_Id) {
            this.h_Id = h_Id;
        }

        public void setNdial_serverAddress(String ndial_serverAddress) {
            this.ndial_serverAddress = ndial_serverAddress;
        }
    }
}
