/*
 * Holds a message, a state code and a list of ranking rows; each row mixes the ints index and
 * times with a String amount and other text fields.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

/**
 * 排行榜数据实体
 */
public class NewRankBean {

    public String Message;
    public int State;
    public List<DataBean> data;

    public static class DataBean {
        public int index;
        public int times;
        public String amount;
        public String receive;
        public String customerId;
        public String customerName;
        public String sex;
        public String employeeName;
        public String organizeId;
    }
}
