/*
 * Holds a message, an int state and a list of DataBean entries whose public fields are read and
 * written directly.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewOrganizeBean {

    public String Message;
    public int State;
    public List<DataBean> data;

    public static class DataBean {

        public boolean top;
        public String text;
        public String value;
        public String sCode;
    }
}
