/*
 * Holds employee ids and names as two separate lists, together with a level and a showMore flag.
 * Nothing here keeps the two lists the same length.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class HmcMultiEmpBean {
    /**
     * The fields are package-private, so classes in this package can read or write them without
     * the accessors.
     */
    List<String> empIdList;
    List<String> empNameList;
    int empLevel;
    boolean showMore;

    public List<String> getEmpIdList() {
        return empIdList;
    }

    public int getEmpLevel() {
        return empLevel;
    }

    public List<String> getEmpNameList() {
        return empNameList;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setEmpIdList(List<String> empIdList) {
        this.empIdList = empIdList;
    }

    public void setEmpLevel(int empLevel) {
        this.empLevel = empLevel;
    }

    public void setEmpNameList(List<String> empNameList) {
        this.empNameList = empNameList;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }
}
