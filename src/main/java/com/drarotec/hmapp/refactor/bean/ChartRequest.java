/*
 * Holds a keyword and an SQL text in upper-case-named fields, exposed as getKeyWord and getSQL,
 * with no checking of either value.
 */
package com.drarotec.hmapp.refactor.bean;

public class ChartRequest {

    private String KeyWord;
    private String SQL;

    public String getKeyWord() {
        return KeyWord;
    }

    public void setKeyWord(String KeyWord) {
        this.KeyWord = KeyWord;
    }

    public String getSQL() {
        return SQL;
    }

    public void setSQL(String SQL) {
        this.SQL = SQL;
    }
}
