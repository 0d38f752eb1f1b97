package com.drarotec.hmapp.bean;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

/**
 * KPI reply for the customer-service role. The sample sends empty objects for list1 and list3.
 */
public class CusServiceKPIBean {

    /**
     * data : {"list1":{},"list2":{"addCusNum":"12","addRatio":"2%","cusNum":"600","loseCusNum":"24","loseRatio":"4%"},"list3":{}}
     * error : null
     */

    public DataBean data;
    public ErrorBean error;

    /**
     * -101 is the no-permission or expired-access reply.
     */
    public static class ErrorBean {
        /**
         * code : -101
         * message : 当前用户无权限访问或访问已到期，请联系管理员
         */

        public int code;
        public String message;
    }

    public static class DataBean {
        /**
         * Same fields as CusServiceWorkBean.DataBean, declared here separately.
         */
        public List1Bean list1;
        public List2Bean list2;
        /**
         * A list of ranking items, unlike list1 and list2, which are single objects. An empty
         * ranking comes as an empty object ({}), read as null.
         */
        @JsonAdapter(ListOrEmptyObject.class)
        public List<BangItem> list3;
        /**
         * Three permission blocks here, against four in ConsultKPIBean.
         */
        public PermissionBean t1;
        public PermissionBean t2;
        public PermissionBean t3;

        public static class List1Bean {
            /**
             * callBackNum : 45
             * complaintNum : 0
             * reserveAgainNum : 0
             * reserveAndComeNum : 0
             * reserveNum : 0
             * unCallBackNum : 130
             */

            public int callBackNum;
            public int complaintNum;
            public int reserveAgainNum;
            public int reserveAndComeNum;
            public int reserveNum;
            public int unCallBackNum;
        }

        /**
         * The sample sends counts as text ("12"), while the fields are int.
         */
        public static class List2Bean {
            /**
             * addCusNum : 14
             * addRatio : 2%
             * cusNum : 715
             * loseCusNum : 85
             * loseRatio : 12%
             */
            public int addCusNum;           // 新增会员数
            /**
             * The ratios stay String because they carry a percent sign, e.g. 2% and 12%.
             */
            public String addRatio;         // 新增会员占比
            public int cusNum;          // 有效会员数
            public int loseCusNum;          // 流失会员数
            public String loseRatio;        // 流失会员占比
        }
    }
}
