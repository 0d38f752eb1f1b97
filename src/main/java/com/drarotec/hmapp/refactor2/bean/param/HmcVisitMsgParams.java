/*
 * Wraps a single ReqData in an outer bean, giving a two-level shape. ReqData carries paging
 * values, an organizeId, keyWords, an isRvinfoOutside flag, an OrderDic with three string
 * properties and a list of Filters. Each Filters names a field and the data to compare, with an
 * optional compareSymbols code and an isEncrypt flag. Callers build Filters through its
 * constructors and collect them in a list. They set that list and the other values on a ReqData,
 * then attach it with setReqData.
 */
package com.drarotec.hmapp.refactor2.bean.param;

import java.util.List;

public class HmcVisitMsgParams {

    /**
     * Static nested class, so it can be created on its own and attached later; every wrapper-typed
     * field (Boolean, Integer, lists, OrderDic) is null until set.
     */
    public static class ReqData {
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
         * Declares only two constructors, so Java provides no no-argument constructor; any code
         * that instantiates Filters must pass at least field and data.
         */
        public static class Filters {
            private String field;
            private Integer compareSymbols;
            private String data;
            /**
             * Starts as false instead of null, so a Filters built by either constructor reports
             * not encrypted unless setIsEncrypt changes it; passing null to that setter still
             * makes it null.
             */
            private Boolean isEncrypt = false;

            /**
             * Leaves compareSymbols null, for callers that supply only a field and its data.
             */
            public Filters(String field, String data) {
                this.field = field;
                this.data = data;
            }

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
             * Same as the two-argument form but also sets compareSymbols; isEncrypt still keeps
             * its false default.
             */
            public Filters(String field, Integer compareSymbols, String data) {
                this.field = field;
                this.compareSymbols = compareSymbols;
                this.data = data;
            }
        }

        private String organizeId;
        private String keyWords;
        /**
         * Boxed Boolean, so it has three states: true, false, and null when never set.
         */
        private Boolean isRvinfoOutside;
        private Integer page;
        private Integer pageSize;
        private OrderDic orderDic;
        /**
         * Stored and returned by reference, so entries added to the list after setFilters are
         * visible through getFilters.
         */
        private List<Filters> filters;

        public List<Filters> getFilters() {
            return filters;
        }

        public Boolean getIsRvinfoOutside() {
            return isRvinfoOutside;
        }

        public String getKeyWords() {
            return keyWords;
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

        public void setFilters(List<Filters> filters) {
            this.filters = filters;
        }

        public void setIsRvinfoOutside(Boolean isRvinfoOutside) {
            this.isRvinfoOutside = isRvinfoOutside;
        }

        public void setKeyWords(String keyWords) {
            this.keyWords = keyWords;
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
    }

    private ReqData reqData;

    public ReqData getReqData() {
        return reqData;
    }

    public void setReqData(ReqData reqData) {
        this.reqData = reqData;
    }
}
