/*
 * Holds a report with a long id, an int created_at, a share_url string and a list of contents.
 * Each content has a name, a degree and a list of solutions, and each solution is a name and an
 * operations string. Every field is private behind getters and setters that return and store
 * references as given.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class ShadowReport {



    /**
     * id : 1
     * created_at : 20191204
     */
    private List<ContentsBean> contents;
    /**
     * An int, so an absent value reads as 0. It holds an eight-digit number in the sample.
     */
    private int created_at;
    /**
     * A long, unlike the int ids elsewhere in this package.
     */
    private long id;
    private String share_url;

    /**
     * Returns the list itself, so adding or removing through it changes this report.
     */
    public List<ContentsBean> getContents() {
        return contents;
    }

    public int getCreated_at() {
        return created_at;
    }

    public long getId() {
        return id;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setContents(List<ContentsBean> contents) {
        this.contents = contents;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public static class ContentsBean {
        /**
         * name : 疾病
         * degree : 轻度
         */
        private String degree;
        private String name;
        /**
         * Stays null until setSolutions runs or the reply fills it, so check before iterating.
         */
        private List<SolutionsBean> solutions;

        public String getDegree() {
            return degree;
        }

        public String getName() {
            return name;
        }

        public List<SolutionsBean> getSolutions() {
            return solutions;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSolutions(List<SolutionsBean> solutions) {
            this.solutions = solutions;
        }

        public static class SolutionsBean {
            private String name;
            /**
             * A single String, not a list.
             */
            private String operations;

            public String getName() {
                return name;
            }

            public String getOperations() {
                return operations;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOperations(String operations) {
                this.operations = operations;
            }
        }
    }
}
