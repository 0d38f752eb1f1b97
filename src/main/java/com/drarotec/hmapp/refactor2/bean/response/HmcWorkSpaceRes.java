/*
 * Groups three lists that all hold the same nested AppMenuModuleList entry type, so the lists
 * differ only by which accessor is used. Each entry is a flat set of values with plain accessors.
 * Nothing here relates an entry's h_ParentId to another entry's h_Id, builds a hierarchy, filters
 * on isAuth or sorts by s_SortCode; every value is stored and returned as given.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class HmcWorkSpaceRes {

    /**
     * Each setter stores the caller's list reference and each getter returns it. Passing one list
     * to two setters makes both getters return the same object, so changing it through one is seen
     * through the other.
     */
    private List<AppMenuModuleList> appMenuModuleList;
    private List<AppMenuModuleList> menuModuleList;
    private List<AppMenuModuleList> workBenchModuleList;

    public List<AppMenuModuleList> getAppMenuModuleList() {
        return appMenuModuleList;
    }

    public List<AppMenuModuleList> getMenuModuleList() {
        return menuModuleList;
    }

    public List<AppMenuModuleList> getWorkBenchModuleList() {
        return workBenchModuleList;
    }

    public void setAppMenuModuleList(List<AppMenuModuleList> appMenuModuleList) {
        this.appMenuModuleList = appMenuModuleList;
    }

    public void setMenuModuleList(List<AppMenuModuleList> menuModuleList) {
        this.menuModuleList = menuModuleList;
    }

    public void setWorkBenchModuleList(List<AppMenuModuleList> workBenchModuleList) {
        this.workBenchModuleList = workBenchModuleList;
    }

    public static class AppMenuModuleList {

        private String h_Id;
        private String h_ParentId;
        /**
         * A primitive boolean, so it defaults to false when never set. isQuickVisit, a Boolean
         * wrapper, defaults to null instead.
         */
        private boolean isAuth;
        private Boolean isQuickVisit;
        /**
         * menuComment, menuCommentPinYin, menuCommentWuBi and s_NewUrlAddress are typed Object, so
         * callers must check the runtime type before casting any of them.
         */
        private Object menuComment;
        private Object menuCommentPinYin;
        private Object menuCommentWuBi;
        private String pinYin;
        private String s_Encode;
        private String s_FullName;
        private String s_Icon;
        private String s_Meta;
        private Object s_NewUrlAddress;
        /**
         * Null until set, so ordering entries by it needs a comparator that handles null.
         */
        private Integer s_SortCode;
        private String wuBi;

        public String getH_Id() {
            return h_Id;
        }

        public String getH_ParentId() {
            return h_ParentId;
        }

        /**
         * Returns the Boolean wrapper. A caller using it in a condition must guard against null
         * before unboxing.
         */
        public Boolean getIsQuickVisit() {
            return isQuickVisit;
        }

        public Object getMenuComment() {
            return menuComment;
        }

        public Object getMenuCommentPinYin() {
            return menuCommentPinYin;
        }

        public Object getMenuCommentWuBi() {
            return menuCommentWuBi;
        }

        public String getPinYin() {
            return pinYin;
        }

        public String getS_Encode() {
            return s_Encode;
        }

        public String getS_FullName() {
            return s_FullName;
        }

        public String getS_Icon() {
            return s_Icon;
        }

        public String getS_Meta() {
            return s_Meta;
        }

        public Object getS_NewUrlAddress() {
            return s_NewUrlAddress;
        }

        public Integer getS_SortCode() {
            return s_SortCode;
        }

        public String getWuBi() {
            return wuBi;
        }

        /**
         * Under JavaBeans naming, isAuth() with setAuth(boolean) forms a property named "auth",
         * not "isAuth". This matters to any tool that maps properties through accessor names.
         */
        public boolean isAuth() {
            return isAuth;
        }

        /**
         * Assigns without "this." because the parameter is named auth while the field is isAuth,
         * so the names cannot clash.
         */
        public void setAuth(boolean auth) {
            isAuth = auth;
        }

        public void setH_Id(String h_Id) {
            this.h_Id = h_Id;
        }

        public void setH_ParentId(String h_ParentId) {
            this.h_ParentId = h_ParentId;
        }

        public void setIsQuickVisit(Boolean isQuickVisit) {
            this.isQuickVisit = isQuickVisit;
        }

        public void setMenuComment(Object menuComment) {
            this.menuComment = menuComment;
        }

        public void setMenuCommentPinYin(Object menuCommentPinYin) {
            this.menuCommentPinYin = menuCommentPinYin;
        }

        public void setMenuCommentWuBi(Object menuCommentWuBi) {
            this.menuCommentWuBi = menuCommentWuBi;
        }

        public void setPinYin(String pinYin) {
            this.pinYin = pinYin;
        }

        public void setS_Encode(String s_Encode) {
            this.s_Encode = s_Encode;
        }

        public void setS_FullName(String s_FullName) {
            this.s_FullName = s_FullName;
        }

        public void setS_Icon(String s_Icon) {
            this.s_Icon = s_Icon;
        }

        public void setS_Meta(String s_Meta) {
            this.s_Meta = s_Meta;
        }

        public void setS_NewUrlAddress(Object s_NewUrlAddress) {
            this.s_NewUrlAddress = s_NewUrlAddress;
        }

        public void setS_SortCode(Integer s_SortCode) {
            this.s_SortCode = s_SortCode;
        }

        public void setWuBi(String wuBi) {
            this.wuBi = wuBi;
        }
    }
}
