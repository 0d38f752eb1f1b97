/*
 * Holds three string identifiers with plain accessors and no checks. pageId is a String, unlike
 * the Integer page in the other parameter beans, so no numeric parsing happens here.
 */
package com.drarotec.hmapp.refactor2.bean.param;

public class HmcShoppingCarListParams {

    private String ctm_id;
    private String h_organizeId;
    private String pageId;

    public String getCtm_id() {
        return ctm_id;
    }

    public String getH_organizeId() {
        return h_organizeId;
    }

    public String getPageId() {
        return pageId;
    }

    public void setCtm_id(String ctm_id) {
        this.ctm_id = ctm_id;
    }

    public void setH_organizeId(String h_organizeId) {
        this.h_organizeId = h_organizeId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
