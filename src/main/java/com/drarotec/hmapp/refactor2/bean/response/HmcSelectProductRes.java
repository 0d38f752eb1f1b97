/*
 * Holds one product entry as public fields read straight from a reply, plus the local isCheck flag
 * for selection state; the nested Other adds product details.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 *   获取套划卡的产品
 */
public class HmcSelectProductRes {

    public String alias;
    public String value;
    public String label; //产品名
    /**
     * 自定义字段 选中状态，非必填
     */
    public boolean isCheck;
    public String ctp_date;
    public String ctp_proremark; // 产品备注 ，非必填
    public String ctp_remark;
    public String ctp_status_name;  //套餐卡项状态
    /**
     * Counts and prices such as this and ctp_zpt_price are Strings, so arithmetic needs parsing
     * and must handle null or non-numeric text.
     */
    public String ctp_subnum; //次数
    public String ctp_zptcode;
    public String ctp_zptcodeId;
    public String ctp_zpt_price; //产品价钱 -数字
    public String ctp_zpt_num;
    public String ctp_zpt_name;
    public String zpt_code;

    public String zpt_name;
    public String zpt_ptype1_name;
    public String zpt_type_name;


    public String zpt_remark;
    public String zpt_status;  //套餐卡项状态ID
    public String zpt_price;

    public String ctp_empId1_name; //实施人
    public String ctp_empId3_name; //开单人

    public String h_Id;   //产品Id
    public Boolean isEnable;

    @SerializedName(value = "other")
    public Other other;


    /**
     * isCheck() and setCheck() read and write the same public field, which starts false when no
     * value is given.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public static class Other {
        /**
         * Gson fills this from the JSON key h_Id, so the Java field name differs from the key and
         * renaming the field leaves the mapping intact.
         */
        @SerializedName("h_Id")
        public String h_IdX;
        public String pdt_dept_id;
        public String pdt_dept_name;  //归属组-所属
        public Boolean pdt_ismajor;
        public String pdt_name;   //产品名称
        public Object pdt_remark; //备注
        public String pdt_mtype_name;



    }
}
