/*
 * Holds paging values, a customerId, two lists of state strings, a list of Filters and an OrderDic
 * directly on the outer bean, with no ReqData wrapper level. Its nested OrderDic and Filters are
 * static classes with only plain getters and setters, so values pass through unchanged.
 */
package com.drarotec.hmapp.refactor2.bean.param;

import java.util.List;

public class HmcZiXunRecordParams {
    public static class OrderDic {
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
     * Has only the implicit no-argument constructor, and isEncrypt has no default, so a new
     * Filters starts with all four fields null and must be filled through its setters.
     */
    public static class Filters {
        private String field;
        private Integer compareSymbols;
        private String data;
        private Boolean isEncrypt;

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
    }

    /**
     * callState and callinfoState are separate lists, each stored by reference, so null lists and
     * empty or duplicate entries all pass through unchanged.
     */
    private List<String> callState;
    private List<String> callinfoState;
    private String customerId;
    private List<Filters> filters;
    /**
     * Integer rather than int, so unset paging values stay null instead of becoming zero; unboxing
     * a null into an int would throw NullPointerException.
     */
    private Integer page;
    private Integer pageSize;
    /**
     * Null until setOrderDic is called; its type is this class's own nested OrderDic, not the one
     * in the other param classes.
     */
    private OrderDic orderDic;

    public List<String> getCallState() {
        return callState;
    }

    public List<String> getCallinfoState() {
        return callinfoState;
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

    public void setCallState(List<String> callState) {
        this.callState = callState;
    }

    public void setCallinfoState(List<String> callinfoState) {
        this.callinfoState = callinfoState;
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
}
