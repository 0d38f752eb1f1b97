/*
 * Holds one schedule time slot with its label, a count, a selectable flag and a rest flag. Both
 * constructors require the slot and the count, and the rest flag can only be set afterwards
 * through setRest.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class HmcSchedulerTimeRes {

    /**
     * 时间
     */
    private String timeSlot;
    /**
     * 数量
     */
    private Integer timeSlotCount;

    /**
     * 可选中
     */
    private boolean enableMark;

    /**
     * 是否为休息时间段
     */
    private boolean isRest;

    public boolean isEnableMark() {
        return enableMark;
    }

    /**
     * The rest flag's accessors are isRest and setRest, not a getIsRest form.
     */
    public boolean isRest() {
        return isRest;
    }

    public void setEnableMark(boolean enableMark) {
        this.enableMark = enableMark;
    }

    public void setRest(boolean rest) {
        isRest = rest;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public Integer getTimeSlotCount() {
        return timeSlotCount;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    public void setTimeSlotCount(Integer timeSlotCount) {
        this.timeSlotCount = timeSlotCount;
    }

    /**
     * Leaves enableMark and isRest false, so slots built here start with neither flag set.
     */
    public HmcSchedulerTimeRes(String timeSlot, Integer timeSlotCount) {
        this.timeSlot = timeSlot;
        this.timeSlotCount = timeSlotCount;
    }

    /**
     * Sets enableMark at creation; isRest stays false until setRest is called.
     */
    public HmcSchedulerTimeRes(String timeSlot, Integer timeSlotCount, boolean enableMark) {
        this.timeSlot = timeSlot;
        this.timeSlotCount = timeSlotCount;
        this.enableMark = enableMark;
    }
}
