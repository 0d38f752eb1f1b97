/*
 * Holds one record (list1) and a list of per-person rows (list2) with an error status. Each list2
 * row pairs current and pre values of money, score and two goals, all as Strings. Comparing them
 * needs Double.parseDouble on each, for example "29000.0" against "23200.0".
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class HealthSetTargetBean {

    public DataBean data;
    public ErrorBean error;

    public static class DataBean {

        public List1Bean list1;
        public List<List2Bean> list2;

        /**
         * Every field here except sprintGoal and minimumGoal is Object, so the money and deal
         * count values need a runtime type check. This differs from the same names in
         * HealthDealAllBean, where money is a String and counts are ints.
         */
        public static class List1Bean {

            public Object empName;
            public Object empCode;
            public Object empSex;
            public Object fstMoney;
            public Object fstDealNum;
            public Object fidMoney;
            public Object fidDealNum;
            public Object thrMoney;
            public Object thrDealNum;
            public Object holeMoney;
            public Object score;
            public String sprintGoal;
            public String minimumGoal;
        }

        public static class List2Bean {
            /**
             * empCode : 00001
             * empSex : 男
             * currentMoney : 29000.0
             * currentScore : 76.0
             * currentSprintGoal : 23200.0
             * currentMinimumGoal : 17400.0
             * preMoney : 15000.0
             * preScore : 76.0
             * preSprintGoal : 12000.0
             * preMinimumGoal : 9000.0
             */

            public String empCode;
            public String empName;
            public String empSex;
            public String currentMoney;
            public String currentScore;
            public String currentSprintGoal;
            public String currentMinimumGoal;
            public String preMoney;
            public String preScore;
            public String preSprintGoal;
            public String preMinimumGoal;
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
