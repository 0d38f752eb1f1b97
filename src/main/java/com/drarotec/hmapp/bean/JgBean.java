/*
 * Models an error plus a list of categories. Each category holds a list of blocks, and each block
 * points to one ZsbDatamenuBean entry.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class JgBean {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {

        public int code;
        public String message;
    }

    public static class DataBean {

        public String category;
        public String cgName;
        public List<BlocksBean> blocks;

        public static class BlocksBean {

            public String aedCode;
            public String aedEarid;
            public String aedOpter;
            /**
             * aedOrder and aedShow are primitive ints, so a missing value reads as 0 rather than
             * null.
             */
            public int aedOrder;
            public int aedShow;
            public boolean isAdded;
            public boolean isShowOp;
            public ZsbDatamenuBean zsbDatamenu;

            public static class ZsbDatamenuBean {

                public String menuIurl;
                public String menuLevel;
                public String menuName;
            }
        }
    }

}
