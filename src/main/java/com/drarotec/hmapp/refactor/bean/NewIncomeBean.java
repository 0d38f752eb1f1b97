/*
 * The public primitive doubles and the int start at 0, so a figure that is never set cannot be
 * told apart from a real zero.
 */
package com.drarotec.hmapp.refactor.bean;

public class NewIncomeBean {


    public DataBean data;
    public int State;
    public String Message;

    public static class DataBean {

        public double ctr_total;
        public double ctr_repamt;
        public double ctr_bi;
        public double ctr_storec;
        public double ctr_exrate;
        public double ctr_rtoamt;
        public double cpy_incomeamt;
    }
}
