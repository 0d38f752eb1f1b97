/*
 * Holder for an error part and a list of rows; pdtList is an untyped Object, and type and status
 * are ints that read 0 when never set, which a caller cannot tell apart from a real 0.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class AuditListBean {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {
        public int code;
        public String message;
    }

    public static class DataBean {
        public int type;
        public String counselorCode;
        public String counselorName;
        public String ctmCode;
        public String ctmName;
        public String ctmSex;
        public String pageId;
        public String pdtCode;
        public String pdtName;
        public Object pdtList;
        public String empName;
        public String empCode;
        public String acReviewer;
        public int status;
        public String createTime;
        public String ctfStatus;
    }
}
