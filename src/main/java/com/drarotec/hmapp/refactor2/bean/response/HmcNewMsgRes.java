/*
 * Wraps a reminder-count response: a status code, message, request id and extension parameters
 * around one nested Data object that holds an integer count per reminder category. Callers go
 * through getData() to reach the counts, so the outer fields describe the call and the inner
 * object the results. Every setter only assigns and no count is derived from another, so the
 * numbers read back are exactly the ones stored.
 */
package com.drarotec.hmapp.refactor2.bean.response;

/**
 * 消息类接口 返回参数
 */
public class HmcNewMsgRes {


    /**
     * data : {"totalSum":12,"arrearsRemindCount":0,"rvinfoRemindCount":0,"contractRemindCount":2,"onCreditRemindCount":0,"credentialsRemindCount":0,"memberWarningRemindCount":0,"birthDayRemindCount":0,"payUnTreatedCount":2,"goodExpiredRemindCount":0,"purchaseRemindCount":0,"courseUnTreatedCount":1,"unTreatedRemindCount":7,"stockLessRemindCount":0,"noteRemindCount":0,"itemExpiredRemindCount":0}
     * extensionParams :
     * message : 操作成功，数据查询成功！
     * requestId : 10b1b163-ec95-4f48-bfce-5451bc43091f
     * statusCode : 200
     */

    private Data data;
    /**
     * Kept as received and not interpreted anywhere in this class.
     */
    private String extensionParams;
    private String message;
    private String requestId;
    /**
     * statusCode is a String, so success checks must compare text, for example the sample's 200,
     * and a numeric comparison would need parsing first.
     */
    private String statusCode;

    /**
     * Returns the nested counts object as stored; it is null until setData is called or the
     * payload supplies it, so check it before reading any count.
     */
    public Data getData() {
        return data;
    }

    public String getExtensionParams() {
        return extensionParams;
    }

