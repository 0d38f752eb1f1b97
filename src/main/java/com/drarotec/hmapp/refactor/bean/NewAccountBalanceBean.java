package com.drarotec.hmapp.refactor.bean;

public class NewAccountBalanceBean {
    /**
     *  返回json
     * {
     *     "Message": "查询成功",
     *     "State": 1,
     *     "data": {
     *         "ctm_addamt": "0.000000",   累计充值金额
     *         "ctm_coupamt": "0.000000",  可用优惠券金额
     *         "ctm_deposit": "0.000000",  预存款余额
     *         "ctm_discamt": "0.000000",  累计折扣金额
     *         "ctm_dismamt": "0.000000",  累计抵扣金额
     *         "ctm_pduamt": "0.00",   累计产品消费金额
     *         "ctm_psumamt": "0.000000",  累计预存消费金额
     *         "ctm_salamt": "0.00",   累计计时消费金额
     *         "ctm_stoamt": "0.000000",    现存量消费
     *         "ctm_sumcoup": "0.0000" 累积优惠券消费
     *     }
     * }
     */
    public String Message;
    public Integer State;
    public DataBean data;
    /**
     * Every amount is a decimal string, and the sample shows differing precision ("0.00" beside
     * "0.000000"). Compare or add them only after parsing to a number such as BigDecimal, because
     * string equality treats equal amounts as different.
     */
    public static class DataBean{
        public String ctm_addamt;//累计充值金额
        public String ctm_coupamt;//可用优惠券金额
        public String ctm_deposit;//预存款余额
        public String ctm_disaccount;
        public String ctm_discamt;//累计折扣金额
        public String ctm_dismamt;//累计抵扣金额
        public String ctm_pduamt;//累计产品消费金额
        public String ctm_psumamt;//累计预存消费金额
        public String ctm_salamt;//累计计时消费金额
        public String ctm_stoamt;//现存量消费
        public String ctm_sumcoup;//累积优惠券消费
    }
}
