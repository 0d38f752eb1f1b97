/*
 * Public-field reply whose data is a single DataBean of consumption figures, mapped by field name.
 */
package com.drarotec.hmapp.refactor.bean;

public class NewConsumeBean {

    public DataBean data;
    public String Message;
    public int State;

    public static class DataBean {
        /**
         * The first four fields are doubles that read 0.0 when absent.
         */
        public double consumptionIncome;
        public double amountDeducted;
        public double amountReceived;
        public double deductionNum;
        /**
         * The four ..NotIncrement fields are Strings, unlike the doubles above, so they cannot be
         * summed without parsing.
         */
        public String amountDeductedNotIncrement;
        public String productSalesNotIncrement;
        public String drugNotSalesIncrement;
        public String singleNotIncrement;
    }
}
