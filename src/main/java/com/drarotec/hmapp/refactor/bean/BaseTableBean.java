/*
 * Describes one configurable field through public flags, limits, URLs and a value, plus a list of
 * BaseLevelBean options; unlike BaseLevelBean, it is not Serializable.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class BaseTableBean {
    public String category;
    public String channelId;
    public String dataType;
    public String defaultValue;
    public boolean editReadOnly;
    public boolean editWrite;
    public String fuzzySearchUrl;
    public boolean hide;
    public boolean isCanEdit;
    public List<BaseLevelBean> list;
    public int maxLength;
    public String name;
    public String objectType;
    public String parentId;
    public Object parentName;//父级名称
    public String placeHolder;
    public String queryUrl;
    public boolean readOnly;
    public boolean required;
    public boolean showOnIndex;
    public int sortCode;
    public String title;
    public String type;
    public Object uploadValue;
    public String urlParams;
    public String value;


    public BaseTableBean() {

    }

    /**
     * Sets only name and value. Every boolean flag starts false, maxLength and sortCode start at
     * 0, and all other references stay null.
     */
    public BaseTableBean(String name, String value) {
        this.name = name;
        this.value = value;
    }


}
