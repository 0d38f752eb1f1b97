/*
 * Exposes public fields with no accessors: one DataBean of numeric values and an ErrorBean.
 * Primitive fields default to 0 or 0.0, so an unset value cannot be told from a real zero, and
 * nothing derives the quarter or year fields from the month fields.
 */
package com.drarotec.hmapp.bean;

public class IncomeTarget {

    public DataBean data;
    public ErrorBean error;

    public static class DataBean {

        public int amt_year;
        /**
         * Untyped Object; check its runtime type before casting.
         */
        public Object ear_id;
        public double year_target;
        public double forth_quarter;
        public double third_quarter;
        public double amt_oct;
        public double amt_nov;
        public double amt_dec;
        public double amt_sept;
        public double amt_aug;
        public double amt_july;
        public double second_quarter;
        public double amt_feb;
        public double amt_mar;
        public double first_quarter;
        public double amt_apr;
        public double amt_may;
        public double amt_jan;
        public double amt_june;
        public String encryAtt;
    }

    public static class ErrorBean {

        public int code;
        public String message;
    }
}
