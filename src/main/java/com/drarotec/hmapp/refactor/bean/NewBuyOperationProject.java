/*
 * Holds the parsed form of a JSON reply that the Gson library fills by reflection: an outer
 * envelope carrying a message, a numeric state and a data block, a data block with paging-style
 * counters and a list, and one row class holding a long flat record per list entry. Data flows one
 * way: Gson builds the outer object, creates a DataBean for the "data" key, then one RowsBean per
 * element of "Rows", and app code reads the result through the getters. No class here checks,
 * converts or links values; every setter just stores what it is given, and every getter hands back
 * the stored field itself. Fields without @SerializedName bind to the JSON key spelled exactly
 * like the field, so renaming one of them silently stops that value from being read, while
 * annotated fields may be renamed freely.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Outer envelope of the reply, with three fields bound by name; Gson does not need the getters or
 * setters, which exist for the app's own code, and the class needs a usable no-argument
 * constructor, which the implicit default one provides.
 */
public class NewBuyOperationProject {

    /**
     * The capital M is what makes Gson match a JSON key named "Message" under its default naming;
     * JSON key matching is case-sensitive, so a field called message would stay null.
     */
    private String Message;
    /**
     * Bound to the lower-case key "data" and left null when that key is missing or holds JSON
     * null, so callers must check it before reaching into the rows.
     */
    private DataBean data;
    /**
     * A primitive int, so a missing or null "State" key leaves it at 0 and a reply that omits it
     * cannot be told apart from one that sends 0; a value that does not fit an int, such as
     * 3000000000, or one with a fraction, such as 1.5, makes Gson fail the whole parse.
     */
    private int State;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * Returns the DataBean Gson built, or null as described at the field, which is the first check
     * on the path to getRows.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    /**
     * Static nested so Gson can create it on its own without an enclosing envelope instance; it
     * groups the counters and the row list that arrive under the "data" key.
     */
    public static class DataBean {

        /**
         * Kept as text exactly as the reply sends it; nothing here parses it into a number or a
         * time.
         */
        private String CostTime;
        /**
         * Page, Records and Total are primitive ints, so each reads 0 when its key is missing, and
         * none is checked against the others or against the size of Rows.
         */
        private int Page;
        private int Records;
        /**
         * Declared as Object, so Gson fills it with whatever JSON shape arrives: a Map for an
         * object, a List for an array, a String, a Boolean, by default a Double for a number, or
         * null; code that reads it must test the runtime type before casting.
         */
        private Object StaticData;
        private int Total;
        /**
         * Gson creates the list and fills it with one RowsBean per array element; it stays null,
         * not empty, when "Rows" is missing, and an empty JSON array gives an empty list.
         */
        private List<RowsBean> Rows;

        public String getCostTime() {
            return CostTime;
        }

        public void setCostTime(String costTime) {
            CostTime = costTime;
        }

        public int getPage() {
            return Page;
        }

        public void setPage(int page) {
            Page = page;
        }

        public int getRecords() {
            return Records;
        }

        public void setRecords(int records) {
            Records = records;
        }

        public Object getStaticData() {
            return StaticData;
        }

        public void setStaticData(Object staticData) {
            StaticData = staticData;
        }

        public int getTotal() {
            return Total;
        }

        public void setTotal(int total) {
            Total = total;
        }

        /**
         * Hands back the stored list itself, so adding or removing entries through the returned
         * reference changes this bean's contents.
         */
        public List<RowsBean> getRows() {
            return Rows;
        }

        /**
         * Stores the given reference, including null, without copying it, so later changes made by
         * the caller to that list show up here.
         */
        public void setRows(List<RowsBean> rows) {
            Rows = rows;
        }

        public static class RowsBean {

