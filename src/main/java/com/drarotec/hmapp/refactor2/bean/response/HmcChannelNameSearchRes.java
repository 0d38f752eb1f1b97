/*
 * Holds one page of a paged search result: paging counters and flags at the top, and a list of
 * PageData rows, each a flat record of String fields plus an Integer sort key. Nothing is computed
 * or checked; each getter returns its stored field and each setter overwrites it, so the object is
 * only as consistent as the code that fills it. All fields are objects, so any of them may be null
 * until set. Rows are reached through getPageData, which returns the stored list itself rather
 * than a copy.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null; code
 * reading a fresh instance must expect null from each getter.
 */
public class HmcChannelNameSearchRes {

    /**
     * One of seven paging values set independently of each other; nothing here keeps hasNextPage,
     * hasPreviousPage, pageIndex and totalPages in agreement.
     */
    private Boolean hasNextPage;
    private Boolean hasPreviousPage;
    /**
     * Carried as an opaque String; no method in this class reads or parses it.
     */
    private String pageExtensionParams;
    /**
     * Stored with no range check, so negative or oversized values pass through; this class does
     * not fix whether counting starts at 0 or 1.
     */
    private Integer pageIndex;
    private Integer pageSize;
    private Integer totalCount;
    /**
     * Not derived: with totalCount 45 and pageSize 20, this stays null until setTotalPages is
     * called, rather than becoming 3.
     */
    private Integer totalPages;
    /**
     * Independent of totalCount, so a count of 45 does not promise that this list is non-null or
     * holds any rows.
     */
    private List<PageData> pageData;

    /**
     * Returns the boxed Boolean, so if (res.getHasNextPage()) throws NullPointerException when the
     * flag was never set; Boolean.TRUE.equals treats null as false instead.
     */
    public Boolean getHasNextPage() {
        return hasNextPage;
    }

