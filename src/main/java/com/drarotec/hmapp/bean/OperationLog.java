package com.drarotec.hmapp.bean;

import java.util.List;

/**
 * Reply listing the changes of the health-score targets: who saved which goals, and when.
 * type 1 and 2 are targets set by a person, any other type a target carried over.
 */
public class OperationLog {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int type;
        private String empName;
        private String createTime;
        private String superiorName;
        private String minimumGoal;
        private String sprintGoal;

        public int getType() {
            return type;
        }

        public String getEmpName() {
            return empName;
        }

        public String getCreateTime() {
            return createTime;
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
    }
}
