/*
 * Holds a message, an int state and a DataBean of six text values, all as public fields with no
 * accessors or checks.
 */
package com.drarotec.hmapp.refactor.bean;

public class NewPhoneWorkBean {

    public String Message;
    public int State;
    public DataBean data;


    public static class DataBean {

        public String callBackNum;
        public String fstDealNum;
        public String fstNum;
        public String money;
        public String ratio;
        public String unCallBackNum;
    }
}
