/*
 * Holds a State code, a Message and a list of BaseLevelBean entries.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewMultiLevelBean {


    public int State;
    public String Message;
    public List<BaseLevelBean> data;

}
