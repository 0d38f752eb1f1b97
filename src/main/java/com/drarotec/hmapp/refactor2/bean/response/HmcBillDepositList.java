/*
 * Holds one deposit response as a plain bean: a list of CustomerAccountList entries and a single
 * DepositProduct. Each is reached through a getter and setter pair that only reads or assigns,
 * with no checks or derived values. Nothing is copied, so a list passed to setCustomerAccountList
 * stays shared with the caller, and later edits on either side show up in both.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class HmcBillDepositList {

    private List<CustomerAccountList> customerAccountList;
    private DepositProduct depositProduct;

    public List<CustomerAccountList> getCustomerAccountList() {
        return customerAccountList;
    }

    public DepositProduct getDepositProduct() {
        return depositProduct;
    }

    public void setCustomerAccountList(List<CustomerAccountList> customerAccountList) {
        this.customerAccountList = customerAccountList;
    }

    public void setDepositProduct(DepositProduct depositProduct) {
        this.depositProduct = depositProduct;
    }


    /**
     * Each instance is one element of the list field despite the plural name; cat_amt is a boxed
     * Double and may be null, while isEnable is primitive and reads false until set.
     */
    public static class CustomerAccountList {
        private Double cat_amt;
        private String cat_name;
        private String h_Id;
        private boolean isEnable;

        public Double getCat_amt() {
            return cat_amt;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getH_Id() {
            return h_Id;
        }

        /**
         * Named getIsEnable, so JavaBeans introspection reports a property called isEnable rather
         * than enable.
         */
        public boolean getIsEnable() {
            return isEnable;
        }

        public void setCat_amt(Double cat_amt) {
            this.cat_amt = cat_amt;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setH_Id(String h_Id) {
            this.h_Id = h_Id;
        }

        public void setIsEnable(boolean isEnable) {
            this.isEnable = isEnable;
        }
    }

    public static class DepositProduct {
        private String h_Id;
        private String zpt_code;
        private String zpt_name;

        public String getH_Id() {
            return h_Id;
        }

        public String getZpt_code() {
            return zpt_code;
        }

        public String getZpt_name() {
            return zpt_name;
        }

        public void setH_Id(String h_Id) {
            this.h_Id = h_Id;
        }

        public void setZpt_code(String zpt_code) {
            this.zpt_code = zpt_code;
        }

        public void setZpt_name(String zpt_name) {
            this.zpt_name = zpt_name;
        }
    }
}
