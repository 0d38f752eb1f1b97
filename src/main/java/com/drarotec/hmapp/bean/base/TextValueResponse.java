/*
 * Holds a State int, a Message string and a list of BaseLevelBean items.
 */
package com.drarotec.hmapp.bean.base;

import com.drarotec.hmapp.refactor.bean.BaseLevelBean;

import java.util.List;

/**
 * des:通用的文字返回值的实体类
 */
public class TextValueResponse {
    public int State;
    public String Message;
    public List<BaseLevelBean> data;
}
