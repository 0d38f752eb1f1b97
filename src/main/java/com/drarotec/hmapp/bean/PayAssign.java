/*
 * Holds one DataBean of three float totals, each beside a String percentage, and an ErrorBean, all
 * in private fields behind getters and setters with no other logic.
 */
package com.drarotec.hmapp.bean;

public class PayAssign {
    private DataBean data;

    private ErrorBean error;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    /**
     * Nothing here derives a percentage from its total, so a caller must keep them in step; for
     * example a sum of 250 out of 1000 needs its percentage text set separately.
     */
    public static class DataBean {

        /**
         * 成交收款
         */
        private float sumCwyFzamted;
        /**
         * 成交收款百分比
         */
        private String fzamtedPercent;

        /**
         * 欠款收款
         */
        private float sumCwyMerfee;
        /**
         * 欠款收款百分比
         */
        private String merfeePercent;

        /**
         * 帐户余额
         */
        private float sumLaveAccount;
        /**
         * 帐户余额百分比
         */
        private String sumLavePercent;

        /**
         * A float keeps about seven significant digits, so a large sum such as 12345678.91 comes
         * back rounded to 12345679.
         */
        public float getSumCwyFzamted() {
            return sumCwyFzamted;
        }

        public void setSumCwyFzamted(float sumCwyFzamted) {
            this.sumCwyFzamted = sumCwyFzamted;
        }

        public float getSumCwyMerfee() {
            return sumCwyMerfee;
        }

        public void setSumCwyMerfee(float sumCwyMerfee) {
            this.sumCwyMerfee = sumCwyMerfee;
        }

        public float getSumLaveAccount() {
            return sumLaveAccount;
        }

        public void setSumLaveAccount(float sumLaveAccount) {
            this.sumLaveAccount = sumLaveAccount;
        }

        /**
         * Percentages are stored as text in whatever format the setter was given and need parsing
         * before any arithmetic.
         */
        public String getFzamtedPercent() {
            return fzamtedPercent;
        }

        public void setFzamtedPercent(String fzamtedPercent) {
            this.fzamtedPercent = fzamtedPercent;
        }

        public String getMerfeePercent() {
            return merfeePercent;
        }

        public void setMerfeePercent(String merfeePercent) {
            this.merfeePercent = merfeePercent;
        }

        public String getSumLavePercent() {
            return sumLavePercent;
        }

        public void setSumLavePercent(String sumLavePercent) {
            this.sumLavePercent = sumLavePercent;
        }
    }

    /**
     * Unlike the public ErrorBean in the other beans, code and message here are private and
     * reached through accessors; code is a primitive int, so it reads 0 when never set.
     */
    public static class ErrorBean {

        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

}
