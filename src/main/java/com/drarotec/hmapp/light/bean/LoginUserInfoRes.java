/*
 * Holds a user info response: a status code, message and request id, plus a payload describing the
 * user's identity, department, jobs, organization and roles. Only data has a getter and setter;
 * code, msg and requestId have no accessor here, so callers reach only the payload through this
 * class.
 */
package com.drarotec.hmapp.light.bean;

import java.util.List;

public class LoginUserInfoRes {

    private int code;
    private DataDTO data;
    private Object msg;
    private Object requestId;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Every field has a plain getter and setter with no checks or copying. appWaterMarkEnable is a
     * primitive int and reads 0 when unset, while sex, type and bizType are Integer objects that
     * stay null when unset, so unboxing them to int then throws.
     */
    public static class DataDTO {

        private int appWaterMarkEnable;
        private String avatarUrl;
        private String deptId;
        private String deptName;
        private String empCode;
        private Boolean isGroup;
        private String jobId;
        private String mainJobName;
        private List<String> otherJobNames;
        private Integer sex;
        private Integer type;
        private Object loginOrgVO;
        private String userid;
        private String username;
        private String mobile;
        private String orgId;
        private String orgName;
        private Integer bizType;
        private List<String> roleNames;

        public int getAppWaterMarkEnable() {
            return appWaterMarkEnable;
        }

        public void setAppWaterMarkEnable(int appWaterMarkEnable) {
            this.appWaterMarkEnable = appWaterMarkEnable;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getDeptId() {
            return deptId;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getEmpCode() {
            return empCode;
        }

        public void setEmpCode(String empCode) {
            this.empCode = empCode;
        }

        /**
         * The accessors for isGroup are named getGroup and setGroup, without the is prefix; the
         * value is a Boolean that can be null.
         */
        public Boolean getGroup() {
            return isGroup;
        }

        public void setGroup(Boolean group) {
            isGroup = group;
        }

        public String getJobId() {
            return jobId;
        }

        public void setJobId(String jobId) {
            this.jobId = jobId;
        }

        public String getMainJobName() {
            return mainJobName;
        }

        public void setMainJobName(String mainJobName) {
            this.mainJobName = mainJobName;
        }

        /**
         * The list is returned and stored as the same reference, so changes made through it show
         * up in this object.
         */
        public List<String> getOtherJobNames() {
            return otherJobNames;
        }

        public void setOtherJobNames(List<String> otherJobNames) {
            this.otherJobNames = otherJobNames;
        }

        public Integer getSex() {
            return sex;
        }

        public void setSex(Integer sex) {
            this.sex = sex;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        /**
         * loginOrgVO is typed Object rather than a structured type, so callers must check its
         * runtime type before casting.
         */
        public Object getLoginOrgVO() {
            return loginOrgVO;
        }

        public void setLoginOrgVO(Object loginOrgVO) {
            this.loginOrgVO = loginOrgVO;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public Integer getBizType() {
            return bizType;
        }

        public void setBizType(Integer bizType) {
            this.bizType = bizType;
        }

        /**
         * As with otherJobNames, roleNames is shared by reference and is null when never set.
         */
        public List<String> getRoleNames() {
            return roleNames;
        }

        public void setRoleNames(List<String> roleNames) {
            this.roleNames = roleNames;
        }
    }
}
