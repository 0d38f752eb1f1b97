/*
 * Describes one menu entry by title and code, with an optional permission, preview image resource,
 * module id, amount type, default sort and Android View. Four constructors fill title and code
 * plus a chosen extra. Every other field keeps its Java default (null for references, 0 for ints)
 * until its setter is called.
 */
package com.drarotec.hmapp.refactor2.bean.param;

import android.view.View;

public class MenuPermissionParam {
    /**
     * The fields are package-private, so classes in this package can read and write them directly
     * without the accessors.
     */
    String title;
    int amtType;
    String code;
    /**
     * Stays 0, the int default, whenever a constructor without previewResId is used.
     */
    int previewResId;
    String permission;
    String moduleId;
    int defaultSort;
    /**
     * Holds a reference to a live View, which only the last constructor and setView fill.
     */
    View view;

    public int getAmtType() {
        return amtType;
    }

    public String getCode() {
        return code;
    }

    public int getDefaultSort() {
        return defaultSort;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getPermission() {
        return permission;
    }

    public int getPreviewResId() {
        return previewResId;
    }

    public String getTitle() {
        return title;
    }

    public View getView() {
        return view;
    }

    public void setAmtType(int amtType) {
        this.amtType = amtType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDefaultSort(int defaultSort) {
        this.defaultSort = defaultSort;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setPreviewResId(int previewResId) {
        this.previewResId = previewResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setView(View view) {
        this.view = view;
    }

    public MenuPermissionParam(String title, String code) {
        this.title = title;
        this.code = code;
    }

    public MenuPermissionParam(String title, String code, String permission) {
        this.title = title;
        this.code = code;
        this.permission = permission;
    }

    public MenuPermissionParam(String title, String code, String permission, int previewResId) {
        this.title = title;
        this.code = code;
        this.permission = permission;
        this.previewResId = previewResId;
    }

    public MenuPermissionParam(String title, String code, String permission, View view) {
        this.title = title;
        this.code = code;
        this.permission = permission;
        this.view = view;
    }
}
