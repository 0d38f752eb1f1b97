/*
 * Maps a response carrying the Message and State status pair and a single DataBean record: a code,
 * name, sex, mobile number, card type, member type, birth data, staff codes, an amount and a
 * relationship-binding flag. Fields arrive by deserialization and leave through the getters.
 * Several fields are typed Object, so their shape is whatever JSON value the server sends, and
 * nothing here validates or converts them.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

public class NewSourceRelation {

    @SerializedName("Message")
    private String message;
    /**
     * State is a primitive int, so a response without it reads as 0.
     */
    @SerializedName("State")
    private int state;
    /**
     * data is a single object here, not a list, and it is null when the response omits it.
     */
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String ctm_sex;
        private String ctm_cardtype;
        private String ctm_code;
        private String ctm_primarykey;
        private String ctm_birthstr;
        /**
         * ctm_age is an int while ctm_birthstr stays a String. The code does not derive one from
         * the other, so the two can disagree if the server sends them that way.
         */
        private int ctm_age;
        /**
         * ctm_birthday, ctm_mbetype_id, ctm_empcode1_name, h_RelationshipSimple and ctm_ifbirth
         * are typed Object, so a JSON string, number, boolean, object or null all fit. Callers
         * must check the runtime type before casting, or a ClassCastException follows.
         */
        private Object ctm_birthday;
        private String ctm_cardtype_name;
        private String ctm_mbetype;
        private String ctm_mbetype_name;
        private Object ctm_mbetype_id;
        /**
         * ctm_psumamt is a double, so sums drift: 0.1 + 0.2 gives 0.30000000000000004, and display
         * formatting needs explicit rounding.
         */
        private double ctm_psumamt;
        private String ctm_mobile;
        private String ctm_name;
        /**
         * ctm_crndate is kept as raw text; no date parsing happens here, so its format is whatever
         * the server sends.
         */
        private String ctm_crndate;
        private String ctm_empcode1_id;
        /**
         * ctm_empcode1_name is an Object while ctm_empcode2_name is a String, so the two name
         * fields need different handling when read.
         */
        private Object ctm_empcode1_name;
        private String ctm_empcode2_id;
        private String ctm_empcode2_name;
        /**
         * OrganizeId, IsBindCustomerRelationship and H_RelationshipSimple are mapped from
         * capitalised keys by annotation; the remaining fields bind under their own snake_case
         * names.
         */
        @SerializedName("OrganizeId")
        private String organizeId;
        /**
         * This is a primitive boolean, so a missing key reads as false, the same as an explicit
         * false.
         */
        @SerializedName("IsBindCustomerRelationship")
        private boolean isBindCustomerRelationship;
        @SerializedName("H_RelationshipSimple")
        private Object h_RelationshipSimple;
        private Object ctm_ifbirth;

        public String getCtm_sex() {
            return ctm_sex;
        }

        public void setCtm_sex(String ctm_sex) {
            this.ctm_sex = ctm_sex;
        }

        public String getCtm_cardtype() {
            return ctm_cardtype;
        }

        public void setCtm_cardtype(String ctm_cardtype) {
            this.ctm_cardtype = ctm_cardtype;
        }

        public String getCtm_code() {
            return ctm_code;
        }

        public void setCtm_code(String ctm_code) {
            this.ctm_code = ctm_code;
        }

        public String getCtm_primarykey() {
            return ctm_primarykey;
        }

        public void setCtm_primarykey(String ctm_primarykey) {
            this.ctm_primarykey = ctm_primarykey;
        }

        public String getCtm_birthstr() {
            return ctm_birthstr;
        }

        public void setCtm_birthstr(String ctm_birthstr) {
            this.ctm_birthstr = ctm_birthstr;
        }

        public int getCtm_age() {
            return ctm_age;
        }

        public void setCtm_age(int ctm_age) {
            this.ctm_age = ctm_age;
        }

        public Object getCtm_birthday() {
            return ctm_birthday;
        }

        public void setCtm_birthday(Object ctm_birthday) {
            this.ctm_birthday = ctm_birthday;
        }

        public String getCtm_cardtype_name() {
            return ctm_cardtype_name;
        }

        public void setCtm_cardtype_name(String ctm_cardtype_name) {
            this.ctm_cardtype_name = ctm_cardtype_name;
        }

        public String getCtm_mbetype() {
            return ctm_mbetype;
        }

        public void setCtm_mbetype(String ctm_mbetype) {
            this.ctm_mbetype = ctm_mbetype;
        }

        public String getCtm_mbetype_name() {
            return ctm_mbetype_name;
        }

        public void setCtm_mbetype_name(String ctm_mbetype_name) {
            this.ctm_mbetype_name = ctm_mbetype_name;
        }

        public Object getCtm_mbetype_id() {
            return ctm_mbetype_id;
        }

        public void setCtm_mbetype_id(Object ctm_mbetype_id) {
            this.ctm_mbetype_id = ctm_mbetype_id;
        }

        public double getCtm_psumamt() {
            return ctm_psumamt;
        }

        public void setCtm_psumamt(double ctm_psumamt) {
            this.ctm_psumamt = ctm_psumamt;
        }

        public String getCtm_mobile() {
            return ctm_mobile;
        }

        public void setCtm_mobile(String ctm_mobile) {
            this.ctm_mobile = ctm_mobile;
        }

        public String getCtm_name() {
            return ctm_name;
        }

        public void setCtm_name(String ctm_name) {
            this.ctm_name = ctm_name;
        }

        public String getCtm_crndate() {
            return ctm_crndate;
        }

        public void setCtm_crndate(String ctm_crndate) {
            this.ctm_crndate = ctm_crndate;
        }

        public String getCtm_empcode1_id() {
            return ctm_empcode1_id;
        }

        public void setCtm_empcode1_id(String ctm_empcode1_id) {
            this.ctm_empcode1_id = ctm_empcode1_id;
        }

        public Object getCtm_empcode1_name() {
            return ctm_empcode1_name;
        }

        public void setCtm_empcode1_name(Object ctm_empcode1_name) {
            this.ctm_empcode1_name = ctm_empcode1_name;
        }

        public String getCtm_empcode2_id() {
            return ctm_empcode2_id;
        }

        public void setCtm_empcode2_id(String ctm_empcode2_id) {
            this.ctm_empcode2_id = ctm_empcode2_id;
        }

        public String getCtm_empcode2_name() {
            return ctm_empcode2_name;
        }

        public void setCtm_empcode2_name(String ctm_empcode2_name) {
            this.ctm_empcode2_name = ctm_empcode2_name;
        }

        public String getOrganizeId() {
            return organizeId;
        }

        public void setOrganizeId(String organizeId) {
            this.organizeId = organizeId;
        }

        /**
         * The getter name carries "is" twice: the boolean is-prefix plus the field's own Is. Bean
         * introspection therefore sees a property named isBindCustomerRelationship, which matches
         * the setter.
         */
        public boolean isIsBindCustomerRelationship() {
            return isBindCustomerRelationship;
        }

        public void setIsBindCustomerRelationship(boolean isBindCustomerRelationship) {
            this.isBindCustomerRelationship = isBindCustomerRelationship;
        }

        public Object getH_RelationshipSimple() {
            return h_RelationshipSimple;
        }

        public void setH_RelationshipSimple(Object h_RelationshipSimple) {
            this.h_RelationshipSimple = h_RelationshipSimple;
        }

        public Object getCtm_ifbirth() {
            return ctm_ifbirth;
        }

        public void setCtm_ifbirth(Object ctm_ifbirth) {
            this.ctm_ifbirth = ctm_ifbirth;
        }
    }
}
