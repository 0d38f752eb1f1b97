/*
 * Holds a list of per-employee service entries: planned and visited counts as ints, asr_qmark as a
 * double, checked as a boolean, and score as a String such as "42.38".
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class ServiceIndexBean {


    /**
     * data : [{"asr_planvisitppl":39,"asr_planvisitppln":30,"asr_qmark":66,"checked":false,"emp_code":"10000003","ppl_nvisited":31,"ppl_visited":8,"ppln_nvisited":22,"ppln_visited":8,"rvi_emp":"10000003","score":"42.38"}]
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
         * asr_planvisitppl : 39
         * asr_planvisitppln : 30
         * asr_qmark : 66
         * checked : false
         * emp_code : 10000003
         * ppl_nvisited : 31
         * ppl_visited : 8
         * ppln_nvisited : 22
         * ppln_visited : 8
         * rvi_emp : 10000003
         * score : 42.38
         */

        public int asr_planvisitppl;
        public int asr_planvisitppln;
        public double asr_qmark;
        public boolean checked;
        public String emp_code;
        /**
         * In the sample, 8 + 31 = 39 equals asr_planvisitppl and 8 + 22 = 30 equals
         * asr_planvisitppln.
         */
        public int ppl_nvisited;
        public int ppl_visited;
        public int ppln_nvisited;
        public int ppln_visited;
        public String rvi_emp;
        /**
         * A String, so Double.parseDouble("42.38") is needed before comparing or sorting
         * numerically.
         */
        public String score;
    }
}
