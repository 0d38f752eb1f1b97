package com.drarotec.hmapp.bean;

import java.util.List;

/**
 * A list of named figures (name, value, unit) shown in the customer account dialog.
 */
public class CustomerDetailData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String num;
        private String unit;

        public DataBean(String name, Object num) {
            this.name = name;
            this.num = num == null ? null : String.valueOf(num);
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public String getUnit() {
            return unit;
        }
    }
}
