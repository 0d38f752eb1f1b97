/*
 * Holds report query parameters for subclass fragments. These are a date range with its request
 * key names, an ear code, and one filter pair and one extra key/value pair set through setters.
 * initViews reads startDate, endDate and earCode from the arguments when they exist. Because
 * getString returns null for a missing key, it then overwrites any range set earlier by
 * setDateRange.
 */
package com.drarotec.hmapp.fragment;

public abstract class BaseReportFragment extends BaseFragment {
    public String startDate;
    public String endDate;
    public String earCode;
    /**
     * These are the default key names for the date parameters; setDateKeys replaces both together.
     */
    public String startDateKey="starDate";
    public String endDateKey="endDate";
    public String filterKey;
    public String filterValue;
    public String extraKey;
    public String extraValue;


    public void setFilter(String key,String value) {
       this.filterKey=key;
       this.filterValue=value;
    }

    public void setExtra(String key,String value) {
        this.extraKey=key;
        this.extraValue=value;
    }


    public void setDateRange(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public void setDateKeys(String startDateKey, String endDateKey) {
        this.startDateKey = startDateKey;
        this.endDateKey = endDateKey;
    }



    @Override
    public void initViews() {
        // Without arguments, the fields keep whatever the setters stored.
        if (getArguments() != null) {
            startDate = getArguments().getString("startDate");
            endDate = getArguments().getString("endDate");
            earCode = getArguments().getString("earCode");
        }
    }


}
