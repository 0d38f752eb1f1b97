/*
 * Holds a response whose Data part carries a transaction id and a verification URL as plain
 * strings.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class HmcPersonalCertRes {
    private Data data;
    private String extensionParams;
    private String message;
    private String requestId;
    private String statusCode;

    /**
     * Returns null until data is populated, so callers check for null before reading either
     * string.
     */
    public Data getData() {
        return data;
    }

    public static class Data {
        private String transactionId;
        /**
         * The URL is an unparsed String; nothing checks its form.
         */
        private String verificationUrl;

        public String getTransactionId() {
            return transactionId;
        }

        public String getVerificationUrl() {
            return verificationUrl;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public void setVerificationUrl(String verificationUrl) {
            this.verificationUrl = verificationUrl;
        }
    }
}
