/*
 * Holds a response's Message text, int State and a list of BaseLevelBean entries as public fields.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class DictionarySelectBean {
    public String Message;
    public int State;
    public List<BaseLevelBean> data;
}
