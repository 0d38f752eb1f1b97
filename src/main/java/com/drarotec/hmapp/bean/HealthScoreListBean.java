/*
 * Holds a list of HealthDealAllBean.DataBean.List2Bean rows with an error status, so it shares
 * that type's fields and their types.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class HealthScoreListBean {

    public List<HealthDealAllBean.DataBean.List2Bean> data;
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
