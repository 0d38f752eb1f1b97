/*
 * Pairs a top-level keyWords string with a nested ReqData that holds the paging, ordering and
 * filter list. The two levels are independent: nothing copies keyWords into ReqData or the
 * reverse, and reqData stays null until setReqData is called.
 */
package com.drarotec.hmapp.refactor2.bean.param;

import java.util.List;

public class HmcSearchChannelParams {

    private String keyWords;
    private ReqData reqData;

    public String getKeyWords() {
        return keyWords;
    }

    public ReqData getReqData() {
        return reqData;
    }


    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setReqData(ReqData reqData) {
        this.reqData = reqData;
    }

    /**
     * Its fields are spread around the accessors. order and orderType are free-form strings, with
     * no fixed set of values checked here, and page and pageSize are boxed Integers that may be
     * null.
     */
    public static class ReqData {
        private List<Filters> filters;

        public List<Filters> getFilters() {
            return filters;
        }

        public String getOrder() {
            return order;
        }

        public String getOrderType() {
            return orderType;
        }

        public Integer getPage() {
            return page;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        private String order;
        private String orderType;

        public void setFilters(List<Filters> filters) {
            this.filters = filters;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setPage(Integer page) {
            this.page = page;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        private Integer page;
        private Integer pageSize;


        /**
         * A separate type from the other Filters classes despite identical fields, so entries
         * built for another bean must be copied field by field before they can go into this list.
         */
        public static class Filters {
            private Integer compareSymbols;

            private String data;
            private String field;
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

    }
}