            /**
             * The annotation maps the JSON key "Id" onto this lower-case field; without it Gson
             * would look for a key named "id" and leave the field null.
             */
            @SerializedName("Id")
            private String id;
            /**
             * Like the other Object fields, this receives whatever JSON type the reply sends, and
             * it reads null when the key is absent.
             */
            @SerializedName("DeleteMark")
            private Object deleteMark;
            @SerializedName("EnabledMark")
            private Object enabledMark;
            @SerializedName("DeleteTime")
            private Object deleteTime;
            @SerializedName("DeleteUserId")
            private Object deleteUserId;
            @SerializedName("DeleteUserName")
            private Object deleteUserName;
            /**
             * ctp_callid is an Object while ctp_callh_id beside it is a String, so the two are
             * read differently: the String field takes a JSON string, while the Object field takes
             * whatever type the reply sends.
             */
            private Object ctp_callid;
            private String ctp_callh_id;
            private String ctp_ctmcode;
            private String ctp_ctmId;
            private Object ctp_ctmName;
            private Object ctp_ctmSex;
            private String ctp_date;
            private String ctp_fnsdate;
            private String ctp_opter;
            private String ctp_opterId;
            private String ctp_deptId;
            private Object ctp_dept;
            /**
             * A primitive double, so a missing key reads 0.0; the value keeps binary
             * floating-point rounding, for example adding 0.1 and 0.2 gives 0.30000000000000004,
             * which matters if amounts are summed or compared for equality.
             */
            private double ctp_stoamt;
            private String ctp_ctype;
            private String ctp_ctype_id;
            private String ctp_ifintr;
            private String ctp_iftax;
            private String ctp_ifstar;
            private String ctp_manager;
            private Object ctp_managerId;
            private String ctp_remark;
            private String ctp_zptcode;
            private Object ctp_zptping;
            /**
             * Unlike ctp_zptcodeId below, which is a String, this is a primitive int, so a JSON
             * value here must be an integer in int range or the whole parse fails, and a missing
             * key reads 0.
             */
            private int ctp_zptid;
            private String ctp_zptcode_name;
            private String ctp_zptcodeId;
            /**
             * Like ctp_zpt_disaccount, held as a double with the rounding noted at ctp_stoamt;
             * nothing in this class combines it with ctp_zpt_num into a total.
             */
            private double ctp_zpt_price;
            private int ctp_zpt_num;
            private double ctp_zpt_disaccount;
            private String status_name;
            /**
             * In the numbered series only slot 1 is typed: ctp_empcode1 and ctp_empId1 are
             * Strings, while slots 2 through 8 are Object.
             */
            private String ctp_empcode1;
            private String ctp_empId1;
            private Object ctp_emp1_name;
            /**
             * Slots 2 to 8 are Objects, so a numeric JSON value arrives here as a Double, not a
             * String; code that treats every slot like slot 1 must test the type first.
             */
            private Object ctp_empcode2;
            private Object ctp_empId2;
            private Object ctp_empcode3;
            private Object ctp_empId3;
            private Object ctp_empcode4;
            private Object ctp_empId4;
            private Object ctp_empcode5;
            private Object ctp_empId5;
            private Object ctp_empcode6;
            private Object ctp_empId6;
            private Object ctp_empcode7;
            private Object ctp_empId7;
            private Object ctp_empcode8;
            private Object ctp_empId8;
            /**
             * ctp_times, ctp_subnum and ctp_paynum are primitive ints, with the same 0 default and
             * parse failure on fractional or out-of-range values as the envelope's State.
             */
            private int ctp_times;
            private int ctp_subnum;
            private double ctp_othamt;
            private double ctp_pay;
            private String ctp_paydate;
            private int ctp_paynum;
            private String ctp_pdu_id;
            private double ctp_account;
            private double ctp_cardamt1;
            private double ctp_cardamt2;
            private double ctp_cardamt3;
            private double ctp_coupamt;
            /**
             * Among the amount-like fields only ctp_oldamt is an Object; the others nearby are
             * doubles, so this one can come back null or as a Double rather than 0.0.
             */
            private Object ctp_oldamt;
            private Object ctp_ifcheck;
            private double ctp_rmamt;
            private Object ctp_oldzpt;
            private Object ctp_oldzptId;
            private Object ctp_serno;
            private String ctp_update;
            private Object ctp_ptId;
            private Object ctp_ptcode;
            /**
             * The ptype series is not uniform: ctp_ptype1, ctp_ptype2 and all but the last ptypeId
             * slot are Strings, while ctp_ptype3, ctp_ptype4 and ctp_ptypeId4 are Objects.
             */
            private String ctp_ptype1;
            private String ctp_ptypeId1;
            private String ctp_ptype2;
            private String ctp_ptypeId2;
            private Object ctp_ptype3;
            private String ctp_ptypeId3;
            private Object ctp_ptype4;
            private Object ctp_ptypeId4;
            private String ctp_ptgroupId;
            private Object ctp_ifcfm;
            private Object ctp_cfmemp;
            private Object ctp_cfmempId;
            private Object ctp_spare;
            private Object ctp_otherbillsubnum;
            private String ctp_timesal;
            private double ctp_disaccount_tmp;
            private String ctp_status;
            private String ctp_maktype;
            private String ctp_calstatus;
            /**
             * ctp_startime and ctp_fshtime are Objects, unlike the String date fields above, so a
             * time sent as a string arrives as a String but any other JSON shape is kept as given.
             */
            private Object ctp_startime;
            private Object ctp_fshtime;
            private Object ctp_ifsult;
            private Object ctp_ifbingli;
            private Object ctp_ifmove;
            private Object ctp_ifready;
            /**
             * Annotated to the capitalized key "AllowEdit"; as an Object, a JSON true or false
             * arrives as a Boolean, and a missing key gives null, not false.
             */
            @SerializedName("AllowEdit")
            private Object allowEdit;
            @SerializedName("AllowDelete")
            private Object allowDelete;
            @SerializedName("LastModifyTime")
            private String lastModifyTime;
            @SerializedName("LastModifyUserId")
            private String lastModifyUserId;
            @SerializedName("LastModifyUserName")
            private String lastModifyUserName;
            @SerializedName("CreateTime")
            private String createTime;
            @SerializedName("CreateUserId")
            private String createUserId;
            @SerializedName("CreateUserName")
            private String createUserName;
            /**
             * Not annotated, so it binds only to a key spelled exactly "hos_id", while organizeId
             * just below relies on its annotation to read "OrganizeId".
             */
            private String hos_id;
            @SerializedName("OrganizeId")
            private String organizeId;
            /**
             * Declared last while its accessors come first; Gson matches by key, so the order of
             * fields and methods has no effect on parsing.
             */
            private String ear_id;

