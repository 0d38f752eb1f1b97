package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

/**
 * One row per branch in detailData and the total in totalData.
 */
public class CloudGroupBranchOperation {
    private List<DetailDataDTO> detailData;
    private DetailDataDTO totalData;

    public List<DetailDataDTO> getDetailData() {
        return detailData;
    }

    public DetailDataDTO getTotalData() {
        return totalData;
    }

    /**
     * One branch's receipts, deals and deductions.
     */
    public static class DetailDataDTO {
        private String organizeId;
        private String organizeName;
        private double receiveAmt;
        private int ctfSucNum;
        private double deductAmt;
        private int deductNum;

        public String getOrganizeId() {
            return organizeId;
        }

        public String getOrganizeName() {
            return organizeName;
        }

        public double getReceiveAmt() {
            return receiveAmt;
        }

        public int getCtfSucNum() {
            return ctfSucNum;
        }

        public double getDeductAmt() {
            return deductAmt;
        }

        public int getDeductNum() {
            return deductNum;
        }
    }
}
