/*
 * Holds a token and a list of ListBean entries, each entry made of seven string fields with plain
 * getters and setters, in a shape Gson can read or write as JSON.
 */
package com.drarotec.hmapp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubmitLabel {
    /**
     * Gson uses the key list for this field whatever the Java field is named, so renaming the
     * field leaves the JSON key unchanged; token has no annotation and takes its key from its
     * field name.
     */
    @SerializedName("list")
    private List<ListBean> list;
    private String token;

    public List<ListBean> getList() {
        return list;
    }

    public String getToken() {
        return token;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * No checks or defaults: every field is null until its setter is called, and each getter
     * returns the stored value unchanged.
     */
    public static class ListBean {
        private String earId;
        private String labCtmcode;
        private String labCtmid;
        private String labId;
        private String labType;
        private String labValid;
        private String labValid2;

        public String getEarId() {
            return earId;
        }

        public String getLabCtmcode() {
            return labCtmcode;
        }

        public String getLabCtmid() {
            return labCtmid;
        }

        public String getLabId() {
            return labId;
        }

        public String getLabType() {
            return labType;
        }

        public String getLabValid() {
            return labValid;
        }

        public String getLabValid2() {
            return labValid2;
        }

        public void setEarId(String earId) {
            this.earId = earId;
        }

        public void setLabCtmcode(String labCtmcode) {
            this.labCtmcode = labCtmcode;
        }

        public void setLabCtmid(String labCtmid) {
            this.labCtmid = labCtmid;
        }

        public void setLabId(String labId) {
            this.labId = labId;
        }

        public void setLabType(String labType) {
            this.labType = labType;
        }

        public void setLabValid(String labValid) {
            this.labValid = labValid;
        }

        public void setLabValid2(String labValid2) {
            this.labValid2 = labValid2;
        }
    }
}
