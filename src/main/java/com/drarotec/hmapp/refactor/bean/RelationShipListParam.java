/*
 * Builds a paged query for relationship lists: sidx and sord strings, rows per page and page
 * number as ints, a structured QueryDataBean filter and a separate queryData string. It has only
 * accessors, so nothing fills defaults or keeps queryDataBean and queryData in step; the caller
 * sets both.
 */
package com.drarotec.hmapp.refactor.bean;

public class RelationShipListParam {

    /**
     * sidx :
     * rows : 15
     * page : 1
     * queryDataBean : {"ctf_ctmcode_id":"1346f0c4-1133-46aa-bb8a-68608fa86ac9","ctm_code":"A00000001","ctm_mobile":"","ctm_name":"","organizeId":"-1","keyWord":""}
     * sord :
     * queryData : [{"ctf_ctmcode_id":"1346f0c4-1133-46aa-bb8a-68608fa86ac9","ctm_code":"A00000001","ctm_name":"","organizeId":"-1","keyWord":"","ctm_mobile":""}]
     */

    private String sidx;
    /**
     * rows and page are primitive ints, so an instance that never sets them carries 0 for both;
     * the sample uses 15 and 1.
     */
    private int rows;
    private int page;
    private QueryDataBean queryDataBean;
    private String sord;
    /**
     * queryData is a String even though the sample shows an array whose element has
     * QueryDataBean's six keys, so it is carried as the text it was given, not as nested objects.
     */
    private String queryData;

    public String getSidx() {
        return sidx;
    }

    public void setSidx(String sidx) {
        this.sidx = sidx;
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

    public QueryDataBean getQueryDataBean() {
        return queryDataBean;
    }

    public void setQueryDataBean(QueryDataBean queryDataBean) {
        this.queryDataBean = queryDataBean;
    }

    public String getSord() {
        return sord;
    }

    public void setSord(String sord) {
        this.sord = sord;
    }

    public String getQueryData() {
        return queryData;
    }

    public void setQueryData(String queryData) {
        this.queryData = queryData;
    }

    /**
     * Filter fields for one customer, all String with no checks, so empty and null values are both
     * possible and are passed along for the receiver to handle.
     */
    public static class QueryDataBean {
        /**
         * ctf_ctmcode_id : 1346f0c4-1133-46aa-bb8a-68608fa86ac9
         * ctm_code : A00000001
         * ctm_mobile :
         * ctm_name :
         * organizeId : -1
         * keyWord :
         */

        private String ctf_ctmcode_id;
        private String ctm_code;
        private String ctm_mobile;
        private String ctm_name;
        private String organizeId;
        private String keyWord;

        public String getCtf_ctmcode_id() {
            return ctf_ctmcode_id;
        }

        public void setCtf_ctmcode_id(String ctf_ctmcode_id) {
            this.ctf_ctmcode_id = ctf_ctmcode_id;
        }

        public String getCtm_code() {
            return ctm_code;
        }

        public void setCtm_code(String ctm_code) {
            this.ctm_code = ctm_code;
        }

        public String getCtm_mobile() {
            return ctm_mobile;
        }

        public void setCtm_mobile(String ctm_mobile) {
            this.ctm_mobile = ctm_mobile;
        }

        public String getCtm_name() {
            return ctm_name;
        }

        public void setCtm_name(String ctm_name) {
            this.ctm_name = ctm_name;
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
