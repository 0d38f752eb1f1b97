/*
 * Holds one product whose stock falls short: its code, name, sort order and two-level category,
 * the stock location and quantity, the low and high stock alarm levels, and an organize id and
 * name. Every value is a String, so quantities and alarm levels must be parsed before any
 * comparison. Each getter and setter only reads or writes its matching field, with no checking or
 * conversion, and any field never set stays null.
 */
package com.drarotec.hmapp.refactor2.bean.response;

/**
 * 不够数的商品
 */
public class HmcStockLess {
    /**
     * Plain record id, kept apart from the product code in zpt_code.
     */
    private String h_Id;
    private String h_OrganizeId;
    private String h_OrganizeName;
    /**
     * A text quantity, so checking it against zpt_inlimt needs parsing: comparing "9" with "10" as
     * strings puts "9" higher, while as numbers 9 is lower.
     */
    private String sto_stnum;//库存数量
    private String sto_stock_id;
    private String sto_stock_name;
    private String zpt_code;//商品编码
    /**
     * Low and high alarm levels arrive as text like the quantity, and nothing here checks that the
     * low level is below the high one.
     */
    private String zpt_inlimt;//低库存报警
    private String zpt_name;//商品名称
    /**
     * Sorting on this String is lexical, so "10" comes before "9" unless the value is parsed to a
     * number first.
     */
    private String zpt_order;//商品排序
    private String zpt_outlimt;//高库存报警
    /**
     * Each category id and name is set on its own, so nothing keeps a name matching its id.
     */
    private String zpt_ptype1_id;//商品1级分类id
    private String zpt_ptype1_name;//商品1级分类名称
    private String zpt_ptype2_id;//商品2级分类id
    private String zpt_ptype2_name;//商品2级分类名称

    public String getH_Id() {
        return h_Id;
    }

    public String getH_OrganizeId() {
        return h_OrganizeId;
    }

    public String getH_OrganizeName() {
        return h_OrganizeName;
    }

    public String getSto_stnum() {
        return sto_stnum;
    }

    public String getSto_stock_id() {
        return sto_stock_id;
    }

    public String getSto_stock_name() {
        return sto_stock_name;
    }

    public String getZpt_code() {
        return zpt_code;
    }

    public String getZpt_inlimt() {
        return zpt_inlimt;
    }

    public String getZpt_name() {
        return zpt_name;
    }

    public String getZpt_order() {
        return zpt_order;
    }

    public String getZpt_outlimt() {
        return zpt_outlimt;
    }

    public String getZpt_ptype1_id() {
        return zpt_ptype1_id;
    }

    public String getZpt_ptype1_name() {
        return zpt_ptype1_name;
    }

    public String getZpt_ptype2_id() {
        return zpt_ptype2_id;
    }

    public String getZpt_ptype2_name() {
        return zpt_ptype2_name;
    }

    public void setH_Id(String h_Id) {
        this.h_Id = h_Id;
    }

    public void setH_OrganizeId(String h_OrganizeId) {
        this.h_OrganizeId = h_OrganizeId;
    }

    public void setH_OrganizeName(String h_OrganizeName) {
        this.h_OrganizeName = h_OrganizeName;
    }

    public void setSto_stnum(String sto_stnum) {
        this.sto_stnum = sto_stnum;
    }

    public void setSto_stock_id(String sto_stock_id) {
        this.sto_stock_id = sto_stock_id;
    }

    public void setSto_stock_name(String sto_stock_name) {
        this.sto_stock_name = sto_stock_name;
    }

    public void setZpt_code(String zpt_code) {
        this.zpt_code = zpt_code;
    }

    public void setZpt_inlimt(String zpt_inlimt) {
        this.zpt_inlimt = zpt_inlimt;
    }

    public void setZpt_name(String zpt_name) {
        this.zpt_name = zpt_name;
    }

    public void setZpt_order(String zpt_order) {
        this.zpt_order = zpt_order;
    }

    public void setZpt_outlimt(String zpt_outlimt) {
        this.zpt_outlimt = zpt_outlimt;
    }

    public void setZpt_ptype1_id(String zpt_ptype1_id) {
        this.zpt_ptype1_id = zpt_ptype1_id;
    }

    public void setZpt_ptype1_name(String zpt_ptype1_name) {
        this.zpt_ptype1_name = zpt_ptype1_name;
    }

    public void setZpt_ptype2_id(String zpt_ptype2_id) {
        this.zpt_ptype2_id = zpt_ptype2_id;
    }

    public void setZpt_ptype2_name(String zpt_ptype2_name) {
        this.zpt_ptype2_name = zpt_ptype2_name;
    }
}
