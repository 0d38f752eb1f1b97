/*
 * Holds a request made of four top-level strings and one nested DataBean, all behind getters and
 * setters that store and return values unchanged. setData keeps the given object by reference, so
 * later changes made through its setters show up through getData. Nothing here checks that fields
 * are filled in before use.
 */
package com.drarotec.hmapp.bean.submit;

public class SubmitPostReport {

    private String store_id;
    private String sign;
    private String app_id;
    /**
     * A String here, while SubmitGetReport keeps sign_time as an int, so values must be converted
     * when moving between the two.
     */
    private String sign_time;
    /**
     * Null until setData is called.
     */
    private DataBean data;

    public String getStore_id() {
        return store_id;
    }

    public String getSign() {
        return sign;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getSign_time() {
        return sign_time;
    }

    public DataBean getData() {
        return data;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String source;
        /**
         * gender and country_code are ints and read as 0 when unset; mobile is a String, unlike
         * the long in SubmitGetReport.
         */
        private int gender;
        private String mobile;
        private String uid;
        private int country_code;

        public String getName() {
            return name;
        }

        public String getSource() {
            return source;
        }

        public int getGender() {
            return gender;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUid() {
            return uid;
        }

        public int getCountry_code() {
            return country_code;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setCountry_code(int country_code) {
            this.country_code = country_code;
        }
    }
}
