/*
 * Carries one query condition as three strings: the field to test, the comparison symbol and the
 * value. All three are public and are filled by the constructor.
 */
package com.drarotec.hmapp.refactor2.bean.param;

public class HmcQueryFilterParam {

    public HmcQueryFilterParam(String field, String compareSymbols, String data) {
        this.field = field;
        this.compareSymbols = compareSymbols;
        this.data = data;
    }
    /**
     * 字段名
     */
    public String field;
    /**
     * 比较符
     */
    public String compareSymbols;
    /**
     * 要查询的数据
     */
    public String data;
}
