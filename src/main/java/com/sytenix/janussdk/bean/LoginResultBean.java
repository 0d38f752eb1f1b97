package com.sytenix.janussdk.bean;

/**
 * 功能描述:
 * 登录、登出等操作的结果：返回码（见 ResultCode）、说明，登录成功时带座席号
 */
public class LoginResultBean {

    private int code;
    private String message;
    private String cno;

    public LoginResultBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public LoginResultBean(int code, String message, String cno) {
        this(code, message);
        this.cno = cno;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getCno() {
        return cno;
    }

    @Override
    public String toString() {
        return "LoginResultBean{code=" + code + ", message='" + message + "', cno='" + cno + "'}";
    }
}
