/*
 * Carries one page of target-report rows together with its paging data. The outer class holds the
 * paging flags, counters and the row list. The nested PageDataDTO holds the figures for each row.
 * Gson's @SerializedName annotations tie every field to its JSON key, so the Java names can differ
 * from the keys. Nothing is computed or checked here: every value is exactly what was parsed or
 * passed to a setter, and a setter can overwrite any field at any time.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field of the outer
 * class null until a parser or a setter fills it.
 */
public class CloudTargetReportRes {
    /**
     * hasNextPage and hasPreviousPage are boxed Booleans, so a response that omits them leaves
     * null. Unboxing that null in an if throws NullPointerException, so callers that need a plain
     * boolean must handle null first.
     */
    @SerializedName("hasNextPage")
    private Boolean hasNextPage;
    @SerializedName("hasPreviousPage")
    private Boolean hasPreviousPage;
    /**
     * The row list is the only route from the paging envelope to the per-row figures. It is null,
     * not empty, when the key is missing, so loops over it need a null check.
     */
    @SerializedName("pageData")
    private List<PageDataDTO> pageData;
    /**
     * Kept as the raw String that arrived; nothing here parses any structure inside it.
     */
    @SerializedName("pageExtensionParams")
    private String pageExtensionParams;
    /**
     * The four counters are boxed Integers and stay null when absent. None is derived from the
     * others: for example, a totalCount of 45 with a pageSize of 20 does not set totalPages to 3,
     * which stays whatever was received or set.
     */
    @SerializedName("pageIndex")
    private Integer pageIndex;
    @SerializedName("pageSize")
    private Integer pageSize;
    @SerializedName("totalCount")
    private Integer totalCount;
    @SerializedName("totalPages")
    private Integer totalPages;

    public Boolean getHasNextPage() {
        return hasNextPage;
    }

