/*
 * Models an error plus a flat list of entries, each with aed fields, a flag and one
 * ZsbDatamenuBean; these nested types are separate from the similar ones in JgBean.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class JgMenuBean {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {

        public int code;
        public String message;
    }

    public static class DataBean {

        public String aedCode;
        public String aedEarid;
        public String aedOpter;
        public int aedOrder;
        public ZsbDatamenuBean zsbDatamenu;
        public boolean isShowOpiinTop;

        public static class ZsbDatamenuBean {

            public String menuIurl;
            public String menuLevel;
            public String menuLevelname;
            public String menuName;
        }
    }
}
