/*
 * Holds the data for one request as a mutable bean: seventeen String fields plus a nested
 * TimeSlotByEmpUse, which in turn pairs an empId with a list of GetTimeSlotByEmpResDtos entries.
 * Callers fill an instance through the setters and read it back through the getters. No method
 * validates, copies or derives anything, so every value, including null, is stored and returned
 * exactly as given. The outer class and both nested classes implement Serializable so the whole
 * tree can pass through Java serialization together.
 */
package com.drarotec.hmapp.refactor2.bean.param;

import java.io.Serializable;
import java.util.List;

/**
 * 描述: 创建预约参数类
 */

public class HmcSlotOrderParam implements Serializable {
    /**
     * Every String field starts as null and stays null until its setter runs; nothing here
     * supplies defaults or checks for empty strings.
     */
    private String ctf_ctmId;
    private String ctf_ctmicallId;
    private String ctf_empcode1_id;
    private String ctf_empcode1_name;
    private String ctf_empcode2_id;
    private String ctf_empcode2_name;
    private String ctf_fucdepartment_id;
    private String ctf_fucdepartment_name;
    private String ctf_fucemerRoomId;
    private String ctf_fucemerRoomName;
    private String ctf_fuctime;
    private String ctf_msgtime2;
    private String ctf_ptype_id;
    private String ctmfucEmpType;
    private String h_Id;
    private String h_OrganizeId;
    private String h_OrganizeId_Name;
    /**
     * Nested holder for the time-slot data; it is null until setTimeSlotByEmpUse is called, so
     * readers must check for null before walking into it.
     */
    private TimeSlotByEmpUse timeSlotByEmpUse;

    public String getCtf_ctmId() {
        return ctf_ctmId;
    }

    public String getCtf_ctmicallId() {
        return ctf_ctmicallId;
    }

    public String getCtf_empcode1_id() {
        return ctf_empcode1_id;
    }

    public String getCtf_empcode1_name() {
        return ctf_empcode1_name;
    }

    public String getCtf_empcode2_id() {
        return ctf_empcode2_id;
    }

    public String getCtf_empcode2_name() {
        return ctf_empcode2_name;
    }

    public String getCtf_fucdepartment_id() {
        return ctf_fucdepartment_id;
    }

    public String getCtf_fucdepartment_name() {
        return ctf_fucdepartment_name;
    }

    public String getCtf_fucemerRoomId() {
        return ctf_fucemerRoomId;
    }

    public String getCtf_fucemerRoomName() {
        return ctf_fucemerRoomName;
    }

    public String getCtf_fuctime() {
        return ctf_fuctime;
    }

    public String getCtf_msgtime2() {
        return ctf_msgtime2;
    }

    public String getCtf_ptype_id() {
        return ctf_ptype_id;
    }

    public String getCtmfucEmpType() {
        return ctmfucEmpType;
    }

    public String getH_Id() {
        return h_Id;
    }

    public String getH_OrganizeId() {
        return h_OrganizeId;
    }

    public String getH_OrganizeId_Name() {
        return h_OrganizeId_Name;
    }

    /**
     * Returns the stored reference itself, so changes made through it, such as editing the slot
     * list, are seen by this object too.
     */
    public TimeSlotByEmpUse getTimeSlotByEmpUse() {
        return timeSlotByEmpUse;
    }

    public void setCtf_ctmId(String ctf_ctmId) {
        this.ctf_ctmId = ctf_ctmId;
    }

    public void setCtf_ctmicallId(String ctf_ctmicallId) {
        this.ctf_ctmicallId = ctf_ctmicallId;
    }

    public void setCtf_empcode1_id(String ctf_empcode1_id) {
        this.ctf_empcode1_id = ctf_empcode1_id;
    }

    public void setCtf_empcode1_name(String ctf_empcode1_name) {
        this.ctf_empcode1_name = ctf_empcode1_name;
    }

    public void setCtf_empcode2_id(String ctf_empcode2_id) {
        this.ctf_empcode2_id = ctf_empcode2_id;
    }

    public void setCtf_empcode2_name(String ctf_empcode2_name) {
        this.ctf_empcode2_name = ctf_empcode2_name;
    }

