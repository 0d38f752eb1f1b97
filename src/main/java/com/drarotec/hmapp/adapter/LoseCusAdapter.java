package com.drarotec.hmapp.adapter;

import com.drarotec.hmapp.bean.LoseCus;

/**
 * Rows of the lost-customer list: name and code, then sex, age and amount.
 */
public class LoseCusAdapter extends TwoLineAdapter<LoseCus.DataBean.ListBean> {

    public java.util.List<LoseCus.DataBean.ListBean> getList() {
        return getData();
    }

    @Override
    public String firstLine(LoseCus.DataBean.ListBean item) {
        return item.name + "  " + item.code;
    }

    @Override
    public String secondLine(LoseCus.DataBean.ListBean item) {
        return item.sex + "  " + item.age + "  " + item.money;
    }
}
