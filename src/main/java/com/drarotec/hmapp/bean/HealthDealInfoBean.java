/*
 * Wraps a single HealthDealAllBean.DataBean.List1Bean as its data. The summary fields and their
 * types are defined there, and any change to that class applies here too.
 */
package com.drarotec.hmapp.bean;

public class HealthDealInfoBean {

    /**
     * data : {"fstMoney":"2000.0","fidMoney":"1000.0","thrMoney":"1500.0","holeMoney":"4500.0","orderMoney":"0.0","dealRatio":"0.0","fidDealNum":11,"fstDealNum":16,"thrDealNum":9}
     * error : {"code":0,"message":"成功！"}
     */

    public HealthDealAllBean.DataBean.List1Bean data;
    public ErrorBean error;

    public static class ErrorBean {
        /**
         * code : 0
         * message : 成功！
         */

        public int code;
        public String message;
    }
}
