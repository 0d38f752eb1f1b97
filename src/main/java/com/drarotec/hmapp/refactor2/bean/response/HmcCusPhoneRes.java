/*
 * Serializable record of one customer phone entry with public fields. The int and boolean fields
 * read 0 and false when unset, and s_HouseHoldId is typed as a plain Object.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.io.Serializable;

public class HmcCusPhoneRes implements Serializable {
    public String ctm_code;
    public String ctm_name;
    public String h_Id;
    public int h_TelCategory;
    public boolean h_TelDefault;
    public String h_TelData;
    public String h_TelData_show;
    public int h_TelRelation;
    public String h_TelRelationName;
    public String h_UserId;
    public String remark;
    public Object s_HouseHoldId;
}
