/*
 * Two boxed Double values, sto_num and sto_stnum, are each null until set, so unboxing either to
 * double without a check throws NullPointerException.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class HmcStockDetail {
    /**
     * sto_num : 0
     * sto_stnum : 0
     */

    private Double sto_num;
    private Double sto_stnum;

    public Double getSto_num() {
        return sto_num;
    }

    public Double getSto_stnum() {
        return sto_stnum;
    }

    public void setSto_num(Double sto_num) {
        this.sto_num = sto_num;
    }

    public void setSto_stnum(Double sto_stnum) {
        this.sto_stnum = sto_stnum;
    }
}