    public Boolean getHasPreviousPage() {
        return hasPreviousPage;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing elements through it
     * changes this object's state.
     */
    public List<PageDataDTO> getPageData() {
        return pageData;
    }

    public String getPageExtensionParams() {
        return pageExtensionParams;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public void setHasNextPage(Boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setHasPreviousPage(Boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    /**
     * Stores the given reference as is, so later changes to the caller's list show up here, and
     * passing null clears the rows.
     */
    public void setPageData(List<PageDataDTO> pageData) {
        this.pageData = pageData;
    }

    public void setPageExtensionParams(String pageExtensionParams) {
        this.pageExtensionParams = pageExtensionParams;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }
    
     /**
      * Each row has an overall block (amt, objective, deviation, completionRate,
      * objectiveProgress) and three parallel blocks with the same shape, marked existCust, newCust
      * and nec/NEC. Each block has an amount, a target, a progress value, a deviation and a
      * completion rate.
      */
     public static class PageDataDTO {
        /**
         * Amounts, deviations, targets and progress values are primitive doubles. A missing key
         * therefore leaves 0.0 rather than null, and a real zero cannot be told apart from an
         * absent value.
         */
        @SerializedName("amt")
        private double amt;
        /**
         * The completion rates are Strings, unlike the numeric deviation beside them. They are
         * held as received and never parsed here, so any arithmetic on them needs a parse that can
         * fail on non-numeric text.
         */
        @SerializedName("completionRate")
        private String completionRate;
        @SerializedName("deviation")
        private double deviation;
        @SerializedName("existCustAmt")
        private double existCustAmt;
        @SerializedName("existCustCompletionRate")
        private String existCustCompletionRate;
        @SerializedName("existCustDeviation")
        private double existCustDeviation;
        /**
         * The Java names hId, hOrganizeid and hOrganizename differ from the keys h_ID,
         * h_OrganizeId and h_OrganizeName. The annotation values, not the field names, decide
         * which key fills each field, so they must be kept exact, case included.
         */
        @SerializedName("h_ID")
        private String hId;
        @SerializedName("h_OrganizeId")
        private String hOrganizeid;
        @SerializedName("h_OrganizeName")
        private String hOrganizename;
        /**
         * The keys of this block mix case (necAmt next to objectiveNEC and objectiveNECProgress).
         * A key spelled with the wrong case in an annotation silently leaves its field at 0.0 or
         * null instead of failing.
         */
        @SerializedName("necAmt")
        private double necAmt;
        @SerializedName("necCompletionRate")
        private String necCompletionRate;
        @SerializedName("necDeviation")
        private double necDeviation;
        @SerializedName("newCustAmt")
        private double newCustAmt;
        @SerializedName("newCustCompletionRate")
        private String newCustCompletionRate;
        @SerializedName("newCustDeviation")
        private double newCustDeviation;
        @SerializedName("objective")
        private double objective;
        @SerializedName("objectiveExistCust")
        private double objectiveExistCust;
        @SerializedName("objectiveExistCustProgress")
        private double objectiveExistCustProgress;
        /**
         * The month is kept as plain text; no date parsing or format check happens here.
         */
        @SerializedName("objectiveMonth")
        private String objectiveMonth;
        @SerializedName("objectiveNEC")
        private double objectiveNEC;
        @SerializedName("objectiveNECProgress")
        private double objectiveNECProgress;
        @SerializedName("objectiveNewCust")
        private double objectiveNewCust;
        @SerializedName("objectiveNewCustProgress")
        private double objectiveNewCustProgress;
        /**
         * Ids and their display names sit in separate String fields, and nothing ties one to the
         * other. A row built by hand needs both set together, or they may disagree.
         */
        @SerializedName("objectiveObjId")
        private String objectiveObjId;
        @SerializedName("objectiveObjName")
        private String objectiveObjName;
        @SerializedName("objectiveObjTopId")
        private String objectiveObjTopId;
        @SerializedName("objectiveObjTopName")
        private String objectiveObjTopName;
        @SerializedName("objectiveProgress")
        private double objectiveProgress;
        /**
         * A free String; no set of allowed values is enforced here.
         */
        @SerializedName("objectiveType")
        private String objectiveType;

        public double getAmt() {
            return amt;
        }

        public String getCompletionRate() {
            return completionRate;
        }

        public double getDeviation() {
            return deviation;
        }

        public double getExistCustAmt() {
            return existCustAmt;
        }

        public String getExistCustCompletionRate() {
            return existCustCompletionRate;
        }

        public double getExistCustDeviation() {
            return existCustDeviation;
        }

        public double getNecAmt() {
            return necAmt;
        }

        public String getNecCompletionRate() {
            return necCompletionRate;
        }

        public double getNecDeviation() {
            return necDeviation;
        }

        public double getNewCustAmt() {
            return newCustAmt;
        }

        public String getNewCustCompletionRate() {
            return newCustCompletionRate;
        }

        public double getNewCustDeviation() {
            return newCustDeviation;
        }

        public double getObjective() {
            return objective;
        }

        public double getObjectiveExistCust() {
            return objectiveExistCust;
        }

        public double getObjectiveExistCustProgress() {
            return objectiveExistCustProgress;
        }

        public String getObjectiveMonth() {
            return objectiveMonth;
        }

        public double getObjectiveNEC() {
            return objectiveNEC;
        }

        public double getObjectiveNECProgress() {
            return objectiveNECProgress;
        }

        public double getObjectiveNewCust() {
            return objectiveNewCust;
        }

        public double getObjectiveNewCustProgress() {
            return objectiveNewCustProgress;
        }

        public String getObjectiveObjId() {
            return objectiveObjId;
        }

        public String getObjectiveObjName() {
            return objectiveObjName;
        }

        public String getObjectiveObjTopId() {
            return objectiveObjTopId;
        }

        public String getObjectiveObjTopName() {
            return objectiveObjTopName;
        }

        public double getObjectiveProgress() {
            return objectiveProgress;
        }

        public String getObjectiveType() {
            return objectiveType;
        }

        /**
         * The accessors for the h-prefixed fields keep the lowercase h (gethId, not getHId), so
         * callers and any tooling must use these exact names.
         */
        public String gethId() {
            return hId;
        }

        public String gethOrganizeid() {
            return hOrganizeid;
        }

        public String gethOrganizename() {
            return hOrganizename;
        }

        public void setAmt(double amt) {
            this.amt = amt;
        }

        public void setCompletionRate(String completionRate) {
            this.completionRate = completionRate;
        }

        public void setDeviation(double deviation) {
            this.deviation = deviation;
        }

        public void setExistCustAmt(double existCustAmt) {
            this.existCustAmt = existCustAmt;
        }

        public void setExistCustCompletionRate(String existCustCompletionRate) {
            this.existCustCompletionRate = existCustCompletionRate;
        }

        public void setExistCustDeviation(double existCustDeviation) {
            this.existCustDeviation = existCustDeviation;
        }

        public void setNecAmt(double necAmt) {
            this.necAmt = necAmt;
        }

        public void setNecCompletionRate(String necCompletionRate) {
            this.necCompletionRate = necCompletionRate;
        }

        public void setNecDeviation(double necDeviation) {
            this.necDeviation = necDeviation;
        }

        public void setNewCustAmt(double newCustAmt) {
            this.newCustAmt = newCustAmt;
        }

        public void setNewCustCompletionRate(String newCustCompletionRate) {
            this.newCustCompletionRate = newCustCompletionRate;
        }

        public void setNewCustDeviation(double newCustDeviation) {
            this.newCustDeviation = newCustDeviation;
        }

        public void setObjective(double objective) {
            this.objective = objective;
        }

        public void setObjectiveExistCust(double objectiveExistCust) {
            this.objectiveExistCust = objectiveExistCust;
        }

        public void setObjectiveExistCustProgress(double objectiveExistCustProgress) {
            this.objectiveExistCustProgress = objectiveExistCustProgress;
        }

        public void setObjectiveMonth(String objectiveMonth) {
            this.objectiveMonth = objectiveMonth;
        }

        public void setObjectiveNEC(double objectiveNEC) {
            this.objectiveNEC = objectiveNEC;
        }

        public void setObjectiveNECProgress(double objectiveNECProgress) {
            this.objectiveNECProgress = objectiveNECProgress;
        }

        public void setObjectiveNewCust(double objectiveNewCust) {
            this.objectiveNewCust = objectiveNewCust;
        }

        public void setObjectiveNewCustProgress(double objectiveNewCustProgress) {
            this.objectiveNewCustProgress = objectiveNewCustProgress;
        }

        public void setObjectiveObjId(String objectiveObjId) {
            this.objectiveObjId = objectiveObjId;
        }

        public void setObjectiveObjName(String objectiveObjName) {
            this.objectiveObjName = objectiveObjName;
        }

        public void setObjectiveObjTopId(String objectiveObjTopId) {
            this.objectiveObjTopId = objectiveObjTopId;
        }

        public void setObjectiveObjTopName(String objectiveObjTopName) {
            this.objectiveObjTopName = objectiveObjTopName;
        }

        public void setObjectiveProgress(double objectiveProgress) {
            this.objectiveProgress = objectiveProgress;
        }

        public void setObjectiveType(String objectiveType) {
            this.objectiveType = objectiveType;
        }

        /**
         * The setters keep the same lowercase-h naming as the getters above.
         */
        public void sethId(String hId) {
            this.hId = hId;
        }

        public void sethOrganizeid(String hOrganizeid) {
            this.hOrganizeid = hOrganizeid;
        }

        public void sethOrganizename(String hOrganizename) {
            this.hOrganizename = hOrganizename;
        }
     }
}
