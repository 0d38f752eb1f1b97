/*
 * Carries a paged query request: sidx, sord, rows, page, keyWord and a queryData String. The
 * nested QueryDataBean lists the filter values, but the outer class stores queryData only as text,
 * so a filled QueryDataBean must be turned into a String by the caller before setQueryData. Three
 * filter fields use @SerializedName, so under Gson their keys differ from their Java names while
 * the rest keep their field spelling.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

public class QueryOperationParam {

    private String sidx;
    private String sord;
    /**
     * No range check on rows or page; unset values read 0.
     */
    private int rows;
    private int page;
    /**
     * A String rather than a QueryDataBean, so this class never embeds the nested bean itself.
     */
    private String queryData;
    private String keyWord;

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

    public String getQueryData() {
        return queryData;
    }

    public void setQueryData(String queryData) {
        this.queryData = queryData;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * Static and used by no outer field, so it is filled on its own and converted to text before
     * being placed into queryData.
     */
    public static class QueryDataBean {
        private String ctf_ctmicallId;
        /**
         * StartDate and EndDate are plain Strings with capital letters; nothing checks their
         * format or that StartDate comes before EndDate.
         */
        private String EndDate;
        private String deptId;
        private String ctf_empcode2_id;
        private String ctf_status;
        /**
         * keyWord and keyword are two separate fields; under Gson's default naming they map to the
         * distinct keys keyWord and keyword, and setting one leaves the other null.
         */
        private String keyWord;
        private String ctf_type;
        /**
         * Gson reads and writes this field under the key ctm_mobile, whatever the Java field or
         * accessor is called.
         */
        @SerializedName("ctm_mobile")
        private String ctmMobile;
        private String keyword;
        /**
         * Bound to the key ctm_name through the annotation.
         */
        @SerializedName("ctm_name")
        private String ctmName;
        /**
         * Without an annotation, Gson's default naming keeps the capital O, giving the key
         * OrganizeId.
         */
        private String OrganizeId;
        /**
         * Bound to the key ctm_code through the annotation.
         */
        @SerializedName("ctm_code")
        private String ctmCode;
        private String ctf_empcode1_id;
        private String StartDate;

        public String getCtf_ctmicallId() {
            return ctf_ctmicallId;
        }

        public void setCtf_ctmicallId(String ctf_ctmicallId) {
            this.ctf_ctmicallId = ctf_ctmicallId;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public String getDeptId() {
            return deptId;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public String getCtf_empcode2_id() {
            return ctf_empcode2_id;
        }

        public void setCtf_empcode2_id(String ctf_empcode2_id) {
            this.ctf_empcode2_id = ctf_empcode2_id;
        }

        public String getCtf_status() {
            return ctf_status;
        }

        public void setCtf_status(String ctf_status) {
            this.ctf_status = ctf_status;
        }

        public String getKeyWord() {
            return keyWord;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public String getCtf_type() {
            return ctf_type;
        }

        public void setCtf_type(String ctf_type) {
            this.ctf_type = ctf_type;
        }

        /**
         * The accessor name has no effect on the JSON key, because Gson reads the ctmMobile field
         * directly and uses its annotation; bean-style tools that derive property names from
         * getters see a different name.
         */
        public String get_$Ctm_mobile281() {
            return ctmMobile;
        }

        public void set_$Ctm_mobile281(String ctmMobile) {
            this.ctmMobile = ctmMobile;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        /**
         * Reads and writes ctmName; the key used by Gson is ctm_name.
         */
        public String get_$Ctm_name130() {
            return ctmName;
        }

        public void set_$Ctm_name130(String ctmName) {
            this.ctmName = ctmName;
        }

        public String getOrganizeId() {
            return OrganizeId;
        }

        public void setOrganizeId(String OrganizeId) {
            this.OrganizeId = OrganizeId;
        }

        /**
         * Reads and writes ctmCode; the key used by Gson is ctm_code.
         */
        public String get_$Ctm_code170() {
            return ctmCode;
        }

        public void set_$Ctm_code170(String ctmCode) {
            this.ctmCode = ctmCode;
        }

        public String getCtf_empcode1_id() {
            return ctf_empcode1_id;
        }

        public void setCtf_empcode1_id(String ctf_empcode1_id) {
            this.ctf_empcode1_id = ctf_empcode1_id;
        }

        /**
         * Returns raw text or null; any date parsing or range logic belongs to the caller.
         */
        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String StartDate) {
            this.StartDate = StartDate;
        }
    }
}
