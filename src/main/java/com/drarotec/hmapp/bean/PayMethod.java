package com.drarotec.hmapp.bean;

import java.util.List;

/**
 * The payments of a period by way of payment: its code ("1" WeChat, "2" Alipay, "3" bank card,
 * "4" UnionPay wallet, other codes the WeChat official account), share and amount.
 */
public class PayMethod {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String cwyPyType;
        private String pyPercent;
        private double sumCwyPyAmt;

        public String getCwyPyType() {
            return cwyPyType;
        }

        public String getPyPercent() {
            return pyPercent;
        }

        public double getSumCwyPyAmt() {
            return sumCwyPyAmt;
        }
    }
}
