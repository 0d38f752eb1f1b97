package com.drarotec.hmapp.adapter;

import com.drarotec.hmapp.bean.ServiceIndexBean;

/**
 * Rows of the service index: employee, then planned and finished visits and the score.
 */
public class ServiceContentAdapter extends TwoLineAdapter<ServiceIndexBean.DataBean> {
    @Override
    public String firstLine(ServiceIndexBean.DataBean item) {
        return item.rvi_emp;
    }

    @Override
    public String secondLine(ServiceIndexBean.DataBean item) {
        return "计划 " + item.asr_planvisitppl + "  已回访 " + item.ppl_visited + "  得分 " + item.score;
    }
}
