/*
 * Gson envelope whose Data holds one set of ctf_ counters and amounts. Every field is boxed
 * (Integer or Double), so any value the JSON omits stays null rather than 0. Callers must
 * null-check before doing arithmetic.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

public class NewConsultKpiData {

    private Data data;
    @SerializedName("Message")
    private String message;
    /**
     * Boxed Integer, so it is null when the key is missing.
     */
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

    /**
     * The fields fall into five groups by infix (chk, fid, fst, oth, thr). Each group has an
     * Integer ..num, a Double ..pay and an Integer ..sucnum, and three standalone fields are
     * added: ctf_receive, ctf_sucnum and ctf_tolnum. Nothing in this class computes one field from
     * another, so no sum between them is guaranteed here.
     */
    public static class Data {

        private Integer ctf_chknum;
        private Double ctf_chkpay;
        private Integer ctf_chksucnum;
        private Integer ctf_fidnum;
        private Double ctf_fidpay;
        private Integer ctf_fidsucnum;
        private Integer ctf_fstnum;
        private Double ctf_fstpay;
        private Integer ctf_fstsucnum;
        private Integer ctf_othnum;
        private Double ctf_othpay;
        private Integer ctf_othsucnum;
        /**
         * A standalone Double. Like every pay field, it stays null when absent, not 0.0.
         */
        private Double ctf_receive;
        private Integer ctf_sucnum;
        private Integer ctf_thrnum;
        private Double ctf_thrpay;
        private Integer ctf_thrsucnum;
        /**
         * Stored as delivered. It is not computed from the group counts in this class.
         */
        private Integer ctf_tolnum;

        /**
         * Every getter here returns a boxed value. For example, int n = getCtf_chknum() throws
         * NullPointerException when the JSON had no ctf_chknum, so check for null or use a default
         * first.
         */
        public Integer getCtf_chknum() {
            return ctf_chknum;
        }

        public Double getCtf_chkpay() {
            return ctf_chkpay;
        }

        public Integer getCtf_chksucnum() {
            return ctf_chksucnum;
        }

        public Integer getCtf_fidnum() {
            return ctf_fidnum;
        }

        public Double getCtf_fidpay() {
            return ctf_fidpay;
        }

        public Integer getCtf_fidsucnum() {
            return ctf_fidsucnum;
        }

        public Integer getCtf_fstnum() {
            return ctf_fstnum;
        }

        public Double getCtf_fstpay() {
            return ctf_fstpay;
        }

        public Integer getCtf_fstsucnum() {
            return ctf_fstsucnum;
        }

        public Integer getCtf_othnum() {
            return ctf_othnum;
        }

        public Double getCtf_othpay() {
            return ctf_othpay;
        }

        public Integer getCtf_othsucnum() {
            return ctf_othsucnum;
        }

        public Double getCtf_receive() {
            return ctf_receive;
        }

        public Integer getCtf_sucnum() {
            return ctf_sucnum;
        }

        public Integer getCtf_thrnum() {
            return ctf_thrnum;
        }

        public Double getCtf_thrpay() {
            return ctf_thrpay;
        }

        public Integer getCtf_thrsucnum() {
            return ctf_thrsucnum;
        }

        public Integer getCtf_tolnum() {
            return ctf_tolnum;
        }

        /**
         * Setters accept null and store it unchanged, which matches the state Gson leaves for
         * missing keys.
         */
        public void setCtf_chknum(Integer ctf_chknum) {
            this.ctf_chknum = ctf_chknum;
        }

        public void setCtf_chkpay(Double ctf_chkpay) {
            this.ctf_chkpay = ctf_chkpay;
        }

        public void setCtf_chksucnum(Integer ctf_chksucnum) {
            this.ctf_chksucnum = ctf_chksucnum;
        }

        public void setCtf_fidnum(Integer ctf_fidnum) {
            this.ctf_fidnum = ctf_fidnum;
        }

        public void setCtf_fidpay(Double ctf_fidpay) {
            this.ctf_fidpay = ctf_fidpay;
        }

        public void setCtf_fidsucnum(Integer ctf_fidsucnum) {
            this.ctf_fidsucnum = ctf_fidsucnum;
        }

        public void setCtf_fstnum(Integer ctf_fstnum) {
            this.ctf_fstnum = ctf_fstnum;
        }

        public void setCtf_fstpay(Double ctf_fstpay) {
            this.ctf_fstpay = ctf_fstpay;
        }

        public void setCtf_fstsucnum(Integer ctf_fstsucnum) {
            this.ctf_fstsucnum = ctf_fstsucnum;
        }

        public void setCtf_othnum(Integer ctf_othnum) {
            this.ctf_othnum = ctf_othnum;
        }

        public void setCtf_othpay(Double ctf_othpay) {
            this.ctf_othpay = ctf_othpay;
        }

        public void setCtf_othsucnum(Integer ctf_othsucnum) {
            this.ctf_othsucnum = ctf_othsucnum;
        }

        public void setCtf_receive(Double ctf_receive) {
            this.ctf_receive = ctf_receive;
        }

        public void setCtf_sucnum(Integer ctf_sucnum) {
            this.ctf_sucnum = ctf_sucnum;
        }

        public void setCtf_thrnum(Integer ctf_thrnum) {
            this.ctf_thrnum = ctf_thrnum;
        }

        public void setCtf_thrpay(Double ctf_thrpay) {
            this.ctf_thrpay = ctf_thrpay;
        }

        public void setCtf_thrsucnum(Integer ctf_thrsucnum) {
            this.ctf_thrsucnum = ctf_thrsucnum;
        }

        public void setCtf_tolnum(Integer ctf_tolnum) {
            this.ctf_tolnum = ctf_tolnum;
        }
    }
}
