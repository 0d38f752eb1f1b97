/*
 * Holds one data part and one error part in public fields, where the data part groups four
 * sections. list1, list3 and list4 are lists of row classes, while list2 is a single object that
 * itself holds two summary objects and two lists. The row classes here are also the element types
 * of StoreInfoBean, StoreConsumeRankBean and StoreDealRankBean, so changing a field here changes
 * what those classes hold as well.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class StorePerformanceDetailBean {

    public DataBean data;
    public ErrorBean error;

    public static class DataBean {
        public List<List1Bean> list1;
        /**
         * Despite its name, list2 is one List2Bean, not a list, and is null when absent.
         */
        public List2Bean list2;
        public List<List3Bean> list3;
        public List<List4Bean> list4;

        public static class List1Bean {

            public int rowid;
            public Object date;
            public int tradingNum;
            public String channelCode;
            public String channelName;
            public int comeNum;
            public int freshNum;
            public int oldNum;
            public int othNum;
            /**
             * average and revenue are Strings while the counts above are ints, so arithmetic on
             * them needs parsing first.
             */
            public String average;
            public Object ratio;
            public String revenue;
        }

        public static class List2Bean {

            public L1Bean l1;
            public L2Bean l2;
            public List<L3Bean> l3;
            public List<L4Bean> l4;

            public static class L1Bean {

                public int num;
                public int comeNum;
                public int dealNum;
            }

            public static class L2Bean {

                public int num;
                public int exrateNum;
                public String allMoney;
                public int allNum;
                public String othMoney;
                public String othRatio;
                public String exrateMoney;
                public int othNum;
                public String allRatio;
                public String exrateRatio;
            }

            /**
             * L3Bean and L4Bean have the same two fields but are separate types, so a value of one
             * cannot be assigned to the other.
             */
            public static class L3Bean {

                public int num;
                public String rage;
            }

            public static class L4Bean {

                public int num;
                public String rage;
            }
        }

        public static class List3Bean {

            public String code;
            public String name;
            public String sex;
            public String money;
            public int tradingNum;
            public Object comeNum;

            public String chgamt;

            public String age;
            public Object crnDate;
            public Object address;
            public String average;
            public String exrate;
        }

        public static class List4Bean {

            public String pdtName;
            public Object deptName;
            public Object comHosOld;
            public Object comHosFresh;
            public int comHosDeal;
            public String actualIncome;
        }
    }

    public static class ErrorBean {

        public int code;
        public String message;
    }
}
