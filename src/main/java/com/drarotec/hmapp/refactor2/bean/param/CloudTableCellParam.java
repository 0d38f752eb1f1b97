/*
 * Holds one table cell: text values, a status code, an expanded flag and an optional list of child
 * cells of the same type, so cells can nest into a tree. Nothing here walks that tree.
 */
package com.drarotec.hmapp.refactor2.bean.param;

import java.util.List;

public class CloudTableCellParam {
    /**
     * Starts at 0 because neither constructor sets it.
     */
    private int status;
    private boolean isExpand = false;
    /**
     * Null until setChildren is called, so code that iterates the children must check for null
     * first.
     */
    private List<CloudTableCellParam> children;
    private String title;
    private String firstValue;
    private String secondValue;
    private String thirdValue;



    /**
     * Neither constructor sets this or fiveValue, so both stay null until their setters run.
     */
    private String fourthValue;
    private String fiveValue;

    /**
     * Delegates with empty strings, so the second and third values start empty rather than null.
     * Because both constructors are declared, no no-argument constructor exists.
     */
    public CloudTableCellParam(String title, String firstValue) {
        this(title, firstValue, "",  "");
    }

    public CloudTableCellParam(String title, String firstValue, String secondValue, String thirdValue) {
        this.title = title;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    public List<CloudTableCellParam> getChildren() {
        return children;
    }

    public String getFirstValue() {
        return firstValue;
    }

    public String getFiveValue() {
        return fiveValue;
    }

    public String getFourthValue() {
        return fourthValue;
    }

    public String getSecondValue() {
        return secondValue;
    }

    public int getStatus() {
        return status;
    }

    public String getThirdValue() {
        return thirdValue;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The is prefix on this boolean getter means JavaBeans naming derives the property expand, not
     * isExpand.
     */
    public boolean isExpand() {
        return isExpand;
    }

    public void setChildren(List<CloudTableCellParam> children) {
        this.children = children;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setFirstValue(String firstValue) {
        this.firstValue = firstValue;
    }

    public void setFiveValue(String fiveValue) {
        this.fiveValue = fiveValue;
    }

    public void setFourthValue(String fourthValue) {
        this.fourthValue = fourthValue;
    }

    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setThirdValue(String thirdValue) {
        this.thirdValue = thirdValue;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