            /**
             * Returns null when the reply has no "ear_id" key.
             */
            public String getEar_id() {
                return ear_id;
            }

            public void setEar_id(String ear_id) {
                this.ear_id = ear_id;
            }

            /**
             * Returns the value read from the "Id" key through the annotation at the field, or
             * null if that key was absent.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * The runtime type of the returned value depends on the JSON sent, as described at the
             * Object fields, so callers cast only after testing.
             */
            public Object getDeleteMark() {
                return deleteMark;
            }

            public void setDeleteMark(Object deleteMark) {
                this.deleteMark = deleteMark;
            }

            public Object getEnabledMark() {
                return enabledMark;
            }

            public void setEnabledMark(Object enabledMark) {
                this.enabledMark = enabledMark;
            }

            public Object getDeleteTime() {
                return deleteTime;
            }

            public void setDeleteTime(Object deleteTime) {
                this.deleteTime = deleteTime;
            }

            public Object getDeleteUserId() {
                return deleteUserId;
            }

            public void setDeleteUserId(Object deleteUserId) {
                this.deleteUserId = deleteUserId;
            }

            public Object getDeleteUserName() {
                return deleteUserName;
            }

            public void setDeleteUserName(Object deleteUserName) {
                this.deleteUserName = deleteUserName;
            }

            /**
             * Returns the Object as Gson stored it; a JSON number here is a Double by default, so
             * 12 reads back as 12.0.
             */
            public Object getCtp_callid() {
                return ctp_callid;
            }

            public void setCtp_callid(Object ctp_callid) {
                this.ctp_callid = ctp_callid;
            }

            public String getCtp_callh_id() {
                return ctp_callh_id;
            }

            public void setCtp_callh_id(String ctp_callh_id) {
                this.ctp_callh_id = ctp_callh_id;
            }

            public String getCtp_ctmcode() {
                return ctp_ctmcode;
            }

            public void setCtp_ctmcode(String ctp_ctmcode) {
                this.ctp_ctmcode = ctp_ctmcode;
            }

            public String getCtp_ctmId() {
                return ctp_ctmId;
            }

            public void setCtp_ctmId(String ctp_ctmId) {
                this.ctp_ctmId = ctp_ctmId;
            }

            /**
             * ctp_ctmName and ctp_ctmSex are Objects even though ctp_ctmcode and ctp_ctmId beside
             * them are Strings, so their getters may return non-String values.
             */
            public Object getCtp_ctmName() {
                return ctp_ctmName;
            }

