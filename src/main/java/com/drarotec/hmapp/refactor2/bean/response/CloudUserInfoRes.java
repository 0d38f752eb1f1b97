/*
 * Exposes two password-change flags through getters only; with no setters or constructor, only
 * reflection can set them, otherwise both remain false.
 */
package com.drarotec.hmapp.refactor2.bean.response;

/**
 * 云HIS 获取当前个人信息
 */
public class CloudUserInfoRes {
    // 是否强制修改密码
    private boolean isForcePasswordModify;
    // 首次登录修改密码
    private boolean firstLoginChangePwd;

    public boolean isFirstLoginChangePwd() { return firstLoginChangePwd; }

    public boolean isForcePasswordModify() {
        return isForcePasswordModify;
    }
}
