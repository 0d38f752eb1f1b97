/*
 * Wraps a DataBean and an ErrorBean behind getters and setters that only store and return the
 * references they are given, with no copying or checks. DataBean carries two name strings and
 * three lists of CurIncomeBean points, one each for min, max and cur. Each point is a pair of
 * l_date and l_val strings, so any chart or comparison built from them has to parse both first.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class PayTrend {

    private DataBean data;
    private ErrorBean error;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    public static class DataBean {

        private String maxEarName;
        private String minEarName;
        /**
         * The three lists are independent; nothing here keeps them the same length or in date
         * order, and any of them reads null until its setter runs.
         */
        private List<CurIncomeBean> minIncome;
        private List<CurIncomeBean> maxIncome;
        private List<CurIncomeBean> curIncome;

        public String getMaxEarName() {
            return maxEarName;
        }

        public void setMaxEarName(String maxEarName) {
            this.maxEarName = maxEarName;
        }

        public String getMinEarName() {
            return minEarName;
        }

        public void setMinEarName(String minEarName) {
            this.minEarName = minEarName;
        }

        public List<CurIncomeBean> getMinIncome() {
            return minIncome;
        }

        /**
         * Keeps the caller's list itself rather than a copy, so adding or removing items in that
         * list afterwards also changes what getMinIncome returns; the other list setters behave
         * the same.
         */
        public void setMinIncome(List<CurIncomeBean> minIncome) {
            this.minIncome = minIncome;
        }

        public List<CurIncomeBean> getMaxIncome() {
            return maxIncome;
        }

        public void setMaxIncome(List<CurIncomeBean> maxIncome) {
            this.maxIncome = maxIncome;
        }

        public List<CurIncomeBean> getCurIncome() {
            return curIncome;
        }

        public void setCurIncome(List<CurIncomeBean> curIncome) {
            this.curIncome = curIncome;
        }

        public static class CurIncomeBean {

            private String l_date;
            /**
             * l_val is a string, so e.g. "12.5" must be parsed before it can be summed or plotted.
             */
            private String l_val;

            public String getL_date() {
                return l_date;
            }

            public void setL_date(String l_date) {
                this.l_date = l_date;
            }

            public String getL_val() {
                return l_val;
            }

            public void setL_val(String l_val) {
                this.l_val = l_val;
            }
        }
    }

    /**
     * code reads 0 and message null until set, since the fields start at their defaults.
     */
    public static class ErrorBean {

        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
