/*
 * Response holding a skin feature's switches and license figures: enable flags, total and used
 * license counts, an expiry time string and an organisation id. Each getter and setter only reads
 * or writes its field, with no checks.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class CloudAISkinBalanceRes {
    /**
     * 是否开启皮肤功能
     */
    private boolean enabled;
    private boolean isEnabled;
    /**
     * 是否开启授权截屏功能
     */
    private boolean enabledAuth;
    /**
     * 是否启用授权截屏功能到期
     */
    private boolean enabledEndTime;

    public boolean isEnabledEndTime() {
        return enabledEndTime;
    }

    public boolean isEnabledAuth() {
        return enabledAuth;
    }

    /**
     * Returns the enabled field; the separately declared field named isEnabled plays no part here.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEnabledAuth(boolean enabledAuth) {
        this.enabledAuth = enabledAuth;
    }

    public void setEnabledEndTime(boolean enabledEndTime) {
        this.enabledEndTime = enabledEndTime;
    }

    /**
     * 皮肤授权数
     */
    private int count;
    /**
     * 皮肤到期时间
     */
    private String endTime;
    /**
     * 本院授权码
     */
    private String orgId;

    /**
     * 已经使用授权数量
     */
    private int useCount;

    /**
     * No remaining figure is derived here. For count 10 and useCount 3, the difference 7 would
     * have to be computed by the caller.
     */
    public int getCount() {
        return count;
    }

    /**
     * endTime is kept as the raw string, and no parsing or date check happens here.
     */
    public String getEndTime() {
        return endTime;
    }

    public String getOrgId() {
        return orgId;
    }

    public int getUseCount() {
        return useCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }
}
