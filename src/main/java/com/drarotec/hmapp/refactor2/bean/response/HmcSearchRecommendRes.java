/*
 * Holds one referrer search result as flat string fields with matching getters and setters;
 * nothing is validated or derived, so each getter returns exactly what was last stored, or null if
 * never set.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class HmcSearchRecommendRes {
    // 搜索推荐人返回
    private String ctm_code;  //推荐人编码或合同号
    private String ctm_mobile_decode;
    private String ctm_mobile_show;
    private String ctm_name;
    private String h_Id;
    private String h_OrganizeId;
    private String organizeName;
   /**
    * Stored as received; nothing here checks its format, so callers that use it must handle null
    * or empty values.
    */
   private String  s_HeadImage;

    public String getCtm_code() {
        return ctm_code;
    }

    public String getCtm_mobile_decode() {
        return ctm_mobile_decode;
    }

    public String getCtm_mobile_show() {
        return ctm_mobile_show;
    }

    public String getCtm_name() {
        return ctm_name;
    }

    public String getH_Id() {
        return h_Id;
    }

    public String getH_OrganizeId() {
        return h_OrganizeId;
    }

    public String getOrganizeName() {
        return organizeName;
    }

    public String getS_HeadImage() {
        return s_HeadImage;
    }

    public void setCtm_code(String ctm_code) {
        this.ctm_code = ctm_code;
    }

    public void setCtm_mobile_decode(String ctm_mobile_decode) {
        this.ctm_mobile_decode = ctm_mobile_decode;
    }

    public void setCtm_mobile_show(String ctm_mobile_show) {
        this.ctm_mobile_show = ctm_mobile_show;
    }

    public void setCtm_name(String ctm_name) {
        this.ctm_name = ctm_name;
    }

    public void setH_Id(String h_Id) {
        this.h_Id = h_Id;
    }

    public void setH_OrganizeId(String h_OrganizeId) {
        this.h_OrganizeId = h_OrganizeId;
    }

    public void setOrganizeName(String organizeName) {
        this.organizeName = organizeName;
    }

    public void setS_HeadImage(String s_HeadImage) {
        this.s_HeadImage = s_HeadImage;
    }
}
