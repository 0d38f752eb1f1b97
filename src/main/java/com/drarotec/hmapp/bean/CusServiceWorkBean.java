/*
 * Maps a reply of six int counters beside an error block. The sample shows data and a non-null
 * error in the same reply, so check both rather than assuming one excludes the other.
 */
package com.drarotec.hmapp.bean;

public class CusServiceWorkBean {

    /**
     * data : {"callBackNum":33,"complaintNum":0,"reserveAgainNum":0,"reserveAndComeNum":0,"reserveNum":0,"unCallBackNum":574}
     * error : {"code":-101,"message":"当前用户无权限访问或访问已到期，请联系管理员"}
     */

    public DataBean data;
    public ErrorBean error;

    public static class DataBean {
        /**
         * callBackNum : 33
         * complaintNum : 0
         * reserveAgainNum : 0
         * reserveAndComeNum : 0
         * reserveNum : 0
         * unCallBackNum : 574
         */

        public int callBackNum;
        /**
         * A counter the reply leaves out stays 0, which cannot be told apart from a real count of
         * 0.
         */
        public int complaintNum;
        public int reserveAgainNum;
        public int reserveAndComeNum;
        public int reserveNum;
        public int unCallBackNum;
    }

    public static class ErrorBean {
        /**
         * code : -101
         * message : 当前用户无权限访问或访问已到期，请联系管理员
         */

        public int code;
        public String message;
    }
}
