/*
 * Carries the parameters of one paged request: a page number, a rows-per-page count, sidx and sord
 * texts, and queryData held as a plain String. The nested QueryDataBean keeps customerId,
 * organizeId and keyword, but because the outer field is a String, a QueryDataBean must be turned
 * into text by the caller before setQueryData; nothing here does that conversion.
 */
package com.drarotec.hmapp.refactor.bean;

public class OperationProjectParam {

    private String queryData;
    /**
     * rows and page are ints with no range check, so an unset value reads 0 and negative numbers
     * are stored as given.
     */
    private int rows;
    private int page;
    private String sidx;
    private String sord;

    public String getQueryData() {
        return queryData;
    }

    public void setQueryData(String queryData) {
        this.queryData = queryData;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getSidx() {
        return sidx;
    }

    public void setSidx(String sidx) {
        this.sidx = sidx;
    }

    public String getSord() {
        return sord;
    }

    public void setSord(String sord) {
        this.sord = sord;
    }

    /**
     * Static and not referenced by any field of the outer class, so it is filled and converted on
     * its own before its text goes into queryData.
     */
    public static class QueryDataBean {

        private String customerId;
        private String organizeId;
        private String keyword;

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getOrganizeId() {
            return organizeId;
        }

        public void setOrganizeId(String organizeId) {
            this.organizeId = organizeId;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
