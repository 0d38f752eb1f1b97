/*
 * Holds a single response split into a DataBean payload and an ErrorBean, each read and written
 * through a getter and setter pair. DataBean is a flat record of many properties, most declared
 * Object and the rest String, and it only stores and returns what it is given. No value in this
 * class is validated, copied or derived, so whatever a caller reads is the exact reference last
 * stored, or null when nothing was.
 */
package com.drarotec.hmapp.bean;

public class MoreTradingDetail {

    /**
     * Null until setData runs, so code reaching into DataBean properties must check it first or
     * face a NullPointerException.
     */
    private DataBean data;
    /**
     * Set independently of data: both, one or neither may be present, and nothing here requires
     * exactly one.
     */
    private ErrorBean error;

    /**
     * Hands back the stored reference itself, so changes made through it are seen by every holder
     * of this object.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the payload with no check; passing null clears it.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns null when no error was stored; a null here alone does not show that data is present.
     */
    public ErrorBean getError() {
        return error;
    }

    /**
     * Keeps the caller's own ErrorBean instance, so later edits to that instance show through
     * getError.
     */
    public void setError(ErrorBean error) {
        this.error = error;
    }

    /**
     * The code is a primitive int, so an unset code reads 0 and cannot be told apart from a code
     * explicitly set to 0.
     */
    public static class ErrorBean {
        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        /**
         * Null until setMessage runs; no default text is supplied.
         */
        public String getMessage() {
            return message;
        }

