/*
 * Wraps a nested Data object holding a numeric dssStatus, an idCertNo and an idName, next to outer
 * extensionParams, message, requestId and statusCode strings. getData returns the nested object
 * itself.
 */
package com.drarotec.hmapp.refactor2.bean.response;

/**
 * 身份证识别信息
 */
public class HmcCtmIdCardInfoRes {

    /**
     * data
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * dssStatus
         */
        private int dssStatus;
        /**
         * idCertNo
         */
        private String idCertNo;
        /**
         * idName
         */
        private String idName;

        public int getDssStatus() {
            return dssStatus;
        }

        public String getIdCertNo() {
            return idCertNo;
        }

        public String getIdName() {
            return idName;
        }

        public void setDssStatus(int dssStatus) {
            this.dssStatus = dssStatus;
        }

        public void setIdCertNo(String idCertNo) {
            this.idCertNo = idCertNo;
        }

        public void setIdName(String idName) {
            this.idName = idName;
        }
    }

    /**
     * extensionParams
     */
    private String extensionParams;

    /**
     * message
     */
    private String message;

    /**
     * requestId
     */
    private String requestId;

    /**
     * statusCode
     */
    private String statusCode;

}
