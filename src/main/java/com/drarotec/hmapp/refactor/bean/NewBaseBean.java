package com.drarotec.hmapp.refactor.bean;

public class NewBaseBean {
    /**
     * Message : 发送成功
     * State : 1
     * data :
     */

    public String Message;
    public int State;
    /**
     * A String: a JSON object or array here fails the parse.
     */
    public String data;
}
