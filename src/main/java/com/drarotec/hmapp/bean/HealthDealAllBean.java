/*
 * Holds one money and count summary (list1) and a list of per-person rows (list2) with an error
 * status. Money values are Strings and deal counts are ints. In the list1 sample, holeMoney 4500.0
 * equals 2000.0 + 1000.0 + 1500.0, but nothing here computes or checks that sum.
 * HealthDealInfoBean reuses List1Bean and HealthScoreListBean reuses List2Bean, so changing either
 * type changes those results too.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class HealthDealAllBean {

    public DataBean data;
    public ErrorBean error;

    public static class DataBean {

        public List1Bean list1;
        public List<List2Bean> list2;

        public static class List1Bean {
            /**
             * fstMoney : 2000.0
             * fidMoney : 1000.0
             * thrMoney : 1500.0
             * holeMoney : 4500.0
             * orderMoney : 0.0
             * dealRatio : 0.0
             * fidDealNum : 11
             * fstDealNum : 16
             * thrDealNum : 9
             */

            public String fstMoney;
            public String fidMoney;
            public String thrMoney;
            public String holeMoney;
            public String orderMoney;
            public String dealRatio;
            public int fidDealNum;
            public int fstDealNum;
            public int thrDealNum;
        }

        public static class List2Bean {

            public String empCode;
            public String empName;
            public String empSex;
            public String fstMoney;
            public String fidMoney;
            public String thrMoney;
            public String holeMoney;
            public int fstDealNum;
            public int fidDealNum;
            /**
             * score and the two goal values are Strings with no sample here; parse them before
             * comparing them with the money values.
             */
            public String score;
            public String sprintGoal;
            public String minimumGoal;
            public int thrDealNum;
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
