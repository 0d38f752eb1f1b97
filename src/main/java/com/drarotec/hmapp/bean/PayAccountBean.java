/*
 * Holds an ErrorBean and a list of DataBean entries, each with four Strings: payCode, payMemberId,
 * payName and payPosType.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class PayAccountBean {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {

        public int code;
        public String message;
    }

    public static class DataBean {

        public String payCode;
        public String payMemberId;
        public String payName;
        public String payPosType;
    }
}
