/*
 * Maps a token reply with a message, an integer result and a Data object that holds the token
 * string and an Integer expired_time. There is no expiry logic here, so callers compare
 * expired_time themselves.
 */
package com.drarotec.hmapp.refactor.bean;

public class ShadowToken {

    /**
     * data : {"token":"<TOKEN>","expired_time":1609690230}
     * message :
     * result : 2000
     */

    private Data data;
    private String message;
    /**
     * Uses the same Integer result type as ShadowListBean, with 2000 in the sample.
     */
    private Integer result;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public static class Data {
        /**
         * token : <TOKEN>
         * expired_time : 1609690230
         */

        private String token;
        /**
         * A boxed Integer, so it is null when absent; check it before comparing or unboxing.
         */
        private Integer expired_time;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public Integer getExpired_time() {
            return expired_time;
        }

        public void setExpired_time(Integer expired_time) {
            this.expired_time = expired_time;
        }
    }
}
