/*
 * Serializable holder whose only constructor takes and fills parCNNam and parVal, so there is no
 * no-argument constructor; every other field stays null until assigned directly.
 */
package com.drarotec.hmapp.bean;

import java.io.Serializable;

public class PayInfo implements Serializable {
    public PayInfo(String parCNNam, String parVal) {
        this.parCNNam = parCNNam;
        this.parVal = parVal;
    }

    public Object parUrl;
    public Object parPhword;
    public String parName;
    public Object parFill;
    public String parCNNam;
    public Object parType;
    public String parShow;
    public String parVal;
    public Object list;
}
