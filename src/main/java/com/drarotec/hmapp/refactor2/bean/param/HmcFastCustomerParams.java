/*
 * Describes a paged customer search: four String filters, a keywords string and a nested ReqData
 * that holds the page and page size. Fields are private with plain accessors and no logic, so the
 * Strings and reqData start null until a caller sets them.
 */
package com.drarotec.hmapp.refactor2.bean.param;

public class HmcFastCustomerParams {

    /**
     * ctm_name : string
     * ctm_code : string
     * ctm_mobile : string
     * organizeId : string
     * keywords : string
     * reqData : {"page":0,"pageSize":0}
     */

    private String ctm_name;
    private String ctm_code;
    private String ctm_mobile;
    private String organizeId;
    private String keywords;
    /**
     * Null until set, so calling getReqData().getPage() before setReqData throws
     * NullPointerException.
     */
    private ReqData reqData;

    public String getCtm_code() {
        return ctm_code;
    }

    public String getCtm_mobile() {
        return ctm_mobile;
    }

    public String getCtm_name() {
        return ctm_name;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getOrganizeId() {
        return organizeId;
    }

    public ReqData getReqData() {
        return reqData;
    }

    public void setCtm_code(String ctm_code) {
        this.ctm_code = ctm_code;
    }

    public void setCtm_mobile(String ctm_mobile) {
        this.ctm_mobile = ctm_mobile;
    }

    public void setCtm_name(String ctm_name) {
        this.ctm_name = ctm_name;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setOrganizeId(String organizeId) {
        this.organizeId = organizeId;
    }

    public void setReqData(ReqData reqData) {
        this.reqData = reqData;
    }

    public static class ReqData {
        /**
         * page : 0
         * pageSize : 0
         */

        private int page;
        /**
         * Both are primitive ints, so a fresh ReqData reports page 0 and pageSize 0. An unset
         * value cannot be told apart from an explicit 0.
         */
        private int pageSize;

        public int getPage() {
            return page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
