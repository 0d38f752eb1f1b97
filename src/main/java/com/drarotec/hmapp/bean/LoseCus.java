/*
 * Models an error plus a DataBean holding an int count and a list of entries.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class LoseCus {

    public DataBean data;
    public ErrorBean error;


    public static class DataBean {

        public int loseCusNum;
        public List<ListBean> list;


        public static class ListBean {

            /**
             * age and money are typed Object, so their runtime type depends on how they were
             * filled and must be checked before casting.
             */
            public Object age;
            public String code;
            public Object money;
            public String name;
            public String num;
            public String rowid;
            public String sex;
        }
    }

    public static class ErrorBean {

        public int code;
        public String message;
    }
}
