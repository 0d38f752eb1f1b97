package com.drarotec.hmapp.bean;

/**
 * A store a package can be taken from; num "selected" marks the current store.
 */
public class StoListBean {
    private String name;
    private String code;
    private String num;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getNum() {
        return num;
    }
}
