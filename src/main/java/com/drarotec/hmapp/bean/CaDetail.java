/*
 * Bundles list1, list2, list3 and list4 in a DataBean beside an ErrorBean. Despite the names, only
 * list2 is a List; list1, list3 and list4 each hold a single object.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class CaDetail {

    public DataBean data;
    public ErrorBean error;

    public static class DataBean {

        public List1Bean list1;
        public List3Bean list3;
        public List4Bean list4;
        public List<List2Bean> list2;

        public static class List1Bean {

            /**
             * These counts are ints defaulting to 0, while the counts in List3Bean and List4Bean
             * are Strings, so the two kinds are read differently.
             */
            public int addCusNum;
            public int cusNum;
            public int loseCusNum;
        }

        public static class List3Bean {

            public String comNum;
            public String freshNum;
            public String oldNum;
        }

        public static class List4Bean {

            public String dealNum;
            public String revenue;
            public String average;
        }

        public static class List2Bean {

            public String code; //主诊医生id
            public String name; // 姓名
            public String age;
            public String num; //接诊数
            public String money; //预收
        }
    }

    public static class ErrorBean {

        public String message;
        public int code;
    }
}
