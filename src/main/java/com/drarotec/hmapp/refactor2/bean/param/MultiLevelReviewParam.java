/*
 * Holds the data for a multi-level review submission as plain mutable fields with getters and
 * setters. It does no validation and no arithmetic. The outer object carries a process id, process
 * name and remark, a business type, a list of review rows typed by another response bean, and a
 * list of product rows. It also holds a nested request DTO that has its own business type,
 * customer and organization ids, and its own list of discount rows. A caller builds the tree by
 * creating the nested objects and passing them to the setters. Nothing checks that any part has
 * been set.
 */
package com.drarotec.hmapp.refactor2.bean.param;

import com.drarotec.hmapp.refactor2.bean.response.HmcMultiLevelReviewAuditBean;

import java.util.List;

public class MultiLevelReviewParam {
    /**
     * bussinessType : 0
     * checkMultiLevelReviewAuditReqDto : {"bussinessType":1,"checkMultiLevelReviewAudits":[{"disaccount":"8","rowH_Id":""}],"ctmId":"","organizeId":""}
     * checkMultiLevelReviewAudits : [{"rowH_Id":"","s_AppStatus":0}]
     * multiLevelReviewAuditPduSubmits : [{"adpAccount":"340.00","adpDisaccount":"100.00","adpNum":"1.00","adpPrice":"340.00","adpTableSource":"24","adpTableSourceHId":"","adpUnitName":"次","adpUseNum":"0.00","adpZptName":"","adpZptOrder":"","h_Id":"","submitRelationId":""}]
     * multiLevelReviewRemark :
     * processId :
     * processName :
     */

    private int bussinessType;
    /**
     * This DTO keeps its own bussinessType, separate from the outer one: setting one never changes
     * the other. The sample above shows them with different values (0 outside, 1 inside), so each
     * has to be set on its own.
     */
    private MultiLevelReviewAuditReqDto checkMultiLevelReviewAuditReqDto;
    private String multiLevelReviewRemark;
    private String processId;
    private String processName;
    /**
     * The element type comes from HmcMultiLevelReviewAuditBean, not from the nested
     * MultiLevelReviewAudits. This list and the nested DTO's list of the same name therefore
     * cannot hold each other's rows.
     */
    private List<HmcMultiLevelReviewAuditBean.MultiLevelReviewBean> checkMultiLevelReviewAudits;
    private List<MultiLevelReviewAuditPduSubmits> multiLevelReviewAuditPduSubmits;

    /**
     * The field is a primitive int, so it reads 0 until set, and a real 0 cannot be told apart
     * from a value that was never assigned.
     */
    public int getBussinessType() {
        return bussinessType;
    }

