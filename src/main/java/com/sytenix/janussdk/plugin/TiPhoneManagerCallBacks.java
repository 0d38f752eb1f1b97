package com.sytenix.janussdk.plugin;

import com.sytenix.janussdk.bean.LoginResultBean;

/**
 * 功能描述:
 * 登录 / 登出结果回调（主线程）。onNext 收到带返回码的结果，onError 收到异常说明
 */
public interface TiPhoneManagerCallBacks<T extends LoginResultBean> {

    void onNext(T result);

    void onError(String error);
}
