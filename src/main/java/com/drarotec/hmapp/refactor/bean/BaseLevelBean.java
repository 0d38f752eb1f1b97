/*
 * A serializable text and value node whose public list field holds child nodes of the same type,
 * so a nested option tree can be built from it.
 */
package com.drarotec.hmapp.refactor.bean;

import java.io.Serializable;
import java.util.List;

public class BaseLevelBean implements Serializable {
    public String text;
    public String value;
    public List<BaseLevelBean> list;
    public String show;
    public String sortCode;
    public boolean state;

    /**
     * The two- and three-argument constructors leave list and sortCode null and state false, so
     * code that walks the children has to check list for null.
     */
    public BaseLevelBean(String text, String value) {
        this.value = value;
        this.text = text;
    }

    public BaseLevelBean() {
    }

    public BaseLevelBean(String text, String value, String show) {
        this.value = value;
        this.text = text;
        this.show = show;
    }
}