    /**
     * Stores whatever Boolean is given, null included; it does not update hasPreviousPage or
     * pageIndex to match.
     */
    public void setHasNextPage(Boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public Boolean getHasPreviousPage() {
        return hasPreviousPage;
    }

    public void setHasPreviousPage(Boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    public String getPageExtensionParams() {
        return pageExtensionParams;
    }

    public void setPageExtensionParams(String pageExtensionParams) {
        this.pageExtensionParams = pageExtensionParams;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    /**
     * Only stores the index; it does not fetch or change the rows held in pageData.
     */
    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * Hands back the stored reference, so adding or removing rows through the returned list
     * changes this object's contents.
     */
    public List<PageData> getPageData() {
        return pageData;
    }

    /**
     * Keeps the caller's list, not a copy; later edits the caller makes to that list are seen
     * through getPageData.
     */
    public void setPageData(List<PageData> pageData) {
        this.pageData = pageData;
    }

    /**
     * Static nested type, so rows can be built without an enclosing result and keep no link back
     * to the page they came in.
     */
    public static class PageData {

        private String chl_accmobile;
        private String chl_accperson;
        /**
         * Kept as a raw String; nothing here parses it, so format checks and conversions fall to
         * callers.
         */
        private String chl_addtime;
        private String chl_bankcode;
        private String chl_bankremark;
        private String chl_chlcode;
        private String chl_consult;
        private String chl_consult_m;
        private String chl_coopepro;
        private String chl_deadtime;
        private String chl_develpolicy;
        private String chl_doingstatus;
        private String chl_info;
        /**
         * Text, not a number; any arithmetic needs parsing by the caller, who must handle null and
         * text that does not parse.
         */
        private String chl_intrfee01;
        private String chl_intrfee02;
        private String chl_intrmry;
        private String chl_logo;
        private String chl_manager;
        private String chl_signtime;
        private String chl_type;
        private String chn_addr;
        private String chn_chpst;
        private String chn_code;
        private String chn_eareName;
        private String chn_emp_name;
        private String chn_emp_tmp_name;
        private String chn_info;
        private String chn_manager;
        private String chn_mbetype;
        private String chn_mobile;
        private String chn_name;
        private String chn_pyid;
        private String chn_remark;
        private String chn_tel;
        private String chn_type_name;
        private String chn_wubi;
        private String exprtypeId;
        private String h_EnabledMarkName;
        private String h_Id;
        private String h_OrganizeName;
        /**
         * The only non-String field in a row, so it is the one value usable for ordering without
         * parsing; as an Integer it may still be null.
         */
        private Integer sortCode;

        /**
         * Each accessor pair in this row only reads or overwrites its one field; none trims,
         * defaults or validates, so empty strings and null both pass through unchanged.
         */
        public String getChl_accmobile() {
            return chl_accmobile;
        }

        public void setChl_accmobile(String chl_accmobile) {
            this.chl_accmobile = chl_accmobile;
        }

        public String getChl_accperson() {
            return chl_accperson;
        }

        public void setChl_accperson(String chl_accperson) {
            this.chl_accperson = chl_accperson;
        }

        public String getChl_addtime() {
            return chl_addtime;
        }

        public void setChl_addtime(String chl_addtime) {
            this.chl_addtime = chl_addtime;
        }

        public String getChl_bankcode() {
            return chl_bankcode;
        }

        public void setChl_bankcode(String chl_bankcode) {
            this.chl_bankcode = chl_bankcode;
        }

        public String getChl_bankremark() {
            return chl_bankremark;
        }

        public void setChl_bankremark(String chl_bankremark) {
            this.chl_bankremark = chl_bankremark;
        }

        public String getChl_chlcode() {
            return chl_chlcode;
        }

        public void setChl_chlcode(String chl_chlcode) {
            this.chl_chlcode = chl_chlcode;
        }

        public String getChl_consult() {
            return chl_consult;
        }

        public void setChl_consult(String chl_consult) {
            this.chl_consult = chl_consult;
        }

        public String getChl_consult_m() {
            return chl_consult_m;
        }

        public void setChl_consult_m(String chl_consult_m) {
            this.chl_consult_m = chl_consult_m;
        }

        public String getChl_coopepro() {
            return chl_coopepro;
        }

        public void setChl_coopepro(String chl_coopepro) {
            this.chl_coopepro = chl_coopepro;
        }

        public String getChl_deadtime() {
            return chl_deadtime;
        }

        public void setChl_deadtime(String chl_deadtime) {
            this.chl_deadtime = chl_deadtime;
        }

        public String getChl_develpolicy() {
            return chl_develpolicy;
        }

        public void setChl_develpolicy(String chl_develpolicy) {
            this.chl_develpolicy = chl_develpolicy;
        }

        public String getChl_doingstatus() {
            return chl_doingstatus;
        }

        public void setChl_doingstatus(String chl_doingstatus) {
            this.chl_doingstatus = chl_doingstatus;
        }

        public String getChl_info() {
            return chl_info;
        }

        public void setChl_info(String chl_info) {
            this.chl_info = chl_info;
        }

        public String getChl_intrfee01() {
            return chl_intrfee01;
        }

        public void setChl_intrfee01(String chl_intrfee01) {
            this.chl_intrfee01 = chl_intrfee01;
        }

        public String getChl_intrfee02() {
            return chl_intrfee02;
        }

        public void setChl_intrfee02(String chl_intrfee02) {
            this.chl_intrfee02 = chl_intrfee02;
        }

        public String getChl_intrmry() {
            return chl_intrmry;
        }

        public void setChl_intrmry(String chl_intrmry) {
            this.chl_intrmry = chl_intrmry;
        }

        public String getChl_logo() {
            return chl_logo;
        }

        public void setChl_logo(String chl_logo) {
            this.chl_logo = chl_logo;
        }

        public String getChl_manager() {
            return chl_manager;
        }

        public void setChl_manager(String chl_manager) {
            this.chl_manager = chl_manager;
        }

        public String getChl_signtime() {
            return chl_signtime;
        }

        public void setChl_signtime(String chl_signtime) {
            this.chl_signtime = chl_signtime;
        }

        public String getChl_type() {
            return chl_type;
        }

        public void setChl_type(String chl_type) {
            this.chl_type = chl_type;
        }

        public String getChn_addr() {
            return chn_addr;
        }

        public void setChn_addr(String chn_addr) {
            this.chn_addr = chn_addr;
        }

        public String getChn_chpst() {
            return chn_chpst;
        }

        public void setChn_chpst(String chn_chpst) {
            this.chn_chpst = chn_chpst;
        }

        public String getChn_code() {
            return chn_code;
        }

        public void setChn_code(String chn_code) {
            this.chn_code = chn_code;
        }

        public String getChn_eareName() {
            return chn_eareName;
        }

        public void setChn_eareName(String chn_eareName) {
            this.chn_eareName = chn_eareName;
        }

        public String getChn_emp_name() {
            return chn_emp_name;
        }

        public void setChn_emp_name(String chn_emp_name) {
            this.chn_emp_name = chn_emp_name;
        }

        public String getChn_emp_tmp_name() {
            return chn_emp_tmp_name;
        }

        public void setChn_emp_tmp_name(String chn_emp_tmp_name) {
            this.chn_emp_tmp_name = chn_emp_tmp_name;
        }

        public String getChn_info() {
            return chn_info;
        }

        public void setChn_info(String chn_info) {
            this.chn_info = chn_info;
        }

        public String getChn_manager() {
            return chn_manager;
        }

        public void setChn_manager(String chn_manager) {
            this.chn_manager = chn_manager;
        }

        public String getChn_mbetype() {
            return chn_mbetype;
        }

        public void setChn_mbetype(String chn_mbetype) {
            this.chn_mbetype = chn_mbetype;
        }

        public String getChn_mobile() {
            return chn_mobile;
        }

        public void setChn_mobile(String chn_mobile) {
            this.chn_mobile = chn_mobile;
        }

        public String getChn_name() {
            return chn_name;
        }

        public void setChn_name(String chn_name) {
            this.chn_name = chn_name;
        }

        public String getChn_pyid() {
            return chn_pyid;
        }

        public void setChn_pyid(String chn_pyid) {
            this.chn_pyid = chn_pyid;
        }

        public String getChn_remark() {
            return chn_remark;
        }

        public void setChn_remark(String chn_remark) {
            this.chn_remark = chn_remark;
        }

        public String getChn_tel() {
            return chn_tel;
        }

        public void setChn_tel(String chn_tel) {
            this.chn_tel = chn_tel;
        }

        public String getChn_type_name() {
            return chn_type_name;
        }

        public void setChn_type_name(String chn_type_name) {
            this.chn_type_name = chn_type_name;
        }

        public String getChn_wubi() {
            return chn_wubi;
        }

        public void setChn_wubi(String chn_wubi) {
            this.chn_wubi = chn_wubi;
        }

        public String getExprtypeId() {
            return exprtypeId;
        }

        public void setExprtypeId(String exprtypeId) {
            this.exprtypeId = exprtypeId;
        }

        public String getH_EnabledMarkName() {
            return h_EnabledMarkName;
        }

        public void setH_EnabledMarkName(String h_EnabledMarkName) {
            this.h_EnabledMarkName = h_EnabledMarkName;
        }

        /**
         * A String, so two rows' values must be compared with equals rather than ==.
         */
        public String getH_Id() {
            return h_Id;
        }

        public void setH_Id(String h_Id) {
            this.h_Id = h_Id;
        }

        public String getH_OrganizeName() {
            return h_OrganizeName;
        }

        public void setH_OrganizeName(String h_OrganizeName) {
            this.h_OrganizeName = h_OrganizeName;
        }

        /**
         * Returns null when never set; unboxing it, as in int s = row.getSortCode(), then throws
         * NullPointerException.
         */
        public Integer getSortCode() {
            return sortCode;
        }

        /**
         * Accepts null, which puts the value back in the unset state.
         */
        public void setSortCode(Integer sortCode) {
            this.sortCode = sortCode;
        }
    }
}
