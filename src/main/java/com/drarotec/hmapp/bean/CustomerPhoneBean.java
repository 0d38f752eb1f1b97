/*
 * Holds a list of code and name pairs together with an error status. The sample in the DataBean
 * comment fills only fcode and fname, so for such entries scode and sname stay null and need a
 * null check.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class CustomerPhoneBean {

    /**
     * error : {"code":1,"message":"暂无数据！"}
     */

    public KeyBean.ErrorBean error;
    public List<DataBean> data;

    /**
     * {"data":[{"fcode":"BJ1010","fname":"北京"},{"fcode":"GD2090","fname":"广东"},{"fcode":"SH3740","fname":"上海"}],"error":{"code":0,"message":"成功！"}}
     */
    public static class DataBean {

        public String scode;//	国家代码
        public String sname;//	国家名称
        public String fcode;//	上级代码
        public String fname; //	上级名称

    }

    public static class ErrorBean {
        /**
         * code : 1
         * message : 暂无数据！
         */
        public int code;
        public String message;
    }
}
