/*
 * Holds a status, a message and three counts kept as Strings, which need parsing before any
 * arithmetic.
 */
package com.drarotec.hmapp.refactor.bean;

public class NewTriageWorkBean {

    public DataBean data;
    public int State;
    public String Message;

    public static class DataBean {

        public String totalNum;
        public String reservateNum;
        public String fstNum;
    }
}
