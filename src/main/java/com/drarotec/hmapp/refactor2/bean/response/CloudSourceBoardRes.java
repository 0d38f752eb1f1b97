/*
 * Nests amounts two levels deep: a list of organizations, each holding its id, its name and a list
 * of per-source amounts. A caller reaches a single figure by iterating detailData and then each
 * organization's amountData.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

/**
 * 指标金额，接口返回数据.
 */
public class CloudSourceBoardRes {

    /**
     * Null until set, as is each inner amountData list, so both loops need a null check.
     */
    private List<DetailDataDTO> detailData;

    public List<DetailDataDTO> getDetailData() {
        return detailData;
    }

    public void setDetailData(List<DetailDataDTO> detailData) {
        this.detailData = detailData;
    }

    public static class DetailDataDTO {
        private List<AmountDataDTO> amountData;
        private String organizeId;
        private String organizeName;

        public List<AmountDataDTO> getAmountData() {
            return amountData;
        }

        public String getOrganizeId() {
            return organizeId;
        }

        public String getOrganizeName() {
            return organizeName;
        }

        public void setAmountData(List<AmountDataDTO> amountData) {
            this.amountData = amountData;
        }

        public void setOrganizeId(String organizeId) {
            this.organizeId = organizeId;
        }

        public void setOrganizeName(String organizeName) {
            this.organizeName = organizeName;
        }

        public static class AmountDataDTO {
            /**
             * A primitive double, so a source with no amount set reads as 0.0, and adding many of
             * them can pick up floating-point rounding error.
             */
            private double amount;
            /**
             * The class stores sourceName alongside this id and does not look it up from the id.
             */
            private String sourceId;
            private String sourceName;

            public double getAmount() {
                return amount;
            }

            public String getSourceId() {
                return sourceId;
            }

            public String getSourceName() {
                return sourceName;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public void setSourceId(String sourceId) {
                this.sourceId = sourceId;
            }

            public void setSourceName(String sourceName) {
                this.sourceName = sourceName;
            }
        }
    }
}
