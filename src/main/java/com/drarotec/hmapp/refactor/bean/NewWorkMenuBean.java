/*
 * Holds a status, a message and a list of menu groups, each with a code, a name and a list of
 * applications carrying a url, an int sort and two flags.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewWorkMenuBean {

    public int State;
    public String Message;
    public List<DataBean> data;

    public static class DataBean {

        public String code;
        public String name;
        public List<ApplicationListBean> applicationList;

        public static class ApplicationListBean {

            public String name;
            public String code;
            public String url;
            public boolean isAdded;
            public int sort;
            public boolean isShowOp;
        }
    }
}
