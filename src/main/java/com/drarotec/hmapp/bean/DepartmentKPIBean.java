/*
 * Bundles several summaries into one result. list1 and list2 are single objects despite their
 * names, list3 and list4 are lists, and t1 to t4 are four separate PermissionBean values.
 * List1Bean has the same four int fields as DepartmentWorkBean.DataBean, and List2Bean the same
 * four String fields as DepartmentConsumeBean.DataBean. They are distinct types, though, so values
 * must be copied field by field between them.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class DepartmentKPIBean {

    public DataBean data;
    public ErrorBean error;

    public static class DataBean {
        /**
         * list1 : {"waitCureNum":2,"cureNum":2,"checkNum":4,"complaintNum":1}
         * list2 : {"totalPayment":"18008.0","consumIncome":"18008.0","deductMoney":"0.0","num":"6"}
         */

        public List1Bean list1;
        public List2Bean list2;
        /**
         * Both lists stay null when never set, so check them before iterating.
         */
        public List<BangItem> list3;
        public List<BangItem> list4;
        public PermissionBean t1;
        public PermissionBean t2;
        public PermissionBean t3;
        public PermissionBean t4;

        public static class List1Bean {
            /**
             * waitCureNum : 2
             * cureNum : 2
             * checkNum : 4
             * complaintNum : 1
             */

            public int waitCureNum;
            public int cureNum;
            public int checkNum;
            public int complaintNum;
        }

        public static class List2Bean {
            /**
             * totalPayment : 18008.0
             * consumIncome : 18008.0
             * deductMoney : 0.0
             * num : 6
             */

            public String totalPayment;
            public String consumIncome;
            public String deductMoney;
            public String num;
        }
    }

    public static class ErrorBean {
        /**
         * code : 0
         * message : 成功！
         */

        public int code;
        public String message;
    }
}
