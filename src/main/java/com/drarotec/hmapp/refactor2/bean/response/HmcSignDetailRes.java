/*
 * Wraps a list of rows, each a flat record of eighteen fields: seventeen are text, and one is a
 * nested object with three text slots. Every type here only stores values. Each field has a getter
 * that returns it and a setter that assigns it, with no checks, so every field, the list included,
 * is null until set.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class HmcSignDetailRes {

    /**
     * getDataList returns this same list object, not a copy, so adding or removing rows through it
     * changes the holder's contents.
     */
    private List<DataList> dataList;

    public List<DataList> getDataList() {
        return dataList;
    }

    /**
     * Keeps the reference passed in without copying, so later changes the caller makes to that
     * list show up here. Passing null clears it.
     */
    public void setDataList(List<DataList> dataList) {
        this.dataList = dataList;
    }

    /**
     * One row whose fields come in prefix groups, cpy_, ctp_ and pid_, with the nested
     * EmployeePositionName as the only non-text field.
     */
    public static class DataList {
        /**
         * The numbered code fields run 1, 2, 4 and 5 in both the Id and Name groups, with no 3.
         * Code that walks these slots must list them explicitly rather than count from 1 to 4.
         */
        private String cpy_empcodeId1;
        private String cpy_empcodeId2;
        private String cpy_empcodeId4;
        private String cpy_empcodeId5;
        private String cpy_empcodeName1;
        private String cpy_empcodeName2;
        private String cpy_empcodeName4;
        private String cpy_empcodeName5;
        /**
         * ctp_subnum and ctp_usenum are text, so compare them as numbers only after parsing,
         * because as strings "12" sorts before "2".
         */
        private String ctp_subnum;
        private String ctp_usenum;
        private String ctp_zptcodeId;
        private String ctp_zptcodeName;
        /**
         * A nested object rather than text, and it is null unless set. A chain like
         * getEmployeePositionName().getAdditionalProp1() therefore needs a null check on the first
         * call's result.
         */
        private EmployeePositionName employeePositionName;
        private String pid_ctmId;
        private String pid_ctmcode;
        private String pid_ctmname;
        private String pid_idserno;
        /**
         * pid_tdatetime is raw text, and nothing here parses it.
         */
        private String pid_tdatetime;

        public String getCpy_empcodeId1() {
            return cpy_empcodeId1;
        }

        public String getCpy_empcodeId2() {
            return cpy_empcodeId2;
        }

        public String getCpy_empcodeId4() {
            return cpy_empcodeId4;
        }

        public String getCpy_empcodeId5() {
            return cpy_empcodeId5;
        }

        public String getCpy_empcodeName1() {
            return cpy_empcodeName1;
        }

        public String getCpy_empcodeName2() {
            return cpy_empcodeName2;
        }

        public String getCpy_empcodeName4() {
            return cpy_empcodeName4;
        }

        public String getCpy_empcodeName5() {
            return cpy_empcodeName5;
        }

        public String getCtp_subnum() {
            return ctp_subnum;
        }

        public String getCtp_usenum() {
            return ctp_usenum;
        }

        public String getCtp_zptcodeId() {
            return ctp_zptcodeId;
        }

        public String getCtp_zptcodeName() {
            return ctp_zptcodeName;
        }

        /**
         * Returns the nested object itself, so setting its slots through the result changes this
         * row.
         */
        public EmployeePositionName getEmployeePositionName() {
            return employeePositionName;
        }

        public String getPid_ctmId() {
            return pid_ctmId;
        }

        public String getPid_ctmcode() {
            return pid_ctmcode;
        }

        public String getPid_ctmname() {
            return pid_ctmname;
        }

        public String getPid_idserno() {
            return pid_idserno;
        }

        public String getPid_tdatetime() {
            return pid_tdatetime;
        }

        public void setCpy_empcodeId1(String cpy_empcodeId1) {
            this.cpy_empcodeId1 = cpy_empcodeId1;
        }

        public void setCpy_empcodeId2(String cpy_empcodeId2) {
            this.cpy_empcodeId2 = cpy_empcodeId2;
        }

        public void setCpy_empcodeId4(String cpy_empcodeId4) {
            this.cpy_empcodeId4 = cpy_empcodeId4;
        }

        public void setCpy_empcodeId5(String cpy_empcodeId5) {
            this.cpy_empcodeId5 = cpy_empcodeId5;
        }

        public void setCpy_empcodeName1(String cpy_empcodeName1) {
            this.cpy_empcodeName1 = cpy_empcodeName1;
        }

        public void setCpy_empcodeName2(String cpy_empcodeName2) {
            this.cpy_empcodeName2 = cpy_empcodeName2;
        }

        public void setCpy_empcodeName4(String cpy_empcodeName4) {
            this.cpy_empcodeName4 = cpy_empcodeName4;
        }

        public void setCpy_empcodeName5(String cpy_empcodeName5) {
            this.cpy_empcodeName5 = cpy_empcodeName5;
        }

        public void setCtp_subnum(String ctp_subnum) {
            this.ctp_subnum = ctp_subnum;
        }

        public void setCtp_usenum(String ctp_usenum) {
            this.ctp_usenum = ctp_usenum;
        }

        public void setCtp_zptcodeId(String ctp_zptcodeId) {
            this.ctp_zptcodeId = ctp_zptcodeId;
        }

        public void setCtp_zptcodeName(String ctp_zptcodeName) {
            this.ctp_zptcodeName = ctp_zptcodeName;
        }

        /**
         * Stores the given object by reference. Null is accepted and makes
         * getEmployeePositionName() return null.
         */
        public void setEmployeePositionName(EmployeePositionName employeePositionName) {
            this.employeePositionName = employeePositionName;
        }

        public void setPid_ctmId(String pid_ctmId) {
            this.pid_ctmId = pid_ctmId;
        }

        public void setPid_ctmcode(String pid_ctmcode) {
            this.pid_ctmcode = pid_ctmcode;
        }

        public void setPid_ctmname(String pid_ctmname) {
            this.pid_ctmname = pid_ctmname;
        }

        public void setPid_idserno(String pid_idserno) {
            this.pid_idserno = pid_idserno;
        }

        public void setPid_tdatetime(String pid_tdatetime) {
            this.pid_tdatetime = pid_tdatetime;
        }

        /**
         * Only three fixed text slots exist, additionalProp1 to additionalProp3, each null until
         * set. There is no map behind them, so a fourth entry has nowhere to go.
         */
        public static class EmployeePositionName {
            private String additionalProp1;
            private String additionalProp2;
            private String additionalProp3;

            public String getAdditionalProp1() {
                return additionalProp1;
            }

            public String getAdditionalProp2() {
                return additionalProp2;
            }

            public String getAdditionalProp3() {
                return additionalProp3;
            }

            public void setAdditionalProp1(String additionalProp1) {
                this.additionalProp1 = additionalProp1;
            }

            public void setAdditionalProp2(String additionalProp2) {
                this.additionalProp2 = additionalProp2;
            }

            public void setAdditionalProp3(String additionalProp3) {
                this.additionalProp3 = additionalProp3;
            }
        }
    }
}
