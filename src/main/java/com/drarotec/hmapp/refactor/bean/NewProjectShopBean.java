/*
 * Wraps a message, a nullable Integer state and a list of NewProjectGroupBean; the nested DataBean
 * is empty.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

/**
 * 点击项目、提成、套餐标签栏后的列表数据
 */
public class NewProjectShopBean {
    public String Message;
    public Integer State;
    public List<NewProjectGroupBean> data;

    public static class DataBean {
    }
}
