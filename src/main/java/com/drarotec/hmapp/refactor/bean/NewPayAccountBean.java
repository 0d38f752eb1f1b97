/*
 * Holds a message, an int state and a list of DataBean entries, each with four public String
 * fields that are read and written directly.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewPayAccountBean {

    public String Message;
    public int State;
    public List<DataBean> data;

    public static class DataBean {

        public String payCode;
        public String payName;
        public String payPosType;
        public String payMemberId;
    }
}
