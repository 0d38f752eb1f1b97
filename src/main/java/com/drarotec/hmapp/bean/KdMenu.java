/*
 * Models an error plus four lists of code and name pairs, one each for precharge, project, product
 * and package entries.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

/**
 * 欠款菜单
 */

public class KdMenu {

    public DataBean data;
    public ErrorBean error;

    public static class ErrorBean {

        public int code;
        public String message;
    }

    public static class DataBean {
        public List<PrechargeListBean> prechargeList;
        public List<ProjectListBean> projectList;
        public List<ProductListBean> productList;
        public List<PackageListBean> packageList;

        /**
         * The four nested classes have the same two fields but are distinct types, so an item from
         * one list cannot go into another without copying its values.
         */
        public static class PrechargeListBean {

            public String code;//收费类型
            public String name;
        }

        public static class ProductListBean {
            public String code;//收费类型
            public String name;
        }

        public static class PackageListBean {
            public String code;//收费类型
            public String name;
        }

        public static class ProjectListBean {
            public String code;//收费类型
            public String name;
        }
    }
}
