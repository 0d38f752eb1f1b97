/*
 * Public-field model of a reply whose data is a list of DataBean entries. Both classes implement
 * Serializable, so a whole reply can go through Java serialization. Writing it only succeeds if
 * every NewProjectBean in products and selectProducts is serializable as well.
 */
package com.drarotec.hmapp.refactor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 套餐
 */
public class NewBillMealBean implements Serializable {

    public String Message;
    public int State;
    public List<DataBean> data;

    public static class DataBean implements Serializable {

        public String sto_stock_id;
        public String sto_stock_name;
        public String pth_code;
        public String pth_name;
        public String pth_type;
        public String pth_status;
        public String pth_ctype;
        public String pth_tolamt;
        /**
         * Primitive fields such as pth_tolnum, count, pth_leastnum, pth_mostnum and the booleans
         * read as 0 or false when the JSON lacks them, so an absent value cannot be told apart
         * from a real zero or false.
         */
        public int pth_tolnum;
        public String pth_remark;
        public String pth_ctype_name;
        public String pth_key;
        public boolean checked;
        public boolean isExpand;
        public int count;
        public String organizeId;
        public int pth_leastnum;
        public int pth_mostnum;
        public boolean pth_isPackagePrice;
        public boolean pth_isSupportOptional;
        /**
         * products and selectProducts are independent list references; nothing in this class keeps
         * one a subset of the other.
         */
        public List<NewProjectBean> products;
        public List<NewProjectBean> selectProducts;
    }
}
