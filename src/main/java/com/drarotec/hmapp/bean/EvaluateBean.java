package com.drarotec.hmapp.bean;

import java.util.List;

public class EvaluateBean {

    /**
     * data : [{"cts_column":"1","option":"满意","cts_ctminfoList":[{"option":"满意","choose":true},{"option":" 非常满意"}],"cts_emppst":"满意","cts_ctmcfm":"满意","remark":"非常满意,还会经常来"}]
     * error : {"code":0,"message":"成功！"}
     */

    public List<DataBean> data;
    public ErrorBean error;

    public static class DataBean {
        /**
         * cts_column : 1
         * option : 满意
         * cts_ctminfoList : [{"option":"满意","choose":true},{"option":" 非常满意"}]
         * cts_emppst : 满意
         * cts_ctmcfm : 满意
         * remark : 非常满意,还会经常来
         */

        public String cts_column;
        public String cts_code;
        /**
         * choose is a primitive boolean, so an entry sent without it, like the sample's second,
         * holds false. Option text can carry a leading space, as " 非常满意" does, and exact matches
         * will see that space.
         */
        public List<CtsCtminfoListBean> cts_ctminfoList;
        public String cts_emppst;
        public String cts_ctmcfm;
        public String remark;

        public static class CtsCtminfoListBean {
            /**
             * option : 满意
             * choose : true
             */

            public String option;
            public boolean choose;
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
