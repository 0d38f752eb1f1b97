/*
 * Carries the criteria for a customer list query as a plain mutable bean: text criteria, several
 * string lists, a nested ReqData with page, page size, ordering and generic filters, and one list
 * for each kind of filter. No method here computes or checks anything; each getter returns the
 * stored value and each setter overwrites it, so the object holds only what a caller puts in. No
 * field has an initializer and no constructor is declared, so every field starts as null and
 * readers must treat null as "not supplied". The nested filter classes share one shape (field,
 * compareSymbols, data, isEncrypt), but each is its own static type.
 */
package com.drarotec.hmapp.refactor2.bean.param;

import java.util.List;

/**
 * Only the implicit public no-argument constructor exists, so a new instance is empty and has to
 * be filled through the setters. The class overrides neither equals nor hashCode, so two instances
 * holding the same criteria still compare as different objects.
 */
public class HmcCustomerListParams {

    /**
     * Held as raw text; nothing in this class parses it or checks its format, so a malformed value
     * is only caught, if at all, by whatever code reads it.
     */
    private String ctm_birthday;
    private String ctm_cardtype;
    private String ctm_code;
    private String ctm_empcode1_id;
    private String ctm_empcode2_id;
    private String ctm_empcode3_id;
    private String ctm_mbetype_id;
    private String ctm_nameOrPy;
    /**
     * A Boolean wrapper rather than a primitive, so it has three states: true, false and null when
     * never set. Code that tests it with a plain if unboxes it and throws NullPointerException on
     * null.
     */
    private Boolean isQueryCondtion;
    /**
     * Also a nullable Boolean with the same three states. Nothing in this class ties it to
     * secondQueryId; setting one leaves the other unchanged.
     */
    private Boolean isSecondQuery;
    private String keywords;
    private String organizeId;
    /**
     * Holds the paging, ordering and generic filter part of the request. It is null until
     * setReqData is called, so any read of page or pageSize must go through a null check on this
     * reference first.
     */
    private ReqData reqData;
    private String secondQueryId;
    private String tel_keywords;
    /**
     * Held as a list of plain strings with no size or format rule here: an empty list, a single
     * entry or many entries are all accepted as they are.
     */
    private List<String> ctm_crndate;
    private List<String> ctm_date;
    private List<String> ctm_rvinfo_list;
    /**
     * These typed filter lists each take only their own nested class. Although the element classes
     * have identical fields, they share no declared supertype, so a List<CtmpayFilters>, for
     * example, cannot be passed where a List<CtmcallinfoFilters> is expected.
     */
    private List<CtmcallinfoFilters> ctmcallinfoFilters;
    private List<CtmicallFilters> ctmicallFilters;
    private List<CtmpayFilters> ctmpayFilters;
    private List<CtmzptFilters> ctmzptFilters;
    private List<CustomColumnFilters> customColumnFilters;
    private List<CustomRvinfoFilters> customRvinfoFilters;
    private List<CustomerQueryFilters> customerQueryFilters;
    private List<CustomerTagFilters> customerTagFilters;
    private List<PotentialDemandFilters> potentialDemandFilters;
    /**
     * A list of column names as strings. This class neither checks that the names exist nor
     * removes duplicates, so repeated entries stay as given.
     */
    private List<String> queryColumns;
    private List<ToushuFilters> toushuFilters;
    private List<String> treatmentStateList;
    /**
     * Each getter hands back the stored reference itself. For the list fields this means a caller
     * who modifies the returned list also changes the list held by this bean.
     */
    public String getCtm_birthday() {
        return ctm_birthday;
    }

    public String getCtm_cardtype() {
        return ctm_cardtype;
    }

    public String getCtm_code() {
        return ctm_code;
    }

    public String getCtm_empcode1_id() {
        return ctm_empcode1_id;
    }

