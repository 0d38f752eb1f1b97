/*
 * Holds one real-time trading response: a list of DataBean records plus an ErrorBean with a code
 * and a message, both reached only through getters and setters. Nothing is computed; every
 * accessor returns or stores its field as is, so values, including nulls, pass through unchanged.
 * The field names match the keys in the sample payload above one for one, which lets a name-based
 * JSON mapper fill them without annotations.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class RealTimeTrading {


    /**
     * cwyId : cwyId
     * cwyPaytype : 0
     * cwyVoucherno : cwyVoucherno
     * cwyRtdamt : cwyRtdamt
     * cwyErrno : cwyErrno
     * cwyFzstate : cwyFzstate
     * cwyFzamted : cwyFzamted
     * cwyOrdld : cwyOrdld
     * cwyMerordld : cwyMerordld
     * cwyCtmcode2 : cwyCtmcode2
     * cwyCtmcode3 : cwyCtmcode3
     * cwyCtmcode : cwyCtmcode
     * cwyCurDate : cwyCurDate
     * cwyCurString : cwyCurString
     * cwyBankname : cwyBankname
     * cwyCardType : cwyCardType
     * cwyCtmname : cwyCtmname
     * cwyAuthno : cwyAuthno
     * cwySubmerno : cwySubmerno
     * cwySubmname : cwySubmname
     * cwyOrderno : cwyOrderno
     * cwyRefno : cwyRefno
     * cwyBatchld : cwyBatchld
     * cwyOrimerordid : cwyOrimerordid
     * cwyPidno : cwyPidno
     * cwyZptid : cwyZptid
     * cwyZptcode : cwyZptcode
     * cwyZptname : cwyZptname
     * cwyPayamt : cwyPayamt
     * cwyZfcard : cwyZfcard
     * cwyCusid : cwyCusid
     * cwyOpter : cwyOpter
     * cwyStoreid : cwyStoreid
     * cwyLocid : cwyLocid
     * cwyTime : cwyTime
     * cwyDate : cwyDate
     * cwyRemark : cwyRemark
     * cwyErrinfo : cwyErrinfo
     * cwyString : cwyString
     * cwyPayid : cwyPayid
     * cwyPidno2 : cwyPidno2
     * cwyPageid2 : cwyPageid2
     * cwyPtype1 : cwyPtype1
     * cwyPtype2 : cwyPtype2
     * cwyPidno3 : cwyPidno3
     * cwyPageid3 : cwyPageid3
     * cwyPtype3 : cwyPtype3
     * cwyPageid : cwyPageid
     * cwyPtype4 : cwyPtype4
     * cwyPaycardid : cwyPaycardid
     * cwyTradeno : cwyTradeno
     * cwyOpenid : cwyOpenid
     * cwyChkstate : cwyChkstate
     * cwyChkDate : cwyChkDate
     * cwyChkString : cwyChkString
     * cwyCfmsta : cwyCfmsta
     * cwyCfmamt : cwyCfmamt
     * cwyFzamt : cwyFzamt
     * cwyBalance : cwyBalance
     * cwyMerfee : cwyMerfee
     * cwyStatus : cwyStatus
     * cwyIntotype:cwyIntotype
     * cwyVersion : cwyVersion
     * cwyDevid : cwyDevid
     * cwyPosmerid : cwyPosmerid
     * cwyTerminlld:cwyTerminlld
     * cwyPostype:cwyPostype
     * earId : earId
     */

    private List<DataBean> data;

    /**
     * Stays null unless a setter or a mapper assigns it, so a caller reading getError().getCode()
     * must check for null first.
     */
    private ErrorBean error;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference; later changes to that list are visible here, and null is
     * accepted.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    /**
     * Same code-and-message pair as the other response beans, but with private fields behind
     * accessors; code reads 0 and message reads null when never set.
     */
    public static class ErrorBean {
        private int code;
        private String message;

        /**
         * Returns 0 both when the sender sent 0 and when no code was set, since an int field can't
         * be absent.
         */
        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * One trading record with 68 fields, 67 of them String and one int, cwyPaytype; the class has
     * no logic, so any check on content, such as whether a value parses as a number, is left to
     * the caller.
     */
    public static class DataBean {
        private String cwyId;
        /**
         * The only int field: a JSON number such as the sample's 0 lands here directly, while
         * every other DataBean field keeps the sender's text, so numeric-looking values elsewhere
         * still need parsing.
         */
        private int cwyPaytype;
        private String cwyVoucherno;
        private String cwyRtdamt;
        private String cwyErrno;
        private String cwyFzstate;
        private String cwyFzamted;
        /**
         * cwyOrdld, cwyMerordld and cwyOrimerordid are separate text fields with no link kept
         * between them; their spellings must match the server keys exactly for a name-based mapper
         * to fill them.
         */
        private String cwyOrdld;
        private String cwyMerordld;
        private String cwyCtmcode2;
        private String cwyCtmcode3;
        private String cwyCtmcode;
        /**
         * Held as raw text: no date parsing or format check happens here, and the same holds for
         * cwyCurString, cwyChkDate, cwyChkString, cwyTime, cwyDate and cwyString below.
         */
        private String cwyCurDate;
        private String cwyCurString;
        private String cwyBankname;
        private String cwyCardType;
        private String cwyCtmname;
        private String cwyAuthno;
        private String cwySubmerno;
        private String cwySubmname;
        private String cwyOrderno;
        private String cwyRefno;
        private String cwyBatchld;
        private String cwyOrimerordid;
        private String cwyPidno;
        private String cwyZptid;
        private String cwyZptcode;
        private String cwyZptname;
        private String cwyPayamt;
        private String cwyZfcard;
        private String cwyCusid;
        private String cwyOpter;
        private String cwyStoreid;
        private String cwyLocid;
        private String cwyTime;
        private String cwyDate;
        private String cwyRemark;
        /**
         * Per-record text, distinct from the response-level ErrorBean; nothing in this class ties
         * cwyErrno or cwyErrinfo to ErrorBean's code.
         */
        private String cwyErrinfo;
        private String cwyString;
        private String cwyPayid;
        /**
         * cwyPidno, cwyPidno2 and cwyPidno3, like the cwyPageid and cwyPtype groups, are separate
         * fields; setting one never fills or clears the others.
         */
        private String cwyPidno2;
        private String cwyPageid2;
        private String cwyPtype1;
        private String cwyPtype2;
        private String cwyPidno3;
        private String cwyPageid3;
        private String cwyPtype3;
        private String cwyPageid;
        private String cwyPtype4;
        private String cwyPaycardid;
        private String cwyTradeno;
        private String cwyOpenid;
        private String cwyChkstate;
        private String cwyChkDate;
        private String cwyChkString;
        private String cwyCfmsta;
        private String cwyCfmamt;
        private String cwyFzamt;
        private String cwyBalance;
        private String cwyMerfee;
        private String cwyStatus;
        /**
         * The sample lists cwyIntotype before cwyVersion while the fields place it after
         * cwyPosmerid; mapping by name ignores declaration order, so this difference has no effect
         * on parsing.
         */
        private String cwyVersion;
        private String cwyDevid;
        private String cwyPosmerid;
        private String cwyIntotype;
        private String cwyTerminlld;
        private String cwyPostype;
        /**
         * The only field without the cwy prefix; its key in the sample is earId, so renaming the
         * field would break the name match.
         */
        private String earId;

        public String getCwyId() {
            return cwyId;
        }

        public void setCwyId(String cwyId) {
            this.cwyId = cwyId;
        }

        /**
         * Returns 0 when no value was set, the same as the sample's value, so a caller can't tell
         * an absent key from an explicit 0.
         */
        public int getCwyPaytype() {
            return cwyPaytype;
        }

        /**
         * Takes an int, so a text value for cwyPaytype must be parsed by the caller before this
         * call.
         */
        public void setCwyPaytype(int cwyPaytype) {
            this.cwyPaytype = cwyPaytype;
        }

        public String getCwyVoucherno() {
            return cwyVoucherno;
        }

        public void setCwyVoucherno(String cwyVoucherno) {
            this.cwyVoucherno = cwyVoucherno;
        }

        public String getCwyRtdamt() {
            return cwyRtdamt;
        }

        public void setCwyRtdamt(String cwyRtdamt) {
            this.cwyRtdamt = cwyRtdamt;
        }

        /**
         * Returns the record's own cwyErrno as text, separate from the numeric code in ErrorBean.
         */
        public String getCwyErrno() {
            return cwyErrno;
        }

        public void setCwyErrno(String cwyErrno) {
            this.cwyErrno = cwyErrno;
        }

        public String getCwyFzstate() {
            return cwyFzstate;
        }

        public void setCwyFzstate(String cwyFzstate) {
            this.cwyFzstate = cwyFzstate;
        }

        public String getCwyFzamted() {
            return cwyFzamted;
        }

        public void setCwyFzamted(String cwyFzamted) {
            this.cwyFzamted = cwyFzamted;
        }

        public String getCwyOrdld() {
            return cwyOrdld;
        }

        public void setCwyOrdld(String cwyOrdld) {
            this.cwyOrdld = cwyOrdld;
        }

        public String getCwyMerordld() {
            return cwyMerordld;
        }

        public void setCwyMerordld(String cwyMerordld) {
            this.cwyMerordld = cwyMerordld;
        }

        /**
         * Reads only the second of three independent cwyCtmcode fields; getCwyCtmcode returns the
         * unsuffixed one and getCwyCtmcode3 the third.
         */
        public String getCwyCtmcode2() {
            return cwyCtmcode2;
        }

        public void setCwyCtmcode2(String cwyCtmcode2) {
            this.cwyCtmcode2 = cwyCtmcode2;
        }

        public String getCwyCtmcode3() {
            return cwyCtmcode3;
        }

        public void setCwyCtmcode3(String cwyCtmcode3) {
            this.cwyCtmcode3 = cwyCtmcode3;
        }

        public String getCwyCtmcode() {
            return cwyCtmcode;
        }

        public void setCwyCtmcode(String cwyCtmcode) {
            this.cwyCtmcode = cwyCtmcode;
        }

        /**
         * Returns the text exactly as stored; callers that compare or sort by it must parse it
         * themselves.
         */
        public String getCwyCurDate() {
            return cwyCurDate;
        }

        public void setCwyCurDate(String cwyCurDate) {
            this.cwyCurDate = cwyCurDate;
        }

        public String getCwyCurString() {
            return cwyCurString;
        }

        public void setCwyCurString(String cwyCurString) {
            this.cwyCurString = cwyCurString;
        }

        public String getCwyBankname() {
            return cwyBankname;
        }

        public void setCwyBankname(String cwyBankname) {
            this.cwyBankname = cwyBankname;
        }

        public String getCwyCardType() {
            return cwyCardType;
        }

        public void setCwyCardType(String cwyCardType) {
            this.cwyCardType = cwyCardType;
        }

        public String getCwyCtmname() {
            return cwyCtmname;
        }

        public void setCwyCtmname(String cwyCtmname) {
            this.cwyCtmname = cwyCtmname;
        }

        public String getCwyAuthno() {
            return cwyAuthno;
        }

        public void setCwyAuthno(String cwyAuthno) {
            this.cwyAuthno = cwyAuthno;
        }

        public String getCwySubmerno() {
            return cwySubmerno;
        }

        public void setCwySubmerno(String cwySubmerno) {
            this.cwySubmerno = cwySubmerno;
        }

        public String getCwySubmname() {
            return cwySubmname;
        }

        public void setCwySubmname(String cwySubmname) {
            this.cwySubmname = cwySubmname;
        }

        public String getCwyOrderno() {
            return cwyOrderno;
        }

        public void setCwyOrderno(String cwyOrderno) {
            this.cwyOrderno = cwyOrderno;
        }

        public String getCwyRefno() {
            return cwyRefno;
        }

        public void setCwyRefno(String cwyRefno) {
            this.cwyRefno = cwyRefno;
        }

        public String getCwyBatchld() {
            return cwyBatchld;
        }

        public void setCwyBatchld(String cwyBatchld) {
            this.cwyBatchld = cwyBatchld;
        }

        public String getCwyOrimerordid() {
            return cwyOrimerordid;
        }

        public void setCwyOrimerordid(String cwyOrimerordid) {
            this.cwyOrimerordid = cwyOrimerordid;
        }

        public String getCwyPidno() {
            return cwyPidno;
        }

        public void setCwyPidno(String cwyPidno) {
            this.cwyPidno = cwyPidno;
        }

        public String getCwyZptid() {
            return cwyZptid;
        }

        public void setCwyZptid(String cwyZptid) {
            this.cwyZptid = cwyZptid;
        }

        public String getCwyZptcode() {
            return cwyZptcode;
        }

        public void setCwyZptcode(String cwyZptcode) {
            this.cwyZptcode = cwyZptcode;
        }

        public String getCwyZptname() {
            return cwyZptname;
        }

        public void setCwyZptname(String cwyZptname) {
            this.cwyZptname = cwyZptname;
        }

        /**
         * Returned as a String, so summing several records means parsing each value and handling
         * null first.
         */
        public String getCwyPayamt() {
            return cwyPayamt;
        }

        /**
         * Stores the text without checking that it is numeric; a malformed value only fails where
         * a caller parses it.
         */
        public void setCwyPayamt(String cwyPayamt) {
            this.cwyPayamt = cwyPayamt;
        }

        public String getCwyZfcard() {
            return cwyZfcard;
        }

        public void setCwyZfcard(String cwyZfcard) {
            this.cwyZfcard = cwyZfcard;
        }

        public String getCwyCusid() {
            return cwyCusid;
        }

        public void setCwyCusid(String cwyCusid) {
            this.cwyCusid = cwyCusid;
        }

        public String getCwyOpter() {
            return cwyOpter;
        }

        public void setCwyOpter(String cwyOpter) {
            this.cwyOpter = cwyOpter;
        }

        public String getCwyStoreid() {
            return cwyStoreid;
        }

        public void setCwyStoreid(String cwyStoreid) {
            this.cwyStoreid = cwyStoreid;
        }

        public String getCwyLocid() {
            return cwyLocid;
        }

        public void setCwyLocid(String cwyLocid) {
            this.cwyLocid = cwyLocid;
        }

        public String getCwyTime() {
            return cwyTime;
        }

        public void setCwyTime(String cwyTime) {
            this.cwyTime = cwyTime;
        }

        /**
         * cwyDate, cwyTime and cwyString are three separate text fields; this getter returns only
         * the first and never combines them.
         */
        public String getCwyDate() {
            return cwyDate;
        }

        public void setCwyDate(String cwyDate) {
            this.cwyDate = cwyDate;
        }

        public String getCwyRemark() {
            return cwyRemark;
        }

        public void setCwyRemark(String cwyRemark) {
            this.cwyRemark = cwyRemark;
        }

        public String getCwyErrinfo() {
            return cwyErrinfo;
        }

        public void setCwyErrinfo(String cwyErrinfo) {
            this.cwyErrinfo = cwyErrinfo;
        }

        public String getCwyString() {
            return cwyString;
        }

        public void setCwyString(String cwyString) {
            this.cwyString = cwyString;
        }

        public String getCwyPayid() {
            return cwyPayid;
        }

        public void setCwyPayid(String cwyPayid) {
            this.cwyPayid = cwyPayid;
        }

        public String getCwyPidno2() {
            return cwyPidno2;
        }

        public void setCwyPidno2(String cwyPidno2) {
            this.cwyPidno2 = cwyPidno2;
        }

        public String getCwyPageid2() {
            return cwyPageid2;
        }

        public void setCwyPageid2(String cwyPageid2) {
            this.cwyPageid2 = cwyPageid2;
        }

        public String getCwyPtype1() {
            return cwyPtype1;
        }

        public void setCwyPtype1(String cwyPtype1) {
            this.cwyPtype1 = cwyPtype1;
        }

        public String getCwyPtype2() {
            return cwyPtype2;
        }

        public void setCwyPtype2(String cwyPtype2) {
            this.cwyPtype2 = cwyPtype2;
        }

        public String getCwyPidno3() {
            return cwyPidno3;
        }

        public void setCwyPidno3(String cwyPidno3) {
            this.cwyPidno3 = cwyPidno3;
        }

        public String getCwyPageid3() {
            return cwyPageid3;
        }

        public void setCwyPageid3(String cwyPageid3) {
            this.cwyPageid3 = cwyPageid3;
        }

        public String getCwyPtype3() {
            return cwyPtype3;
        }

        public void setCwyPtype3(String cwyPtype3) {
            this.cwyPtype3 = cwyPtype3;
        }

        public String getCwyPageid() {
            return cwyPageid;
        }

        public void setCwyPageid(String cwyPageid) {
            this.cwyPageid = cwyPageid;
        }

        /**
         * cwyPtype1 through cwyPtype4 sit in four fields with no array behind them, so code
         * handling all four must call each getter.
         */
        public String getCwyPtype4() {
            return cwyPtype4;
        }

        public void setCwyPtype4(String cwyPtype4) {
            this.cwyPtype4 = cwyPtype4;
        }

        public String getCwyPaycardid() {
            return cwyPaycardid;
        }

        public void setCwyPaycardid(String cwyPaycardid) {
            this.cwyPaycardid = cwyPaycardid;
        }

        public String getCwyTradeno() {
            return cwyTradeno;
        }

        public void setCwyTradeno(String cwyTradeno) {
            this.cwyTradeno = cwyTradeno;
        }

        public String getCwyOpenid() {
            return cwyOpenid;
        }

        public void setCwyOpenid(String cwyOpenid) {
            this.cwyOpenid = cwyOpenid;
        }

        public String getCwyChkstate() {
            return cwyChkstate;
        }

        public void setCwyChkstate(String cwyChkstate) {
            this.cwyChkstate = cwyChkstate;
        }

        public String getCwyChkDate() {
            return cwyChkDate;
        }

        public void setCwyChkDate(String cwyChkDate) {
            this.cwyChkDate = cwyChkDate;
        }

        public String getCwyChkString() {
            return cwyChkString;
        }

        public void setCwyChkString(String cwyChkString) {
            this.cwyChkString = cwyChkString;
        }

        public String getCwyCfmsta() {
            return cwyCfmsta;
        }

        public void setCwyCfmsta(String cwyCfmsta) {
            this.cwyCfmsta = cwyCfmsta;
        }

        public String getCwyCfmamt() {
            return cwyCfmamt;
        }

        public void setCwyCfmamt(String cwyCfmamt) {
            this.cwyCfmamt = cwyCfmamt;
        }

        /**
         * Distinct from cwyFzamted and cwyFzstate; each has its own field and accessors, and none
         * is derived from another.
         */
        public String getCwyFzamt() {
            return cwyFzamt;
        }

        public void setCwyFzamt(String cwyFzamt) {
            this.cwyFzamt = cwyFzamt;
        }

        public String getCwyBalance() {
            return cwyBalance;
        }

        public void setCwyBalance(String cwyBalance) {
            this.cwyBalance = cwyBalance;
        }

        public String getCwyMerfee() {
            return cwyMerfee;
        }

        public void setCwyMerfee(String cwyMerfee) {
            this.cwyMerfee = cwyMerfee;
        }

        /**
         * Returns the value as text, so comparisons need String.equals rather than ==, with a null
         * check first.
         */
        public String getCwyStatus() {
            return cwyStatus;
        }

        public void setCwyStatus(String cwyStatus) {
            this.cwyStatus = cwyStatus;
        }

        public String getCwyVersion() {
            return cwyVersion;
        }

        public void setCwyVersion(String cwyVersion) {
            this.cwyVersion = cwyVersion;
        }

        public String getCwyDevid() {
            return cwyDevid;
        }

        public void setCwyDevid(String cwyDevid) {
            this.cwyDevid = cwyDevid;
        }

        public String getCwyPosmerid() {
            return cwyPosmerid;
        }

        public void setCwyPosmerid(String cwyPosmerid) {
            this.cwyPosmerid = cwyPosmerid;
        }

        public String getCwyIntotype() {
            return cwyIntotype;
        }

        public void setCwyIntotype(String cwyIntotype) {
            this.cwyIntotype = cwyIntotype;
        }

        public String getCwyTerminlld() {
            return cwyTerminlld;
        }

        public void setCwyTerminlld(String cwyTerminlld) {
            this.cwyTerminlld = cwyTerminlld;
        }

        public String getCwyPostype() {
            return cwyPostype;
        }

        public void setCwyPostype(String cwyPostype) {
            this.cwyPostype = cwyPostype;
        }

        public String getEarId() {
            return earId;
        }

        /**
         * Plain assignment with no effect on any other field; passing null clears the value.
         */
        public void setEarId(String earId) {
            this.earId = earId;
        }
    }
}
