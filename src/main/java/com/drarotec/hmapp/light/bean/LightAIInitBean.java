package com.drarotec.hmapp.light.bean;

/**
 * The login context that the AI-face page sends to the native side as JSON: organisation, tenant
 * and user.
 */
public class LightAIInitBean {

    private String orgId;
    private String orgName;
    private String tenantId;
    private String userid;
    private String username;

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }
}
