/*
 * Holds a message, a state code and a list of product names, each paired with a double amount.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

/**
 * 项目排行数据bean
 */
public class NewProjectRankBean {

    public String Message;
    public int State;
    public List<DataBean> data;

    public static class DataBean {
        public String productName;
        public double amount;
    }
}
