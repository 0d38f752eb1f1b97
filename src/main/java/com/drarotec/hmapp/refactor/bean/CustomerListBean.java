/*
 * Maps a paged list response: State and Message sit next to a DataBean that holds page counters,
 * two loosely typed extras and a list of RowsBean records. All members are reached through getters
 * and setters that store and return values unchanged. DataBean and RowsBean implement Serializable
 * while the outer class does not, so a page or a single row can pass through Java serialization
 * without its envelope. The row fields are almost all strings, with one Double amount and one
 * Object member.
 */
package com.drarotec.hmapp.refactor.bean;

import java.io.Serializable;
import java.util.List;

public class CustomerListBean {

    /**
     * State is a primitive int, so a response without State makes getState return 0 rather than
     * null.
     */
    private int State;
    private String Message;
    /**
     * Stays null when the response has no data, so getData can return null and must be checked
     * before reading rows.
     */
    private DataBean data;

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A DataBean can only be written by Java serialization if the runtime objects in costTime,
     * staticData and rows are serializable too; otherwise writing throws NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * The three counters are independent ints that default to 0. Nothing here checks that
         * currentPage lies within totalPage or that records matches the number of rows.
         */
        private int totalPage;
        private int currentPage;
        private int records;
        /**
         * Typed Object, so whatever value ends up here, for example a string or a map produced by
         * a JSON parser, is passed through untouched.
         */
        private Object costTime;
        private Object staticData;
        /**
         * Null until set, so a missing rows list is a different state from an empty one; check for
         * null before iterating.
         */
        private List<RowsBean> rows;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getRecords() {
            return records;
        }

        public void setRecords(int records) {
            this.records = records;
        }

        public Object getCostTime() {
            return costTime;
        }

        public void setCostTime(Object costTime) {
            this.costTime = costTime;
        }

        public Object getStaticData() {
            return staticData;
        }

