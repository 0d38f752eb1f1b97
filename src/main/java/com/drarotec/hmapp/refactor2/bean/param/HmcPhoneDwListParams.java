/*
 * Wraps a single ReqData object, so the query criteria sit one level down under reqData rather
 * than at the top level. ReqData is a flat mutable bean of strings, string lists, paging numbers,
 * a list of its own Filters and one OrderDic. Its setters store values as given and its getters
 * return them unchanged, with null for anything never set. Nothing links or checks the fields, so
 * setting one identifier never fills or clears another.
 */
package com.drarotec.hmapp.refactor2.bean.param;

import java.util.List;

public class HmcPhoneDwListParams {

    /**
     * Null until setReqData is called, so on a fresh instance getReqData().getPage() throws
     * NullPointerException.
     */
    private ReqData reqData;

    public ReqData getReqData() {
        return reqData;
    }

    public void setReqData(ReqData reqData) {
        this.reqData = reqData;
    }

    /**
     * Static nested, so it can be built on its own as new HmcPhoneDwListParams.ReqData() and
     * handed to setReqData. Its fields are declared in two places, here and after the setters,
     * which has no effect on behavior. Any new field needs its own getter and setter written by
     * hand.
     */
    public static class ReqData {
        private String ctm_wxid;

        private String ctm_company_id;
        private String ctf_cfdpt_id;
        private String ctf_organizeId;
        private List<String> ctf_time;
        private String ctf_remark;
        /**
         * The element type is ReqData.Filters, which is distinct from the Filters classes nested
         * in other parameter beans even though their fields match. A list of one therefore cannot
         * be passed to this setter without copying each entry.
         */
        private List<Filters> filters;
        /**
         * h_organizeId, ctf_organizeId and h_OrganizeId_Fuc are three separate fields, and no code
         * ties them together, so each must be set on its own. This one has a lowercase o while
         * h_OrganizeId_Fuc has an uppercase O, which gives them distinct accessor names.
         */
        private String h_organizeId;
        /**
         * A boxed Integer, so null means "not given"; there is no default and no check for zero or
         * negative values.
         */
        private Integer page;
        private Integer pageSize;
        /**
         * Like ctf_time, ctf_in_time and ctf_fuctime, this list is stored by reference, and its
         * entries are plain strings that nothing here parses or counts.
         */
        private List<String> ctm_time;
        private String ctm_qq;
        private String ctf_status;
        private String ctf_state;
        private String s_AddressPCCS;
        private String s_CustomerLevel;
        /**
         * Unlike most identifiers in this class, the two source id fields hold lists, so more than
         * one value can be given.
         */
        private List<String> ctf_source_id;
        private String keywords;
        private List<String> ctm_source_id;
        private OrderDic orderDic;
        private String departmentId;
        private String h_OrganizeId_Fuc;
        private String ctf_empcode_id;
        private List<String> ctf_in_time;
        private String ctm_fstgjc;

        public String getCtf_cfdpt_id() {
            return ctf_cfdpt_id;
        }

        /**
         * The field is declared just below, and the getter and setter work regardless of where the
         * field appears in the class body.
         */
        public String getCtf_empcode3_id() {
            return ctf_empcode3_id;
        }

        private String ctf_empcode3_id;

        public String getCtf_empcode_id() {
            return ctf_empcode_id;
        }

        public List<String> getCtf_fuctime() {
            return ctf_fuctime;
        }

        public List<String> getCtf_in_time() {
            return ctf_in_time;
        }

        public String getCtf_organizeId() {
            return ctf_organizeId;
        }

        public List<String> getCtf_ptype_idList() {
            return ctf_ptype_idList;
        }

        public String getCtf_remark() {
            return ctf_remark;
        }

        public List<String> getCtf_source_id() {
            return ctf_source_id;
        }

        public String getCtf_state() {
            return ctf_state;
        }

        public String getCtf_status() {
            return ctf_status;
        }

        public List<String> getCtf_time() {
            return ctf_time;
        }

        public String getCtf_tools() {
            return ctf_tools;
        }

        public String getCtm_company_id() {
            return ctm_company_id;
        }

        public String getCtm_empcode2_id() {
            return ctm_empcode2_id;
        }

        public String getCtm_explore_id() {
            return ctm_explore_id;
        }

        public String getCtm_fstgjc() {
            return ctm_fstgjc;
        }

        public String getCtm_qq() {
            return ctm_qq;
        }

        public List<String> getCtm_source_id() {
            return ctm_source_id;
        }

        public List<String> getCtm_time() {
            return ctm_time;
        }

        public String getCtm_wxid() {
            return ctm_wxid;
        }

        public String getDepartmentId() {
            return departmentId;
        }

