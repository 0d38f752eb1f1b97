/*
 * Request parameters for adding or editing a relation between a source and a target record, with
 * every field nested under reqData. A caller builds a ReqData, fills it through setters and
 * attaches it with setReqData. All fields are private and reached only through getters and setters
 * that store and return values without checks.
 */
package com.drarotec.hmapp.refactor2.bean.param;

public class HmcAddEditRelationParams {
    /**
     * Stays null until setReqData is called, so getReqData returns null on a fresh instance.
     */
    private ReqData reqData;

    public ReqData getReqData() {
        return reqData;
    }

    public void setReqData(ReqData reqData) {
        this.reqData = reqData;
    }

    /**
     * Flat holder for the relation: identifiers and descriptions for both sides, the organize id,
     * the relation text, and five Boolean switches.
     */
    public static class ReqData {

        private String h_Id ;
        private String h_OrganizeId ;
        private String h_RelationshipDescription ;
        private String h_RelationshipSimple ;
        private String h_SourceCtmDescription ;
        private String h_SourceCtmId ;
        private String h_TargetCtmDescription ;
        private String h_TargetCtmId ;
        private String h_TargetCtmName ;
        /**
         * The if* switches are boxed Booleans, so an unset switch is null rather than false and
         * can be told apart from an explicit false.
         */
        private Boolean ifAddCustomer ;
        private Boolean ifCopyCompany ;
        private Boolean ifCopyDeveloper ;
        private Boolean ifCopyExplore ;
        private Boolean ifCopySource ;


        /**
         * Getters hand back the stored value as is, null included.
         */
        public String getH_Id() {
            return h_Id;
        }

        public String getH_OrganizeId() {
            return h_OrganizeId;
        }

        public String getH_RelationshipDescription() {
            return h_RelationshipDescription;
        }

        public String getH_RelationshipSimple() {
            return h_RelationshipSimple;
        }

        public String getH_SourceCtmDescription() {
            return h_SourceCtmDescription;
        }

        public String getH_SourceCtmId() {
            return h_SourceCtmId;
        }

        public String getH_TargetCtmDescription() {
            return h_TargetCtmDescription;
        }

        public String getH_TargetCtmId() {
            return h_TargetCtmId;
        }

        public String getH_TargetCtmName() {
            return h_TargetCtmName;
        }

        /**
         * Returns the boxed value; assigning it to a primitive boolean while unset throws
         * NullPointerException.
         */
        public Boolean getIfAddCustomer() {
            return ifAddCustomer;
        }

        public Boolean getIfCopyCompany() {
            return ifCopyCompany;
        }

        public Boolean getIfCopyDeveloper() {
            return ifCopyDeveloper;
        }

        public Boolean getIfCopyExplore() {
            return ifCopyExplore;
        }

        public Boolean getIfCopySource() {
            return ifCopySource;
        }

        /**
         * Setters overwrite the field without validation, so null or empty strings are stored
         * unchanged.
         */
        public void setH_Id(String h_Id) {
            this.h_Id = h_Id;
        }

        public void setH_OrganizeId(String h_OrganizeId) {
            this.h_OrganizeId = h_OrganizeId;
        }

        public void setH_RelationshipDescription(String h_RelationshipDescription) {
            this.h_RelationshipDescription = h_RelationshipDescription;
        }

        public void setH_RelationshipSimple(String h_RelationshipSimple) {
            this.h_RelationshipSimple = h_RelationshipSimple;
        }

        public void setH_SourceCtmDescription(String h_SourceCtmDescription) {
            this.h_SourceCtmDescription = h_SourceCtmDescription;
        }

        public void setH_SourceCtmId(String h_SourceCtmId) {
            this.h_SourceCtmId = h_SourceCtmId;
        }

        public void setH_TargetCtmDescription(String h_TargetCtmDescription) {
            this.h_TargetCtmDescription = h_TargetCtmDescription;
        }

        public void setH_TargetCtmId(String h_TargetCtmId) {
            this.h_TargetCtmId = h_TargetCtmId;
        }

        public void setH_TargetCtmName(String h_TargetCtmName) {
            this.h_TargetCtmName = h_TargetCtmName;
        }

        /**
         * Accepts null, which puts the switch back into its unset state.
         */
        public void setIfAddCustomer(Boolean ifAddCustomer) {
            this.ifAddCustomer = ifAddCustomer;
        }

        public void setIfCopyCompany(Boolean ifCopyCompany) {
            this.ifCopyCompany = ifCopyCompany;
        }

        public void setIfCopyDeveloper(Boolean ifCopyDeveloper) {
            this.ifCopyDeveloper = ifCopyDeveloper;
        }

        public void setIfCopyExplore(Boolean ifCopyExplore) {
            this.ifCopyExplore = ifCopyExplore;
        }

        /**
         * Last of the five switch setters; like the others it only stores the argument.
         */
        public void setIfCopySource(Boolean ifCopySource) {
            this.ifCopySource = ifCopySource;
        }
    }

}
