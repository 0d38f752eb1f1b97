/*
 * Holds a status, a message, a list of BaseLevelBean sort entries and a list of plan details, each
 * detail with a selection flag that is false until set and a list of BaseTableBean properties.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

/**
 * 方案实施统计去修改时获取的信息实体类
 */
public class NewVisitPlanBean {

    public DataBean data;
    public int State;
    public String Message;

    public static class DataBean {

        public List<BaseLevelBean> sortList;
        public List<PlanDetailBean> planDetailList;

        public static class PlanDetailBean {

            public boolean isSelect;
            public List<BaseTableBean> properties;
        }
    }
}