            public void setCtp_ctmName(Object ctp_ctmName) {
                this.ctp_ctmName = ctp_ctmName;
            }

            public Object getCtp_ctmSex() {
                return ctp_ctmSex;
            }

            public void setCtp_ctmSex(Object ctp_ctmSex) {
                this.ctp_ctmSex = ctp_ctmSex;
            }

            public String getCtp_date() {
                return ctp_date;
            }

            public void setCtp_date(String ctp_date) {
                this.ctp_date = ctp_date;
            }

            public String getCtp_fnsdate() {
                return ctp_fnsdate;
            }

            public void setCtp_fnsdate(String ctp_fnsdate) {
                this.ctp_fnsdate = ctp_fnsdate;
            }

            public String getCtp_opter() {
                return ctp_opter;
            }

            public void setCtp_opter(String ctp_opter) {
                this.ctp_opter = ctp_opter;
            }

            public String getCtp_opterId() {
                return ctp_opterId;
            }

            public void setCtp_opterId(String ctp_opterId) {
                this.ctp_opterId = ctp_opterId;
            }

            public String getCtp_deptId() {
                return ctp_deptId;
            }

            public void setCtp_deptId(String ctp_deptId) {
                this.ctp_deptId = ctp_deptId;
            }

            public Object getCtp_dept() {
                return ctp_dept;
            }

            public void setCtp_dept(Object ctp_dept) {
                this.ctp_dept = ctp_dept;
            }

            /**
             * Returns 0.0 both for a real zero and for a missing key, so this getter alone cannot
             * show whether the reply carried the value.
             */
            public double getCtp_stoamt() {
                return ctp_stoamt;
            }

            public void setCtp_stoamt(double ctp_stoamt) {
                this.ctp_stoamt = ctp_stoamt;
            }

            public String getCtp_ctype() {
                return ctp_ctype;
            }

            public void setCtp_ctype(String ctp_ctype) {
                this.ctp_ctype = ctp_ctype;
            }

            public String getCtp_ctype_id() {
                return ctp_ctype_id;
            }

            public void setCtp_ctype_id(String ctp_ctype_id) {
                this.ctp_ctype_id = ctp_ctype_id;
            }

            public String getCtp_ifintr() {
                return ctp_ifintr;
            }

            public void setCtp_ifintr(String ctp_ifintr) {
                this.ctp_ifintr = ctp_ifintr;
            }

            public String getCtp_iftax() {
                return ctp_iftax;
            }

            public void setCtp_iftax(String ctp_iftax) {
                this.ctp_iftax = ctp_iftax;
            }

            public String getCtp_ifstar() {
                return ctp_ifstar;
            }

            public void setCtp_ifstar(String ctp_ifstar) {
                this.ctp_ifstar = ctp_ifstar;
            }

            public String getCtp_manager() {
                return ctp_manager;
            }

            public void setCtp_manager(String ctp_manager) {
                this.ctp_manager = ctp_manager;
            }

            public Object getCtp_managerId() {
                return ctp_managerId;
            }

            public void setCtp_managerId(Object ctp_managerId) {
                this.ctp_managerId = ctp_managerId;
            }

            public String getCtp_remark() {
                return ctp_remark;
            }

            public void setCtp_remark(String ctp_remark) {
                this.ctp_remark = ctp_remark;
            }

            public String getCtp_zptcode() {
                return ctp_zptcode;
            }

            public void setCtp_zptcode(String ctp_zptcode) {
                this.ctp_zptcode = ctp_zptcode;
            }

            public Object getCtp_zptping() {
                return ctp_zptping;
            }

            public void setCtp_zptping(Object ctp_zptping) {
                this.ctp_zptping = ctp_zptping;
            }

            /**
             * Returns the int as parsed; if the reply sent a string here instead of a number, the
             * failure happens during parsing, before this getter is ever reached.
             */
            public int getCtp_zptid() {
                return ctp_zptid;
            }

            public void setCtp_zptid(int ctp_zptid) {
                this.ctp_zptid = ctp_zptid;
            }

            public String getCtp_zptcode_name() {
                return ctp_zptcode_name;
            }

            public void setCtp_zptcode_name(String ctp_zptcode_name) {
                this.ctp_zptcode_name = ctp_zptcode_name;
            }

            public String getCtp_zptcodeId() {
                return ctp_zptcodeId;
            }

