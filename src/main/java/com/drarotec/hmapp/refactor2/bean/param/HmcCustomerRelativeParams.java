/*
 * Carries the criteria for a query about customers related to another customer, as a mutable bean
 * of string criteria, string lists and a nested ReqData for paging, ordering and generic filters.
 * Its getters and setters only read and write their field, with no checks, copying or derived
 * values. No field has an initializer, so each starts as null until its setter runs.
 */
package com.drarotec.hmapp.refactor2.bean.param;

import java.util.List;

/**
 * Only the implicit no-argument constructor is available, so callers fill the instance field by
 * field; equals and hashCode are not overridden, so comparisons are by identity.
 */
public class HmcCustomerRelativeParams {

    private String consultantId;
    private String ctm_code;
    private String ctm_dangid;
    private String ctm_empcode3_id;
    private String ctm_mbetype_id;
    private String ctm_nameOrPy;
    /**
     * Kept as free text; this class places no limit on which values are allowed.
     */
    private String customerQuerySource;
    private String devloperId;
    private String keywords;
    private String organizeId;
    private String phoneKeyWords;
    private String relationCustomerId;
    /**
     * Null until setReqData is called; paging and ordering can only be read after checking this
     * reference.
     */
    private ReqData reqData;
    private String sourceId;
    private String transactionStatus;
    /**
     * Held as a list of strings with no length or format rule here, so empty lists and any number
     * of entries are kept as given.
     */
    private List<String> cardUseDate;
    private List<String> deductionTime;
    /**
     * Project identifiers as strings; duplicates and empty strings are not filtered out.
     */
    private List<String> firstConsultingPrjIds;
    private List<String> orderTime;
    private List<String> projectStatusList;
    private List<String> recentVisitTime;
    private List<String> secondConsultingPrjIds;

    /**
     * Returns the stored list reference, so changes the caller makes to it change this bean's data
     * as well.
     */
    public List<String> getCardUseDate() {
        return cardUseDate;
    }

    public String getConsultantId() {
        return consultantId;
    }

    public String getCtm_code() {
        return ctm_code;
    }

    public String getCtm_dangid() {
        return ctm_dangid;
    }

    public String getCtm_empcode3_id() {
        return ctm_empcode3_id;
    }

    public String getCtm_mbetype_id() {
        return ctm_mbetype_id;
    }

    public String getCtm_nameOrPy() {
        return ctm_nameOrPy;
    }

    public String getCustomerQuerySource() {
        return customerQuerySource;
    }

    public List<String> getDeductionTime() {
        return deductionTime;
    }

    public String getDevloperId() {
        return devloperId;
    }

    public List<String> getFirstConsultingPrjIds() {
        return firstConsultingPrjIds;
    }

    public String getKeywords() {
        return keywords;
    }

    public List<String> getOrderTime() {
        return orderTime;
    }

    public String getOrganizeId() {
        return organizeId;
    }

    public String getPhoneKeyWords() {
        return phoneKeyWords;
    }

    public List<String> getProjectStatusList() {
        return projectStatusList;
    }

    public List<String> getRecentVisitTime() {
        return recentVisitTime;
    }

    public String getRelationCustomerId() {
        return relationCustomerId;
    }

    public ReqData getReqData() {
        return reqData;
    }

    public List<String> getSecondConsultingPrjIds() {
        return secondConsultingPrjIds;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    /**
     * Stores the caller's list without copying it; changes made to that list after this call
     * remain visible through getCardUseDate.
     */
    public void setCardUseDate(List<String> cardUseDate) {
        this.cardUseDate = cardUseDate;
    }

    public void setConsultantId(String consultantId) {
        this.consultantId = consultantId;
    }

    public void setCtm_code(String ctm_code) {
        this.ctm_code = ctm_code;
    }

    public void setCtm_dangid(String ctm_dangid) {
        this.ctm_dangid = ctm_dangid;
    }

    public void setCtm_empcode3_id(String ctm_empcode3_id) {
        this.ctm_empcode3_id = ctm_empcode3_id;
    }

    public void setCtm_mbetype_id(String ctm_mbetype_id) {
        this.ctm_mbetype_id = ctm_mbetype_id;
    }

    public void setCtm_nameOrPy(String ctm_nameOrPy) {
        this.ctm_nameOrPy = ctm_nameOrPy;
    }

    public void setCustomerQuerySource(String customerQuerySource) {
        this.customerQuerySource = customerQuerySource;
    }

    public void setDeductionTime(List<String> deductionTime) {
        this.deductionTime = deductionTime;
    }

    public void setDevloperId(String devloperId) {
        this.devloperId = devloperId;
    }

    public void setFirstConsultingPrjIds(List<String> firstConsultingPrjIds) {
        this.firstConsultingPrjIds = firstConsultingPrjIds;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setOrderTime(List<String> orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrganizeId(String organizeId) {
        this.organizeId = organizeId;
    }

    public void setPhoneKeyWords(String phoneKeyWords) {
        this.phoneKeyWords = phoneKeyWords;
    }

    public void setProjectStatusList(List<String> projectStatusList) {
        this.projectStatusList = projectStatusList;
    }

    public void setRecentVisitTime(List<String> recentVisitTime) {
        this.recentVisitTime = recentVisitTime;
    }

    public void setRelationCustomerId(String relationCustomerId) {
        this.relationCustomerId = relationCustomerId;
    }

    public void setReqData(ReqData reqData) {
        this.reqData = reqData;
    }

    public void setSecondConsultingPrjIds(List<String> secondConsultingPrjIds) {
        this.secondConsultingPrjIds = secondConsultingPrjIds;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    /**
     * A separate class from HmcCustomerListParams.ReqData despite having the same name and fields,
     * so an instance of one cannot be used where the other is expected.
     */
    public static class ReqData {
        /**
         * filters : [{"field":"string","compareSymbols":0,"data":"string","isEncrypt":true}]
         * page : 0
         * pageSize : 0
         * orderDic : {"additionalProp1":"string","additionalProp2":"string","additionalProp3":"string"}
         */

        private Integer page;
        /**
         * A nullable Integer with no bounds check, like page; unboxing either one while it is null
         * throws NullPointerException.
         */
        private Integer pageSize;
        private List<Filters> filters;
        private OrderDic orderDic;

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

        /**
         * Provides three fixed string properties for ordering; there is no general key-value
         * storage.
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
         * A single generic filter entry; compareSymbols accepts any Integer and isEncrypt may be
         * null.
         */
        public static class Filters {
            /**
             * field : string
             * compareSymbols : 0
             * data : string
             * isEncrypt : true
             */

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

            /**
             * Returns the wrapper as stored, so testing it directly in a condition throws
             * NullPointerException when it was never set.
             */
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

            /**
             * Accepts null, which puts the flag back into the unset state.
             */
            public void setIsEncrypt(Boolean isEncrypt) {
                this.isEncrypt = isEncrypt;
            }
        }
    }
}
