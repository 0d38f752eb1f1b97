/*
 * Pairs a field name with a data value, optionally with an encrypt flag or an Integer comparison
 * code. The three constructors fill different subsets of these, and there is no no-argument
 * constructor, so every instance starts with a field and data.
 */
package com.drarotec.hmapp.refactor2.bean.param;

public class HmcFilterParams {

    /**
     * 字段名称
     */
    private String field;

    /**
     * 字段值
     */
    private String data;

    /**
     * 是否需要加密 (默认false)
     */
    private Boolean isEncrypt = false;
    /**
     * Null unless the third constructor or setCompareSymbols sets it; the first two constructors
     * leave it null.
     */
    private Integer compareSymbols;

    public HmcFilterParams(String field, String data) {
        this.field = field;
        this.data = data;
    }

    public Integer getCompareSymbols() {
        return compareSymbols;
    }

    public String getData() {
        return data;
    }

    public String getField() {
        return field;
    }

    public Boolean getIsEncrypt() {
        return isEncrypt;
    }

    public void setCompareSymbols(Integer compareSymbols) {
        this.compareSymbols = compareSymbols;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setIsEncrypt(Boolean isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    /**
     * Replaces the false default with the given Boolean, which may be null.
     */
    public HmcFilterParams(String field, String data, Boolean isEncrypt) {
        this.field = field;
        this.data = data;
        this.isEncrypt = isEncrypt;
    }

    public HmcFilterParams(String field, Integer compareSymbols, String data) {
        this.field = field;
        this.compareSymbols = compareSymbols;
        this.data = data;
    }
}
