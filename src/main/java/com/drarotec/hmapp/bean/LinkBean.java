/*
 * Serializable name, code and selection flag, built either empty or fully in one call; the empty
 * form leaves both strings null and isSelect false.
 */
package com.drarotec.hmapp.bean;

import java.io.Serializable;

public class LinkBean implements Serializable {
    public String name;
    public String code;
    public boolean isSelect;


    public LinkBean() {
    }

    public LinkBean(String name,String code, boolean isSelect) {
        this.name=name;
        this.code = code;
        this.isSelect = isSelect;
    }
}