            public void setCtp_zptcodeId(String ctp_zptcodeId) {
                this.ctp_zptcodeId = ctp_zptcodeId;
            }

            public double getCtp_zpt_price() {
                return ctp_zpt_price;
            }

            public void setCtp_zpt_price(double ctp_zpt_price) {
                this.ctp_zpt_price = ctp_zpt_price;
            }

            /**
             * Returns 0 when the key is missing; nothing in the class multiplies it by
             * ctp_zpt_price or checks it against other counts.
             */
            public int getCtp_zpt_num() {
                return ctp_zpt_num;
            }

            public void setCtp_zpt_num(int ctp_zpt_num) {
                this.ctp_zpt_num = ctp_zpt_num;
            }

            public double getCtp_zpt_disaccount() {
                return ctp_zpt_disaccount;
            }

            public void setCtp_zpt_disaccount(double ctp_zpt_disaccount) {
                this.ctp_zpt_disaccount = ctp_zpt_disaccount;
            }

            public String getStatus_name() {
                return status_name;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }

            public String getCtp_empcode1() {
                return ctp_empcode1;
            }

            public void setCtp_empcode1(String ctp_empcode1) {
                this.ctp_empcode1 = ctp_empcode1;
            }

            public String getCtp_empId1() {
                return ctp_empId1;
            }

            public void setCtp_empId1(String ctp_empId1) {
                this.ctp_empId1 = ctp_empId1;
            }

            /**
             * Unlike slot 1's code and id, the matching name is an Object, so this may return
             * something other than a String.
             */
            public Object getCtp_emp1_name() {
                return ctp_emp1_name;
            }

            public void setCtp_emp1_name(Object ctp_emp1_name) {
                this.ctp_emp1_name = ctp_emp1_name;
            }

            /**
             * From slot 2 onward the empcode and empId getters return Object, so the same value
             * type seen in slot 1 cannot be assumed here.
             */
            public Object getCtp_empcode2() {
                return ctp_empcode2;
            }

            public void setCtp_empcode2(Object ctp_empcode2) {
                this.ctp_empcode2 = ctp_empcode2;
            }

            public Object getCtp_empId2() {
                return ctp_empId2;
            }

            public void setCtp_empId2(Object ctp_empId2) {
                this.ctp_empId2 = ctp_empId2;
            }

            public Object getCtp_empcode3() {
                return ctp_empcode3;
            }

            public void setCtp_empcode3(Object ctp_empcode3) {
                this.ctp_empcode3 = ctp_empcode3;
            }

            public Object getCtp_empId3() {
                return ctp_empId3;
            }

            public void setCtp_empId3(Object ctp_empId3) {
                this.ctp_empId3 = ctp_empId3;
            }

            public Object getCtp_empcode4() {
                return ctp_empcode4;
            }

            public void setCtp_empcode4(Object ctp_empcode4) {
                this.ctp_empcode4 = ctp_empcode4;
            }

            public Object getCtp_empId4() {
                return ctp_empId4;
            }

            public void setCtp_empId4(Object ctp_empId4) {
                this.ctp_empId4 = ctp_empId4;
            }

            public Object getCtp_empcode5() {
                return ctp_empcode5;
            }

            public void setCtp_empcode5(Object ctp_empcode5) {
                this.ctp_empcode5 = ctp_empcode5;
            }

            public Object getCtp_empId5() {
                return ctp_empId5;
            }

            public void setCtp_empId5(Object ctp_empId5) {
                this.ctp_empId5 = ctp_empId5;
            }

            public Object getCtp_empcode6() {
                return ctp_empcode6;
            }

            public void setCtp_empcode6(Object ctp_empcode6) {
                this.ctp_empcode6 = ctp_empcode6;
            }

            public Object getCtp_empId6() {
                return ctp_empId6;
            }

            public void setCtp_empId6(Object ctp_empId6) {
                this.ctp_empId6 = ctp_empId6;
            }

            public Object getCtp_empcode7() {
                return ctp_empcode7;
            }

            public void setCtp_empcode7(Object ctp_empcode7) {
                this.ctp_empcode7 = ctp_empcode7;
            }

            public Object getCtp_empId7() {
                return ctp_empId7;
            }

            public void setCtp_empId7(Object ctp_empId7) {
                this.ctp_empId7 = ctp_empId7;
            }

            public Object getCtp_empcode8() {
                return ctp_empcode8;
            }

