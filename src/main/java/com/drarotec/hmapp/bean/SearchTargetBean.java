package com.drarotec.hmapp.bean;

import java.util.List;

/**
 * The targets found by a search, in the row shape of the target list.
 */
public class SearchTargetBean {
    private List<HealthSetTargetBean.DataBean.List2Bean> data;

    public List<HealthSetTargetBean.DataBean.List2Bean> getData() {
        return data;
    }
}
