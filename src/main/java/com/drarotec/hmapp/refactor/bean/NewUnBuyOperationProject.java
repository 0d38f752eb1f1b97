/*
 * Holds a paged list of project rows behind private fields with getters and setters. The outer
 * object carries the status and message, DataBean carries the paging counts and the rows, and each
 * RowsBean carries prices, quantities and identifiers for one project. Setters store values as
 * given and getters return them unchanged.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

/**
 * 未购买的项目
 */
public class NewUnBuyOperationProject {

    private DataBean data;
    /**
     * Message and State are private with capitalised names; setMessage and setState take lowercase
     * parameters, so their bare assignments write these fields without needing this.
     */
    private String Message;
    private int State;

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given reference directly, so later changes to the caller's DataBean show through
     * getData.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return Message;
    }

    public int getState() {
        return State;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setState(int state) {
        State = state;
    }

    public static class DataBean {

        private int Total;
        private int Page;
        private int Records;
        /**
         * StaticData is typed Object, so whatever is assigned comes back as is from getStaticData
         * and needs a type check before use.
         */
        private Object StaticData;
        private String CostTime;
        private List<RowsBean> Rows;

        public int getTotal() {
            return Total;
        }

        public int getPage() {
            return Page;
        }

        public int getRecords() {
            return Records;
        }

        public Object getStaticData() {
            return StaticData;
        }

        public String getCostTime() {
            return CostTime;
        }

        /**
         * Returns the stored list itself, not a copy, and null when setRows was never called, so
         * callers should check before iterating.
         */
        public List<RowsBean> getRows() {
            return Rows;
        }

        /**
         * The parameter shares the field's name, so this. is required; a bare Total = Total would
         * assign the parameter to itself and leave the field at 0.
         */
        public void setTotal(int Total) {
            this.Total = Total;
        }

        public void setPage(int Page) {
            this.Page = Page;
        }

        public void setRecords(int Records) {
            this.Records = Records;
        }

        public void setStaticData(Object StaticData) {
            this.StaticData = StaticData;
        }

        public void setCostTime(String CostTime) {
            this.CostTime = CostTime;
        }

        public void setRows(List<RowsBean> Rows) {
            this.Rows = Rows;
        }

        public static class RowsBean {

            private String zpt_order;
            private String zpt_sname; //项目套餐名称（手术）
            /**
             * Most values here are Strings while zpt_num is an int, so comparing zpt_num with
             * ctp_zpt_num needs a parse first, e.g. Integer.parseInt("3") gives 3 against a
             * zpt_num of 5; a null String makes parseInt throw NumberFormatException.
             */
            private String ctp_zpt_price;
            private int zpt_num;  //购买数量
            private String ctp_zpt_num;  //已消部数量
            private String Id;
            private String ctp_zptcode_name;
            private String zpt_type; //套餐类型
            private String ctp_account; //余额
            private String ctp_pay; //已消金额
            private String zpt_name; //项目名称
            private String zpt_price; //原价
            private String zpt_ptype; //项目类型id
            private String zpt_oldid; //项目id（手术）
            private String ctp_subnum; //合同子单号（手术）

            public String getZpt_order() {
                return zpt_order;
            }

            public String getZpt_sname() {
                return zpt_sname;
            }

            public String getCtp_zpt_price() {
                return ctp_zpt_price;
            }

            /**
             * Returns a primitive, so a row whose zpt_num was never set reports 0.
             */
            public int getZpt_num() {
                return zpt_num;
            }

            public String getCtp_zpt_num() {
                return ctp_zpt_num;
            }

            public String getId() {
                return Id;
            }

            public String getCtp_zptcode_name() {
                return ctp_zptcode_name;
            }

            public String getZpt_type() {
                return zpt_type;
            }

            public String getCtp_account() {
                return ctp_account;
            }

            public String getCtp_pay() {
                return ctp_pay;
            }

            public String getZpt_name() {
                return zpt_name;
            }

            public String getZpt_price() {
                return zpt_price;
            }

            public String getZpt_ptype() {
                return zpt_ptype;
            }

            public String getZpt_oldid() {
                return zpt_oldid;
            }

            public String getCtp_subnum() {
                return ctp_subnum;
            }

            public void setZpt_order(String zpt_order) {
                this.zpt_order = zpt_order;
            }

            public void setZpt_sname(String zpt_sname) {
                this.zpt_sname = zpt_sname;
            }

            public void setCtp_zpt_price(String ctp_zpt_price) {
                this.ctp_zpt_price = ctp_zpt_price;
            }

            public void setZpt_num(int zpt_num) {
                this.zpt_num = zpt_num;
            }

            public void setCtp_zpt_num(String ctp_zpt_num) {
                this.ctp_zpt_num = ctp_zpt_num;
            }

            /**
             * Takes a lowercase id and writes the capitalised Id field, so getId returns exactly
             * this value.
             */
            public void setId(String id) {
                this.Id = id;
            }

            public void setCtp_zptcode_name(String ctp_zptcode_name) {
                this.ctp_zptcode_name = ctp_zptcode_name;
            }

            public void setZpt_type(String zpt_type) {
                this.zpt_type = zpt_type;
            }

            public void setCtp_account(String ctp_account) {
                this.ctp_account = ctp_account;
            }

            public void setCtp_pay(String ctp_pay) {
                this.ctp_pay = ctp_pay;
            }

            public void setZpt_name(String zpt_name) {
                this.zpt_name = zpt_name;
            }

            public void setZpt_price(String zpt_price) {
                this.zpt_price = zpt_price;
            }

            public void setZpt_ptype(String zpt_ptype) {
                this.zpt_ptype = zpt_ptype;
            }

            public void setZpt_oldid(String zpt_oldid) {
                this.zpt_oldid = zpt_oldid;
            }

            public void setCtp_subnum(String ctp_subnum) {
                this.ctp_subnum = ctp_subnum;
            }
        }
    }
}
