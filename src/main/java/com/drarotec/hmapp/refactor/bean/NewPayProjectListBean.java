/*
 * Holds a message, an Integer state and a list of DataBean entries whose fields are all public
 * Strings. This includes ctpPrice, ctpNum and the other ctp values, so any arithmetic on them
 * needs parsing first.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewPayProjectListBean {

    public String Message;
    /**
     * This is an Integer rather than an int, so it can be null.
     */
    public Integer State;
    public List<DataBean> data;

    public static class DataBean {

        public String makCode;
        public String makType;
        public String zptName;
        public String zptId;
        public String ctpPrice;
        public String ctpNum;
        public String ctpMazamt;
        public String ctpDisaccount;
        public String ctpAccount;
        public String ctpFnsdate;
        public String doctorId;
        public String doctor;
        public String consultId;
        public String consult;
        public String deptId;
        public String deptName;
        public String ctpRemark;
    }
}
