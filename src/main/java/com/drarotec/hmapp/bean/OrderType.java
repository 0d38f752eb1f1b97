package com.drarotec.hmapp.bean;

import java.util.List;

/**
 * Reply listing the appointment types (name, code) used as filters; code 200 on success.
 */
public class OrderType {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