    public void setCtf_fucdepartment_id(String ctf_fucdepartment_id) {
        this.ctf_fucdepartment_id = ctf_fucdepartment_id;
    }

    public void setCtf_fucdepartment_name(String ctf_fucdepartment_name) {
        this.ctf_fucdepartment_name = ctf_fucdepartment_name;
    }

    public void setCtf_fucemerRoomId(String ctf_fucemerRoomId) {
        this.ctf_fucemerRoomId = ctf_fucemerRoomId;
    }

    public void setCtf_fucemerRoomName(String ctf_fucemerRoomName) {
        this.ctf_fucemerRoomName = ctf_fucemerRoomName;
    }

    public void setCtf_fuctime(String ctf_fuctime) {
        this.ctf_fuctime = ctf_fuctime;
    }

    public void setCtf_msgtime2(String ctf_msgtime2) {
        this.ctf_msgtime2 = ctf_msgtime2;
    }

    public void setCtf_ptype_id(String ctf_ptype_id) {
        this.ctf_ptype_id = ctf_ptype_id;
    }

    public void setCtmfucEmpType(String ctmfucEmpType) {
        this.ctmfucEmpType = ctmfucEmpType;
    }

    public void setH_Id(String h_Id) {
        this.h_Id = h_Id;
    }

    public void setH_OrganizeId(String h_OrganizeId) {
        this.h_OrganizeId = h_OrganizeId;
    }

    public void setH_OrganizeId_Name(String h_OrganizeId_Name) {
        this.h_OrganizeId_Name = h_OrganizeId_Name;
    }

    public void setTimeSlotByEmpUse(TimeSlotByEmpUse timeSlotByEmpUse) {
        this.timeSlotByEmpUse = timeSlotByEmpUse;
    }

    /**
     * Static nested class, so it can be created without an outer instance; it pairs one empId with
     * a list of slot entries.
     */
    public static class TimeSlotByEmpUse implements Serializable {
        private String empId;
        /**
         * For Java serialization of the enclosing object to succeed, the list instance stored here
         * and each entry in it must be serializable; the declared List type alone does not
         * guarantee that.
         */
        private List<GetTimeSlotByEmpResDtos> getTimeSlotByEmpResDtos;

        public String getEmpId() {
            return empId;
        }

        public List<GetTimeSlotByEmpResDtos> getGetTimeSlotByEmpResDtos() {
            return getTimeSlotByEmpResDtos;
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        /**
         * Stores the given list reference as is; a null, empty or later-modified list is accepted
         * without any check.
         */
        public void setGetTimeSlotByEmpResDtos(List<GetTimeSlotByEmpResDtos> getTimeSlotByEmpResDtos) {
            this.getTimeSlotByEmpResDtos = getTimeSlotByEmpResDtos;
        }

        /**
         * One slot entry; its two Integer fields may be null, while its two boolean fields always
         * have a value and default to false.
         */
        public static class GetTimeSlotByEmpResDtos implements Serializable {
            private boolean enableMark;
            /**
             * Integer, not int, so an unset index reads back as null, and unboxing that null into
             * an int would throw NullPointerException.
             */
            private Integer index;
            /**
             * The accessor pair isRest and setRest follows JavaBeans naming for a boolean property
             * called rest, so bean-based tools see the name rest rather than isRest.
             */
            private boolean isRest;
            private String timeSlot;
            private Integer timeSlotCount;

            public Integer getIndex() {
                return index;
            }

            public String getTimeSlot() {
                return timeSlot;
            }

            public Integer getTimeSlotCount() {
                return timeSlotCount;
            }

            public boolean isEnableMark() {
                return enableMark;
            }

            public boolean isRest() {
                return isRest;
            }

            public void setEnableMark(boolean enableMark) {
                this.enableMark = enableMark;
            }

            public void setIndex(Integer index) {
                this.index = index;
            }

            /**
             * The parameter is named rest while the field is isRest, so this plain assignment
             * without this. still targets the field.
             */
            public void setRest(boolean rest) {
                isRest = rest;
            }

            public void setTimeSlot(String timeSlot) {
                this.timeSlot = timeSlot;
            }

            public void setTimeSlotCount(Integer timeSlotCount) {
                this.timeSlotCount = timeSlotCount;
            }
        }
    }
}
