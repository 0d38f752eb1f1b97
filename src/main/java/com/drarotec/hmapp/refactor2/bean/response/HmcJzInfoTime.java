/*
 * Holds one flat display row with public fields named after the row fields of HmcJzInfo's nested
 * types. typeName tells which kind of entry the row is, and time, date and isShowDate drive how it
 * is shown.
 */
package com.drarotec.hmapp.refactor2.bean.response;

/**
 * 按时间排序展示不同的接诊信息
 */
public class HmcJzInfoTime {
    public String h_Id;
    public String time;//showDate用，时分秒
    public String date;//sortDate用，年月日
    public boolean isShowDate;//是否展示日期（年月日）
    public String organize_Name;
    public String typeName;//收费、接诊、复诊、随访、回访

    //随访信息
    public String ctf_description;//(接诊、复诊)


    public String ctf_status;

    public String ctf_empcode_Name;//(复诊)
    public String ctf_empcode1_name;//(接诊)
    public String ctf_empcode2_name;//(接诊)


    public String ctf_ptype_Name;//(收费)

    public String ctf_remark;//城市复诊、收费

    //============极致接诊(接诊)============
    public String o_ChiefComplaint;//症状表现
    public String o_Diagnostication;//诊断结论
    public String o_Allergies;//过敏药物
    public String o_CtfStatus;//(复诊)
    public String o_MedicRecordVisitDoctorName;//(复诊)
    public String o_TreatmentMethod;//(复诊)
    public String ctf_fucdepartment_name;//(复诊)
    public String ctf_fucemerRoomName;//(复诊)

    //随访信息（rv开头是回访的）
    public String rvi_title;
    public String rvi_info;
    public String rvi_type;
    public String rvi_emp_name;

    /**
     * sortDate is declared after its accessors, at the end of the class. The date field, whose
     * comment mentions sortDate, is a separate field, so setting one never changes the other.
     */
    public String getSortDate() {
        return sortDate;
    }

    public void setSortDate(String sortDate) {
        this.sortDate = sortDate;
    }

    public String sortDate;



}
