/*
 * Models a single detail record that Gson parses from JSON. It is mostly flat public String fields
 * plus two Boolean flags and two nested objects. One nested object holds a list of item entries;
 * the other holds an employee id and a list of time-slot entries. Fields without @SerializedName
 * bind by their exact Java name, so renaming any of them changes which JSON key fills it.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HmcOrderDetailRes {

    /**
     * Null when the JSON has no "item" key. item.itemDetail needs its own null check, since it can
     * be null even when item is present.
     */
    public Item item;
    public String ctf_code;
    public String ctf_ctmId;
    public String ctf_ctmcode;
    public String ctf_ctmMobile;
    public String ctf_ctmzpt;
    public String ctf_date;
    public String ctf_empcode1_id;
    public String ctf_empcode1_name;
    public String ctf_empcode2_id;
    public String ctf_empcode2_name;
    public String ctf_fucdate;
    public String ctf_fucdepartment_id;
    public String ctf_fucdepartment_name;
    public String ctf_fucemerRoomId;
    public String ctf_fucemerRoomName;
    public String ctf_fucstate;
    public String ctf_fuctime;
    public String ctf_msgtime2;
    public String ctf_name;
    public String ctf_ptype1;
    public String ctf_ptype2;
    public String ctf_ptype3;
    public String ctf_remark;
    public String ctf_status;
    public String ctf_status_name;
    public String ctf_type;
    public String ctf_type_name;
    public String ctm_empcode1_id;
    public String ctm_empcode1_name;
    public String ctm_empcode2_id;
    public String ctm_empcode2_name;
    public String ctm_empcode3_id;
    public String ctm_empcode3_name;
    public String cwx_climobile;
    public String ear_id;
    public String h_CreateUserId;
    public String h_CreateUserName;
    public String h_Id;
    public String h_OrganizeId;
    public String h_OrganizeName;
    public String hmc_content;
    /**
     * Boxed Boolean, so null when absent; test with Boolean.TRUE.equals(isSendMsg) rather than
     * unboxing.
     */
    public Boolean isAddRvinfo;
    public Boolean isSendMsg;

    public String type;

    /**
     * The annotation pins the JSON key, so the Java field can be renamed without changing what is
     * read.
     */
    @SerializedName("timeSlotByEmpUse")
    public TimeSlotByEmpUse timeSlotByEmpUse;//时间数据

    public static class TimeSlotByEmpUse {
        public String empId;
        @SerializedName("getTimeSlotByEmpResDtos")
        public List<GetTimeSlotByEmpResDtos> getTimeSlotByEmpResDtos;

        public String getEmpId() {
            return empId;
        }

        public List<GetTimeSlotByEmpResDtos> getGetTimeSlotByEmpResDtos() {
            return getTimeSlotByEmpResDtos;
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        public void setGetTimeSlotByEmpResDtos(List<GetTimeSlotByEmpResDtos> getTimeSlotByEmpResDtos) {
            this.getTimeSlotByEmpResDtos = getTimeSlotByEmpResDtos;
        }

        public static class GetTimeSlotByEmpResDtos {
            /**
             * enableMark is a primitive boolean and reads as false when its key is missing, while
             * timeSlotCount is an Integer and reads as null. A missing key therefore shows up
             * differently in the two fields.
             */
            public boolean enableMark;
            public String timeSlot;
            public Integer timeSlotCount;
        }
    }

    public static class Item {
        public List<ItemDetail> itemDetail;
        public String itemType;

        public List<ItemDetail> getItemDetail() {
            return itemDetail;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemDetail(List<ItemDetail> itemDetail) {
            this.itemDetail = itemDetail;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public static class ItemDetail {
            public String itemId;
            public String itemName;

            public String getItemId() {
                return itemId;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }
        }
    }
}
