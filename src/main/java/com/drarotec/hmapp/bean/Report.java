package com.drarotec.hmapp.bean;

import java.util.List;

public class Report {


    /**
     * error : {"code":0,"message":"操作完成"}
     */

    public List<DataBean> data;
    public ErrorBean error;

    public static class ErrorBean {
        /**
         * code : 0
         * message : 操作完成
         */

        public int code;
        public String message;
    }

    public static class DataBean {
        /**
         * ctp_manager : 管理员
         */

        public String ctp_manager;//角色
        /**
         * Each DataBean holds one list of entries for the role string in ctp_manager.
         */
        public List<ListBean> list;

        public static class ListBean {
            /**
             * ar_arttype : QUESTION
             * ar_name : CRM常见问题
             * ar_purl :
             * ar_status : null
             * menu_iurl : hmapp_icon_home_hdzq_nor
             */

            public String ar_arttype;
            public String ar_name;
            /**
             * ar_purl is empty in the sample, so an entry may have no jump url.
             */
            public String ar_purl;//跳转的url
            /**
             * ar_status is null in the sample and is held as Object.
             */
            public Object ar_status;
            /**
             * ar_url is not in the sample, so it stays null unless set.
             */
            public String ar_url;//网络图标
            public String menu_iurl;//本地图标
        }
    }
}
