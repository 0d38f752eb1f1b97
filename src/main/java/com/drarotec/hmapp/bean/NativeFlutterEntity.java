/*
 * Gathers strings, one Object value and a boolean flag into one mutable object, with a setter for
 * every field and getters for four. Every field is also public, so callers can read or write it
 * directly and bypass the accessors.
 */
package com.drarotec.hmapp.bean;

public class NativeFlutterEntity {

    public String systemType;
    public String tenantId;
    public String urlPath;
    public String channelUrl;
    public String empCode;
    /**
     * Starts as empty text rather than null, so it can be compared or concatenated without a null
     * check unless setPageId later passes null.
     */
    public String pageId = "";
    public String userName;
    /**
     * Object-typed, so any value fits; whoever reads it must know or test its runtime type.
     */
    public Object data;
    public boolean watermark;
    /**
     * Starts at "/" so an unset route still holds a path; setRouteUrl accepts null and would clear
     * that default.
     */
    public String routeUrl = "/";

    /**
     * Leaves fields at their declared defaults: null for most, empty text for pageId, "/" for
     * routeUrl and false for watermark.
     */
    public NativeFlutterEntity() {
    }

    public String getChannelUrl() {
        return this.channelUrl;
    }

    public String getEmpCode() {
        return this.empCode;
    }

    public String getUserName() {
        return this.userName;
    }

    public boolean isWatermark() {
        return this.watermark;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWatermark(boolean watermark) {
        this.watermark = watermark;
    }
}
