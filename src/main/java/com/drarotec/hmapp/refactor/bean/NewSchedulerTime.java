/*
 * Maps a schedule query response into a list of time-slot entries plus the Message and State
 * status pair. The outer object holds the list and the status, and each Data entry carries several
 * count fields, the slot's start, end and display strings, and a local selection flag. Values come
 * in only through deserialization or the setters and go out through the getters. Nothing is
 * computed or validated, so consumers read the counts and strings exactly as the server sent them.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewSchedulerTime {


    /**
     * data : [{"appointAllCount":30,"appointEmpCount":30,"appointEmpLeftCount":29,"endTime":"200~250","isAppoint":false,"startTime":"1210","timeSlot":"12:10~12:50","timeSlotCount":0},{"appointAllCount":60,"appointEmpCount":60,"appointEmpLeftCount":59,"endTime":"250~300","isAppoint":false,"startTime":"1250","timeSlot":"12:50~13:00","timeSlotCount":0},{"appointAllCount":120,"appointEmpCount":100,"appointEmpLeftCount":100,"endTime":"840~880","isAppoint":true,"startTime":"840","timeSlot":"14:00~14:40","timeSlotCount":1},{"appointAllCount":120,"appointEmpCount":100,"appointEmpLeftCount":100,"endTime":"880~900","isAppoint":false,"startTime":"880","timeSlot":"14:40~15:00","timeSlotCount":1},{"appointAllCount":120,"appointEmpCount":100,"appointEmpLeftCount":100,"endTime":"900~940","isAppoint":false,"startTime":"900","timeSlot":"15:00~15:40","timeSlotCount":2},{"appointAllCount":120,"appointEmpCount":100,"appointEmpLeftCount":100,"endTime":"940~960","isAppoint":false,"startTime":"940","timeSlot":"15:40~16:00","timeSlotCount":2},{"appointAllCount":120,"appointEmpCount":100,"appointEmpLeftCount":100,"endTime":"960~1000","isAppoint":false,"startTime":"960","timeSlot":"16:00~16:40","timeSlotCount":1},{"appointAllCount":120,"appointEmpCount":100,"appointEmpLeftCount":100,"endTime":"1000~1020","isAppoint":false,"startTime":"1000","timeSlot":"16:40~17:00","timeSlotCount":1},{"appointAllCount":120,"appointEmpCount":100,"appointEmpLeftCount":100,"endTime":"1020~1060","isAppoint":false,"startTime":"1020","timeSlot":"17:00~17:40","timeSlotCount":1},{"appointAllCount":120,"appointEmpCount":100,"appointEmpLeftCount":100,"endTime":"1060~1080","isAppoint":false,"startTime":"1060","timeSlot":"17:40~18:00","timeSlotCount":1},{"appointAllCount":120,"appointEmpCount":100,"appointEmpLeftCount":100,"endTime":"1080~1120","isAppoint":false,"startTime":"1080","timeSlot":"18:00~18:40","timeSlotCount":1},{"appointAllCount":120,"appointEmpCount":100,"appointEmpLeftCount":100,"endTime":"1120~1140","isAppoint":false,"startTime":"1120","timeSlot":"18:40~19:00","timeSlotCount":0},{"appointAllCount":120,"appointEmpCount":100,"appointEmpLeftCount":100,"endTime":"1140~1180","isAppoint":false,"startTime":"1140","timeSlot":"19:00~19:40","timeSlotCount":0},{"appointAllCount":120,"appointEmpCount":100,"appointEmpLeftCount":100,"endTime":"1180~1200","isAppoint":false,"startTime":"1180","timeSlot":"19:40~20:00","timeSlotCount":0},{"appointAllCount":120,"appointEmpCount":100,"appointEmpLeftCount":100,"endTime":"1200~1240","isAppoint":false,"startTime":"1200","timeSlot":"20:00~20:40","timeSlotCount":0},{"appointAllCount":120,"appointEmpCount":100,"appointEmpLeftCount":100,"endTime":"1240~1260","isAppoint":false,"startTime":"1240","timeSlot":"20:40~21:00","timeSlotCount":0},{"appointAllCount":120,"appointEmpCount":100,"appointEmpLeftCount":100,"endTime":"1260~1300","isAppoint":false,"startTime":"1260","timeSlot":"21:00~21:40","timeSlotCount":0},{"appointAllCount":120,"appointEmpCount":100,"appointEmpLeftCount":100,"endTime":"1300~1320","isAppoint":false,"startTime":"1300","timeSlot":"21:40~22:00","timeSlotCount":0},{"appointAllCount":120,"appointEmpCount":100,"appointEmpLeftCount":100,"endTime":"1320~1360","isAppoint":false,"startTime":"1320","timeSlot":"22:00~22:40","timeSlotCount":0},{"appointAllCount":120,"appointEmpCount":100,"appointEmpLeftCount":100,"endTime":"1360~1380","isAppoint":false,"startTime":"1360","timeSlot":"22:40~23:00","timeSlotCount":0},{"appointAllCount":120,"appointEmpCount":100,"appointEmpLeftCount":100,"endTime":"1380~1420","isAppoint":false,"startTime":"1380","timeSlot":"23:00~23:40","timeSlotCount":0},{"appointAllCount":30,"appointEmpCount":30,"appointEmpLeftCount":30,"endTime":"1420~1430","isAppoint":false,"startTime":"1420","timeSlot":"23:40~23:50","timeSlotCount":0}]
     * Message : 查询完毕
     * State : 1
     */

    private List<Data> data;

    /**
     * Returns the list the mapper built, or null when the response carried no data key; callers
     * must check for null before iterating.
     */
    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * The annotation binds the capitalised JSON key Message to this lower-case field; without it,
     * a name-based mapper would look for a key named message and leave the field null.
     */
    @SerializedName("Message")
    private String message;
    /**
     * State is an Integer rather than an int, so a response without the key leaves it null instead
     * of 0; an unboxing comparison such as getState() == 1 then throws NullPointerException.
     */
    @SerializedName("State")
    private Integer state;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * Each entry describes one time slot. The sample lists them in ascending startTime order, and
     * the code keeps whatever order the list arrives in without sorting.
     */
    public static class Data {
        /**
         * appointAllCount : 30
         * appointEmpCount : 30
         * appointEmpLeftCount : 29
         * endTime : 200~250
         * isAppoint : false
         * startTime : 1210
         * timeSlot : 12:10~12:50
         * timeSlotCount : 0
         */

        private Integer appointAllCount;
        /**
         * appointAllLeftCount has no key in the sample response, so it stays null unless the
         * server sends it; check for null before unboxing it.
         */
        private Integer appointAllLeftCount;
        private Integer appointEmpCount;
        private Integer appointEmpLeftCount;
        /**
         * endTime, startTime and timeSlot all stay Strings and have different shapes in the
         * sample. The first slot has startTime 1210, endTime 200~250 and timeSlot 12:10~12:50, so
         * only startTime there would pass Integer.parseInt, and the other two throw
         * NumberFormatException.
         */
        private String endTime;
        /**
         * isAppoint is a Boolean wrapper bound under its own field name; a missing key leaves it
         * null, and using getIsAppoint directly in an if condition would then throw
         * NullPointerException.
         */
        private Boolean isAppoint;
        private String startTime;
        private String timeSlot;
        private Integer timeSlotCount;
        /**
         * isSelect is not a response key. It starts false on each deserialized entry and changes
         * only through setSelect, so it holds client-side selection state that a newly parsed
         * response does not carry over.
         */
        private boolean isSelect;


        public Integer getAppointAllCount() {
            return appointAllCount;
        }

        public void setAppointAllCount(Integer appointAllCount) {
            this.appointAllCount = appointAllCount;
        }

        public Integer getAppointAllLeftCount() {
            return appointAllLeftCount;
        }

        public void setAppointAllLeftCount(Integer appointAllLeftCount) {
            this.appointAllLeftCount = appointAllLeftCount;
        }

        public Integer getAppointEmpCount() {
            return appointEmpCount;
        }

        public void setAppointEmpCount(Integer appointEmpCount) {
            this.appointEmpCount = appointEmpCount;
        }

        public Integer getAppointEmpLeftCount() {
            return appointEmpLeftCount;
        }

        public void setAppointEmpLeftCount(Integer appointEmpLeftCount) {
            this.appointEmpLeftCount = appointEmpLeftCount;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public Boolean getIsAppoint() {
            return isAppoint;
        }

        public void setIsAppoint(Boolean isAppoint) {
            this.isAppoint = isAppoint;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getTimeSlot() {
            return timeSlot;
        }

        public void setTimeSlot(String timeSlot) {
            this.timeSlot = timeSlot;
        }

        public Integer getTimeSlotCount() {
            return timeSlotCount;
        }

        public void setTimeSlotCount(Integer timeSlotCount) {
            this.timeSlotCount = timeSlotCount;
        }

        /**
         * This accessor pair follows the boolean is/set convention, so bean introspection reports
         * the property as select, not isSelect.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
