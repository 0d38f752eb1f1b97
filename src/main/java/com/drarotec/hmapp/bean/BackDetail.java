/*
 * Holder for a code, a message and one nested Data object with five fields, all private behind
 * getters and setters that do no checks.
 */
package com.drarotec.hmapp.bean;

public class BackDetail {

    /**
     * A boxed Integer, so it is null when never set, and unboxing it, as in int c = getCode(),
     * then throws NullPointerException.
     */
    private Integer code;
    private String message;
    private Data data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A static nested class, so Data instances can be created without a BackDetail instance.
     */
    public   static class Data{

        /**
         * Also a boxed Integer: check for null before comparing or doing arithmetic.
         */
        private Integer ctm_age;
        private String ctm_name;
        private String ctm_sex;
        private String rvi_info;
        private String rvi_title;

        public Integer getCtm_age() {
            return ctm_age;
        }

        public String getCtm_name() {
            return ctm_name;
        }

        public String getCtm_sex() {
            return ctm_sex;
        }

        public String getRvi_info() {
            return rvi_info;
        }

        public String getRvi_title() {
            return rvi_title;
        }

        public void setCtm_age(Integer ctm_age) {
            this.ctm_age = ctm_age;
        }

        public void setCtm_name(String ctm_name) {
            this.ctm_name = ctm_name;
        }

        public void setCtm_sex(String ctm_sex) {
            this.ctm_sex = ctm_sex;
        }

        public void setRvi_info(String rvi_info) {
            this.rvi_info = rvi_info;
        }

        public void setRvi_title(String rvi_title) {
            this.rvi_title = rvi_title;
        }
    }

}
