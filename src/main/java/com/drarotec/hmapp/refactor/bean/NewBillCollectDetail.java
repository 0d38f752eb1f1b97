/*
 * Gson envelope of Message, State and data, where Data holds two separate NewProjectBean lists
 * read from the keys PDUList and SALList. It contains no logic, and each list is null when its key
 * is missing.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewBillCollectDetail {

    private Data data;
    @SerializedName("Message")
    private String message;
    @SerializedName("State")
    private Integer state;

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

    public static class Data {

        @SerializedName("PDUList")
        private List<NewProjectBean> pDUList;
        @SerializedName("SALList")
        private List<NewProjectBean> sALList;

        /**
         * Returns the stored list, or null if PDUList was absent. The reference is not copied.
         */
        public List<NewProjectBean> getpDUList() {
            return pDUList;
        }

        public List<NewProjectBean> getsALList() {
            return sALList;
        }

        public void setpDUList(List<NewProjectBean> pDUList) {
            this.pDUList = pDUList;
        }

        public void setsALList(List<NewProjectBean> sALList) {
            this.sALList = sALList;
        }
    }
}
