package com.drarotec.hmapp.bean;

import java.util.List;

/**
 * Reply of query/getclientTels: the phones bound to a call-centre seat. isBind "1" means bound;
 * telType "2" is a desk phone.
 */
public class BindPhoneInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String isBind;
        private String telType;
        private String tel;

        public String getIsBind() {
            return isBind;
        }

        public String getTelType() {
            return telType;
        }

        public String getTel() {
            return tel;
        }
    }
}
