/*
 * Models a table of per-organization rows plus one summary row of the same type. For each of the
 * prefixes chk, fid, fst, oth and thr, a row stores a total count, a success count and a received
 * amount. It also holds a ctf count pair with no amount, and an overall receiveAmt. No field is
 * derived from another here, so callers compute any totals or ratios from the values as set.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class CloudCustomerTriageRes
{

    /**
     * Rows keep the order of the list passed to setDetailData. The field is null until that call,
     * and the getter hands back the same list, not a copy.
     */
    private List<DetailDataDTO> detailData;

    /**
     * The summary reuses DetailDataDTO, so code that renders a row can render the totals the same
     * way. It is null until setTotalData runs.
     */
    private DetailDataDTO totalData;

    public List<DetailDataDTO> getDetailData() {
        return detailData;
    }

    public DetailDataDTO getTotalData() {
        return totalData;
    }

    public void setDetailData(List<DetailDataDTO> detailData) {
        this.detailData = detailData;
    }

    public void setTotalData(DetailDataDTO totalData) {
        this.totalData = totalData;
    }

    /**
     * Counts are ints and amounts are doubles, both defaulting to zero, so an unset group reads as
     * 0 rather than as missing. The two String fields default to null.
     */
    public static class DetailDataDTO {
        /**
         * Each of the chk, fid, fst, oth and thr groups follows the same pattern: XxxReceiveAmt,
         * XxxSucNum and XxxTolNum. Keep all three in step when adding or renaming a group.
         */
        private double chkReceiveAmt;
        private int chkSucNum;
        private int chkTolNum;
        /**
         * The ctf group has only its two counts; this type has no ctf amount field, unlike the
         * other groups.
         */
        private int ctfSucNum;
        private int ctfTolNum;
        private double fidReceiveAmt;
        private int fidSucNum;
        private int fidTolNum;
        private double fstReceiveAmt;
        private int fstSucNum;
        private int fstTolNum;
        /**
         * organizeId and organizeName are the only non-numeric fields. They are stored
         * unvalidated, so either may be null or empty.
         */
        private String organizeId;
        private String organizeName;
        private double othReceiveAmt;
        private int othSucNum;
        private int othTolNum;
        /**
         * receiveAmt is stored on its own rather than computed from the per-group amounts, so
         * nothing here makes it equal their sum.
         */
        private double receiveAmt;
        private double thrReceiveAmt;
        private int thrSucNum;
        private int thrTolNum;

        public double getChkReceiveAmt() {
            return chkReceiveAmt;
        }

        public void setChkReceiveAmt(double chkReceiveAmt) {
            this.chkReceiveAmt = chkReceiveAmt;
        }

        public int getChkSucNum() {
            return chkSucNum;
        }

        public void setChkSucNum(int chkSucNum) {
            this.chkSucNum = chkSucNum;
        }

        public int getChkTolNum() {
            return chkTolNum;
        }

        public void setChkTolNum(int chkTolNum) {
            this.chkTolNum = chkTolNum;
        }

        public int getCtfSucNum() {
            return ctfSucNum;
        }

        public void setCtfSucNum(int ctfSucNum) {
            this.ctfSucNum = ctfSucNum;
        }

        public int getCtfTolNum() {
            return ctfTolNum;
        }

        public void setCtfTolNum(int ctfTolNum) {
            this.ctfTolNum = ctfTolNum;
        }

        public double getFidReceiveAmt() {
            return fidReceiveAmt;
        }

        public void setFidReceiveAmt(double fidReceiveAmt) {
            this.fidReceiveAmt = fidReceiveAmt;
        }

        public int getFidSucNum() {
            return fidSucNum;
        }

        public void setFidSucNum(int fidSucNum) {
            this.fidSucNum = fidSucNum;
        }

        public int getFidTolNum() {
            return fidTolNum;
        }

        public void setFidTolNum(int fidTolNum) {
            this.fidTolNum = fidTolNum;
        }

        public double getFstReceiveAmt() {
            return fstReceiveAmt;
        }

        public void setFstReceiveAmt(double fstReceiveAmt) {
            this.fstReceiveAmt = fstReceiveAmt;
        }

        public int getFstSucNum() {
            return fstSucNum;
        }

        public void setFstSucNum(int fstSucNum) {
            this.fstSucNum = fstSucNum;
        }

        public int getFstTolNum() {
            return fstTolNum;
        }

        public void setFstTolNum(int fstTolNum) {
            this.fstTolNum = fstTolNum;
        }

        public String getOrganizeId() {
            return organizeId;
        }

        public void setOrganizeId(String organizeId) {
            this.organizeId = organizeId;
        }

        public String getOrganizeName() {
            return organizeName;
        }

        public void setOrganizeName(String organizeName) {
            this.organizeName = organizeName;
        }

        public double getOthReceiveAmt() {
            return othReceiveAmt;
        }

        public void setOthReceiveAmt(double othReceiveAmt) {
            this.othReceiveAmt = othReceiveAmt;
        }

        public int getOthSucNum() {
            return othSucNum;
        }

        public void setOthSucNum(int othSucNum) {
            this.othSucNum = othSucNum;
        }

        public int getOthTolNum() {
            return othTolNum;
        }

        public void setOthTolNum(int othTolNum) {
            this.othTolNum = othTolNum;
        }

        public double getReceiveAmt() {
            return receiveAmt;
        }

        public void setReceiveAmt(double receiveAmt) {
            this.receiveAmt = receiveAmt;
        }

        public double getThrReceiveAmt() {
            return thrReceiveAmt;
        }

        public void setThrReceiveAmt(double thrReceiveAmt) {
            this.thrReceiveAmt = thrReceiveAmt;
        }

        public int getThrSucNum() {
            return thrSucNum;
        }

        public void setThrSucNum(int thrSucNum) {
            this.thrSucNum = thrSucNum;
        }

        public int getThrTolNum() {
            return thrTolNum;
        }

        /**
         * A success count above its total count is not rejected; any ratio taken from a SucNum and
         * TolNum pair needs a zero check on the total.
         */
        public void setThrTolNum(int thrTolNum) {
            this.thrTolNum = thrTolNum;
        }
    }
}
