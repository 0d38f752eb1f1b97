/*
 * Envelope whose data is a list of records, each keeping a numeric balance beside a separate text
 * balanceShow.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewDepositAccountBean {
    public List<DataBean> data;
    public String Message;
    public int State;

    public static class DataBean {
        public String balanceShow;
        public String code;
        public double balance;
        public String key;
        public String name;
    }
}
