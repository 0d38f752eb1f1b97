package com.drarotec.hmapp.bean;

import java.util.List;

/**
 * Customer label list reply.
 */
public class CustomerLabelBean {

    /**
     * data : [{"code":"017","name":"顾客分级","obj":null,"pass_guid":null,"dpt_code":null,"dpt_sname":null,"type":null},{"code":"14","name":"标签2","obj":null,"pass_guid":null,"dpt_code":null,"dpt_sname":null,"type":null}]
     * error : {"code":null,"message":"当前用户无权限访问或访问已到期，请联系管理员","type":null}
     */

    public ErrorBean error;
    
    public List<DataBean> data;

    /**
     * The sample's code is null, which leaves this int at 0; the message carries the real status.
     */
    public static class ErrorBean {
        /**
         * code : null
         * message : 当前用户无权限访问或访问已到期，请联系管理员
         * type : null
         */

        public int code;
        public String message;
        /**
         * Null in the sample.
         */
        public String type;
    }

    /**
     * code is text with mixed padding (017 and 14 in the sample), so compare codes as strings, not
     * numbers.
     */
    public static class DataBean {
        /**
         * code : 017
         * name : 顾客分级
         * obj : null
         * pass_guid : null
         * dpt_code : null
         * dpt_sname : null
         * type : null
         */

        public String code;
        public String name;
        /**
         * These fields are null in the sample and kept as Object.
         */
        public Object obj;
        public Object pass_guid;
        public Object dpt_code;
        public Object dpt_sname;
        public Object type;
    }
}
