/*
 * Response holder with a numeric code, page and size as strings, and data holding lists of module
 * codes and column codes.
 */
package com.drarotec.hmapp.light.bean;

import java.util.List;

public class LightPermissionRes {
    public int code;
    public String size;
    public String page;
    public LightPermissionBean data;

    public static class LightPermissionBean {
        public List<String> moduleCodeSet;
        public List<String> columnCodeSet;
    }
}
