/*
 * Wraps a unit list response: a status code and message around a list of UnitData entries, each
 * giving one selling unit of a product with its prices, order and flags. All fields are public
 * with no accessors.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class HmcUnitRes {

    /**
     * statusCode : 200
     * message : null
     * data : [{"h_Id":"c8eef0046c5b668737eb97431130da98","zpt_unit_id":"10","zpt_unit_name":"次","zpt_locprice":"8.0000","zpt_price":"8.0000","zpt_bzorder":"2","zpt_id":"","zpt_addunit":22,"zpt_IsSunit":false,"zpt_IsDefault":false,"zpt_pducoms_amt":"0.00","zpt_pduperc_amt":"0.00","zpt_remark":null},{"h_Id":"c8eef0046c5b668737eb97431130da99","zpt_unit_id":"11","zpt_unit_name":"包","zpt_locprice":"10.0000","zpt_price":"10.0000","zpt_bzorder":"3","zpt_id":"","zpt_addunit":22,"zpt_IsSunit":true,"zpt_IsDefault":false,"zpt_pducoms_amt":"0.00","zpt_pduperc_amt":"0.00","zpt_remark":null}]
     * extensionParams : null
     */

    public String statusCode;
    /**
     * Declared Object, and null in the sample, so it must be checked before it is cast or shown.
     */
    public Object message;
    public String extensionParams;
    /**
     * May be null when the response carries no data, so check before iterating.
     */
    public List<UnitData> data;
    public String requestId;

    /**
     * An inner (non-static) class, so code that creates one needs an enclosing instance: outer.new
     * UnitData().
     */
    public class UnitData{
        /**
         * h_Id : c8eef0046c5b668737eb97431130da98
         * zpt_unit_id : 10
         * zpt_unit_name : 次
         * zpt_locprice : 8.0000
         * zpt_price : 8.0000
         * zpt_bzorder : 2
         * zpt_id :
         * zpt_addunit : 22
         * zpt_IsSunit : false
         * zpt_IsDefault : false
         * zpt_pducoms_amt : 0.00
         * zpt_pduperc_amt : 0.00
         * zpt_remark : null
         */

        public String h_Id;
        public String zpt_unit_id;
        public String zpt_unit_name;
        /**
         * Prices come as decimal text such as "8.0000"; parse them with BigDecimal to keep exact
         * cents.
         */
        public String zpt_locprice;//锁定价格
        public String zpt_price;//零售价
        public String zpt_bzorder;//排序
        public String zpt_id;
        public int zpt_addunit;
        /**
         * In the sample the "包" unit has this flag true and the "次" unit false, and neither is
         * marked default.
         */
        public boolean zpt_IsSunit;
        public boolean zpt_IsDefault;//是否是默认
        public String zpt_pducoms_amt;//单品佣金,单位元
        public String zpt_pduperc_amt;
        public Object zpt_remark;
    }
}
