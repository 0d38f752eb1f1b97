/*
 * Holds a response whose data is a flat list of DataDTO rows, plus a GroupData holder that pairs a
 * group name and id with a count and a child list of the same row type. Each row also carries
 * hmc_group_id, hmc_group_name and hmc_group_num, which match the GroupData fields in shape. Each
 * row also has a public checked flag that no accessor exposes.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class HmcCardProjectRes {

    /**
     * Plain holder with public fields and no accessors. Nothing fills it in this class, so its
     * values are whatever the building code assigns, and child stays null until set.
     */
    public static class GroupData {
        public String groupName;
        public String groupId;
        /**
         * Primitive, so 0 until assigned.
         */
        public int hmcNum;
        public List<HmcCardProjectRes.DataDTO> child;
    }

    public String statusCode;
    public String message;
    public Object extensionParams;
    public String requestId;
    public List<DataDTO> data;

    public static class DataDTO {

        private String h_Id;
        private String zpt_name;
        private String zpt_ptype1_id;
        private String zpt_ptype1_name;
        private String zpt_ptype2_id;
        private String zpt_ptype2_name;
        private String zpt_code;
        private String zpt_status;
        private String zpt_status_name;
        /**
         * Text here, whereas HmcCardListRes rows hold the price as a double, so moving a value
         * between the two needs parsing or formatting.
         */
        private String zpt_price;
        private String zpt_remark;
        /**
         * Boxed, so null when the key is absent, and unboxing it without a check throws
         * NullPointerException.
         */
        private Integer hmc_Num;
        private String hmc_ChildId;
        private String hmc_ParentId;
        /**
         * Public with no accessor, and false on each new or parsed row unless the payload or other
         * code sets it.
         */
        public boolean checked;

        private String hmc_group_id;
        private String hmc_group_name;
        /**
         * Primitive, so 0 when the key is absent, unlike hmc_Num, which is null in that case.
         */
        private int hmc_group_num;


        public String getH_Id() {
            return h_Id;
        }

        public String getHmc_ChildId() {
            return hmc_ChildId;
        }

        public Integer getHmc_Num() {
            return hmc_Num;
        }

        public String getHmc_ParentId() {
            return hmc_ParentId;
        }

        public String getHmc_group_id() {
            return hmc_group_id;
        }

        public String getHmc_group_name() {
            return hmc_group_name;
        }

        public int getHmc_group_num() {
            return hmc_group_num;
        }

        public String getZpt_code() {
            return zpt_code;
        }

        public String getZpt_name() {
            return zpt_name;
        }

        public String getZpt_price() {
            return zpt_price;
        }

        public String getZpt_ptype1_id() {
            return zpt_ptype1_id;
        }

        public String getZpt_ptype1_name() {
            return zpt_ptype1_name;
        }

        public String getZpt_ptype2_id() {
            return zpt_ptype2_id;
        }

        public String getZpt_ptype2_name() {
            return zpt_ptype2_name;
        }

        public String getZpt_remark() {
            return zpt_remark;
        }

        public String getZpt_status() {
            return zpt_status;
        }

        public String getZpt_status_name() {
            return zpt_status_name;
        }

        /**
         * Setters store the argument as given, null included, with no validation.
         */
        public void setH_Id(String h_Id) {
            this.h_Id = h_Id;
        }

        public void setHmc_ChildId(String hmc_ChildId) {
            this.hmc_ChildId = hmc_ChildId;
        }

        public void setHmc_Num(Integer hmc_Num) {
            this.hmc_Num = hmc_Num;
        }

        public void setHmc_ParentId(String hmc_ParentId) {
            this.hmc_ParentId = hmc_ParentId;
        }

        public void setHmc_group_id(String hmc_group_id) {
            this.hmc_group_id = hmc_group_id;
        }

        public void setHmc_group_name(String hmc_group_name) {
            this.hmc_group_name = hmc_group_name;
        }

        public void setHmc_group_num(int hmc_group_num) {
            this.hmc_group_num = hmc_group_num;
        }

        public void setZpt_code(String zpt_code) {
            this.zpt_code = zpt_code;
        }

        public void setZpt_name(String zpt_name) {
            this.zpt_name = zpt_name;
        }

        public void setZpt_price(String zpt_price) {
            this.zpt_price = zpt_price;
        }

        public void setZpt_ptype1_id(String zpt_ptype1_id) {
            this.zpt_ptype1_id = zpt_ptype1_id;
        }

        public void setZpt_ptype1_name(String zpt_ptype1_name) {
            this.zpt_ptype1_name = zpt_ptype1_name;
        }

        public void setZpt_ptype2_id(String zpt_ptype2_id) {
            this.zpt_ptype2_id = zpt_ptype2_id;
        }

        public void setZpt_ptype2_name(String zpt_ptype2_name) {
            this.zpt_ptype2_name = zpt_ptype2_name;
        }

        public void setZpt_remark(String zpt_remark) {
            this.zpt_remark = zpt_remark;
        }

        public void setZpt_status(String zpt_status) {
            this.zpt_status = zpt_status;
        }

        public void setZpt_status_name(String zpt_status_name) {
            this.zpt_status_name = zpt_status_name;
        }
    }
}