        /**
         * Any int is accepted, negatives included; no range is enforced.
         */
        public void setCode(int code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Flat record with one getter and setter per field and no other behavior; whether a field is
     * Object or String decides what a reader may assume about it.
     */
    public static class DataBean {

        /**
         * Declared Object, so any reference fits; a reader must test it with instanceof before
         * casting, or a ClassCastException follows.
         */
        private Object cwyZfcard;
        private Object cwyDevid;
        private Object cwyCurDate;
        /**
         * Kept as text, so a reader needing a number must parse it; Double.parseDouble, for one,
         * throws NullPointerException on null and NumberFormatException on text that is not a
         * number.
         */
        private String cwyPayamt;
        private Object cwyPtype2;
        private Object cwyRefno;
        private Object cwyCtmcode2;
        private Object cwyVersion;
        private Object cwyZptname;
        private Object cwyStoreid;
        private Object cwyFzstate;
        private Object cwyAuthno;
        /**
         * May hold null or any text; nothing trims it or limits its length.
         */
        private String cwyRemark;
        private Object cwyCtmcode3;
        private Object cwyChkDate;
        private Object cwySubmname;
        private String cwyPaytype;
        /**
         * Like ctmName, it lacks the cwy prefix shared by the other fields, yet it is stored and
         * returned the same way.
         */
        private Object earId;
        private Object cwyCfmsta;
        private Object cwyPaycardid;
        /**
         * Lives inside the payload and is unrelated to the outer ErrorBean; nothing copies one
         * into the other, so each must be read on its own.
         */
        private String cwyErrinfo;
        private Object cwyCtmcode;
        private Object cwyCurString;
        /**
         * cwyFzamt and cwyFzamted are distinct String fields with their own accessors; nothing
         * keeps them in step or derives one from the other.
         */
        private String cwyFzamt;
        private Object cwyIntotype;
        private Object cwyBatchld;
        /**
         * String-typed like cwyPayamt, so the same parsing care applies before any arithmetic.
         */
        private String cwyBalance;
        private Object cwyPtype4;
        private Object cwyOpter;
        private Object cwyPayid;
        private Object cwyId;
        private Object cwyCardType;
        private String cwyFzamted;
        private Object cwyTradeno;
        private Object cwyLocid;
        /**
         * Declared Object while the similarly named cwyOrdld is a String, so the two need
         * different handling when read.
         */
        private Object cwyMerordld;
        private String cwyMerfee;
        private Object cwyOpenid;
        private Object cwyChkstate;
        private Object cwyPosmerid;
        private Object cwyStatus;
        private Object cwyPageid2;
        private Object cwyString;
        private Object cwyZptid;
        private String cwyOrdld;
        private String cwyPostype;
        /**
         * Text field next to cwyOrdld; the two are separate values, and nothing checks that they
         * agree.
         */
        private String cwyOrderno;
        private Object cwyChkString;
        /**
         * Separate from the String field ctmName; setting one leaves the other untouched.
         */
        private Object cwyCtmname;
        private Object cwyRtdamt;
        private Object cwyBankname;
        private Object cwyTerminlld;
        private Object cwyPageid;
        private Object cwySubmerno;
        private Object cwyOrimerordid;
        private Object cwyZptcode;
        /**
         * Object-typed here while cwyTime is a String, so the two cannot be combined without first
         * checking this one's runtime type.
         */
        private Object cwyDate;
        private Object cwyErrno;
        private Object cwyCusid;
        private Object cwyPidno2;
        private Object cwyPtype3;
        private Object cwyCfmamt;
        /**
         * Declared String, unlike most neighbors, so it can be used as text without a cast.
         */
        private String ctmName;
        private String cwyTime;
        private Object cwyVoucherno;
        private Object cwyPtype1;
        private Object cwyPidno3;
        private Object cwyPageid3;
        private Object cwyPidno;

        /**
         * Returns the stored reference unchanged; if it points at a mutable object, edits through
         * it reach this bean.
         */
        public Object getCwyZfcard() {
            return cwyZfcard;
        }

        /**
         * Overwrites any earlier value, null included; no type is checked because the parameter is
         * Object.
         */
        public void setCwyZfcard(Object cwyZfcard) {
            this.cwyZfcard = cwyZfcard;
        }

        public Object getCwyDevid() {
            return cwyDevid;
        }

        public void setCwyDevid(Object cwyDevid) {
            this.cwyDevid = cwyDevid;
        }

        public Object getCwyCurDate() {
            return cwyCurDate;
        }

        public void setCwyCurDate(Object cwyCurDate) {
            this.cwyCurDate = cwyCurDate;
        }

        /**
         * Returns the raw text as stored, or null if never set; no formatting or rounding is
         * applied.
         */
        public String getCwyPayamt() {
            return cwyPayamt;
        }

        /**
         * Stores the text as given, so values such as "-5" or "abc" are kept alike; any check
         * belongs to the caller.
         */
        public void setCwyPayamt(String cwyPayamt) {
            this.cwyPayamt = cwyPayamt;
        }

        public Object getCwyPtype2() {
            return cwyPtype2;
        }

        public void setCwyPtype2(Object cwyPtype2) {
            this.cwyPtype2 = cwyPtype2;
        }

        public Object getCwyRefno() {
            return cwyRefno;
        }

        public void setCwyRefno(Object cwyRefno) {
            this.cwyRefno = cwyRefno;
        }

        public Object getCwyCtmcode2() {
            return cwyCtmcode2;
        }

        public void setCwyCtmcode2(Object cwyCtmcode2) {
            this.cwyCtmcode2 = cwyCtmcode2;
        }

        public Object getCwyVersion() {
            return cwyVersion;
        }

        public void setCwyVersion(Object cwyVersion) {
            this.cwyVersion = cwyVersion;
        }

        public Object getCwyZptname() {
            return cwyZptname;
        }

        public void setCwyZptname(Object cwyZptname) {
            this.cwyZptname = cwyZptname;
        }

        public Object getCwyStoreid() {
            return cwyStoreid;
        }

        public void setCwyStoreid(Object cwyStoreid) {
            this.cwyStoreid = cwyStoreid;
        }

        public Object getCwyFzstate() {
            return cwyFzstate;
        }

        public void setCwyFzstate(Object cwyFzstate) {
            this.cwyFzstate = cwyFzstate;
        }

        public Object getCwyAuthno() {
            return cwyAuthno;
        }

        public void setCwyAuthno(Object cwyAuthno) {
            this.cwyAuthno = cwyAuthno;
        }

        public String getCwyRemark() {
            return cwyRemark;
        }

        public void setCwyRemark(String cwyRemark) {
            this.cwyRemark = cwyRemark;
        }

        public Object getCwyCtmcode3() {
            return cwyCtmcode3;
        }

        public void setCwyCtmcode3(Object cwyCtmcode3) {
            this.cwyCtmcode3 = cwyCtmcode3;
        }

        public Object getCwyChkDate() {
            return cwyChkDate;
        }

        public void setCwyChkDate(Object cwyChkDate) {
            this.cwyChkDate = cwyChkDate;
        }

        public Object getCwySubmname() {
            return cwySubmname;
        }

        public void setCwySubmname(Object cwySubmname) {
            this.cwySubmname = cwySubmname;
        }

        public String getCwyPaytype() {
            return cwyPaytype;
        }

        public void setCwyPaytype(String cwyPaytype) {
            this.cwyPaytype = cwyPaytype;
        }

        /**
         * Read like every other Object field: check for null and the runtime type before use.
         */
        public Object getEarId() {
            return earId;
        }

        public void setEarId(Object earId) {
            this.earId = earId;
        }

        public Object getCwyCfmsta() {
            return cwyCfmsta;
        }

        public void setCwyCfmsta(Object cwyCfmsta) {
            this.cwyCfmsta = cwyCfmsta;
        }

        public Object getCwyPaycardid() {
            return cwyPaycardid;
        }

        public void setCwyPaycardid(Object cwyPaycardid) {
            this.cwyPaycardid = cwyPaycardid;
        }

        /**
         * Returns the payload's own message text, independent of getError() on the outer class.
         */
        public String getCwyErrinfo() {
            return cwyErrinfo;
        }

        public void setCwyErrinfo(String cwyErrinfo) {
            this.cwyErrinfo = cwyErrinfo;
        }

        public Object getCwyCtmcode() {
            return cwyCtmcode;
        }

        public void setCwyCtmcode(Object cwyCtmcode) {
            this.cwyCtmcode = cwyCtmcode;
        }

        public Object getCwyCurString() {
            return cwyCurString;
        }

        public void setCwyCurString(Object cwyCurString) {
            this.cwyCurString = cwyCurString;
        }

        public String getCwyFzamt() {
            return cwyFzamt;
        }

        public void setCwyFzamt(String cwyFzamt) {
            this.cwyFzamt = cwyFzamt;
        }

        public Object getCwyIntotype() {
            return cwyIntotype;
        }

        public void setCwyIntotype(Object cwyIntotype) {
            this.cwyIntotype = cwyIntotype;
        }

        public Object getCwyBatchld() {
            return cwyBatchld;
        }

        public void setCwyBatchld(Object cwyBatchld) {
            this.cwyBatchld = cwyBatchld;
        }

        /**
         * Returns text; a reader comparing two values must parse them first, since string
         * comparison orders "10" before "9".
         */
        public String getCwyBalance() {
            return cwyBalance;
        }

        public void setCwyBalance(String cwyBalance) {
            this.cwyBalance = cwyBalance;
        }

        public Object getCwyPtype4() {
            return cwyPtype4;
        }

        public void setCwyPtype4(Object cwyPtype4) {
            this.cwyPtype4 = cwyPtype4;
        }

        public Object getCwyOpter() {
            return cwyOpter;
        }

        public void setCwyOpter(Object cwyOpter) {
            this.cwyOpter = cwyOpter;
        }

        public Object getCwyPayid() {
            return cwyPayid;
        }

        public void setCwyPayid(Object cwyPayid) {
            this.cwyPayid = cwyPayid;
        }

        public Object getCwyId() {
            return cwyId;
        }

        public void setCwyId(Object cwyId) {
            this.cwyId = cwyId;
        }

        public Object getCwyCardType() {
            return cwyCardType;
        }

        public void setCwyCardType(Object cwyCardType) {
            this.cwyCardType = cwyCardType;
        }

        public String getCwyFzamted() {
            return cwyFzamted;
        }

        /**
         * Writes only cwyFzamted; cwyFzamt keeps its own value.
         */
        public void setCwyFzamted(String cwyFzamted) {
            this.cwyFzamted = cwyFzamted;
        }

        public Object getCwyTradeno() {
            return cwyTradeno;
        }

        public void setCwyTradeno(Object cwyTradeno) {
            this.cwyTradeno = cwyTradeno;
        }

        public Object getCwyLocid() {
            return cwyLocid;
        }

        public void setCwyLocid(Object cwyLocid) {
            this.cwyLocid = cwyLocid;
        }

        public Object getCwyMerordld() {
            return cwyMerordld;
        }

        public void setCwyMerordld(Object cwyMerordld) {
            this.cwyMerordld = cwyMerordld;
        }

        public String getCwyMerfee() {
            return cwyMerfee;
        }

        /**
         * Stores the text without parsing, so a malformed value only fails later, at the point a
         * reader parses it.
         */
        public void setCwyMerfee(String cwyMerfee) {
            this.cwyMerfee = cwyMerfee;
        }

        public Object getCwyOpenid() {
            return cwyOpenid;
        }

        public void setCwyOpenid(Object cwyOpenid) {
            this.cwyOpenid = cwyOpenid;
        }

        public Object getCwyChkstate() {
            return cwyChkstate;
        }

        public void setCwyChkstate(Object cwyChkstate) {
            this.cwyChkstate = cwyChkstate;
        }

        public Object getCwyPosmerid() {
            return cwyPosmerid;
        }

        public void setCwyPosmerid(Object cwyPosmerid) {
            this.cwyPosmerid = cwyPosmerid;
        }

        public Object getCwyStatus() {
            return cwyStatus;
        }

        public void setCwyStatus(Object cwyStatus) {
            this.cwyStatus = cwyStatus;
        }

        public Object getCwyPageid2() {
            return cwyPageid2;
        }

        public void setCwyPageid2(Object cwyPageid2) {
            this.cwyPageid2 = cwyPageid2;
        }

        public Object getCwyString() {
            return cwyString;
        }

        public void setCwyString(Object cwyString) {
            this.cwyString = cwyString;
        }

        public Object getCwyZptid() {
            return cwyZptid;
        }

        public void setCwyZptid(Object cwyZptid) {
            this.cwyZptid = cwyZptid;
        }

        /**
         * Returns the String field, which is distinct from the Object value behind getCwyMerordld.
         */
        public String getCwyOrdld() {
            return cwyOrdld;
        }

        public void setCwyOrdld(String cwyOrdld) {
            this.cwyOrdld = cwyOrdld;
        }

        public String getCwyPostype() {
            return cwyPostype;
        }

        public void setCwyPostype(String cwyPostype) {
            this.cwyPostype = cwyPostype;
        }

        public String getCwyOrderno() {
            return cwyOrderno;
        }

        public void setCwyOrderno(String cwyOrderno) {
            this.cwyOrderno = cwyOrderno;
        }

        public Object getCwyChkString() {
            return cwyChkString;
        }

        public void setCwyChkString(Object cwyChkString) {
            this.cwyChkString = cwyChkString;
        }

        public Object getCwyCtmname() {
            return cwyCtmname;
        }

        public void setCwyCtmname(Object cwyCtmname) {
            this.cwyCtmname = cwyCtmname;
        }

        public Object getCwyRtdamt() {
            return cwyRtdamt;
        }

        public void setCwyRtdamt(Object cwyRtdamt) {
            this.cwyRtdamt = cwyRtdamt;
        }

        public Object getCwyBankname() {
            return cwyBankname;
        }

        public void setCwyBankname(Object cwyBankname) {
            this.cwyBankname = cwyBankname;
        }

        public Object getCwyTerminlld() {
            return cwyTerminlld;
        }

        public void setCwyTerminlld(Object cwyTerminlld) {
            this.cwyTerminlld = cwyTerminlld;
        }

        public Object getCwyPageid() {
            return cwyPageid;
        }

        public void setCwyPageid(Object cwyPageid) {
            this.cwyPageid = cwyPageid;
        }

        public Object getCwySubmerno() {
            return cwySubmerno;
        }

        public void setCwySubmerno(Object cwySubmerno) {
            this.cwySubmerno = cwySubmerno;
        }

        public Object getCwyOrimerordid() {
            return cwyOrimerordid;
        }

        public void setCwyOrimerordid(Object cwyOrimerordid) {
            this.cwyOrimerordid = cwyOrimerordid;
        }

        public Object getCwyZptcode() {
            return cwyZptcode;
        }

        public void setCwyZptcode(Object cwyZptcode) {
            this.cwyZptcode = cwyZptcode;
        }

        public Object getCwyDate() {
            return cwyDate;
        }

        public void setCwyDate(Object cwyDate) {
            this.cwyDate = cwyDate;
        }

        /**
         * Object-typed, unlike the String cwyErrinfo, so reading it as a number needs an
         * instanceof check first.
         */
        public Object getCwyErrno() {
            return cwyErrno;
        }

        public void setCwyErrno(Object cwyErrno) {
            this.cwyErrno = cwyErrno;
        }

        public Object getCwyCusid() {
            return cwyCusid;
        }

        public void setCwyCusid(Object cwyCusid) {
            this.cwyCusid = cwyCusid;
        }

        public Object getCwyPidno2() {
            return cwyPidno2;
        }

        public void setCwyPidno2(Object cwyPidno2) {
            this.cwyPidno2 = cwyPidno2;
        }

        public Object getCwyPtype3() {
            return cwyPtype3;
        }

        public void setCwyPtype3(Object cwyPtype3) {
            this.cwyPtype3 = cwyPtype3;
        }

        public Object getCwyCfmamt() {
            return cwyCfmamt;
        }

        public void setCwyCfmamt(Object cwyCfmamt) {
            this.cwyCfmamt = cwyCfmamt;
        }

        /**
         * Returns the String ctmName; getCwyCtmname reads a different, Object-typed field.
         */
        public String getCtmName() {
            return ctmName;
        }

        public void setCtmName(String ctmName) {
            this.ctmName = ctmName;
        }

        /**
         * No parsing happens here, so whatever text the setter received comes back unchanged.
         */
        public String getCwyTime() {
            return cwyTime;
        }

        public void setCwyTime(String cwyTime) {
            this.cwyTime = cwyTime;
        }

        public Object getCwyVoucherno() {
            return cwyVoucherno;
        }

        public void setCwyVoucherno(Object cwyVoucherno) {
            this.cwyVoucherno = cwyVoucherno;
        }

        public Object getCwyPtype1() {
            return cwyPtype1;
        }

        public void setCwyPtype1(Object cwyPtype1) {
            this.cwyPtype1 = cwyPtype1;
        }

        public Object getCwyPidno3() {
            return cwyPidno3;
        }

        public void setCwyPidno3(Object cwyPidno3) {
            this.cwyPidno3 = cwyPidno3;
        }

        public Object getCwyPageid3() {
            return cwyPageid3;
        }

        public void setCwyPageid3(Object cwyPageid3) {
            this.cwyPageid3 = cwyPageid3;
        }

        public Object getCwyPidno() {
            return cwyPidno;
        }

        /**
         * Last of the setters; like the rest it assigns without checks, so a partly filled bean is
         * a valid state.
         */
        public void setCwyPidno(Object cwyPidno) {
            this.cwyPidno = cwyPidno;
        }
    }
}
