/*
 * Holds a status, a message and a list of entries carrying a sort number, a flag, a code, a url
 * and a name.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewMenuBean {


    public int State;
    public String Message;
    public List<DataBean> data;

    public static class DataBean {

        public int sort;
        public boolean isShowOpiinTop;
        public String code;
        public String url;
        public String name;
    }
}
