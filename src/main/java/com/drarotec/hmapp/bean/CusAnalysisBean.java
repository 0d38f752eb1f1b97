/*
 * Binds data straight to ReportData's List10Bean type and pairs it with an error whose Integer
 * code may stay null.
 */
package com.drarotec.hmapp.bean;

public class CusAnalysisBean {


    /**
     * data : {"cusFreIdea":null,"list1":{},"list2":{},"list3":{},"list4":{},"list5":{},"list6":{},"list7":{},"list8":{},"list9":{},"list10":{}}
     * error : {"code":null,"message":"系统错误"}
     */

    public ReportData.DataBean.List10Bean data;
    public ErrorBean error;

    public static class ErrorBean {
        /**
         * code : null
         * message : 系统错误
         */

        public Integer code;
        public String message;

    }
}
