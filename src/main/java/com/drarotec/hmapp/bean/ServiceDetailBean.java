/*
 * Holds one page of per-employee service figures. amount carries totals, rows carries the entries
 * on the page, and currentPage, pageSize, total and totalPage describe the paging. RowsBean
 * repeats AmountBean's fields and adds checked and ppln_visited_call_time. Its emp_code and
 * rvi_emp are Strings, whereas AmountBean's are Object and null in the sample.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

/**
 * des : 服务详情
 */
public class ServiceDetailBean {


    /**
     * data : {"amount":{"asr_planvisitppl":38,"asr_planvisitppln":29,"asr_pnqmark":66,"asr_qmark":66,"emp_code":null,"pnscore":80.14,"ppl_nvisited":31,"ppl_visited":7,"ppln_nvisited":22,"ppln_visited":7,"pscore":23.75,"rvi_emp":null},"currentPage":1,"pageSize":1,"rows":[{"asr_planvisitppl":38,"asr_planvisitppln":29,"asr_pnqmark":66,"asr_qmark":66,"checked":false,"emp_code":"20000003","pnscore":80.14,"ppl_nvisited":31,"ppl_visited":7,"ppln_nvisited":22,"ppln_visited":7,"ppln_visited_call_time":0,"pscore":23.75,"rvi_emp":"20000003"}],"total":7,"totalPage":7}
     * error : {"code":0,"message":"操作完成"}
     */

    public DataBean data;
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
         * amount : {"asr_planvisitppl":38,"asr_planvisitppln":29,"asr_pnqmark":66,"asr_qmark":66,"emp_code":null,"pnscore":80.14,"ppl_nvisited":31,"ppl_visited":7,"ppln_nvisited":22,"ppln_visited":7,"pscore":23.75,"rvi_emp":null}
         * currentPage : 1
         * pageSize : 1
         * rows : [{"asr_planvisitppl":38,"asr_planvisitppln":29,"asr_pnqmark":66,"asr_qmark":66,"checked":false,"emp_code":"20000003","pnscore":80.14,"ppl_nvisited":31,"ppl_visited":7,"ppln_nvisited":22,"ppln_visited":7,"ppln_visited_call_time":0,"pscore":23.75,"rvi_emp":"20000003"}]
         * total : 7
         * totalPage : 7
         */

        public AmountBean amount;
        /**
         * Paging values come from the reply and are not computed here. The sample matches
         * ceil(total / pageSize), where 7 rows at size 1 give 7 pages, and its first page is 1.
         */
        public int currentPage;
        public int pageSize;
        public int total;
        public int totalPage;
        /**
         * Stays null unless the reply fills it. The sample carries one row, equal to pageSize.
         */
        public List<RowsBean> rows;

        /**
         * Totals across employees. The id fields are typed Object because they are null in the
         * totals.
         */
        public static class AmountBean {
            /**
             * asr_planvisitppl : 38
             * asr_planvisitppln : 29
             * asr_pnqmark : 66.0
             * asr_qmark : 66.0
             * emp_code : null
             * pnscore : 80.14
             * ppl_nvisited : 31
             * ppl_visited : 7
             * ppln_nvisited : 22
             * ppln_visited : 7
             * pscore : 23.75
             * rvi_emp : null
             */

            public int asr_planvisitppl;
            public int asr_planvisitppln;
            /**
             * These are doubles, so the sample's 66 lands as 66.0.
             */
            public double asr_pnqmark;
            public double asr_qmark;
            public Object emp_code;
            public double pnscore;
            public int ppl_nvisited;
            /**
             * In the sample, 7 visited + 31 not visited = 38, which matches asr_planvisitppl, and
             * 7 + 22 = 29, which matches asr_planvisitppln.
             */
            public int ppl_visited;
            public int ppln_nvisited;
            public int ppln_visited;
            public double pscore;
            public Object rvi_emp;
        }

        public static class RowsBean {
            /**
             * asr_planvisitppl : 38
             * asr_planvisitppln : 29
             * asr_pnqmark : 66.0
             * asr_qmark : 66.0
             * checked : false
             * emp_code : 20000003
             * pnscore : 80.14
             * ppl_nvisited : 31
             * ppl_visited : 7
             * ppln_nvisited : 22
             * ppln_visited : 7
             * ppln_visited_call_time : 0
             * pscore : 23.75
             * rvi_emp : 20000003
             */

            public int asr_planvisitppl;
            public int asr_planvisitppln;
            public double asr_pnqmark;
            public double asr_qmark;
            /**
             * Only rows carry checked. It is false in the sample, and false when absent.
             */
            public boolean checked;
            public String emp_code;
            public double pnscore;
            public int ppl_nvisited;
            public int ppl_visited;
            public int ppln_nvisited;
            public int ppln_visited;
            /**
             * An int, 0 in the sample. An absent value also reads as 0.
             */
            public int ppln_visited_call_time;
            public double pscore;
            public String rvi_emp;
        }
    }
}
