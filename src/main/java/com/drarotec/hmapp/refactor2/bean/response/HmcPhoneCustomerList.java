/*
 * Holds a reply carrying a message, an Integer state and a list of MobileUser.DataBean entries.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.drarotec.hmapp.refactor.bean.MobileUser;

import java.util.List;

public class HmcPhoneCustomerList {

    /**
     * The setter stores the caller's list, and the getter returns it unchanged, so both sides
     * share one list; null stays null.
     */
    private List<MobileUser.DataBean> data;
    private String message;
    private Integer state;

    public List<MobileUser.DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getState() {
        return state;
    }

    public void setData(List<MobileUser.DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