            public void setCtp_empcode8(Object ctp_empcode8) {
                this.ctp_empcode8 = ctp_empcode8;
            }

            public Object getCtp_empId8() {
                return ctp_empId8;
            }

            public void setCtp_empId8(Object ctp_empId8) {
                this.ctp_empId8 = ctp_empId8;
            }

            /**
             * Returns the primitive int, so callers get 0 rather than null when the reply left it
             * out.
             */
            public int getCtp_times() {
                return ctp_times;
            }

            public void setCtp_times(int ctp_times) {
                this.ctp_times = ctp_times;
            }

            public int getCtp_subnum() {
                return ctp_subnum;
            }

            public void setCtp_subnum(int ctp_subnum) {
                this.ctp_subnum = ctp_subnum;
            }

            public double getCtp_othamt() {
                return ctp_othamt;
            }

            public void setCtp_othamt(double ctp_othamt) {
                this.ctp_othamt = ctp_othamt;
            }

            /**
             * Returns the double as parsed, keeping the rounding behaviour described at
             * ctp_stoamt.
             */
            public double getCtp_pay() {
                return ctp_pay;
            }

            public void setCtp_pay(double ctp_pay) {
                this.ctp_pay = ctp_pay;
            }

            public String getCtp_paydate() {
                return ctp_paydate;
            }

            public void setCtp_paydate(String ctp_paydate) {
                this.ctp_paydate = ctp_paydate;
            }

            /**
             * Returns 0 for a missing key, the same as a real zero.
             */
            public int getCtp_paynum() {
                return ctp_paynum;
            }

            public void setCtp_paynum(int ctp_paynum) {
                this.ctp_paynum = ctp_paynum;
            }

            public String getCtp_pdu_id() {
                return ctp_pdu_id;
            }

            public void setCtp_pdu_id(String ctp_pdu_id) {
                this.ctp_pdu_id = ctp_pdu_id;
            }

            public double getCtp_account() {
                return ctp_account;
            }

            public void setCtp_account(double ctp_account) {
                this.ctp_account = ctp_account;
            }

            /**
             * The three numbered card amounts are separate doubles; nothing here adds them to each
             * other or to ctp_coupamt.
             */
            public double getCtp_cardamt1() {
                return ctp_cardamt1;
            }

            public void setCtp_cardamt1(double ctp_cardamt1) {
                this.ctp_cardamt1 = ctp_cardamt1;
            }

            public double getCtp_cardamt2() {
                return ctp_cardamt2;
            }

            public void setCtp_cardamt2(double ctp_cardamt2) {
                this.ctp_cardamt2 = ctp_cardamt2;
            }

            public double getCtp_cardamt3() {
                return ctp_cardamt3;
            }

            public void setCtp_cardamt3(double ctp_cardamt3) {
                this.ctp_cardamt3 = ctp_cardamt3;
            }

            public double getCtp_coupamt() {
                return ctp_coupamt;
            }

            public void setCtp_coupamt(double ctp_coupamt) {
                this.ctp_coupamt = ctp_coupamt;
            }

            /**
             * May return null or a Double, unlike the double getters around it, which always
             * return a number.
             */
            public Object getCtp_oldamt() {
                return ctp_oldamt;
            }

            public void setCtp_oldamt(Object ctp_oldamt) {
                this.ctp_oldamt = ctp_oldamt;
            }

            public Object getCtp_ifcheck() {
                return ctp_ifcheck;
            }

            public void setCtp_ifcheck(Object ctp_ifcheck) {
                this.ctp_ifcheck = ctp_ifcheck;
            }

            /**
             * Returns 0.0 when the key is missing, as with the other double amounts.
             */
            public double getCtp_rmamt() {
                return ctp_rmamt;
            }

            public void setCtp_rmamt(double ctp_rmamt) {
                this.ctp_rmamt = ctp_rmamt;
            }

            public Object getCtp_oldzpt() {
                return ctp_oldzpt;
            }

            public void setCtp_oldzpt(Object ctp_oldzpt) {
                this.ctp_oldzpt = ctp_oldzpt;
            }

            public Object getCtp_oldzptId() {
                return ctp_oldzptId;
            }

            public void setCtp_oldzptId(Object ctp_oldzptId) {
                this.ctp_oldzptId = ctp_oldzptId;
            }

            public Object getCtp_serno() {
                return ctp_serno;
            }

