/*
 * Holds a parsed reply whose data object carries Integer counts split into new, old and all, Float
 * pay figures with the same split, four Float fields named as percentages, and SUC counts with the
 * new, old and all split again. Gson fills data by field name and State and Message by capitalised
 * keys. No figure is derived here: numberAll is stored as received, and nothing checks that it
 * equals numberNew plus numberOld.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

public class NewHomeNoDy {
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

    /**
     * Every field is a boxed type, so a key missing from the reply leaves null, and unboxing it
     * unchecked throws NullPointerException.
     */
    public static class Data {
        private Integer numberNew;
        private Integer numberOld;
        private Integer numberAll;
        /**
         * Float keeps about seven significant digits, so an amount sent as 123456.78 is stored as
         * the nearest float, 123456.78125, and printing or summing these values can show that
         * drift.
         */
        private Float payNew;
        private Float payOld;
        private Float payAll;
        private Float percentPayNew;
        private Float percentPayOld;
        /**
         * percentSUC and percentNotSUC come from separate keys, and nothing here makes them add up
         * to 100 or to 1.
         */
        private Float percentSUC;
        private Float percentNotSUC;

        /**
         * The SUC counts follow the same new, old and all split as the counts above and are
         * likewise stored without cross-checks.
         */
        private Integer numberSUCNew;
        private Integer numberSUCOld;
        private Integer numberSUCAll;

        public Integer getNumberNew() {
            return this.numberNew;
        }

        public void setNumberNew(Integer v) {
            this.numberNew = v;
        }

        public Integer getNumberOld() {
            return this.numberOld;
        }

        public void setNumberOld(Integer v) {
            this.numberOld = v;
        }

        public Integer getNumberAll() {
            return this.numberAll;
        }

        public void setNumberAll(Integer v) {
            this.numberAll = v;
        }

        public Float getPayNew() {
            return this.payNew;
        }

        public void setPayNew(Float v) {
            this.payNew = v;
        }

        public Float getPayOld() {
            return this.payOld;
        }

        public void setPayOld(Float v) {
            this.payOld = v;
        }

        public Float getPayAll() {
            return this.payAll;
        }

        public void setPayAll(Float v) {
            this.payAll = v;
        }

        public Float getPercentPayNew() {
            return this.percentPayNew;
        }

        public void setPercentPayNew(Float v) {
            this.percentPayNew = v;
        }

        public Float getPercentPayOld() {
            return this.percentPayOld;
        }

        public void setPercentPayOld(Float v) {
            this.percentPayOld = v;
        }

        public Float getPercentSUC() {
            return this.percentSUC;
        }

        public void setPercentSUC(Float v) {
            this.percentSUC = v;
        }

        public Float getPercentNotSUC() {
            return this.percentNotSUC;
        }

        public void setPercentNotSUC(Float v) {
            this.percentNotSUC = v;
        }

        public Integer getNumberSUCNew() {
            return this.numberSUCNew;
        }

        public void setNumberSUCNew(Integer v) {
            this.numberSUCNew = v;
        }

        public Integer getNumberSUCOld() {
            return this.numberSUCOld;
        }

        public void setNumberSUCOld(Integer v) {
            this.numberSUCOld = v;
        }

        public Integer getNumberSUCAll() {
            return this.numberSUCAll;
        }

        public void setNumberSUCAll(Integer v) {
            this.numberSUCAll = v;
        }
    }
}
