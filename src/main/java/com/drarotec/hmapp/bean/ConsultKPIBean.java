/*
 * Maps a reply whose data bundles three nested blocks (list1 to list3), four PermissionBean
 * entries t1 to t4 and a BangItem list. A block sent as an empty object ({}), as list1 and list3
 * are in the sample, leaves all its fields at their defaults.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class ConsultKPIBean {

    /**
     * data : {"list1":{},"list2":{"callBackNum":"33.7","planCallBackNum":"48.1","unCallBackNum":"18.2"},"list3":{},"t3":{"name":"总实耗","degree":"349740"}}
     * error : null
     */

    public DataBean data;
    public ErrorBean error;

    public static class DataBean {
        /**
         * list1 : {}
         * list2 : {"callBackNum":"33.7","planCallBackNum":"48.1","unCallBackNum":"18.2"}
         * list3 : {}
         * t3 : {"name":"总实耗","degree":"349740"}
         */

        public ConsultWorkBean list1;
        /**
         * These values are kept as text because the sample carries decimals such as 33.7, which an
         * int field could not hold.
         */
        public List2Bean list2;
        public List3Bean list3;

        public PermissionBean t1;
        public PermissionBean t2;
        public PermissionBean t3;
        public PermissionBean t4;

        /**
         * Ranking rows; stays null when the reply has no list4 key.
         */
        public List<BangItem> list4;

        public static class List2Bean {
            /**
             * callBackNum : 33.7
             * planCallBackNum : 48.1
             * unCallBackNum : 18.2
             */

            public String callBackNum;     //已回访
            public String planCallBackNum; //战败回访
            public String unCallBackNum;
        }

        public static class List3Bean {
            /**
             * addCusNum : 0
             * addRatio : 0
             * cusNum : 179
             * loseCusNum : 0
             * loseRatio : 0
             */

            public int addCusNum;           //	新增会员数
            /**
             * The ratios are strings while the counts are ints, so parse a ratio before doing
             * arithmetic with it.
             */
            public String addRatio;         //	新增会员占比
            public int cusNum;          //	有效会员数
            public int loseCusNum;          //	流失会员数
            public String loseRatio;        //	流失会员占比
        }
    }

    public static class ErrorBean {
        /**
         * code : -101
         * message : 当前用户无权限访问或访问已到期，请联系管理员
         */

        public int code;
        public String message;
    }
}
