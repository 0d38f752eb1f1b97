/*
 * Request parameters for a paged list search: String fields such as organizeId, searchKey and
 * several pth_ and zpt_ values, two Boolean switches, a list of date strings, a list of Filters
 * and an OrderDic. Fields are private with plain getters and setters. Nothing is defaulted, so
 * every field, the Booleans and Integers included, starts null. Filters and OrderDic are nested
 * types local to this class, separate from the identical ones in other classes of this package.
 */
package com.drarotec.hmapp.refactor2.bean.param;

import java.util.List;

public class HmcMealListParams {


    /**
     * organizeId : string
     * searchKey : string
     * zpt_ptype1_id : string
     * zpt_ptype2_id : string
     * pth_type : string
     * pth_drugtype : string
     * pth_date : ["string"]
     * pth_ctype : string
     * pth_status : string
     * excludeHospitalization : false
     * isOrder : false
     * sourceType : string
     * filters : [{"field":"string","data":"string","isEncrypt":true,"compareSymbols":1}]
     * orderDic : {"additionalProp1":"string","additionalProp2":"string","additionalProp3":"string"}
     * page : 0
     * pageSize : 0
     */

    private String organizeId;
    private String searchKey;
    private String zpt_ptype1_id;
    private String zpt_ptype2_id;
    private String pth_type;
    private String pth_drugtype;

    /**
     * Sits above the pth_ctype field it returns. Java allows members in any order, so this getter
     * works like the others.
     */
    public String getPth_ctype() {
        return pth_ctype;
    }

    private String pth_ctype;
    private String pth_status;
    /**
     * Boxed Boolean: null until set, and unboxing a null in a condition throws
     * NullPointerException.
     */
    private Boolean excludeHospitalization ;
    /**
     * The accessors for this field are getOrder and setOrder. By JavaBeans naming they describe a
     * property called order, so tools that read accessors and tools that read fields see different
     * names.
     */
    private Boolean isOrder;
    private String sourceType;
    private OrderDic orderDic;
    private Integer page;
    private Integer pageSize;
    /**
     * Dates are held as Strings in a list; this class does not check their count, format or order.
     */
    private List<String> pth_date;
    private List<Filters> filters;

    public Boolean getExcludeHospitalization() {
        return excludeHospitalization;
    }

    public List<Filters> getFilters() {
        return filters;
    }

    /**
     * Returns the Boolean as is, so a caller gets null when setOrder was never called.
     */
    public Boolean getOrder() {
        return isOrder;
    }

    public OrderDic getOrderDic() {
        return orderDic;
    }

    public String getOrganizeId() {
        return organizeId;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public List<String> getPth_date() {
        return pth_date;
    }

    public String getPth_drugtype() {
        return pth_drugtype;
    }

    public String getPth_status() {
        return pth_status;
    }

    public String getPth_type() {
        return pth_type;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getZpt_ptype1_id() {
        return zpt_ptype1_id;
    }

    public String getZpt_ptype2_id() {
        return zpt_ptype2_id;
    }

    public void setExcludeHospitalization(Boolean excludeHospitalization) {
        this.excludeHospitalization = excludeHospitalization;
    }

    public void setFilters(List<Filters> filters) {
        this.filters = filters;
    }

    /**
     * Writes isOrder. It reaches the field without a this. prefix because the parameter is named
     * order, not isOrder.
     */
    public void setOrder(Boolean order) {
        isOrder = order;
    }

    public void setOrderDic(OrderDic orderDic) {
        this.orderDic = orderDic;
    }

    public void setOrganizeId(String organizeId) {
        this.organizeId = organizeId;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setPth_date(List<String> pth_date) {
        this.pth_date = pth_date;
    }

    public void setPth_drugtype(String pth_drugtype) {
        this.pth_drugtype = pth_drugtype;
    }

    public void setPth_ctype(String pth_ctype) {
        this.pth_ctype = pth_ctype;
    }

    public void setPth_status(String pth_status) {
        this.pth_status = pth_status;
    }

    public void setPth_type(String pth_type) {
        this.pth_type = pth_type;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setZpt_ptype1_id(String zpt_ptype1_id) {
        this.zpt_ptype1_id = zpt_ptype1_id;
    }

    public void setZpt_ptype2_id(String zpt_ptype2_id) {
        this.zpt_ptype2_id = zpt_ptype2_id;
    }

    /**
     * Holds three fixed String slots named additionalProp1 to additionalProp3, each null until
     * set.
     */
    public static class OrderDic {
        /**
         * additionalProp1 : string
         * additionalProp2 : string
         * additionalProp3 : string
         */

        private String additionalProp1;
        private String additionalProp2;
        private String additionalProp3;

        public String getAdditionalProp1() {
            return additionalProp1;
        }

        public String getAdditionalProp2() {
            return additionalProp2;
        }

        public String getAdditionalProp3() {
            return additionalProp3;
        }

        public void setAdditionalProp1(String additionalProp1) {
            this.additionalProp1 = additionalProp1;
        }

        public void setAdditionalProp2(String additionalProp2) {
            this.additionalProp2 = additionalProp2;
        }

        public void setAdditionalProp3(String additionalProp3) {
            this.additionalProp3 = additionalProp3;
        }
    }

    /**
     * Has no constructors, so it is created empty and filled by setters. Unlike HmcFilterParams,
     * its isEncrypt has no default and starts null.
     */
    public static class Filters {
        /**
         * field : string
         * data : string
         * isEncrypt : true
         * compareSymbols : 1
         */

        private String field;
        private String data;
        /**
         * Integer, so an unset comparison code is null rather than 0.
         */
        private Integer compareSymbols;

        public Integer getCompareSymbols() {
            return compareSymbols;
        }

        public String getData() {
            return data;
        }

        public String getField() {
            return field;
        }

        public Boolean getIsEncrypt() {
            return isEncrypt;
        }

        public void setCompareSymbols(Integer compareSymbols) {
            this.compareSymbols = compareSymbols;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setField(String field) {
            this.field = field;
        }

        public void setIsEncrypt(Boolean isEncrypt) {
            this.isEncrypt = isEncrypt;
        }

        /**
         * Declared after its accessors with no initialiser, so getIsEncrypt returns null until
         * setIsEncrypt runs.
         */
        private Boolean isEncrypt;
    }
}
