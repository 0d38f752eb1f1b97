/*
 * Holds one review process, identified by an id and a display name, together with its list of
 * reviewers, each given as an id, a display name and an integer level. Field names follow the keys
 * of the sample JSON in the comment below. The setter keeps the very list it is given and the
 * getter hands back that same reference, so a change made through either side is seen by both.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class HmcMultiLevelReviewAuditBean {

    /**
     * checkMultiLevelReviewAudits : [{"adeEmpHId":"3d2f50ed1ef85f948fd394e305d22ddf","adeEmpLevel":2}]
     * processId : 019d5e53676fd632da405addaa0d39f1
     * processName : 合同审核
     */

    private List<MultiLevelReviewBean> checkMultiLevelReviewAudits;
    private String processId;
    private String processName;

    public List<MultiLevelReviewBean> getCheckMultiLevelReviewAudits() {
        return checkMultiLevelReviewAudits;
    }

    public String getProcessId() {
        return processId;
    }

    public String getProcessName() {
        return processName;
    }

    public void setCheckMultiLevelReviewAudits(List<MultiLevelReviewBean> checkMultiLevelReviewAudits) {
        this.checkMultiLevelReviewAudits = checkMultiLevelReviewAudits;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    /**
     * Each reviewer entry stores its level as a primitive int, so an entry whose level was never
     * set reads 0 rather than null; the sample shows level 2.
     */
    public static class MultiLevelReviewBean {
        /**
         * adeEmpHId : 3d2f50ed1ef85f948fd394e305d22ddf
         * adeEmpLevel : 2
         */

        private String adeEmpHId;
        /**
         * The name key is absent from the sample JSON, so it stays null unless set.
         */
        private String adeEmpName;
        private int adeEmpLevel;

        public String getAdeEmpHId() {
            return adeEmpHId;
        }

        public int getAdeEmpLevel() {
            return adeEmpLevel;
        }

        public String getAdeEmpName() {
            return adeEmpName;
        }

        public void setAdeEmpHId(String adeEmpHId) {
            this.adeEmpHId = adeEmpHId;
        }

        public void setAdeEmpLevel(int adeEmpLevel) {
            this.adeEmpLevel = adeEmpLevel;
        }

        public void setAdeEmpName(String adeEmpName) {
            this.adeEmpName = adeEmpName;
        }
    }
}
