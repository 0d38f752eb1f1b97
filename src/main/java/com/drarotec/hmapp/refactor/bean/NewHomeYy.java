/*
 * Holds a parsed reply whose data object carries four Integer counts read from the upper-case keys
 * MAA, USE, FNS and CAN, with State and Message read from capitalised keys. DataBean holds the
 * same four counts under lower-case names without annotations. No field of this class refers to
 * DataBean, so Gson never fills it from this reply.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

public class NewHomeYy {

    private Data data;
    @SerializedName("State")
    private Integer State;
    @SerializedName("Message")
    private String Message;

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

    public void setMessage(String message) {
        Message = message;
    }

    public void setState(Integer state) {
        State = state;
    }

    public static class Data {


        /**
         * The fields start with a lower-case letter while the keys and getters such as getMAA are
         * upper-case, so the annotation alone links each field to its key.
         */
        @SerializedName("MAA")
        private Integer mAA;

        @SerializedName("USE")
        private Integer uSE;

        @SerializedName("FNS")
        private Integer fNS;
        @SerializedName("CAN")
        private Integer cAN;

        public Integer getCAN() {
            return cAN;
        }

        public Integer getFNS() {
            return fNS;
        }

        public Integer getMAA() {
            return mAA;
        }

        public Integer getUSE() {
            return uSE;
        }

        public void setCAN(Integer cAN) {
            this.cAN = cAN;
        }

        public void setFNS(Integer fNS) {
            this.fNS = fNS;
        }

        public void setMAA(Integer mAA) {
            this.mAA = mAA;
        }

        public void setUSE(Integer uSE) {
            this.uSE = uSE;
        }

    }

    public static class DataBean {

        private Integer maa;
        private Integer use;
        private Integer fns;
        private Integer can;

        public Integer getCan() {
            return can;
        }

        public Integer getFns() {
            return fns;
        }

        public Integer getMaa() {
            return maa;
        }

        public Integer getUse() {
            return use;
        }

        public void setCan(Integer can) {
            this.can = can;
        }

        public void setFns(Integer fns) {
            this.fns = fns;
        }

        public void setMaa(Integer maa) {
            this.maa = maa;
        }

        public void setUse(Integer use) {
            this.use = use;
        }

    }
}
