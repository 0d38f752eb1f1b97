/*
 * Holds an ErrorBean and a list of DataBean rows, each with an empName, int counts, amounts and
 * ratios kept as Strings or Objects, and an isSelect flag.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class PNdeallv {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {

        public int code;
        public String message;
    }

    public static class DataBean {

        public String amount;
        public boolean isSelect;
        public String consume;
        public String actualIncome;
        public Object dealRatio;
        public int dealNum;//成交数
        /**
         * 咨询：即员工电话联系本院的现有客户数（即电客拉动客户咨询）
         门当：即电客拉动客户到院门当的总次数（含首发即初诊）
         预约：即员工电话预约本院的客户数（即电客拉动客户预约）
         首诊：因为电客所拉动预约的客户到院首次就诊的总次数
         */
        public int advisoryNum;
        /**
         * The ratios advisoryComHosRatio and appointmentComHosRatio are Strings set independently
         * of these int counts; nothing here computes one from the other, so they can disagree if
         * set separately.
         */
        public int advisoryComHosNum;
        public int appointmentNum;
        public int appointmentComHosNum;
        public String empName;
        public String phoneDealHistogramName;
        public String phoneIncomeHistogramName;
        public Object endDate;
        public Object empcode;
        public Object starDate;
        public String advisoryComHosRatio;
        public String appointmentComHosRatio;
        public String advisoryComHosRatioLegend;
        public String appointmentComHosRatioLegend;

    }
}
