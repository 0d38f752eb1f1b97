/*
 * Wraps one ReqData in an outer bean, so a caller fills a ReqData and attaches it with setReqData.
 * ReqData holds paging values, keyWords, organize and department selectors, emp_ prefixed values,
 * two string lists, a list of Filters and an OrderDic. Every member is a plain getter or setter
 * that stores or returns the value unchanged. Its Filters and OrderDic are nested types separate
 * from the same-named classes in HmcVisitMsgParams and HmcZiXunRecordParams, so instances cannot
 * be passed between them.
 */
package com.drarotec.hmapp.refactor2.bean.param;

import java.util.List;

/**
 * 描述: 随访计划 随访人参数
 */

public class HmcVisitPlanManParams {


    /**
     * Static nested class; it needs no outer instance and can be built and filled before being
     * attached.
     */
    public static class ReqData {
        private List<Filters> filters;
        private Boolean organizeIssued;
        private String emp_staff;
        private String emp_position_id;
        /**
         * pst_func and h_DepartmentId hold many values, while h_OrganizeId and emp_dpt_Id are
         * single strings; null and empty lists are both stored as given.
         */
        private List<String> pst_func;
        private String h_OrganizeId;
        private List<String> h_DepartmentId;
        private String keyWords;
        /**
         * Primitive boolean, unlike the Boolean organizeIssued above, so it can never be null and
         * reads false until set to true.
         */
        private boolean emp_ifmct;
        private String emp_dpt_Id;
        private String emp_status;
        private Integer page;
        /**
         * Both dates are plain Strings; nothing here parses them or checks that emp_start_date
         * comes before emp_end_date.
         */
        private String emp_start_date;
        private Integer pageSize;
        private String emp_end_date;
        private OrderDic orderDic;

        public String getEmp_dpt_Id() {
            return emp_dpt_Id;
        }

        public String getEmp_end_date() {
            return emp_end_date;
        }

        public String getEmp_position_id() {
            return emp_position_id;
        }

        public String getEmp_staff() {
            return emp_staff;
        }

        public String getEmp_start_date() {
            return emp_start_date;
        }

        public String getEmp_status() {
            return emp_status;
        }

        public List<Filters> getFilters() {
            return filters;
        }

        public List<String> getH_DepartmentId() {
            return h_DepartmentId;
        }

        public String getH_OrganizeId() {
            return h_OrganizeId;
        }

        public String getKeyWords() {
            return keyWords;
        }

        public OrderDic getOrderDic() {
            return orderDic;
        }

        public Boolean getOrganizeIssued() {
            return organizeIssued;
        }

        public Integer getPage() {
            return page;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public List<String> getPst_func() {
            return pst_func;
        }

        /**
         * Uses the is prefix, which JavaBeans allows only for a primitive boolean, so bean tooling
         * reports the property as emp_ifmct.
         */
        public boolean isEmp_ifmct() {
            return emp_ifmct;
        }

        public void setEmp_dpt_Id(String emp_dpt_Id) {
            this.emp_dpt_Id = emp_dpt_Id;
        }

        public void setEmp_end_date(String emp_end_date) {
            this.emp_end_date = emp_end_date;
        }

        public void setEmp_ifmct(boolean emp_ifmct) {
            this.emp_ifmct = emp_ifmct;
        }

        public void setEmp_position_id(String emp_position_id) {
            this.emp_position_id = emp_position_id;
        }

        public void setEmp_staff(String emp_staff) {
            this.emp_staff = emp_staff;
        }

        public void setEmp_start_date(String emp_start_date) {
            this.emp_start_date = emp_start_date;
        }

        public void setEmp_status(String emp_status) {
            this.emp_status = emp_status;
        }

        public void setFilters(List<Filters> filters) {
            this.filters = filters;
        }

        public void setH_DepartmentId(List<String> h_DepartmentId) {
            this.h_DepartmentId = h_DepartmentId;
        }

        public void setH_OrganizeId(String h_OrganizeId) {
            this.h_OrganizeId = h_OrganizeId;
        }

        public void setKeyWords(String keyWords) {
            this.keyWords = keyWords;
        }

        public void setOrderDic(OrderDic orderDic) {
            this.orderDic = orderDic;
        }

        public void setOrganizeIssued(Boolean organizeIssued) {
            this.organizeIssued = organizeIssued;
        }

        public void setPage(Integer page) {
            this.page = page;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        public void setPst_func(List<String> pst_func) {
            this.pst_func = pst_func;
        }

        /**
         * Three independent string slots; no code in this class reads them or ties them to the
         * other fields of ReqData.
         */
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
         * Unlike the Filters in HmcVisitMsgParams, this one has only the implicit no-argument
         * constructor and no default for isEncrypt, so a new instance starts with all four fields
         * null.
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

    /**
     * Null until setReqData runs; getReqData returns that same instance, so later changes to it
     * are seen by anyone holding this object.
     */
    private ReqData reqData;

    public ReqData getReqData() {
        return reqData;
    }

    public void setReqData(ReqData reqData) {
        this.reqData = reqData;
    }
}
