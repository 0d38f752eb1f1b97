/*
 * Request parameters for a paged list query keyed by customerId: boxed page numbers, a list of
 * Filters, three lists of Strings (cpyStatus, xmStatus, ptypeIds) and an OrderDic. Fields are
 * private with plain getters and setters and no defaults, so everything is null until set. Lists
 * are stored as the references the caller passes.
 */
package com.drarotec.hmapp.refactor2.bean.param;

import java.util.List;

public class HmcHisOrderParams {

    private String customerId;
    /**
     * Integer, not int: null means not set, and unboxing a null throws NullPointerException.
     */
    private Integer page;
    private Integer pageSize;
    private List<Filters> filters;
    /**
     * Each list setter stores the caller's list itself, so later changes to that list show through
     * the getter.
     */
    private List<String> cpyStatus;
    private List<String> xmStatus;
    private List<String> ptypeIds;
    private OrderDic orderDic;

    public List<String> getCpyStatus() {
        return cpyStatus;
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

    public List<String> getPtypeIds() {
        return ptypeIds;
    }

    public List<String> getXmStatus() {
        return xmStatus;
    }

    public void setCpyStatus(List<String> cpyStatus) {
        this.cpyStatus = cpyStatus;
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

    public void setPtypeIds(List<String> ptypeIds) {
        this.ptypeIds = ptypeIds;
    }

    public void setXmStatus(List<String> xmStatus) {
        this.xmStatus = xmStatus;
    }

    /**
     * Mirrors HmcFilterParams but has no constructors, so it is built with the implicit
     * no-argument constructor and filled through setters. Its isEncrypt starts null, not false.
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
         * This field has no initialiser, so getIsEncrypt returns null until it is set. The sample
         * above shows true, but nothing in this class sets that value.
         */
        private Boolean isEncrypt;
    }

    /**
     * Holds just three String slots named additionalProp1 to additionalProp3; each starts null and
     * no other keys fit.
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
