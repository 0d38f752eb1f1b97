/*
 * The private fields are capitalized as Message and State, while getMessage and getState imply
 * lower-case property names. Field-based and accessor-based mapping therefore see different names
 * for the same values.
 */
package com.drarotec.hmapp.bean;

/**
 * 基本数据实体（统一返回）
 */
public class BaseResponse {
    private String Message; //消息内容
    private int State; //状态码
    private Object data;

    public Object getData() {
        return data;
    }

    public String getMessage() {
        return Message;
    }

    public int getState() {
        return State;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setState(int state) {
        State = state;
    }
}
