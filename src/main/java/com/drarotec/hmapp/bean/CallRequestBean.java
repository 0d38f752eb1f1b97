/*
 * Builds a request in three parts, authentication, param and request, each a nested bean with
 * private fields and plain getters and setters. Callers fill each nested bean and attach it with
 * the matching setter. Nothing here computes the digest or timestamp, or compares the seq in
 * AuthenticationBean with the seq in RequestBean, so any agreement between them is left to the
 * caller.
 */
package com.drarotec.hmapp.bean;

public class CallRequestBean {
    private AuthenticationBean authentication;
    private ParamBean param;
    private RequestBean request;

    /**
     * Stores the reference, so changes made to the nested bean after this call are still seen
     * through getAuthentication().
     */
    public void setAuthentication(AuthenticationBean authentication) {
        this.authentication = authentication;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    public void setRequest(RequestBean request) {
        this.request = request;
    }

    public AuthenticationBean getAuthentication() {
        return authentication;
    }

    public ParamBean getParam() {
        return param;
    }

    public RequestBean getRequest() {
        return request;
    }

    /**
     * All four values are Strings, including timestamp, so a numeric time must be turned into text
     * before setTimestamp; the bean does not derive digest from the other fields.
     */
    public static class AuthenticationBean {

        private String customer;
        private String seq;
        private String timestamp;
        private String digest;

        public void setCustomer(String customer) {
            this.customer = customer;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setDigest(String digest) {
            this.digest = digest;
        }

        public String getCustomer() {
            return customer;
        }

        public String getSeq() {
            return seq;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getDigest() {
            return digest;
        }
    }

    public static class ParamBean {

        private String lang;
        /**
         * debug is a String rather than a boolean, so whatever text the caller passes is stored
         * unchanged.
         */
        private String debug;

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setDebug(String debug) {
            this.debug = debug;
        }

        public String getLang() {
            return lang;
        }

        public String getDebug() {
            return debug;
        }
    }

    public static class RequestBean {

        /**
         * A second seq, separate from the one in AuthenticationBean; setting one leaves the other
         * null.
         */
        private String seq;
        private String agent;// 坐席id
        private String caller;
        private String callee;
        private String userData;

        public void setSeq(String seq) {
            this.seq = seq;
        }

        public void setAgent(String agent) {
            this.agent = agent;
        }

        public void setCaller(String caller) {
            this.caller = caller;
        }

        public void setCallee(String callee) {
            this.callee = callee;
        }

        public void setUserData(String userData) {
            this.userData = userData;
        }

        public String getSeq() {
            return seq;
        }

        public String getAgent() {
            return agent;
        }

        public String getCaller() {
            return caller;
        }

        public String getCallee() {
            return callee;
        }

        public String getUserData() {
            return userData;
        }
    }
}
