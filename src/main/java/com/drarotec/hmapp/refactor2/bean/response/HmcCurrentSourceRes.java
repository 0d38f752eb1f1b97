package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

/**
 * One node of the cloud server's source tree; leaves have no children.
 */
public class HmcCurrentSourceRes {
    private String label;
    private String value;
    private boolean isEnable;
    public List<HmcCurrentSourceRes> children;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public boolean isEnable() {
        return isEnable;
    }
}
