/*
 * Holds a list of organize ids plus a start date and an end date as strings. The setters store
 * values unchanged, with the list kept by reference, and no code checks the date format or that
 * start comes before end.
 */
package com.drarotec.hmapp.refactor2.bean.param;

import java.util.List;

public class HmcReceptionParams {

    private List<String> authOrganizeArry;
    private String endDate;
    private String startDate;

    public List<String> getAuthOrganizeArry() {
        return authOrganizeArry;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setAuthOrganizeArry(List<String> authOrganizeArry) {
        this.authOrganizeArry = authOrganizeArry;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
