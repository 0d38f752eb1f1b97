/*
 * Holds four counts as primitive ints plus an error status. A count left unset reads 0, which
 * can't be told apart from a real zero. The same four fields appear again in
 * DepartmentKPIBean.DataBean.List1Bean.
 */
package com.drarotec.hmapp.bean;

public class DepartmentWorkBean {

    /**
     * data : {"waitCureNum":2,"cureNum":2,"checkNum":4,"complaintNum":1}
     * error : {"code":0,"message":"成功！"}
     */

    public DataBean data;
    public ErrorBean error;

    public static class DataBean {
        /**
         * waitCureNum : 2
         * cureNum : 2
         * checkNum : 4
         * complaintNum : 1
         */

        public int waitCureNum;
        public int cureNum;
        public int checkNum;
        public int complaintNum;
    }

    public static class ErrorBean {
        /**
         * code : 0
         * message : 成功！
         */

        public int code;
        public String message;
    }
}
