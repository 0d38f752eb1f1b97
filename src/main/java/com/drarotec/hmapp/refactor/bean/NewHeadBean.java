/*
 * Holds a response envelope whose public fields Gson fills directly by name, with keys data,
 * Message and State, and a DataBean of counts, money totals and boolean flags.
 */
package com.drarotec.hmapp.refactor.bean;

public class NewHeadBean {
    public DataBean data;
    public String Message;
    public int State;

    /**
     * Every field is primitive, so a key missing from the JSON reads as 0, 0.0 or false rather
     * than null, and an absent value cannot be told apart from a real zero.
     */
    public static class DataBean {
        public double mIncome;
        public int fidNum;

        public int untreat;
        public int visited;
        public int oGuest;
        public int rVisit;
        public int rVisiting;
        public int tSucNum;
        public int fSucNum;
        public int acceptNum;
        public int chkNum;
        public int consultNum;
        public int fstNum;
        public int dealNum;
        public int othNum;
        public int thrNum;
        public int treated;
        public int treating;
        public int iSucNum;
        public int dropInNum;

        public int nGuest;
        /**
         * Field names, with their exact spelling, are the JSON keys, so renaming any of them
         * changes what is read.
         */
        public double mScratchBuckleTatget;
        public double mAmountReceived;
        public boolean saveTurnover;
        public boolean queryTurnover;
        public boolean saveScratchBuckleTatget;
        public boolean queryScratchBuckleTatget;
        public boolean saveAmountReceived;
        public boolean queryAmountReceived;
        public double mProductSalesNotIncrement;
        public double mScratchBuckleTatgetNotIncrement;
        public double goalIncome;
        public double tIncome;
        public double goalScratchBuckleTatget;
        public double tAmountReceived;
        public double goalAmountReceived;
        public double cpy_incomeamt;
    }
}
