/*
 * Holds a State code, a Message and a list of BaseTableBean rows.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewInfoBean {


    public int State;
    public String Message;
    public List<BaseTableBean> data;

}