    public MultiLevelReviewAuditReqDto getCheckMultiLevelReviewAuditReqDto() {
        return checkMultiLevelReviewAuditReqDto;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter this
     * param; the result is null until the setter has run.
     */
    public List<HmcMultiLevelReviewAuditBean.MultiLevelReviewBean> getCheckMultiLevelReviewAudits() {
        return checkMultiLevelReviewAudits;
    }

    public List<MultiLevelReviewAuditPduSubmits> getMultiLevelReviewAuditPduSubmits() {
        return multiLevelReviewAuditPduSubmits;
    }

    public String getMultiLevelReviewRemark() {
        return multiLevelReviewRemark;
    }

    public String getProcessId() {
        return processId;
    }

    public String getProcessName() {
        return processName;
    }

    public void setBussinessType(int bussinessType) {
        this.bussinessType = bussinessType;
    }

    public void setCheckMultiLevelReviewAuditReqDto(
            MultiLevelReviewAuditReqDto checkMultiLevelReviewAuditReqDto) {
        this.checkMultiLevelReviewAuditReqDto = checkMultiLevelReviewAuditReqDto;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list appear
     * in this object too.
     */
    public void setCheckMultiLevelReviewAudits(
            List<HmcMultiLevelReviewAuditBean.MultiLevelReviewBean> checkMultiLevelReviewAudits) {
        this.checkMultiLevelReviewAudits = checkMultiLevelReviewAudits;
    }

    public void setMultiLevelReviewAuditPduSubmits(
            List<MultiLevelReviewAuditPduSubmits> multiLevelReviewAuditPduSubmits) {
        this.multiLevelReviewAuditPduSubmits = multiLevelReviewAuditPduSubmits;
    }

    public void setMultiLevelReviewRemark(String multiLevelReviewRemark) {
        this.multiLevelReviewRemark = multiLevelReviewRemark;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    /**
     * The outer object holds this part only by reference, so one instance set into two params is
     * shared by both.
     */
    public static class MultiLevelReviewAuditReqDto {

        /**
         * Also an int that defaults to 0, kept apart from the outer field of the same name.
         */
        private int bussinessType;
        private String ctmId;
        private String organizeId;
        /**
         * Null until set; each element pairs a row id with a discount value held as text.
         */
        private List<MultiLevelReviewAudits> checkMultiLevelReviewAudits;

        public int getBussinessType() {
            return bussinessType;
        }

        public List<MultiLevelReviewAudits> getCheckMultiLevelReviewAudits() {
            return checkMultiLevelReviewAudits;
        }

        public String getCtmId() {
            return ctmId;
        }

        public String getOrganizeId() {
            return organizeId;
        }

        public void setBussinessType(int bussinessType) {
            this.bussinessType = bussinessType;
        }

        public void setCheckMultiLevelReviewAudits(
                List<MultiLevelReviewAudits> checkMultiLevelReviewAudits) {
            this.checkMultiLevelReviewAudits = checkMultiLevelReviewAudits;
        }

        public void setCtmId(String ctmId) {
            this.ctmId = ctmId;
        }

        public void setOrganizeId(String organizeId) {
            this.organizeId = organizeId;
        }

    }

    /**
     * Every field is a String, so the discount value arrives as text like the sample's "8" and
     * must be parsed before any arithmetic. An empty rowH_Id, as in the sample, is stored
     * unchanged.
     */
    public static class MultiLevelReviewAudits {
        private String disaccount;  //折扣率
        private String id;  //临时Id
        private String rowH_Id;  //行id

        public String getDisaccount() {
            return disaccount;
        }

        public String getId() {
            return id;
        }

        public String getRowH_Id() {
            return rowH_Id;
        }

        public void setDisaccount(String disaccount) {
            this.disaccount = disaccount;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRowH_Id(String rowH_Id) {
            this.rowH_Id = rowH_Id;
        }
    }

    /**
     * All twelve fields are Strings, so amounts and quantities such as "340.00" and "1.00" in the
     * sample stay text. The class neither derives one value from another nor checks their format.
     */
    public static class MultiLevelReviewAuditPduSubmits {

        private String adpAccount;
        private String adpDisaccount;
        private String adpNum;
        private String adpPrice;
        private String adpTableSource;
        private String adpTableSourceHId;
        private String adpUnitName;
        private String adpUseNum;
        private String adpZptName;
        private String adpZptOrder;
        /**
         * Because of the underscore, the accessors are getH_Id and setH_Id, so a rename has to
         * cover the field and both methods together.
         */
        private String h_Id;
        private String submitRelationId;

        public String getAdpAccount() {
            return adpAccount;
        }

        public String getAdpDisaccount() {
            return adpDisaccount;
        }

        public String getAdpNum() {
            return adpNum;
        }

        public String getAdpPrice() {
            return adpPrice;
        }

        public String getAdpTableSource() {
            return adpTableSource;
        }

        public String getAdpTableSourceHId() {
            return adpTableSourceHId;
        }

        public String getAdpUnitName() {
            return adpUnitName;
        }

        public String getAdpUseNum() {
            return adpUseNum;
        }

        public String getAdpZptName() {
            return adpZptName;
        }

        public String getAdpZptOrder() {
            return adpZptOrder;
        }

        public String getH_Id() {
            return h_Id;
        }

        public String getSubmitRelationId() {
            return submitRelationId;
        }

        public void setAdpAccount(String adpAccount) {
            this.adpAccount = adpAccount;
        }

        public void setAdpDisaccount(String adpDisaccount) {
            this.adpDisaccount = adpDisaccount;
        }

        public void setAdpNum(String adpNum) {
            this.adpNum = adpNum;
        }

        public void setAdpPrice(String adpPrice) {
            this.adpPrice = adpPrice;
        }

        public void setAdpTableSource(String adpTableSource) {
            this.adpTableSource = adpTableSource;
        }

        public void setAdpTableSourceHId(String adpTableSourceHId) {
            this.adpTableSourceHId = adpTableSourceHId;
        }

        public void setAdpUnitName(String adpUnitName) {
            this.adpUnitName = adpUnitName;
        }

        public void setAdpUseNum(String adpUseNum) {
            this.adpUseNum = adpUseNum;
        }

        public void setAdpZptName(String adpZptName) {
            this.adpZptName = adpZptName;
        }

        public void setAdpZptOrder(String adpZptOrder) {
            this.adpZptOrder = adpZptOrder;
        }

        public void setH_Id(String h_Id) {
            this.h_Id = h_Id;
        }

        public void setSubmitRelationId(String submitRelationId) {
            this.submitRelationId = submitRelationId;
        }
    }
}
