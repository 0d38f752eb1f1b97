/*
 * Request parameters for a paged detail query: ID strings, boxed page numbers, a list of Filters
 * and an OrderDic. All fields are private behind plain accessors with no logic or defaults, so
 * each reads null until it is set. Filters and OrderDic are nested types local to this class,
 * separate from the same-named nested types in other classes of this package.
 */
package com.drarotec.hmapp.refactor2.bean.param;

import java.util.List;

public class HmcHisOrderDetailParams {

    private String customerId;
    private String cpyId;
    /**
     * Boxed Integer, so an unset page is null rather than 0; unboxing it into an int throws
     * NullPointerException.
     */
    private Integer page;
    private Integer pageSize;
    /**
     * Null until set; an empty list and a null list are both stored as given.
     */
    private List<Filters> filters;
    private String productId;
    private String zptid;
    private OrderDic orderDic;

    public String getCpyId() {
        return cpyId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public List<Filters> getFilters() {
        return filters;
    }

    public OrderDic getOrderDic() {
        return orderDic;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getProductId() {
        return productId;
    }

    public String getZptid() {
        return zptid;
    }

    public void setCpyId(String cpyId) {
        this.cpyId = cpyId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setFilters(List<Filters> filters) {
        this.filters = filters;
    }

    public void setOrderDic(OrderDic orderDic) {
        this.orderDic = orderDic;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setZptid(String zptid) {
        this.zptid = zptid;
    }

    /**
     * Same shape as HmcFilterParams, but with no constructor and no default, so isEncrypt here
     * starts null, not false.
     */
    public static class Filters {

        private String field;
        private String data;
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
         * Declared after its accessors and has no initialiser, so getIsEncrypt returns null until
         * setIsEncrypt is called.
         */
        private Boolean isEncrypt;
    }

    /**
     * Holds three fixed String slots named additionalProp1 to additionalProp3, each null until
     * set; no other keys can be stored.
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
}
