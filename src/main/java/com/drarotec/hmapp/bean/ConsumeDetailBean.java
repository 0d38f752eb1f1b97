/*
 * Maps a paged reply whose rows each group a list of label/value pairs under a section code and
 * name. Data carries the paging counters next to the rows, and each pair keeps its label in
 * parCNNam and its value in parVal as text. The sample ends with a row whose code, name and obj
 * are all null, so code walking the rows must check obj before iterating.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class ConsumeDetailBean {

    /**
     * data : {"cfms":0,"currentPage":1,"endDate":null,"news":0,"pageSize":10,"rows":[{"code":"030","name":"消费合同","obj":[{"parCNNam":"是否签字","parUrl":null,"parVal":"否"},{"parCNNam":"是否客户评价","parUrl":null,"parVal":"否"},{"parCNNam":"客户评价","parUrl":null,"parVal":""},{"parCNNam":"输液卡首页","parUrl":null,"parVal":""},{"parCNNam":"锁屏人","parUrl":null,"parVal":""},{"parCNNam":"锁屏日期","parUrl":null,"parVal":""},{"parCNNam":"拍照导航","parUrl":null,"parVal":""},{"parCNNam":"上次操作提示","parUrl":null,"parVal":""}]},{"code":"031","name":"消费过程","obj":[{"parCNNam":"输液卡开卡号","parUrl":null,"parVal":"KC22996822"},{"parCNNam":"输液卡等级","parUrl":null,"parVal":"普通充值卡（普通疗程卡）"},{"parCNNam":"输液卡剩余点数","parUrl":null,"parVal":"3"},{"parCNNam":"输液卡期限","parUrl":null,"parVal":"2029-09-16"},{"parCNNam":"输液卡赠送点数","parUrl":null,"parVal":"0.0"},{"parCNNam":"输液单号","parUrl":null,"parVal":"CF2119"},{"parCNNam":"输液方式","parUrl":null,"parVal":"输液消耗"},{"parCNNam":"输液日期","parUrl":null,"parVal":"2019-09-16"},{"parCNNam":"住院记录","parUrl":null,"parVal":"无"}]},{"code":null,"name":null,"obj":null}],"startDate":null,"total":1,"totalPage":1}
     * error : null
     */

    public ErrorBean error;
    public DataBean data;

    /**
     * An int code cannot hold the sample's null code; it stays 0 unless a number arrives.
     */
    public static class ErrorBean {
        /**
         * code : null
         * message : 系统出错
         */

        public int code;
        public String message;
    }

    public static class DataBean {
        /**
         * cfms : 0
         * currentPage : 1
         * endDate : null
         * news : 0
         * pageSize : 10
         * rows : [{"code":"030","name":"消费合同","obj":[{"parCNNam":"是否签字","parUrl":null,"parVal":"否"},{"parCNNam":"是否客户评价","parUrl":null,"parVal":"否"},{"parCNNam":"客户评价","parUrl":null,"parVal":""},{"parCNNam":"输液卡首页","parUrl":null,"parVal":""},{"parCNNam":"锁屏人","parUrl":null,"parVal":""},{"parCNNam":"锁屏日期","parUrl":null,"parVal":""},{"parCNNam":"拍照导航","parUrl":null,"parVal":""},{"parCNNam":"上次操作提示","parUrl":null,"parVal":""}]},{"code":"031","name":"消费过程","obj":[{"parCNNam":"输液卡开卡号","parUrl":null,"parVal":"KC22996822"},{"parCNNam":"输液卡等级","parUrl":null,"parVal":"普通充值卡（普通疗程卡）"},{"parCNNam":"输液卡剩余点数","parUrl":null,"parVal":"3"},{"parCNNam":"输液卡期限","parUrl":null,"parVal":"2029-09-16"},{"parCNNam":"输液卡赠送点数","parUrl":null,"parVal":"0.0"},{"parCNNam":"输液单号","parUrl":null,"parVal":"CF2119"},{"parCNNam":"输液方式","parUrl":null,"parVal":"输液消耗"},{"parCNNam":"输液日期","parUrl":null,"parVal":"2019-09-16"},{"parCNNam":"住院记录","parUrl":null,"parVal":"无"}]},{"code":null,"name":null,"obj":null}]
         * startDate : null
         * total : 1
         * totalPage : 1
         */

        public int cfms;
        /**
         * Paging counters: the sample has currentPage 1 with pageSize 10, total 1 and totalPage 1,
         * so one record fits on one page.
         */
        public int currentPage;
        /**
         * Typed Object because the sample sends null; startDate works the same way, and any date
         * text or other shape is kept unconverted.
         */
        public Object endDate;
        public int news;
        public int pageSize;
        public Object startDate;
        public int total;
        public int totalPage;
        /**
         * code : 030
         * name : 消费合同
         * obj : [{"parCNNam":"是否签字","parUrl":null,"parVal":"否"},{"parCNNam":"是否客户评价","parUrl":null,"parVal":"否"},{"parCNNam":"客户评价","parUrl":null,"parVal":""},{"parCNNam":"输液卡首页","parUrl":null,"parVal":""},{"parCNNam":"锁屏人","parUrl":null,"parVal":""},{"parCNNam":"锁屏日期","parUrl":null,"parVal":""},{"parCNNam":"拍照导航","parUrl":null,"parVal":""},{"parCNNam":"上次操作提示","parUrl":null,"parVal":""}]
         */

        public List<RowsBean> rows;

        public static class RowsBean {
            /**
             * code and name are Object even though the sample sends text such as "030", so convert
             * or cast before comparing, and expect null on the trailing empty row.
             */
            public Object code;
            public Object name;
            public List<ObjBean> obj;

            public static class ObjBean {
                /**
                 * parCNNam : 是否签字
                 * parUrl : null
                 * parVal : 否
                 */

                public String parCNNam;
                public String parVal;
                /**
                 * Object because the sample only shows null for it.
                 */
                public Object parUrl;

                /**
                 * Declaring the three-argument constructor removes Java's implicit no-argument
                 * one; this restores it for code that builds pairs field by field.
                 */
                public ObjBean(){}

                /**
                 * Sets only the label and the value: flag is not read, and parUrl stays null.
                 */
                public ObjBean(String parCNNam, String parVal, boolean flag) {
                    this.parCNNam = parCNNam;
                    this.parVal = parVal;
                }
            }
        }
    }
}
