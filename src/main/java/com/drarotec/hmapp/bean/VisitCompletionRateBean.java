/*
 * Holds an error part and a list of DataBean entries, each with two String fields and four Integer
 * counts.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

/**
 * 访问完成率
 */

public class VisitCompletionRateBean {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {

        public Integer code;
        public String message;
    }

    public static class DataBean {
        public String queryRight;
        public String saveRight;
        /**
         * These Integer fields are null when unset, and unboxing a null one, as in ppl_visited +
         * 1, throws NullPointerException.
         */
        public Integer ppl_visited;
        public Integer ppln_visited;
        public Integer asr_planvisitppl;
        public Integer asr_planvisitppln;
    }
}
