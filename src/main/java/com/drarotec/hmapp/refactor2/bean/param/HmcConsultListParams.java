/*
 * Holds the criteria for a list query as a mutable bean: flat String and Boolean fields, several
 * List<String> fields, and a nested ReqData that carries a page, a page size, an ordering object
 * and a list of filter entries. Each accessor only reads or writes one field, with no validation
 * and nothing derived from other fields. Callers fill the bean through its setters and read it
 * back through its getters. The nested classes work the same way, so the bean needs no particular
 * call order.
 */
package com.drarotec.hmapp.refactor2.bean.param;

import java.util.List;

public class HmcConsultListParams {

    /**
     * No field has an initializer and the class has no constructor. Each String, Boolean and List
     * below therefore stays null until its setter runs.
     */
    private String h_Id;
    private String h_OrganizeId;
    private String emp_dpt_Id;
    private String ctm_mbetype_id;
    private String ctm_company_id;
    private String ctm_empcode2_id;
    private String ctm_empcode3_id;
    private String ctf_cfdpt_id;
    private String ctf_visitdoctor_id;
    private String ctf_tools;
    /**
     * A boxed Boolean has three states: null when never set, true and false. Unboxing it while it
     * is null, for example in an if test, throws NullPointerException.
     */
    private Boolean ctf_ifgetno;
    private String ctp_state;
    private String keyWord;
    private String type;
    /**
     * This is also a boxed Boolean, so an unset value reads as null rather than false. Because of
     * the wrapper type its accessors use the get prefix, and the bean property keeps the full
     * isH_ParentIdNull spelling.
     */
    private Boolean isH_ParentIdNull;
    private String txt_keyword;
    private String ctf_ctmcode_id;
    private String ctf_ctmcode;
    private String ctf_ctmname;
    private String ctf_state;
    private String ctf_empcode_id;
    private String ctf_empcode2_id;
    private String ctf_empcode3_id;
    private String ctf_empcode4_id;
    private String ctf_ptype_id;
    private String ctm_callinfo_status;
    /**
     * The List fields are stored by reference: the setter keeps the caller's list object and the
     * getter returns that same object. A change made to the list on either side is seen by the
     * other.
     */
    private List<String> ctf_source_id;
    private List<String> ctm_source_id;
    private List<String> ctf_status;
    private List<String> ctm_tags;
    private List<String> ctf_time;
    /**
     * This field is reached through get_search and set_search, so under JavaBeans naming its
     * property name keeps the leading underscore.
     */
    private Boolean _search;
    private String ctm_explore_id;

    /**
     * Returns the boxed value, which can be null when no setter has run.
     */
    public Boolean get_search() {
        return _search;
    }

    public void set_search(Boolean _search) {
        this._search = _search;
    }

    private String sign;

    private String ctf_SpecifyDoctor_Id;
    private String ctf_jd_emp_id;

    public String getCtf_SpecifyDoctor_Id() {
        return ctf_SpecifyDoctor_Id;
    }

    public void setCtf_SpecifyDoctor_Id(String ctf_SpecifyDoctor_Id) {
        this.ctf_SpecifyDoctor_Id = ctf_SpecifyDoctor_Id;
    }

    public String getCtf_jd_emp_id() {
        return ctf_jd_emp_id;
    }

