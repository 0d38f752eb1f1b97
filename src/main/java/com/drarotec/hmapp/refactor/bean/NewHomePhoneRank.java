/*
 * Holds a parsed, paged reply whose data carries the current page, the page count, a record count,
 * a list of rows and an authList of value and text pairs. Each row gives an employee id, an
 * organize id, an untyped sex value, an amount and a times count. Gson fills State and Message
 * from capitalised keys and the rest by field name. The paging numbers are stored as received, and
 * nothing checks that currentPage lies within totalPage or that rows matches records.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewHomePhoneRank {
    private Data data;
    @SerializedName("Message")
    private String message;
    @SerializedName("State")
    private Integer state;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getState() {
        return state;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public static class Data {
        private Integer currentPage;
        private Integer totalPage;
        private Integer records;
        /**
         * rows and authList are read from separate keys, and either one is null when its key is
         * absent.
         */
        private List<Rows> rows;
        private List<AuthList> authList;

        public Integer getCurrentPage() {
            return currentPage;
        }

        public Integer getRecords() {
            return records;
        }

        public Integer getTotalPage() {
            return totalPage;
        }

        public List<Rows> getRows() {
            return rows;
        }

        public List<AuthList> getAuthList() {
            return authList;
        }

        public void setAuthList(List<AuthList> authList) {
            this.authList = authList;
        }

        public void setCurrentPage(Integer currentPage) {
            this.currentPage = currentPage;
        }

        public void setRecords(Integer records) {
            this.records = records;
        }

        public void setRows(List<Rows> rows) {
            this.rows = rows;
        }

        public void setTotalPage(Integer totalPage) {
            this.totalPage = totalPage;
        }

        public static class Rows {
            private String employeeId;
            private String organizeId;
            /**
             * Declared as Object, so Gson picks the Java type from the JSON token: a string gives
             * a String, and a number gives a Double, so 1 arrives as 1.0 and equals(1) on it is
             * false; a JSON null stays null.
             */
            private Object sex;
            private Double amount;
            private Integer times;

            public Double getAmount() {
                return amount;
            }

            public Object getSex() {
                return sex;
            }

            public String getEmployeeId() {
                return employeeId;
            }

            public String getOrganizeId() {
                return organizeId;
            }

            public Integer getTimes() {
                return times;
            }

            public void setAmount(Double amount) {
                this.amount = amount;
            }

            public void setSex(Object sex) {
                this.sex = sex;
            }

            public void setEmployeeId(String employeeId) {
                this.employeeId = employeeId;
            }

            public void setOrganizeId(String organizeId) {
                this.organizeId = organizeId;
            }

            public void setTimes(Integer times) {
                this.times = times;
            }
        }

        public static class AuthList {
            private String value;
            private String text;

            public String getValue() {
                return value;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
