/*
 * Holds the inputs of a paged list query as a mutable bean: top-level text and list criteria, a
 * list of nested Filters entries and one nested OrderDic. A caller builds it with the no-argument
 * constructor and the setters, then reads it back through the getters. No method validates,
 * defaults or links fields, so every field that is never set stays null. The two nested types are
 * static and belong to this class only, so they are separate types from the like-named nested
 * classes of the other parameter beans.
 */
package com.drarotec.hmapp.refactor2.bean.param;

import java.util.List;

public class HmcOperationListParams {

    private String ctf_fucdepartment_id;
    /**
     * Holds the caller's list reference itself, because setFilters copies nothing, so adding to
     * that list later also changes what getFilters returns.
     */
    private List<Filters> filters;
    private OrderDic orderDic;
    private String h_deptId;
    /**
     * page and pageSize are boxed, so null stands for "not given". No code here checks for zero,
     * negative or missing values, and unboxing a null one into an int throws NullPointerException.
     */
    private Integer page;
    private Integer pageSize;
    private String h_OrganizeId;
    private String ctf_type;
    /**
     * Kept as a raw list of strings; nothing here parses its entries or checks how many there are.
     */
    private List<String> ctf_fuctime;
    private String ctf_fucemerRoomId;
    private String ctf_empcode1_id;
    private String ctf_empcode2_id;
    private String dept_id;
    private String ctf_status;
    /**
     * Both flags are Boolean rather than boolean, so each has three states: true, false, and null
     * when never set. Their getters use the get prefix (getIsBelong, getHistoryselect) rather than
     * is, because JavaBeans only accepts is for primitive boolean.
     */
    private Boolean isBelong;
    private Boolean historyselect;

    public String getCtf_empcode1_id() {
        return ctf_empcode1_id;
    }

    public String getCtf_empcode2_id() {
        return ctf_empcode2_id;
    }

    public String getCtf_fucdepartment_id() {
        return ctf_fucdepartment_id;
    }

    public String getCtf_fucemerRoomId() {
        return ctf_fucemerRoomId;
    }

    public List<String> getCtf_fuctime() {
        return ctf_fuctime;
    }

    public String getCtf_status() {
        return ctf_status;
    }

    public String getCtf_type() {
        return ctf_type;
    }

    public String getDept_id() {
        return dept_id;
    }

    public List<Filters> getFilters() {
        return filters;
    }

    public String getH_OrganizeId() {
        return h_OrganizeId;
    }

    public String getH_deptId() {
        return h_deptId;
    }

    public Boolean getHistoryselect() {
        return historyselect;
    }

    public Boolean getIsBelong() {
        return isBelong;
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

    public void setCtf_empcode1_id(String ctf_empcode1_id) {
        this.ctf_empcode1_id = ctf_empcode1_id;
    }

    public void setCtf_empcode2_id(String ctf_empcode2_id) {
        this.ctf_empcode2_id = ctf_empcode2_id;
    }

    public void setCtf_fucdepartment_id(String ctf_fucdepartment_id) {
        this.ctf_fucdepartment_id = ctf_fucdepartment_id;
    }

    public void setCtf_fucemerRoomId(String ctf_fucemerRoomId) {
        this.ctf_fucemerRoomId = ctf_fucemerRoomId;
    }

    public void setCtf_fuctime(List<String> ctf_fuctime) {
        this.ctf_fuctime = ctf_fuctime;
    }

    public void setCtf_status(String ctf_status) {
        this.ctf_status = ctf_status;
    }

    public void setCtf_type(String ctf_type) {
        this.ctf_type = ctf_type;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public void setFilters(List<Filters> filters) {
        this.filters = filters;
    }

    public void setH_OrganizeId(String h_OrganizeId) {
        this.h_OrganizeId = h_OrganizeId;
    }

    public void setH_deptId(String h_deptId) {
        this.h_deptId = h_deptId;
    }

    public void setHistoryselect(Boolean historyselect) {
        this.historyselect = historyselect;
    }

    public void setIsBelong(Boolean isBelong) {
        this.isBelong = isBelong;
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
     * One filter entry made of four independent fields, none of them required, so an entry may
     * carry any mix of nulls. The getter for data sits above the field declarations, which Java
     * allows because member order has no effect.
     */
    public static class Filters {
        public String getData() {
            return data;
        }

        private String data;
        /**
         * Stored as an Integer with no range check, so any int value or null is kept as given.
         */
        private Integer compareSymbols;
        private String field;
        private Boolean isEncrypt;

        public Integer getCompareSymbols() {
            return compareSymbols;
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
     * Holds exactly three named string slots rather than a map, so only these three keys can be
     * set and any other key has nowhere to go in this type.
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

}