        public void setStaticData(Object staticData) {
            this.staticData = staticData;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * Keeps the caller's list reference, so later edits to that list are also seen through
         * getRows.
         */
        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Each row is Serializable on its own. Its fields are all String, Double or Object, so
         * only ctm_mbetype_id can hold a value that stops a row from being serialized.
         */
        public static class RowsBean implements Serializable {

            /**
             * A name and an id are stored as separate fields for each of the two empcode entries,
             * and nothing keeps a name in step with its id when only one of them is set.
             */
            private String ctm_empcode2_name;
            private String ctm_cardtype_name;
            private String ctm_mobile;
            private String ctm_sex;
            private String ctm_age;
            private String ctm_mbetype;
            private String ctm_empcode2_id;
            /**
             * Boxed Double, so getCtm_psumamt returns null when the amount is unset, and unboxing
             * that into a double throws NullPointerException.
             */
            private Double ctm_psumamt;
            private String ctm_code;
            /**
             * ctm_birthstr and ctm_birthday are independent strings; setting one does not derive
             * or update the other.
             */
            private String ctm_birthstr;
            private String ctm_crndate;
            /**
             * The capitalised name is kept as is, and the accessors spell it the same way after
             * the get and set prefixes.
             */
            private String H_RelationshipSimple;
            /**
             * Unlike ctm_mbetype and ctm_mbetype_name, this field is typed Object, so its runtime
             * type must be checked before use.
             */
            private Object ctm_mbetype_id;
            private String ctm_ifbirth;
            private String ctm_empcode1_name;
            private String ctm_empcode1_id;
            private String ctm_birthday;
            private String ctm_primarykey;
            private String ctm_cardtype;
            private String ctm_mbetype_name;
            private String ctm_name;

            public String getCtm_empcode2_name() {
                return ctm_empcode2_name;
            }

            public void setCtm_empcode2_name(String ctm_empcode2_name) {
                this.ctm_empcode2_name = ctm_empcode2_name;
            }

            public String getCtm_cardtype_name() {
                return ctm_cardtype_name;
            }

            public void setCtm_cardtype_name(String ctm_cardtype_name) {
                this.ctm_cardtype_name = ctm_cardtype_name;
            }

            public String getCtm_mobile() {
                return ctm_mobile;
            }

            public void setCtm_mobile(String ctm_mobile) {
                this.ctm_mobile = ctm_mobile;
            }

            public String getCtm_sex() {
                return ctm_sex;
            }

            public void setCtm_sex(String ctm_sex) {
                this.ctm_sex = ctm_sex;
            }

            public String getCtm_age() {
                return ctm_age;
            }

            public void setCtm_age(String ctm_age) {
                this.ctm_age = ctm_age;
            }

            public String getCtm_mbetype() {
                return ctm_mbetype;
            }

            public void setCtm_mbetype(String ctm_mbetype) {
                this.ctm_mbetype = ctm_mbetype;
            }

            public String getCtm_empcode2_id() {
                return ctm_empcode2_id;
            }

            public void setCtm_empcode2_id(String ctm_empcode2_id) {
                this.ctm_empcode2_id = ctm_empcode2_id;
            }

            public Double getCtm_psumamt() {
                return ctm_psumamt;
            }

            public void setCtm_psumamt(Double ctm_psumamt) {
                this.ctm_psumamt = ctm_psumamt;
            }

            public String getCtm_code() {
                return ctm_code;
            }

            public void setCtm_code(String ctm_code) {
                this.ctm_code = ctm_code;
            }

            public String getCtm_birthstr() {
                return ctm_birthstr;
            }

            public void setCtm_birthstr(String ctm_birthstr) {
                this.ctm_birthstr = ctm_birthstr;
            }

            public String getCtm_crndate() {
                return ctm_crndate;
            }

            public void setCtm_crndate(String ctm_crndate) {
                this.ctm_crndate = ctm_crndate;
            }

            public String getH_RelationshipSimple() {
                return H_RelationshipSimple;
            }

            public void setH_RelationshipSimple(String H_RelationshipSimple) {
                this.H_RelationshipSimple = H_RelationshipSimple;
            }

            public Object getCtm_mbetype_id() {
                return ctm_mbetype_id;
            }

            public void setCtm_mbetype_id(Object ctm_mbetype_id) {
                this.ctm_mbetype_id = ctm_mbetype_id;
            }

            public String getCtm_ifbirth() {
                return ctm_ifbirth;
            }

            public void setCtm_ifbirth(String ctm_ifbirth) {
                this.ctm_ifbirth = ctm_ifbirth;
            }

            public String getCtm_empcode1_name() {
                return ctm_empcode1_name;
            }

            public void setCtm_empcode1_name(String ctm_empcode1_name) {
                this.ctm_empcode1_name = ctm_empcode1_name;
            }

            public String getCtm_empcode1_id() {
                return ctm_empcode1_id;
            }

            public void setCtm_empcode1_id(String ctm_empcode1_id) {
                this.ctm_empcode1_id = ctm_empcode1_id;
            }

            public String getCtm_birthday() {
                return ctm_birthday;
            }

            public void setCtm_birthday(String ctm_birthday) {
                this.ctm_birthday = ctm_birthday;
            }

            public String getCtm_primarykey() {
                return ctm_primarykey;
            }

            public void setCtm_primarykey(String ctm_primarykey) {
                this.ctm_primarykey = ctm_primarykey;
            }

            public String getCtm_cardtype() {
                return ctm_cardtype;
            }

            public void setCtm_cardtype(String ctm_cardtype) {
                this.ctm_cardtype = ctm_cardtype;
            }

            public String getCtm_mbetype_name() {
                return ctm_mbetype_name;
            }

            public void setCtm_mbetype_name(String ctm_mbetype_name) {
                this.ctm_mbetype_name = ctm_mbetype_name;
            }

            public String getCtm_name() {
                return ctm_name;
            }

            public void setCtm_name(String ctm_name) {
                this.ctm_name = ctm_name;
            }
        }
    }
}