            public void setCtp_serno(Object ctp_serno) {
                this.ctp_serno = ctp_serno;
            }

            public String getCtp_update() {
                return ctp_update;
            }

            public void setCtp_update(String ctp_update) {
                this.ctp_update = ctp_update;
            }

            public Object getCtp_ptId() {
                return ctp_ptId;
            }

            public void setCtp_ptId(Object ctp_ptId) {
                this.ctp_ptId = ctp_ptId;
            }

            public Object getCtp_ptcode() {
                return ctp_ptcode;
            }

            public void setCtp_ptcode(Object ctp_ptcode) {
                this.ctp_ptcode = ctp_ptcode;
            }

            /**
             * Returns a String; the numbered slots 3 and 4 return Object instead.
             */
            public String getCtp_ptype1() {
                return ctp_ptype1;
            }

            public void setCtp_ptype1(String ctp_ptype1) {
                this.ctp_ptype1 = ctp_ptype1;
            }

            public String getCtp_ptypeId1() {
                return ctp_ptypeId1;
            }

            public void setCtp_ptypeId1(String ctp_ptypeId1) {
                this.ctp_ptypeId1 = ctp_ptypeId1;
            }

            public String getCtp_ptype2() {
                return ctp_ptype2;
            }

            public void setCtp_ptype2(String ctp_ptype2) {
                this.ctp_ptype2 = ctp_ptype2;
            }

            public String getCtp_ptypeId2() {
                return ctp_ptypeId2;
            }

            public void setCtp_ptypeId2(String ctp_ptypeId2) {
                this.ctp_ptypeId2 = ctp_ptypeId2;
            }

            public Object getCtp_ptype3() {
                return ctp_ptype3;
            }

            public void setCtp_ptype3(Object ctp_ptype3) {
                this.ctp_ptype3 = ctp_ptype3;
            }

            /**
             * The one ptypeId slot past 2 that is a String, so its type differs from ctp_ptype3
             * beside it.
             */
            public String getCtp_ptypeId3() {
                return ctp_ptypeId3;
            }

            public void setCtp_ptypeId3(String ctp_ptypeId3) {
                this.ctp_ptypeId3 = ctp_ptypeId3;
            }

            public Object getCtp_ptype4() {
                return ctp_ptype4;
            }

            public void setCtp_ptype4(Object ctp_ptype4) {
                this.ctp_ptype4 = ctp_ptype4;
            }

            /**
             * Returns Object, as does ctp_ptype4 beside it, so both slot-4 getters need a type
             * test before use.
             */
            public Object getCtp_ptypeId4() {
                return ctp_ptypeId4;
            }

            public void setCtp_ptypeId4(Object ctp_ptypeId4) {
                this.ctp_ptypeId4 = ctp_ptypeId4;
            }

            public String getCtp_ptgroupId() {
                return ctp_ptgroupId;
            }

            public void setCtp_ptgroupId(String ctp_ptgroupId) {
                this.ctp_ptgroupId = ctp_ptgroupId;
            }

            public Object getCtp_ifcfm() {
                return ctp_ifcfm;
            }

            public void setCtp_ifcfm(Object ctp_ifcfm) {
                this.ctp_ifcfm = ctp_ifcfm;
            }

            public Object getCtp_cfmemp() {
                return ctp_cfmemp;
            }

            public void setCtp_cfmemp(Object ctp_cfmemp) {
                this.ctp_cfmemp = ctp_cfmemp;
            }

            public Object getCtp_cfmempId() {
                return ctp_cfmempId;
            }

            public void setCtp_cfmempId(Object ctp_cfmempId) {
                this.ctp_cfmempId = ctp_cfmempId;
            }

            public Object getCtp_spare() {
                return ctp_spare;
            }

            public void setCtp_spare(Object ctp_spare) {
                this.ctp_spare = ctp_spare;
            }

            public Object getCtp_otherbillsubnum() {
                return ctp_otherbillsubnum;
            }

            public void setCtp_otherbillsubnum(Object ctp_otherbillsubnum) {
                this.ctp_otherbillsubnum = ctp_otherbillsubnum;
            }

            public String getCtp_timesal() {
                return ctp_timesal;
            }

            public void setCtp_timesal(String ctp_timesal) {
                this.ctp_timesal = ctp_timesal;
            }

