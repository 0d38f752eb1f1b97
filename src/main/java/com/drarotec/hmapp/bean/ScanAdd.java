/*
 * Holds a list of customer entries made only of string fields, so age, code, mobile and time
 * values all arrive as text and need parsing before arithmetic.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

/**
 * des :扫描添加客户时的数据
 */
public class ScanAdd {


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
         * ctm_age : 40
         * ctm_code : 3000247
         * ctm_sex : 女
         * ctm_source : SJ012
         * ctm_time : null
         */

        public String ctm_age;
        public String ctm_birthday;
        public String ctm_code;
        public String ctm_mobile;
        public String ctm_name;
        public String ctm_sex;
        public String ctm_source;
        /**
         * ctm_time is null in the sample, so expect null here.
         */
        public String ctm_time;
    }
}