    public String getMessage() {
        return message;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * Returned as the raw String, possibly null when no status was stored.
     */
    public String getStatusCode() {
        return statusCode;
    }

    /**
     * setData keeps the passed object by reference, so later changes to that Data show through
     * getData().
     */
    public void setData(Data data) {
        this.data = data;
    }

    public void setExtensionParams(String extensionParams) {
        this.extensionParams = extensionParams;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * All counts here are primitive ints, so any count never set reads 0 and an absent category
     * cannot be told apart from one that is truly zero.
     */
    public static class Data {
        /**
         * totalSum : 12
         * arrearsRemindCount : 0   //-------欠款提醒
         * rvinfoRemindCount : 0   //-----复查提醒
         * contractRemindCount : 2  //-----合同到期提醒
         * onCreditRemindCount : 0   //--------赊销提醒
         * credentialsRemindCount : 0   //-------可开单未留电
         * memberWarningRemindCount : 0  //-----附属账户不足提醒
         * birthDayRemindCount : 0  //-----生日提醒
         * payUnTreatedCount : 2  //------待接待提醒
         * goodExpiredRemindCount : 0   //-----商品效期提醒
         * purchaseRemindCount : 0 //-----可开单未购买
         * courseUnTreatedCount : 1 //------疗程待接待提醒
         * unTreatedRemindCount : 7  //------待执行提醒
         * stockLessRemindCount : 0   //-------安全库存提醒
         * noteRemindCount : 0   //--优惠券生日提醒
         * itemExpiredRemindCount : 0 //------项目卡券过期提醒
         */

        private int totalSum;//预约、待接待、疗程待接待、待执行、欠款提醒、合同到期提醒、生日提醒、附属账户不足提醒、维护提醒
        //欠款
        private int arrearsRemindCount;//欠款提醒

        //复查提醒
        private int rvinfoRemindCount;//复查提醒
        //合同提醒
        private int contractRemindCount;//合同提醒
        //未收款提醒
        private int onCreditRemindCount;//未收款
        private int credentialsRemindCount;//可开单未留电
        //附属账户不足
        private int memberWarningRemindCount;//附属账户不足
        //生日提醒
        private int birthDayRemindCount;//生日提醒
        //待接待
        private int payUnTreatedCount;//待接待提醒,到诊后未接待。客户到诊后，没有接待记录 提醒
        ///商品效期提醒
        private int goodExpiredRemindCount;//商品效期提醒
        //距离会员过期的天数
        private int purchaseRemindCount;//会员过期剩多少天提醒
        //未执行的疗程
        private int courseUnTreatedCount;//疗程待接待提醒  收费后，未绑定客户的客户 提醒条数
        //未执行的疗程条数 待执行提醒
        private int unTreatedRemindCount;//待执行提醒
        //安全库存提醒
        private int stockLessRemindCount;//安全库存提醒
        private int noteRemindCount;//"优惠券生日提醒"
        //项目卡券过期提醒
        private int itemExpiredRemindCount;//项目卡券过期提醒
        //香水到期提醒
        private int ctmfuc_hRemindCount;
        //邀请条数
        private int ctmicallRemindCount;
        //到期回访
        private int ctmthrRemindCount;
        //今日折扣复查
        private int rimindDiscounReviewTodayCount;
        //当前用户已经签约数量
        private int rimindSignedCount;

        /**
         * Getters below are in alphabetical order, not field order, and each returns the stored
         * int without adjustment.
         */
        public int getArrearsRemindCount() {
            return arrearsRemindCount;
        }

        public int getBirthDayRemindCount() {
            return birthDayRemindCount;
        }

        public int getContractRemindCount() {
            return contractRemindCount;
        }

        public int getCourseUnTreatedCount() {
            return courseUnTreatedCount;
        }

        public int getCredentialsRemindCount() {
            return credentialsRemindCount;
        }

        /**
         * This count and ctmicallRemindCount, ctmthrRemindCount, rimindDiscounReviewTodayCount and
         * rimindSignedCount are not in the sample payload above, so they read 0 unless a setter or
         * the response supplies them.
         */
        public int getCtmfuc_hRemindCount() {
            return ctmfuc_hRemindCount;
        }

        public int getCtmicallRemindCount() {
            return ctmicallRemindCount;
        }

        public int getCtmthrRemindCount() {
            return ctmthrRemindCount;
        }

        public int getGoodExpiredRemindCount() {
            return goodExpiredRemindCount;
        }

        public int getItemExpiredRemindCount() {
            return itemExpiredRemindCount;
        }

        public int getMemberWarningRemindCount() {
            return memberWarningRemindCount;
        }

        public int getNoteRemindCount() {
            return noteRemindCount;
        }

        public int getOnCreditRemindCount() {
            return onCreditRemindCount;
        }

        public int getPayUnTreatedCount() {
            return payUnTreatedCount;
        }

        public int getPurchaseRemindCount() {
            return purchaseRemindCount;
        }

        public int getRimindDiscounReviewTodayCount() {
            return rimindDiscounReviewTodayCount;
        }

        public int getRimindSignedCount() {
            return rimindSignedCount;
        }

        public int getRvinfoRemindCount() {
            return rvinfoRemindCount;
        }

        public int getStockLessRemindCount() {
            return stockLessRemindCount;
        }

        /**
         * totalSum is stored, not computed: in the sample it is 12, which matches
         * contractRemindCount 2 + payUnTreatedCount 2 + courseUnTreatedCount 1 +
         * unTreatedRemindCount 7, but nothing here keeps that sum in step with the individual
         * counts.
         */
        public int getTotalSum() {
            return totalSum;
        }

        public int getUnTreatedRemindCount() {
            return unTreatedRemindCount;
        }

        /**
         * Setters accept any int, including negatives, and store it unchanged.
         */
        public void setArrearsRemindCount(int arrearsRemindCount) {
            this.arrearsRemindCount = arrearsRemindCount;
        }

        public void setBirthDayRemindCount(int birthDayRemindCount) {
            this.birthDayRemindCount = birthDayRemindCount;
        }

        public void setContractRemindCount(int contractRemindCount) {
            this.contractRemindCount = contractRemindCount;
        }

        public void setCourseUnTreatedCount(int courseUnTreatedCount) {
            this.courseUnTreatedCount = courseUnTreatedCount;
        }

        public void setCredentialsRemindCount(int credentialsRemindCount) {
            this.credentialsRemindCount = credentialsRemindCount;
        }

        public void setCtmfuc_hRemindCount(int ctmfuc_hRemindCount) {
            this.ctmfuc_hRemindCount = ctmfuc_hRemindCount;
        }

        public void setCtmicallRemindCount(int ctmicallRemindCount) {
            this.ctmicallRemindCount = ctmicallRemindCount;
        }

        public void setCtmthrRemindCount(int ctmthrRemindCount) {
            this.ctmthrRemindCount = ctmthrRemindCount;
        }

        public void setGoodExpiredRemindCount(int goodExpiredRemindCount) {
            this.goodExpiredRemindCount = goodExpiredRemindCount;
        }

        public void setItemExpiredRemindCount(int itemExpiredRemindCount) {
            this.itemExpiredRemindCount = itemExpiredRemindCount;
        }

        public void setMemberWarningRemindCount(int memberWarningRemindCount) {
            this.memberWarningRemindCount = memberWarningRemindCount;
        }

        public void setNoteRemindCount(int noteRemindCount) {
            this.noteRemindCount = noteRemindCount;
        }

        public void setOnCreditRemindCount(int onCreditRemindCount) {
            this.onCreditRemindCount = onCreditRemindCount;
        }

        public void setPayUnTreatedCount(int payUnTreatedCount) {
            this.payUnTreatedCount = payUnTreatedCount;
        }

        public void setPurchaseRemindCount(int purchaseRemindCount) {
            this.purchaseRemindCount = purchaseRemindCount;
        }

        public void setRimindDiscounReviewTodayCount(int rimindDiscounReviewTodayCount) {
            this.rimindDiscounReviewTodayCount = rimindDiscounReviewTodayCount;
        }

        public void setRimindSignedCount(int rimindSignedCount) {
            this.rimindSignedCount = rimindSignedCount;
        }

        public void setRvinfoRemindCount(int rvinfoRemindCount) {
            this.rvinfoRemindCount = rvinfoRemindCount;
        }

        public void setStockLessRemindCount(int stockLessRemindCount) {
            this.stockLessRemindCount = stockLessRemindCount;
        }

        /**
         * Setting totalSum, or any single count, leaves all other counts untouched, so code that
         * changes a count locally must update totalSum itself if both are shown.
         */
        public void setTotalSum(int totalSum) {
            this.totalSum = totalSum;
        }

        public void setUnTreatedRemindCount(int unTreatedRemindCount) {
            this.unTreatedRemindCount = unTreatedRemindCount;
        }
    }
}
