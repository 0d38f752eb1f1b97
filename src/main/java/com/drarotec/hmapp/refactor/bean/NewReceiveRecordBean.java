/*
 * Public fields mirror a response: Message and State sit beside a data list of entries holding
 * four string values each.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewReceiveRecordBean {


    public String Message;
    public int State;
    public List<DataBean> data;
    public static class DataBean {

        public String pyTime;
        public String slipCode;
        public String thisTimePy;
        public String totalPy;
    }
}
