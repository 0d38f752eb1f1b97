package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

/**
 * One row per employee in detailData and the total in totalData.
 */
public class CloudGroupEmpInquiryRes {
    private List<DetailDataDTO> detailData;
    private DetailDataDTO totalData;

    public List<DetailDataDTO> getDetailData() {
        return detailData;
    }

    public DetailDataDTO getTotalData() {
        return totalData;
    }

    /**
     * One employee's deals and receipts.
     */
    public static class DetailDataDTO {
        private String empName;
        private int ctfSucNum;
        private double receiveAmt;

        public String getEmpName() {
            return empName;
        }

        public int getCtfSucNum() {
            return ctfSucNum;
        }

        public double getReceiveAmt() {
            return receiveAmt;
        }
    }
}
