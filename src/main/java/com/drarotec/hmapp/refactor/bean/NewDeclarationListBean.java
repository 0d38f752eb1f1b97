/*
 * Envelope whose data is a list of NewDeclarationCodeBean records.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

/**
 * 登录者二维码声明历史
 **/
public class NewDeclarationListBean {
    public List<NewDeclarationCodeBean> data;
    public String Message;
    public Integer State;
}