    public void setCtf_jd_emp_id(String ctf_jd_emp_id) {
        this.ctf_jd_emp_id = ctf_jd_emp_id;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getCtm_explore_id() {
        return ctm_explore_id;
    }

    public void setCtm_explore_id(String ctm_explore_id) {
        this.ctm_explore_id = ctm_explore_id;
    }

    /**
     * The is-prefixed accessor on a primitive boolean makes the bean property ctmcallinfoSell.
     * Unlike the Boolean fields, it can never be null and reads false until it is set.
     */
    public boolean isCtmcallinfoSell() {
        return isCtmcallinfoSell;
    }

    public void setCtmcallinfoSell(boolean ctmcallinfoSell) {
        isCtmcallinfoSell = ctmcallinfoSell;
    }

    /**
     * The field name carries the is prefix but the accessors drop it, so the field name and the
     * property name differ. Code that looks the value up by field name and code that uses the
     * property name will see different keys.
     */
    private boolean isCtmcallinfoSell;


    public String getH_Id() {
        return h_Id;
    }

    public void setH_Id(String h_Id) {
        this.h_Id = h_Id;
    }

    public String getH_OrganizeId() {
        return h_OrganizeId;
    }

    public void setH_OrganizeId(String h_OrganizeId) {
        this.h_OrganizeId = h_OrganizeId;
    }

    public String getEmp_dpt_Id() {
        return emp_dpt_Id;
    }

    public void setEmp_dpt_Id(String emp_dpt_Id) {
        this.emp_dpt_Id = emp_dpt_Id;
    }

    public String getCtm_mbetype_id() {
        return ctm_mbetype_id;
    }

    public void setCtm_mbetype_id(String ctm_mbetype_id) {
        this.ctm_mbetype_id = ctm_mbetype_id;
    }

    public String getCtm_company_id() {
        return ctm_company_id;
    }

    public void setCtm_company_id(String ctm_company_id) {
        this.ctm_company_id = ctm_company_id;
    }

    public String getCtm_empcode2_id() {
        return ctm_empcode2_id;
    }

    public void setCtm_empcode2_id(String ctm_empcode2_id) {
        this.ctm_empcode2_id = ctm_empcode2_id;
    }

    public String getCtm_empcode3_id() {
        return ctm_empcode3_id;
    }

    public void setCtm_empcode3_id(String ctm_empcode3_id) {
        this.ctm_empcode3_id = ctm_empcode3_id;
    }

    public String getCtf_cfdpt_id() {
        return ctf_cfdpt_id;
    }

    public void setCtf_cfdpt_id(String ctf_cfdpt_id) {
        this.ctf_cfdpt_id = ctf_cfdpt_id;
    }

    public String getCtf_visitdoctor_id() {
        return ctf_visitdoctor_id;
    }

    public void setCtf_visitdoctor_id(String ctf_visitdoctor_id) {
        this.ctf_visitdoctor_id = ctf_visitdoctor_id;
    }

    public String getCtf_tools() {
        return ctf_tools;
    }

    public void setCtf_tools(String ctf_tools) {
        this.ctf_tools = ctf_tools;
    }

    /**
     * Passes the boxed value through unchanged, so callers get null when the value was never set.
     */
    public Boolean getCtf_ifgetno() {
        return ctf_ifgetno;
    }

    public void setCtf_ifgetno(Boolean ctf_ifgetno) {
        this.ctf_ifgetno = ctf_ifgetno;
    }

    public String getCtp_state() {
        return ctp_state;
    }

    public void setCtp_state(String ctp_state) {
        this.ctp_state = ctp_state;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The get prefix is used here, not is, because the return type is the Boolean wrapper rather
     * than a primitive.
     */
    public Boolean getIsH_ParentIdNull() {
        return isH_ParentIdNull;
    }

    public void setIsH_ParentIdNull(Boolean isH_ParentIdNull) {
        this.isH_ParentIdNull = isH_ParentIdNull;
    }

    public String getTxt_keyword() {
        return txt_keyword;
    }

    public void setTxt_keyword(String txt_keyword) {
        this.txt_keyword = txt_keyword;
    }

    public String getCtf_ctmcode_id() {
        return ctf_ctmcode_id;
    }

    public void setCtf_ctmcode_id(String ctf_ctmcode_id) {
        this.ctf_ctmcode_id = ctf_ctmcode_id;
    }

    public String getCtf_ctmcode() {
        return ctf_ctmcode;
    }

    public void setCtf_ctmcode(String ctf_ctmcode) {
        this.ctf_ctmcode = ctf_ctmcode;
    }

    public String getCtf_ctmname() {
        return ctf_ctmname;
    }

    public void setCtf_ctmname(String ctf_ctmname) {
        this.ctf_ctmname = ctf_ctmname;
    }

    public String getCtf_state() {
        return ctf_state;
    }

    public void setCtf_state(String ctf_state) {
        this.ctf_state = ctf_state;
    }

    public String getCtf_empcode_id() {
        return ctf_empcode_id;
    }

    public void setCtf_empcode_id(String ctf_empcode_id) {
        this.ctf_empcode_id = ctf_empcode_id;
    }

    public String getCtf_empcode2_id() {
        return ctf_empcode2_id;
    }

    public void setCtf_empcode2_id(String ctf_empcode2_id) {
        this.ctf_empcode2_id = ctf_empcode2_id;
    }

    public String getCtf_empcode3_id() {
        return ctf_empcode3_id;
    }

    public void setCtf_empcode3_id(String ctf_empcode3_id) {
        this.ctf_empcode3_id = ctf_empcode3_id;
    }

    public String getCtf_empcode4_id() {
        return ctf_empcode4_id;
    }

    public void setCtf_empcode4_id(String ctf_empcode4_id) {
        this.ctf_empcode4_id = ctf_empcode4_id;
    }

    public String getCtf_ptype_id() {
        return ctf_ptype_id;
    }

    public void setCtf_ptype_id(String ctf_ptype_id) {
        this.ctf_ptype_id = ctf_ptype_id;
    }

    public String getCtm_callinfo_status() {
        return ctm_callinfo_status;
    }

    public void setCtm_callinfo_status(String ctm_callinfo_status) {
        this.ctm_callinfo_status = ctm_callinfo_status;
    }

    /**
     * Returns the stored list itself and not a copy, or null if nothing was set. An empty list and
     * an unset list are therefore two distinct cases.
     */
    public List<String> getCtf_source_id() {
        return ctf_source_id;
    }

    public void setCtf_source_id(List<String> ctf_source_id) {
        this.ctf_source_id = ctf_source_id;
    }

    public List<String> getCtm_source_id() {
        return ctm_source_id;
    }

    public void setCtm_source_id(List<String> ctm_source_id) {
        this.ctm_source_id = ctm_source_id;
    }

    public List<String> getCtf_status() {
        return ctf_status;
    }

    public void setCtf_status(List<String> ctf_status) {
        this.ctf_status = ctf_status;
    }

    public List<String> getCtm_tags() {
        return ctm_tags;
    }

    public void setCtm_tags(List<String> ctm_tags) {
        this.ctm_tags = ctm_tags;
    }

    public List<String> getCtf_time() {
        return ctf_time;
    }

    public void setCtf_time(List<String> ctf_time) {
        this.ctf_time = ctf_time;
    }

    public String getPhoneKeyWords() {
        return phoneKeyWords;
    }

    public void setPhoneKeyWords(String phoneKeyWords) {
        this.phoneKeyWords = phoneKeyWords;
    }

    /**
     * This field is declared after its accessors. Where a field sits in the source does not change
     * how it is stored or exposed.
     */
    private String phoneKeyWords;


    /**
     * Paging, ordering and filter data live here, apart from the flat criteria above. This field
     * is null until setReqData runs, so a chain such as getReqData().getPage() fails on a fresh
     * bean unless it is checked first.
     */
    private ReqData reqData;

    public ReqData getReqData() {
        return reqData;
    }

    public void setReqData(ReqData reqData) {
        this.reqData = reqData;
    }

    /**
     * The class is static, so a ReqData can be built and filled on its own without an enclosing
     * HmcConsultListParams instance.
     */
    public static class ReqData {
        /**
         * page : 0
         * pageSize : 0
         * filters : [{"field":"additionalProp1","data":"string","isEncrypt":true,"compareSymbols":0}]
         * orderDic : {"additionalProp1":"string","additionalProp2":"string","additionalProp3":"string"}
         */

        private Integer page;
        /**
         * page and pageSize are Integer rather than int, so an absent value stays null instead of
         * becoming 0. No bounds are checked, so zero or negative values are stored as given.
         */
        private Integer pageSize;
        /**
         * Ordering is held in one object with fixed slots rather than in a map.
         */
        private OrderDic orderDic;
        /**
         * The filter entries are kept in a caller-supplied list that is stored by reference.
         * Duplicate entries and null elements are kept exactly as given.
         */
        private List<Filters> filters;

        public Integer getPage() {
            return page;
        }

        /**
         * Stores the value with no range check. Any meaning of 0 or of null is left to whatever
         * reads the bean.
         */
        public void setPage(Integer page) {
            this.page = page;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        public OrderDic getOrderDic() {
            return orderDic;
        }

        public void setOrderDic(OrderDic orderDic) {
            this.orderDic = orderDic;
        }

        public List<Filters> getFilters() {
            return filters;
        }

        public void setFilters(List<Filters> filters) {
            this.filters = filters;
        }

        /**
         * The class offers three fixed string slots whose names are set at compile time. At most
         * three ordering entries fit, and a key outside these three has no field to go to.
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

            /**
             * Each slot is set on its own. Unset slots stay null, and the class places no order or
             * priority among the three.
             */
            public void setAdditionalProp1(String additionalProp1) {
                this.additionalProp1 = additionalProp1;
            }

            public String getAdditionalProp2() {
                return additionalProp2;
            }

            public void setAdditionalProp2(String additionalProp2) {
                this.additionalProp2 = additionalProp2;
            }

            public String getAdditionalProp3() {
                return additionalProp3;
            }

            public void setAdditionalProp3(String additionalProp3) {
                this.additionalProp3 = additionalProp3;
            }
        }

        /**
         * Each instance is one filter entry: a field name, a data string, a boxed encryption flag
         * and an integer compare code. The class keeps these four values together with no check
         * between them.
         */
        public static class Filters {
            /**
             * field : additionalProp1
             * data : string
             * isEncrypt : true
             * compareSymbols : 0
             */

            private String field;
            private String data;
            /**
             * This is a boxed Boolean exposed as getIsEncrypt and setIsEncrypt, so the property
             * name keeps the is prefix. A null here is distinct from false.
             */
            private Boolean isEncrypt;
            /**
             * The class stores this integer without giving it a meaning. The set of valid codes is
             * defined only by whatever code reads the filter.
             */
            private Integer compareSymbols;

            public String getField() {
                return field;
            }

            public void setField(String field) {
                this.field = field;
            }

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }

            public Boolean getIsEncrypt() {
                return isEncrypt;
            }

            public void setIsEncrypt(Boolean isEncrypt) {
                this.isEncrypt = isEncrypt;
            }

            public Integer getCompareSymbols() {
                return compareSymbols;
            }

            /**
             * Any Integer is accepted, including null and negative numbers, with no check against
             * a known set of codes.
             */
            public void setCompareSymbols(Integer compareSymbols) {
                this.compareSymbols = compareSymbols;
            }
        }
    }
}
