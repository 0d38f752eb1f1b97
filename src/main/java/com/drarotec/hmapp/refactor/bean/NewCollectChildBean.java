/*
 * Plain holder of text fields for one item, with no logic. Prices and quantity are Strings here,
 * so arithmetic on them requires parsing first.
 */
package com.drarotec.hmapp.refactor.bean;

public class NewCollectChildBean {

    public String zptName;

    public String zptCode;

    public String unitName;

    public String disPrice;

    public String zptPrice;

    public String zptNum;

    public String deadTime;

    public String remark;
    public String id;
}
