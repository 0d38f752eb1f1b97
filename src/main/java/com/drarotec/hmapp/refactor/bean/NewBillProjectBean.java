/*
 * Message/State envelope whose data is a flat list of NewProjectBean, mapped by public field
 * names, with State reading 0 if missing.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewBillProjectBean {

    public String Message;
    public int State;
    public List<NewProjectBean> data;
}
