/*
 * Models an audit list response: Message, an int State and a flat list of DataBean rows. Each row
 * is a set of public, unannotated fields covering applicant, customer, audit and product values.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewAuditListBean {

    public List<DataBean> data;
    public String Message;
    public int State;

    public static class DataBean {

        public String pageId;
        public String ctf_code_id;
        public String status;
        public String applyEmpId;
        public String applyEmpName;
        public String ctfId;
        public String counselorId;
        public String counselorName;
        public String ctfKey;
        public int type;
        public String ctmId;
        public String ctmName;
        public String ctmCode;
        public String createTime;
        /**
         * auditEmpId is typed Object while auditEmpName is a String, so its class depends on
         * whatever JSON value fills it.
         */
        public Object auditEmpId;
        public String auditEmpName;
        public String ctfStatus;
        public String ctfStatusName;
        public int bai_type;
        public String poolTypeName;
        /**
         * Unannotated, so the JSON key read is h_Id exactly as spelled.
         */
        public String h_Id;
        public String bai_appRemark;
        public String bai_reviewTime;
        public String bai_auditNumber;
        public String bai_reviewRemark;
        public String bai_sourceJson;
        public String ctmSex;
        public String pdtName;
        public String pdtId;
    }
}
