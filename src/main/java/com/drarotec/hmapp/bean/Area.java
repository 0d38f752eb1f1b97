/*
 * Tree of area entries: each level repeats code, name and related string fields and holds a child
 * list, under the usual error part.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class Area {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {
        public int code;
        public String message;
    }

    public static class DataBean {
        public String code;
        public String name;
        public String pass_guid;
        public String sce_code;
        public String sce_name;
        public String rvt_type;
        public List<ObjBean> obj;

        public static class ObjBean {
            public String code;
            public String name;
            public String pass_guid;
            public String sce_code;
            public String sce_name;
            public String rvt_type;
            public List<ObjThreeBean> obj;

            public static class ObjThreeBean {
                public String code;
                public String name;
                public String pass_guid;
                public String sce_code;
                public String sce_name;
                public String rvt_type;
                /**
                 * Refers back to ObjBean, so nesting can go below the third level by alternating
                 * ObjBean and ObjThreeBean; a null list ends a branch.
                 */
                public List<ObjBean> obj;
            }
        }
    }
}
