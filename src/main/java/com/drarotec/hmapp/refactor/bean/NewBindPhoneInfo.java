/*
 * Reply envelope using code, msg and data rather than the Message/State form. Data is a list of
 * DataBean with a bind flag, a type and a number. There are no annotations, so every JSON key
 * equals its field name.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewBindPhoneInfo {

    /**
     * int, so a missing code reads as 0.
     */
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * isBind and telType are plain ints that read 0 when absent. No meaning is assigned to
         * their values here.
         */
        private int isBind;
        private int telType;
        private String tel;

        public int getIsBind() {
            return isBind;
        }

        public int getTelType() {
            return telType;
        }

        public String getTel() {
            return tel;
        }

        public void setIsBind(int isBind) {
            this.isBind = isBind;
        }

        public void setTelType(int telType) {
            this.telType = telType;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
