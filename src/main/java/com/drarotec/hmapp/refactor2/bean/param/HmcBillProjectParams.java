package com.drarotec.hmapp.refactor2.bean.param;

/**
 * Query of the billing project lists: paging, search key, project types, stock and promotion.
 */
public class HmcBillProjectParams {
    private String organizeId;
    private int page;
    private int pageSize;
    private String searchKey;
    private String sourceType;
    private String queryType;
    private String ctm_mbetype_id;
    private String zpt_code;
    private String zpt_type;
    private String zpt_pduperc_type;
    private String zpt_ptype1_id;
    private String zpt_ptype2_id;
    private String zpt_ptype3_id;
    private String zpt_ptype4_id;
    private String sto_stock_id;
    private int sto_num;
    private boolean promotion;

    public void setOrganizeId(String organizeId) {
        this.organizeId = organizeId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public void setCtm_mbetype_id(String ctm_mbetype_id) {
        this.ctm_mbetype_id = ctm_mbetype_id;
    }

    public void setZpt_code(String zpt_code) {
        this.zpt_code = zpt_code;
    }

    public void setZpt_type(String zpt_type) {
        this.zpt_type = zpt_type;
    }

    public void setZpt_pduperc_type(String zpt_pduperc_type) {
        this.zpt_pduperc_type = zpt_pduperc_type;
    }

    public void setZpt_ptype1_id(String zpt_ptype1_id) {
        this.zpt_ptype1_id = zpt_ptype1_id;
    }

    public void setZpt_ptype2_id(String zpt_ptype2_id) {
        this.zpt_ptype2_id = zpt_ptype2_id;
    }

    public void setZpt_ptype3_id(String zpt_ptype3_id) {
        this.zpt_ptype3_id = zpt_ptype3_id;
    }

    public void setZpt_ptype4_id(String zpt_ptype4_id) {
        this.zpt_ptype4_id = zpt_ptype4_id;
    }

    public void setSto_stock_id(String sto_stock_id) {
        this.sto_stock_id = sto_stock_id;
    }

    public void setSto_num(int sto_num) {
        this.sto_num = sto_num;
    }

    public void setPromotion(boolean promotion) {
        this.promotion = promotion;
    }
}
