/*
 * Holds an audit result: a selected process id, a list of strings, a list of
 * HmcMultiLevelReviewAuditBean rows and a boolean, all reached through accessors only.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class HmcMultiLevelAuditRes {
    private String selProcessH_Id;
    private List<String> aduList;
    private List<HmcMultiLevelReviewAuditBean> multiLevelReviewAuditEmpChecks;
    /**
     * The field is isAdu but its accessors are isAdu() and setAdu(). Accessor-based tools see a
     * property named adu, while Gson, which matches fields, uses the key isAdu.
     */
    private boolean isAdu;

    /**
     * Both lists start null and are returned exactly as stored, with no copy.
     */
    public List<String> getAduList() {
        return aduList;
    }

    public List<HmcMultiLevelReviewAuditBean> getMultiLevelReviewAuditEmpChecks() {
        return multiLevelReviewAuditEmpChecks;
    }

    public String getSelProcessH_Id() {
        return selProcessH_Id;
    }

    public boolean isAdu() {
        return isAdu;
    }

    public void setAdu(boolean adu) {
        isAdu = adu;
    }

    public void setAduList(List<String> aduList) {
        this.aduList = aduList;
    }

    public void setMultiLevelReviewAuditEmpChecks(List<HmcMultiLevelReviewAuditBean> multiLevelReviewAuditEmpChecks) {
        this.multiLevelReviewAuditEmpChecks = multiLevelReviewAuditEmpChecks;
    }

    public void setSelProcessH_Id(String selProcessH_Id) {
        this.selProcessH_Id = selProcessH_Id;
    }
}
