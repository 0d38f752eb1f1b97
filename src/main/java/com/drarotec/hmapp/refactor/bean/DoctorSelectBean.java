/*
 * Wraps a Message text, an int State and a list of BaseLevelBean entries, exposed through plain
 * getters and setters.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

/**
 * 员工查询接口 医生查询
 */
public class DoctorSelectBean {

    private String Message;
    /**
     * State is a primitive int, so it reads 0 when never set.
     */
    private int State;
    private List<BaseLevelBean> data;

    public List<BaseLevelBean> getData() {
        return data;
    }

    public void setData(List<BaseLevelBean> data) {
        this.data = data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }
}