            /**
             * Returns the parsed double; the field name carries no behaviour here, and the value
             * is never recalculated.
             */
            public double getCtp_disaccount_tmp() {
                return ctp_disaccount_tmp;
            }

            public void setCtp_disaccount_tmp(double ctp_disaccount_tmp) {
                this.ctp_disaccount_tmp = ctp_disaccount_tmp;
            }

            /**
             * ctp_status, ctp_maktype and ctp_calstatus are plain Strings returned as sent, and
             * status_name is held separately without any link to them.
             */
            public String getCtp_status() {
                return ctp_status;
            }

            public void setCtp_status(String ctp_status) {
                this.ctp_status = ctp_status;
            }

            public String getCtp_maktype() {
                return ctp_maktype;
            }

            public void setCtp_maktype(String ctp_maktype) {
                this.ctp_maktype = ctp_maktype;
            }

            public String getCtp_calstatus() {
                return ctp_calstatus;
            }

            public void setCtp_calstatus(String ctp_calstatus) {
                this.ctp_calstatus = ctp_calstatus;
            }

            public Object getCtp_startime() {
                return ctp_startime;
            }

            public void setCtp_startime(Object ctp_startime) {
                this.ctp_startime = ctp_startime;
            }

            public Object getCtp_fshtime() {
                return ctp_fshtime;
            }

            public void setCtp_fshtime(Object ctp_fshtime) {
                this.ctp_fshtime = ctp_fshtime;
            }

            public Object getCtp_ifsult() {
                return ctp_ifsult;
            }

            public void setCtp_ifsult(Object ctp_ifsult) {
                this.ctp_ifsult = ctp_ifsult;
            }

            /**
             * Returns whatever JSON type arrived, so a true or false comes back as a Boolean and a
             * missing key as null.
             */
            public Object getCtp_ifbingli() {
                return ctp_ifbingli;
            }

            public void setCtp_ifbingli(Object ctp_ifbingli) {
                this.ctp_ifbingli = ctp_ifbingli;
            }


            /**
             * Like the other Object flags, this returns null for a missing key, which is not the
             * same as a Boolean false.
             */
            public Object getCtp_ifmove() {
                return ctp_ifmove;
            }

            public void setCtp_ifmove(Object ctp_ifmove) {
                this.ctp_ifmove = ctp_ifmove;
            }


            /**
             * Returns the Object as stored; callers test it for null and for its runtime type
             * before reading it as a flag.
             */
            public Object getCtp_ifready() {
                return ctp_ifready;
            }

            public void setCtp_ifready(Object ctp_ifready) {
                this.ctp_ifready = ctp_ifready;
            }

            /**
             * Returns null when "AllowEdit" is missing, so a direct unboxing to boolean would
             * throw a NullPointerException.
             */
            public Object getAllowEdit() {
                return allowEdit;
            }

            public void setAllowEdit(Object allowEdit) {
                this.allowEdit = allowEdit;
            }

            public Object getAllowDelete() {
                return allowDelete;
            }

            public void setAllowDelete(Object allowDelete) {
                this.allowDelete = allowDelete;
            }

            /**
             * Returns the time as unparsed text, in whatever format the reply uses.
             */
            public String getLastModifyTime() {
                return lastModifyTime;
            }

            public void setLastModifyTime(String lastModifyTime) {
                this.lastModifyTime = lastModifyTime;
            }

            public String getLastModifyUserId() {
                return lastModifyUserId;
            }

            public void setLastModifyUserId(String lastModifyUserId) {
                this.lastModifyUserId = lastModifyUserId;
            }

            public String getLastModifyUserName() {
                return lastModifyUserName;
            }

            public void setLastModifyUserName(String lastModifyUserName) {
                this.lastModifyUserName = lastModifyUserName;
            }

            /**
             * Returns the text stored from the "CreateTime" key, or null if the reply had no such
             * key.
             */
            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }

            /**
             * Returns null unless the reply has a key spelled exactly "hos_id".
             */
            public String getHos_id() {
                return hos_id;
            }

            public void setHos_id(String hos_id) {
                this.hos_id = hos_id;
            }

            /**
             * Returns the value read from "OrganizeId" through the field's annotation; this is
             * independent of hos_id, and nothing here links the two.
             */
            public String getOrganizeId() {
                return organizeId;
            }

            public void setOrganizeId(String organizeId) {
                this.organizeId = organizeId;
            }
        }
    }
}
