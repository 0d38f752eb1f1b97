/*
 * Holds a list of tag entries. Each holds three code and name pairs as strings: fcode/fname,
 * sce_code/sce_name and scode/sname.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class Search {

    /**
     * data : [{"fcode":"0","fname":"客户标签0901-2","sce_code":"SJ006","sce_name":"转介绍（微商）","scode":"09012","sname":"客户标签0901-2"},{"fcode":"0","fname":"客户标签0901-2","sce_code":"SJ006","sce_name":"转介绍（微商）","scode":"09013","sname":"客户标签0901-3"},{"fcode":"1","fname":"客户标签0902-1","sce_code":"SJ001","sce_name":"转介绍（美容院）","scode":"09021","sname":"客户标签0902-1"},{"fcode":"2","fname":"客户标签0902-2","sce_code":"SJ009","sce_name":"转介绍（微整形）","scode":"09022","sname":"客户标签0902-2"},{"fcode":"2","fname":"客户标签0902-2","sce_code":"SJ001","sce_name":"转介绍（美容院）","scode":"09023","sname":"客户标签0902-3"},{"fcode":"3","fname":"QQ","sce_code":"SJ008","sce_name":"QQ","scode":"09031","sname":"客户标签0903-1"},{"fcode":"3","fname":"QQ","sce_code":"SJ009","sce_name":"转介绍（微整形）","scode":"09032","sname":"客户标签0903-2"},{"fcode":"3","fname":"QQ","sce_code":"SJ001","sce_name":"转介绍（美容院）","scode":"09033","sname":"客户标签0903-3"}]
     * error : {"code":0,"message":"操作完成"}
     */

    public ErrorBean error;
    public List<DataBean> data;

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
         * fcode : 0
         * fname : 客户标签0901-2
         * sce_code : SJ006
         * sce_name : 转介绍（微商）
         * scode : 09012
         * sname : 客户标签0901-2
         */

        public String fcode;
        /**
         * Rows repeat fcode and fname; three sample rows share "3". Grouping by fcode therefore
         * gives one group per distinct value.
         */
        public String fname;
        public String sce_code;
        public String sce_name;
        /**
         * Values such as "09012" start with 0. A String keeps that zero, and an int would drop it.
         */
        public String scode;
        public String sname;
    }
}
