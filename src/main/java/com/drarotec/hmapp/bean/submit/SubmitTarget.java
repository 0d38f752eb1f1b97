/*
 * Holds a token, an earId and a list of DataBean entries, each with plain getters and setters that
 * store and return values unchanged. The list is kept by reference, so adding to or changing
 * entries after setData also changes what getData returns. Every DataBean field is a String,
 * including the goals, score and createTime. No parsing or range checks happen here, and any text
 * is passed along as given.
 */
package com.drarotec.hmapp.bean.submit;

import java.util.List;

public class SubmitTarget {

    private String token;
    /**
     * This top-level earId is a separate field from DataBean.earId; nothing here keeps the two in
     * step, so callers must set each one.
     */
    private String earId;
    /**
     * Null until setData is called; an empty list is stored as is.
     */
    private List<DataBean> data;

    public String getToken() {
        return token;
    }

    public String getEarId() {
        return earId;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setEarId(String earId) {
        this.earId = earId;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String earId;
        private String empCode;
        private String empName;
        private String superiorCode;
        private String superiorName;
        /**
         * minimumGoal and sprintGoal are not compared with each other here.
         */
        private String minimumGoal;
        private String sprintGoal;
        private String createTime;
        private String score;

        public String getEarId() {
            return earId;
        }

        public String getEmpCode() {
            return empCode;
        }

        public String getEmpName() {
            return empName;
        }

        public String getSuperiorCode() {
            return superiorCode;
        }

        public String getSuperiorName() {
            return superiorName;
        }

        public String getMinimumGoal() {
            return minimumGoal;
        }

        public String getSprintGoal() {
            return sprintGoal;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getScore() {
            return score;
        }

        public void setEarId(String earId) {
            this.earId = earId;
        }

        public void setEmpCode(String empCode) {
            this.empCode = empCode;
        }

        public void setEmpName(String empName) {
            this.empName = empName;
        }

        public void setSuperiorCode(String superiorCode) {
            this.superiorCode = superiorCode;
        }

        public void setSuperiorName(String superiorName) {
            this.superiorName = superiorName;
        }

        public void setMinimumGoal(String minimumGoal) {
            this.minimumGoal = minimumGoal;
        }

        public void setSprintGoal(String sprintGoal) {
            this.sprintGoal = sprintGoal;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
