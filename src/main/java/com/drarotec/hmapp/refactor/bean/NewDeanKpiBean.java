/*
 * Bundles the DataBean types of several other response classes into one data record, so one
 * envelope carries all of them.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

/**
 * 业绩分析数据Bean
 **/
public class NewDeanKpiBean {
    public DataBean data;
    public String Message;
    public int State;

    public static class DataBean {
        public NewIncomeBean.DataBean appIncomeAnalysis; // 业绩分析
        public NewDeanHomeBean.DataBean dtdAnalysis;
        public NewConsumeBean.DataBean consumptionStatistic;
        /**
         * Three lists share NewRankBean.DataBean as their element type and stay null when not set.
         */
        public List<NewRankBean.DataBean> customerRankResult;
        public List<NewRankBean.DataBean> customerActiveResult;
        public List<NewRankBean.DataBean> employeePeformanceResult;
        public List<NewProjectRankBean.DataBean> pduReceiveInfo;  //项目排行
    }
}