    public String getCtm_empcode2_id() {
        return ctm_empcode2_id;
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

    /**
     * Returns the wrapper as stored, null included. Writing if (p.getIsQueryCondtion()) throws
     * NullPointerException when the flag was never set;
     * Boolean.TRUE.equals(p.getIsQueryCondtion()) treats null as false instead.
     */
    public Boolean getIsQueryCondtion() {
        return isQueryCondtion;
    }

    public Boolean getIsSecondQuery() {
        return isSecondQuery;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getOrganizeId() {
        return organizeId;
    }

    public ReqData getReqData() {
        return reqData;
    }

    public String getSecondQueryId() {
        return secondQueryId;
    }

    public String getTel_keywords() {
        return tel_keywords;
    }

    public List<String> getCtm_crndate() {
        return ctm_crndate;
    }

    public List<String> getCtm_date() {
        return ctm_date;
    }

    public List<String> getCtm_rvinfo_list() {
        return ctm_rvinfo_list;
    }

    public List<CtmcallinfoFilters> getCtmcallinfoFilters() {
        return ctmcallinfoFilters;
    }

    public List<CtmicallFilters> getCtmicallFilters() {
        return ctmicallFilters;
    }

    public List<CtmpayFilters> getCtmpayFilters() {
        return ctmpayFilters;
    }

    public List<CtmzptFilters> getCtmzptFilters() {
        return ctmzptFilters;
    }

    public List<CustomColumnFilters> getCustomColumnFilters() {
        return customColumnFilters;
    }

    public List<CustomRvinfoFilters> getCustomRvinfoFilters() {
        return customRvinfoFilters;
    }

    public List<CustomerQueryFilters> getCustomerQueryFilters() {
        return customerQueryFilters;
    }

    public List<CustomerTagFilters> getCustomerTagFilters() {
        return customerTagFilters;
    }

    public List<PotentialDemandFilters> getPotentialDemandFilters() {
        return potentialDemandFilters;
    }

    public List<String> getQueryColumns() {
        return queryColumns;
    }

    public List<ToushuFilters> getToushuFilters() {
        return toushuFilters;
    }

    public List<String> getTreatmentStateList() {
        return treatmentStateList;
    }

    /**
     * The setters assign their argument without any check, so null, an empty string or an
     * untrimmed string replaces the earlier value as it is.
     */
    public void setCtm_birthday(String ctm_birthday) {
        this.ctm_birthday = ctm_birthday;
    }

    public void setCtm_cardtype(String ctm_cardtype) {
        this.ctm_cardtype = ctm_cardtype;
    }

    public void setCtm_code(String ctm_code) {
        this.ctm_code = ctm_code;
    }

    public void setCtm_empcode1_id(String ctm_empcode1_id) {
        this.ctm_empcode1_id = ctm_empcode1_id;
    }

    public void setCtm_empcode2_id(String ctm_empcode2_id) {
        this.ctm_empcode2_id = ctm_empcode2_id;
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

    /**
     * Accepts null, which puts the flag back into the unset state rather than meaning false.
     */
    public void setIsQueryCondtion(Boolean isQueryCondtion) {
        this.isQueryCondtion = isQueryCondtion;
    }

    public void setIsSecondQuery(Boolean isSecondQuery) {
        this.isSecondQuery = isSecondQuery;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setOrganizeId(String organizeId) {
        this.organizeId = organizeId;
    }

    /**
     * Stores the given ReqData object itself, so the caller and this bean share it, and later
     * changes made through either reference show up in both.
     */
    public void setReqData(ReqData reqData) {
        this.reqData = reqData;
    }

    public void setSecondQueryId(String secondQueryId) {
        this.secondQueryId = secondQueryId;
    }

    public void setTel_keywords(String tel_keywords) {
        this.tel_keywords = tel_keywords;
    }

    /**
     * Stores the caller's list reference without copying it. Adding to or clearing that list
     * afterwards changes what getCtm_crndate returns.
     */
    public void setCtm_crndate(List<String> ctm_crndate) {
        this.ctm_crndate = ctm_crndate;
    }

    public void setCtm_date(List<String> ctm_date) {
        this.ctm_date = ctm_date;
    }

    public void setCtm_rvinfo_list(List<String> ctm_rvinfo_list) {
        this.ctm_rvinfo_list = ctm_rvinfo_list;
    }

    public void setCtmcallinfoFilters(List<CtmcallinfoFilters> ctmcallinfoFilters) {
        this.ctmcallinfoFilters = ctmcallinfoFilters;
    }

    public void setCtmicallFilters(List<CtmicallFilters> ctmicallFilters) {
        this.ctmicallFilters = ctmicallFilters;
    }

    public void setCtmpayFilters(List<CtmpayFilters> ctmpayFilters) {
        this.ctmpayFilters = ctmpayFilters;
    }

    public void setCtmzptFilters(List<CtmzptFilters> ctmzptFilters) {
        this.ctmzptFilters = ctmzptFilters;
    }

    public void setCustomColumnFilters(List<CustomColumnFilters> customColumnFilters) {
        this.customColumnFilters = customColumnFilters;
    }

    public void setCustomRvinfoFilters(List<CustomRvinfoFilters> customRvinfoFilters) {
        this.customRvinfoFilters = customRvinfoFilters;
    }

    public void setCustomerQueryFilters(List<CustomerQueryFilters> customerQueryFilters) {
        this.customerQueryFilters = customerQueryFilters;
    }

    public void setCustomerTagFilters(List<CustomerTagFilters> customerTagFilters) {
        this.customerTagFilters = customerTagFilters;
    }

    public void setPotentialDemandFilters(List<PotentialDemandFilters> potentialDemandFilters) {
        this.potentialDemandFilters = potentialDemandFilters;
    }

    public void setQueryColumns(List<String> queryColumns) {
        this.queryColumns = queryColumns;
    }

    public void setToushuFilters(List<ToushuFilters> toushuFilters) {
        this.toushuFilters = toushuFilters;
    }

    public void setTreatmentStateList(List<String> treatmentStateList) {
        this.treatmentStateList = treatmentStateList;
    }

    /**
     * Groups the paging and sorting request with a generic filter list. It is a static nested
     * class, so it can be created as new HmcCustomerListParams.ReqData() without an outer
     * instance.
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
         * Kept as a nullable Integer with no range check, so zero, a negative number or null all
         * pass through unchanged; page is handled the same way.
         */
        private Integer pageSize;
        /**
         * Uses the nested ReqData.Filters type, which is distinct from the top-level filter
         * classes even though it has the same four fields.
         */
        private List<Filters> filters;
        /**
         * Points to an OrderDic holding three string slots; null when no ordering was set.
         */
        private OrderDic orderDic;

        public List<Filters> getFilters() {
            return filters;
        }

        public OrderDic getOrderDic() {
            return orderDic;
        }

        /**
         * Can return null. Auto-unboxing it into an int, for example in arithmetic such as page *
         * pageSize, throws NullPointerException when either value was never set.
         */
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
         * Holds exactly three named string properties rather than a map, so this class has nowhere
         * to keep ordering entries under any other key.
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
         * Describes one generic filter entry: a field name, a comparison code, a data string and
         * an encryption flag.
         */
        public static class Filters {
            /**
             * field : string
             * compareSymbols : 0
             * data : string
             * isEncrypt : true
             */

            private String field;
            /**
             * An Integer code whose values are neither defined nor checked in this class; any
             * integer or null is stored as given.
             */
            private Integer compareSymbols;
            private String data;
            /**
             * A nullable Boolean, so an entry can be true, false or unset; a reader that needs a
             * definite answer must decide how to treat null.
             */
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
             * Under JavaBeans naming, the pair getIsEncrypt/setIsEncrypt gives the property the
             * name isEncrypt, not encrypt, because the is prefix for getters only applies to
             * primitive boolean.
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

            public void setIsEncrypt(Boolean isEncrypt) {
                this.isEncrypt = isEncrypt;
            }
        }
    }

    /**
     * Has the same four fields as ReqData.Filters but is a separate static class, so an instance
     * of one cannot be assigned to a variable of the other.
     */
    public static class CtmcallinfoFilters {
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

        /**
         * Like the other accessors, it returns the stored Integer unchanged, and that value may be
         * null.
         */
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
     * Another independent filter class with the same four fields; it is the element type of the
     * ctmicallFilters list.
     */
    public static class CtmicallFilters {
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
     * The element type of ctmpayFilters, with the same fields and the same nullable-wrapper
     * behaviour as the other filter classes.
     */
    public static class CtmpayFilters {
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
     * The element type of ctmzptFilters; its fields are stored and returned without any checks.
     */
    public static class CtmzptFilters {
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
     * The element type of customColumnFilters; the field string is kept as given, and nothing
     * checks it against queryColumns.
     */
    public static class CustomColumnFilters {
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
     * The element type of customRvinfoFilters; nothing here links it to the ctm_rvinfo_list string
     * list.
     */
    public static class CustomRvinfoFilters {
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
     * The element type of customerQueryFilters, structured the same way as the other filter
     * classes.
     */
    public static class CustomerQueryFilters {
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
     * The element type of customerTagFilters; identical fields, separate type.
     */
    public static class CustomerTagFilters {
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
     * The element type of potentialDemandFilters; each field starts as null until its setter runs.
     */
    public static class PotentialDemandFilters {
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
     * The element type of toushuFilters, the last of the typed filter lists; it has the same four
     * nullable fields.
     */
    public static class ToushuFilters {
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

        public Boolean getIsEncrypt() {
            return isEncrypt;
        }

        /**
         * Stores any Integer, null included; nothing restricts it to a known set of codes.
         */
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
