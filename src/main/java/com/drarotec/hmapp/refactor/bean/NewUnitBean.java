/*
 * Holds a status, a message and a list of unit entries with String prices and an int zpt_addunit
 * that reads 0 when unset.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewUnitBean {

    public int State;
    public String Message;
    public List<DataBean> data;

    public static class DataBean {

        public String unit_name;
        public String unit_id;
        public String zpt_price;
        public String zpt_pduperc_amt;
        public String zpt_pduperc_uamt;
        public int zpt_addunit;
    }
}