        public List<Filters> getFilters() {
            return filters;
        }

        public String getH_OrganizeId_Fuc() {
            return h_OrganizeId_Fuc;
        }

        public String getH_organizeId() {
            return h_organizeId;
        }

        public String getKeywords() {
            return keywords;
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

        /**
         * phoneKeyWords is separate from keywords, so setting one leaves the other untouched.
         */
        public String getPhoneKeyWords() {
            return phoneKeyWords;
        }

        public String getS_AddressPCCS() {
            return s_AddressPCCS;
        }

        public String getS_CustomerLevel() {
            return s_CustomerLevel;
        }

        public void setCtf_cfdpt_id(String ctf_cfdpt_id) {
            this.ctf_cfdpt_id = ctf_cfdpt_id;
        }

        public void setCtf_empcode3_id(String ctf_empcode3_id) {
            this.ctf_empcode3_id = ctf_empcode3_id;
        }

        public void setCtf_empcode_id(String ctf_empcode_id) {
            this.ctf_empcode_id = ctf_empcode_id;
        }

        public void setCtf_fuctime(List<String> ctf_fuctime) {
            this.ctf_fuctime = ctf_fuctime;
        }

        public void setCtf_in_time(List<String> ctf_in_time) {
            this.ctf_in_time = ctf_in_time;
        }

        public void setCtf_organizeId(String ctf_organizeId) {
            this.ctf_organizeId = ctf_organizeId;
        }

        public void setCtf_ptype_idList(List<String> ctf_ptype_idList) {
            this.ctf_ptype_idList = ctf_ptype_idList;
        }

        public void setCtf_remark(String ctf_remark) {
            this.ctf_remark = ctf_remark;
        }

        public void setCtf_source_id(List<String> ctf_source_id) {
            this.ctf_source_id = ctf_source_id;
        }

        public void setCtf_state(String ctf_state) {
            this.ctf_state = ctf_state;
        }

        public void setCtf_status(String ctf_status) {
            this.ctf_status = ctf_status;
        }

        public void setCtf_time(List<String> ctf_time) {
            this.ctf_time = ctf_time;
        }

        public void setCtf_tools(String ctf_tools) {
            this.ctf_tools = ctf_tools;
        }

        public void setCtm_company_id(String ctm_company_id) {
            this.ctm_company_id = ctm_company_id;
        }

        public void setCtm_empcode2_id(String ctm_empcode2_id) {
            this.ctm_empcode2_id = ctm_empcode2_id;
        }

        public void setCtm_explore_id(String ctm_explore_id) {
            this.ctm_explore_id = ctm_explore_id;
        }

        public void setCtm_fstgjc(String ctm_fstgjc) {
            this.ctm_fstgjc = ctm_fstgjc;
        }

        public void setCtm_qq(String ctm_qq) {
            this.ctm_qq = ctm_qq;
        }

        public void setCtm_source_id(List<String> ctm_source_id) {
            this.ctm_source_id = ctm_source_id;
        }

        public void setCtm_time(List<String> ctm_time) {
            this.ctm_time = ctm_time;
        }

        public void setCtm_wxid(String ctm_wxid) {
            this.ctm_wxid = ctm_wxid;
        }

        public void setDepartmentId(String departmentId) {
            this.departmentId = departmentId;
        }

        public void setFilters(List<Filters> filters) {
            this.filters = filters;
        }

        public void setH_OrganizeId_Fuc(String h_OrganizeId_Fuc) {
            this.h_OrganizeId_Fuc = h_OrganizeId_Fuc;
        }

        public void setH_organizeId(String h_organizeId) {
            this.h_organizeId = h_organizeId;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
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

        public void setPhoneKeyWords(String phoneKeyWords) {
            this.phoneKeyWords = phoneKeyWords;
        }

        public void setS_AddressPCCS(String s_AddressPCCS) {
            this.s_AddressPCCS = s_AddressPCCS;
        }

        public void setS_CustomerLevel(String s_CustomerLevel) {
            this.s_CustomerLevel = s_CustomerLevel;
        }

        /**
         * These six fields are declared after the accessors that use them. ctf_ptype_idList and
         * ctf_fuctime are lists and the rest are strings, all null until set.
         */
        private List<String> ctf_ptype_idList;

        private String phoneKeyWords;

        private String ctm_explore_id;

        private List<String> ctf_fuctime;

        private String ctm_empcode2_id;

        private String ctf_tools;


        /**
         * One filter entry with four optional fields. compareSymbols is an Integer kept without a
         * range check, and isEncrypt is a Boolean that may be true, false or null.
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

        /**
         * Three fixed string slots rather than a map, so only these three keys are held and no
         * other entry can be carried.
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


}
