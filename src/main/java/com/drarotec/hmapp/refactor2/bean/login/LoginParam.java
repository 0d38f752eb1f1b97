/*
 * Login response envelope that wraps CloudLoginData with a status code, a message, and a request
 * id and extension params typed only as Object.
 */
package com.drarotec.hmapp.refactor2.bean.login;

public class LoginParam {

    public CloudLoginData data;
//    接口执行记录扩展内容
    public Object extensionParams;
    //接口请求返回消息
    public String message;
//    请求Id
    public Object requestId;
    public String statusCode;
}
