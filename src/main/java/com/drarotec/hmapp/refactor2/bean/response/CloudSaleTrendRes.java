/*
 * Holds two lists of monthly points, one labelled this year and one last year, where each point
 * carries a year, a month and a received amount.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class CloudSaleTrendRes {
    private List<CloudYearBean> lastYear;
    private List<CloudYearBean> thisYear;

    public List<CloudYearBean> getLastYear() {
        return lastYear;
    }

    public List<CloudYearBean> getThisYear() {
        return thisYear;
    }

    public void setLastYear(List<CloudYearBean> lastYear) {
        this.lastYear = lastYear;
    }

    public void setThisYear(List<CloudYearBean> thisYear) {
        this.thisYear = thisYear;
    }

    public static class CloudYearBean {
        /**
         * Month and year are plain ints with no range check, so unset values read as 0. Nothing
         * here guarantees that months run from 1 to 12, appear in order, or line up between the
         * two lists.
         */
        private int month;
        private double receiveAmt;
        private int year;

        public int getMonth() {
            return month;
        }

        public double getReceiveAmt() {
            return receiveAmt;
        }

        public int getYear() {
            return year;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public void setReceiveAmt(double receiveAmt) {
            this.receiveAmt = receiveAmt;
        }

        public void setYear(int year) {
            this.year = year;
        }
    }
}
