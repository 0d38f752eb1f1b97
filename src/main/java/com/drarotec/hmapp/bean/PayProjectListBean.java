/*
 * Holds a result with an ErrorBean, an int code plus a message, and a data list of DataBean rows;
 * in each row ctpNum is the only int and every other field is a string.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class PayProjectListBean {

    public ErrorBean error;
    public List<DataBean> data;


    public static class ErrorBean {

        public int code;
        public String message;

    }

    public static class DataBean {

        public String ctpDisaccount;
        public String consult;
        public String ctpPrice;
        public String zptName;
        public String ctpAccount;
        public int ctpNum;
        public String makType;
        public String deptName;
        public String ctpRemark;
        public String doctor;
        public String ctpMazamt;
        public String ctpFnsdate;


    }
}
