package com.drarotec.hmapp.bean;

/**
 * Callback counts for the consult role. The sample numbers are whole counts, e.g. 5, 0, 0; they are
 * kept as text because the site KPI reply fills them with decimals such as 33.7.
 */
public class ConsultVisitBean {


    /**
     * data : {"callBackNum":5,"planCallBackNum":0,"unCallBackNum":0}
     * error : null
     */

    public DataBean data;

    /**
     * The sample shows -101 for the no-permission or expired-access case.
     */
    public ErrorBean error;

    public static class DataBean {
        /**
         * callBackNum : 5
         * planCallBackNum : 0
         * unCallBackNum : 0
         */

        public String callBackNum;     //已回访
        /**
         * Separate from unCallBackNum. The three counts are not shown to add up to a total.
         */
        public String planCallBackNum; //战败回访
        public String unCallBackNum;   //未回访
    }

    /**
     * Same shape as the other ErrorBean classes, with a primitive code.
     */
    public static class ErrorBean {
        /**
         * code : -101
         * message : 当前用户无权限访问或访问已到期，请联系管理员
         */

        public int code;
        public String message;
    }
}
