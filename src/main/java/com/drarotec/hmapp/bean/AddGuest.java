/*
 * Response holder with an error part and a list of data items, each with a list of parameter
 * entries; every field is public and has no logic.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class AddGuest {

    public ErrorBean error;
    public List<DataBean> data;
    public static class ErrorBean {
        /**
         * Stays 0 when never assigned, so a zero code cannot be told apart from a missing one.
         */
        public int code;
        public String message;
    }

    public static class DataBean {
        public String code;
        public String name;
        public int ctmFieldcot;
        public Object ctmHUrl;
        public Object statue;
        public List<ObjBean> obj;
        public String id;

        public static class ObjBean {
            public String parCNNam;
            public String parVal;
            public String parName;
            public String parSUrl;
            public String parType;
            public String parUrl;
            public String uploadParam;
            public String parFill;
            public String parEdit;
            public String parShow;
            public String parPhword;
            public Object newUploadData;
            /**
             * Nested code/name pairs for one entry; null until set.
             */
            public List<TwoLevel> list;

            public static class TwoLevel{
                public String code;
                public String name;
            }
        }
    }
}
