package com.drarotec.hmapp.light.bean;

/**
 * 租户信息：租户码查询的返回。domain is the tenant's server address that every later call uses.
 */
public class LightTenantRes {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private String tenantId;
        private String domain;

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }
    }
}
