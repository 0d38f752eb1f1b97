/*
 * Builds a paged list query from page and rows ints and two separate query slots: a QueryDataBean
 * object and a raw queryData string. The getter returns only the object slot; the string slot can
 * be set, but no method here reads it back.
 */
package com.drarotec.hmapp.refactor.bean;

public class CustomerListParam {

    private int page;
    /**
     * The two query fields are independent, so setting one through its overload leaves the other
     * as it was.
     */
    private QueryDataBean queryDataBean;
    private String queryData;
    private int rows;


    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Returns the QueryDataBean slot, not the queryData string, even though the String setter
     * shares this name.
     */
    public QueryDataBean getQueryData() {
        return queryDataBean;
    }

    public void setQueryData(QueryDataBean queryDataBean) {
        this.queryDataBean = queryDataBean;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    /**
     * setQueryData is overloaded by parameter type, and the compiler picks the version from the
     * argument's static type. A bare null matches both versions and will not compile without a
     * cast.
     */
    public void setQueryData(String queryData) {
        this.queryData = queryData;
    }

    public static class QueryDataBean {

        private String ctm_cardtype;
        private String ctf_ctmcode_id;
        private String organizeId;
        private String keyWord;

        public String getCtm_cardtype() {
            return ctm_cardtype;
        }

        public void setCtm_cardtype(String ctm_cardtype) {
            this.ctm_cardtype = ctm_cardtype;
        }

        public String getCtf_ctmcode_id() {
            return ctf_ctmcode_id;
        }

        public void setCtf_ctmcode_id(String ctf_ctmcode_id) {
            this.ctf_ctmcode_id = ctf_ctmcode_id;
        }

        public String getOrganizeId() {
            return organizeId;
        }

        public void setOrganizeId(String organizeId) {
            this.organizeId = organizeId;
        }

        public String getKeyWord() {
            return keyWord;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }
    }
}
