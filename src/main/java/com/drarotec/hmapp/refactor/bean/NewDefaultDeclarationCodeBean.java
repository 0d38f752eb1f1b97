/*
 * Envelope whose data is a single NewDeclarationCodeBean rather than a list.
 */
package com.drarotec.hmapp.refactor.bean;

/**
 * 当前使用二维码声明返回
 **/
public class NewDefaultDeclarationCodeBean {
    public NewDeclarationCodeBean data;

    public String Message;
    public Integer State;
}
