/*
 * Holds a data part with a List1Bean of six int figures, a list of BangItem entries and two
 * PermissionBean values, plus an error part.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class TriageKPIBean {

    public DataBean data;
    public ErrorBean error;

    public static class ErrorBean {

        public int code;
        public String message;
    }

    public static class DataBean {

        public List1Bean list1;
        public List<BangItem> list2;
        public PermissionBean t1;
        public PermissionBean t2;

        /**
         * Same six int fields as TriageWorkBean.DataBean, but a separate type, so values do not
         * convert between them.
         */
        public static class List1Bean {

            public int fstNum;
            public int triageNum;
            public int reservationNum;
            public int reservationTime;
            public int triageTime;
            public int fstTime;
        }
    }
}
