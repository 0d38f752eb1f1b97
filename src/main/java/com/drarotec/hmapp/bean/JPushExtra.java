/*
 * Holds several public string fields plus a private jsonData string behind accessors. A nested
 * JsonDataBean type carries a key_code and key_pass pair.
 */
package com.drarotec.hmapp.bean;

public class JPushExtra {

    public String type;
    public String strOrdId;
    public String pidCode;
    public String pidId;
    public String customerId;
    public String ctmCode;
    /**
     * Stored as a String, not as a JsonDataBean; this class does not convert between the two.
     */
    private String jsonData;
    public String link;

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public static class JsonDataBean {

        private String key_code;
        private String key_pass;

        public String getKey_code() {
            return key_code;
        }

        public void setKey_code(String key_code) {
            this.key_code = key_code;
        }

        public String getKey_pass() {
            return key_pass;
        }

        public void setKey_pass(String key_pass) {
            this.key_pass = key_pass;
        }
    }
}
