/*
 * Carries page, rows, sord and queryData values for a paged request. The two Integer fields stay
 * null until set, so unboxing an unset page or rows into an int throws NullPointerException.
 */
package com.drarotec.hmapp.refactor.bean;

public class CommonRowSubmit {

    private Integer page;
    private String queryData;
    private Integer rows;
    private String sord;

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public String getQueryData() {
        return queryData;
    }

    public void setQueryData(String queryData) {
        this.queryData = queryData;
    }

    public Integer getRows() {
        return rows;
    }

    public void setRows(Integer rows) {
        this.rows = rows;
    }

    public String getSord() {
        return sord;
    }

    public void setSord(String sord) {
        this.sord = sord;
    }
}
