package com.drarotec.hmapp.refactor2.bean.param;

/**
 * One title/value pair of a board card, with an optional second pair.
 */
public class CloudItemDetailBean {
    private String title;
    private String value;
    private String title2;
    private String value2;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }
}
