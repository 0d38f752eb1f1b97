/*
 * Wraps one page of department deduction rows from a paged JSON response. The outer fields hold
 * paging data: index and size, total count and pages, next and previous flags, and an
 * extension-params string. pageData holds the list of rows. Gson's SerializedName ties every field
 * to its JSON key, including underscore keys such as dpt_mandptId and h_ID that differ from the
 * Java names. Of the outer fields, only pageData has a getter and setter.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CloudDeptDeductReportRes
{

    /**
     * These fields use the wrapper types Boolean and Integer, so a key missing from the JSON
     * leaves them null. Unboxing one straight into boolean or int would then throw
     * NullPointerException.
     */
    @SerializedName("hasNextPage")
    private Boolean hasNextPage;
    @SerializedName("hasPreviousPage")
    private Boolean hasPreviousPage;
    @SerializedName("pageData")
    private List<PageDataDTO> pageData;
    /**
     * pageExtensionParams is kept as a raw String, and no structure is parsed from it here.
     */
    @SerializedName("pageExtensionParams")
    private String pageExtensionParams;
    @SerializedName("pageIndex")
    private Integer pageIndex;
    @SerializedName("pageSize")
    private Integer pageSize;
    @SerializedName("totalCount")
    private Integer totalCount;
    @SerializedName("totalPages")
    private Integer totalPages;

    /**
     * Returns the stored list itself, which is null if the JSON had no pageData key or held null
     * there.
     */
    public List<PageDataDTO> getPageData() {
        return pageData;
    }

    public void setPageData(List<PageDataDTO> pageData) {
        this.pageData = pageData;
    }

    /**
     * Each row pairs ids and names taken from the h_ and dpt_mandpt keys with the deptDecuct
     * figures and the objective fields for one objectiveMonth.
     */
    public static class PageDataDTO {
        @SerializedName("deptDecuct")
        private double deptDecuct;
        /**
         * This field is a String while the other deduction figures are doubles, so arithmetic on
         * it needs parsing first. A non-numeric value passes through unchanged.
         */
        @SerializedName("deptDecuctCompletionRate")
        private String deptDecuctCompletionRate;
        @SerializedName("deptDecuctDeviation")
        private double deptDecuctDeviation;
        /**
         * The JSON key dpt_mandptId maps to dptMandptid, so a search by the key's spelling will
         * not find the Java field.
         */
        @SerializedName("dpt_mandptId")
        private String dptMandptid;
        @SerializedName("dpt_mandptName")
        private String dptMandptname;
        /**
         * The fields bound to h_ keys have accessors such as gethId and sethId, with a lowercase h
         * right after get or set.
         */
        @SerializedName("h_ID")
        private String hId;
        @SerializedName("h_OrganizeId")
        private String hOrganizeid;
        @SerializedName("h_OrganizeName")
        private String hOrganizename;
        /**
         * objectiveDeptDecuct and objectiveDeptDecuctProgress are doubles that read 0.0 when their
         * key is missing. The String objective fields read null instead.
         */
        @SerializedName("objectiveDeptDecuct")
        private double objectiveDeptDecuct;
        @SerializedName("objectiveDeptDecuctProgress")
        private double objectiveDeptDecuctProgress;
        /**
         * objectiveMonth, objectiveObjId, objectiveObjName and objectiveType stay raw Strings; the
         * month is not parsed into a date here.
         */
        @SerializedName("objectiveMonth")
        private String objectiveMonth;
        @SerializedName("objectiveObjId")
        private String objectiveObjId;
        @SerializedName("objectiveObjName")
        private String objectiveObjName;
        @SerializedName("objectiveType")
        private String objectiveType;

        public double getDeptDecuct() {
            return deptDecuct;
        }

        public void setDeptDecuct(double deptDecuct) {
            this.deptDecuct = deptDecuct;
        }

        public String getDeptDecuctCompletionRate() {
            return deptDecuctCompletionRate;
        }

        public void setDeptDecuctCompletionRate(String deptDecuctCompletionRate) {
            this.deptDecuctCompletionRate = deptDecuctCompletionRate;
        }

        public double getDeptDecuctDeviation() {
            return deptDecuctDeviation;
        }

        public void setDeptDecuctDeviation(double deptDecuctDeviation) {
            this.deptDecuctDeviation = deptDecuctDeviation;
        }

        public String getDptMandptid() {
            return dptMandptid;
        }

        public void setDptMandptid(String dptMandptid) {
            this.dptMandptid = dptMandptid;
        }

        public String getDptMandptname() {
            return dptMandptname;
        }

        public void setDptMandptname(String dptMandptname) {
            this.dptMandptname = dptMandptname;
        }

        public String gethId() {
            return hId;
        }

        public void sethId(String hId) {
            this.hId = hId;
        }

        public String gethOrganizeid() {
            return hOrganizeid;
        }

        public void sethOrganizeid(String hOrganizeid) {
            this.hOrganizeid = hOrganizeid;
        }

        public String gethOrganizename() {
            return hOrganizename;
        }

        public void sethOrganizename(String hOrganizename) {
            this.hOrganizename = hOrganizename;
        }

        public double getObjectiveDeptDecuct() {
            return objectiveDeptDecuct;
        }

        public void setObjectiveDeptDecuct(double objectiveDeptDecuct) {
            this.objectiveDeptDecuct = objectiveDeptDecuct;
        }

        public double getObjectiveDeptDecuctProgress() {
            return objectiveDeptDecuctProgress;
        }

        public void setObjectiveDeptDecuctProgress(double objectiveDeptDecuctProgress) {
            this.objectiveDeptDecuctProgress = objectiveDeptDecuctProgress;
        }

        public String getObjectiveMonth() {
            return objectiveMonth;
        }

        public void setObjectiveMonth(String objectiveMonth) {
            this.objectiveMonth = objectiveMonth;
        }

        public String getObjectiveObjId() {
            return objectiveObjId;
        }

        public void setObjectiveObjId(String objectiveObjId) {
            this.objectiveObjId = objectiveObjId;
        }

        public String getObjectiveObjName() {
            return objectiveObjName;
        }

        public void setObjectiveObjName(String objectiveObjName) {
            this.objectiveObjName = objectiveObjName;
        }

        public String getObjectiveType() {
            return objectiveType;
        }

        public void setObjectiveType(String objectiveType) {
            this.objectiveType = objectiveType;
        }
    }
}
