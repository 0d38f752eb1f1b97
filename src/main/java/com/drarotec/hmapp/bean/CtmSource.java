/*
 * Maps a reply listing source entries, each a parent code and name plus its own sce_code and
 * sce_name, with an error block beside it.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class CtmSource {

    /**
     * data : [{"fcode":"0","fname":"频道","sce_code":"001","sce_name":"美团"},{"fcode":"0","fname":"频道","sce_code":"002","sce_name":"渠道"},{"fcode":"0","fname":"频道","sce_code":"004","sce_name":"赢销"}]
     * error : null
     */

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {
        /**
         * code : null
         * message : 未找到源头
         */

        public int code;
        public String message;
    }

    public static class DataBean {
        /**
         * fcode : 0
         * fname : 频道
         * sce_code : 001
         * sce_name : 美团
         */

        public String fcode;
        public String fname;
        /**
         * Codes are zero-padded text such as "001", so keep them as strings; parsing them to int
         * would drop the leading zeros.
         */
        public String sce_code;
        public String sce_name;
    }
}
