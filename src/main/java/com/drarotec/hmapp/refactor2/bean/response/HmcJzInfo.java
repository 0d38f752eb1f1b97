/*
 * Groups four lists of row objects, one list for each of the nested row types Ctmcallinfo,
 * CtmfucH, Record and Rvinfo. The class has no logic: every member is a plain getter or setter, so
 * the code that fills it decides which lists are present. Every field of every row is a String,
 * including dates, times and ids, so nothing here parses, checks or orders values. A list that is
 * never set reads back as null, not as an empty list.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

/**
 * 接诊信息
 */
public class HmcJzInfo {
    /**
     * Starts null until setCtmcallinfo is called. The getter returns this same list object, so a
     * caller that adds to it or clears it changes this bean.
     */
    private List<Ctmcallinfo> ctmcallinfo;//收费信息
    private List<CtmfucH> ctmfuc_h;
    /**
     * Refers to the nested Record class below, not java.lang.Record. Inside this class the member
     * type shadows the java.lang name, so on Java versions that have records the simple name still
     * means the nested type.
     */
    private List<Record> record;
    /**
     * Like the other three lists it starts null, so a reader has two "nothing" states to handle:
     * null and an empty list.
     */
    private List<Rvinfo> rvinfo;//回访信息

    /**
     * Returns the stored reference itself, with no copy and no substitution of an empty list for
     * null; the other three getters behave the same way.
     */
    public List<Ctmcallinfo> getCtmcallinfo() {
        return ctmcallinfo;
    }

    public List<CtmfucH> getCtmfuc_h() {
        return ctmfuc_h;
    }

    public List<Record> getRecord() {
        return record;
    }

    public List<Rvinfo> getRvinfo() {
        return rvinfo;
    }

    /**
     * Stores the caller's list as it is. Later changes the caller makes to that list show through
     * getCtmcallinfo, and passing null clears the field.
     */
    public void setCtmcallinfo(List<Ctmcallinfo> ctmcallinfo) {
        this.ctmcallinfo = ctmcallinfo;
    }

    /**
     * The accessor names follow the field name exactly, underscore included, rather than normal
     * camel case.
     */
    public void setCtmfuc_h(List<CtmfucH> ctmfuc_h) {
        this.ctmfuc_h = ctmfuc_h;
    }

    public void setRecord(List<Record> record) {
        this.record = record;
    }

    public void setRvinfo(List<Rvinfo> rvinfo) {
        this.rvinfo = rvinfo;
    }

    /**
     * One row of the ctmcallinfo list: eleven String fields, each with a matching getter and
     * setter and nothing else.
     */
    public static class Ctmcallinfo {

        /**
         * Date and time come in two separate strings, ctf_date and ctf_time. Anything that orders
         * these rows by moment must combine the two itself, because this class never does.
         */
        private String ctf_date;
        /**
         * Display name paired with ctf_empcode_id below. The two are set independently, so nothing
         * here keeps them consistent. The capital N differs from the lowercase _name suffix used
         * in CtmfucH.
         */
        private String ctf_empcode_Name;
        private String ctf_empcode_id;
        /**
         * Same id-plus-name pattern for ptype. HmcJzInfoTime declares only the name side, under
         * this same field name ctf_ptype_Name.
         */
        private String ctf_ptype_Name;
        private String ctf_ptype_id;
        private String ctf_remark;
        /**
         * Kept as raw text; no set of allowed status values is enforced here.
         */
        private String ctf_status;
        private String ctf_time;
        /**
         * A separate timestamp string from ctf_date and ctf_time; both are stored exactly as
         * given.
         */
        private String h_CreateTime;
        /**
         * Id string of the row. The same field name h_Id appears in every row type here and in
         * HmcJzInfoTime.
         */
        private String h_Id;
        /**
         * Organisation as a name only. Record and Rvinfo also carry h_OrganizeId, but this row
         * type has no organisation id.
         */
        private String organize_Name;

        public String getCtf_date() {
            return ctf_date;
        }

        public String getCtf_empcode_Name() {
            return ctf_empcode_Name;
        }

        public String getCtf_empcode_id() {
            return ctf_empcode_id;
        }

        public String getCtf_ptype_Name() {
            return ctf_ptype_Name;
        }

        public String getCtf_ptype_id() {
            return ctf_ptype_id;
        }

        public String getCtf_remark() {
            return ctf_remark;
        }

        public String getCtf_status() {
            return ctf_status;
        }

        public String getCtf_time() {
            return ctf_time;
        }

        public String getH_CreateTime() {
            return h_CreateTime;
        }

        public String getH_Id() {
            return h_Id;
        }

        public String getOrganize_Name() {
            return organize_Name;
        }

        public void setCtf_date(String ctf_date) {
            this.ctf_date = ctf_date;
        }

        public void setCtf_empcode_Name(String ctf_empcode_Name) {
            this.ctf_empcode_Name = ctf_empcode_Name;
        }

        public void setCtf_empcode_id(String ctf_empcode_id) {
            this.ctf_empcode_id = ctf_empcode_id;
        }

        public void setCtf_ptype_Name(String ctf_ptype_Name) {
            this.ctf_ptype_Name = ctf_ptype_Name;
        }

        public void setCtf_ptype_id(String ctf_ptype_id) {
            this.ctf_ptype_id = ctf_ptype_id;
        }

        public void setCtf_remark(String ctf_remark) {
            this.ctf_remark = ctf_remark;
        }

        public void setCtf_status(String ctf_status) {
            this.ctf_status = ctf_status;
        }

        public void setCtf_time(String ctf_time) {
            this.ctf_time = ctf_time;
        }

        public void setH_CreateTime(String h_CreateTime) {
            this.h_CreateTime = h_CreateTime;
        }

        public void setH_Id(String h_Id) {
            this.h_Id = h_Id;
        }

        public void setOrganize_Name(String organize_Name) {
            this.organize_Name = organize_Name;
        }
    }

    /**
     * Row type of the ctmfuc_h list: twenty String fields with accessors only, using the same
     * id-and-name pairing as Ctmcallinfo.
     */
    public static class CtmfucH {

        /**
         * Two employee slots, 1 and 2, each with an id and a name. HmcJzInfoTime declares only
         * ctf_empcode1_name and ctf_empcode2_name.
         */
        private String ctf_empcode1_id;
        private String ctf_empcode1_name;
        private String ctf_empcode2_id;
        private String ctf_empcode2_name;
        /**
         * Date and time are split here too, like Ctmcallinfo's ctf_date and ctf_time, but under
         * the fuc-prefixed names.
         */
        private String ctf_fucdate;
        private String ctf_fucdepartment_id;
        private String ctf_fucdepartment_name;
        /**
         * ctf_fucemerRoomId and ctf_fucemerRoom_id differ only by the underscore. They are
         * separate fields with separate accessors, so setting one leaves the other unchanged.
         */
        private String ctf_fucemerRoomId;
        private String ctf_fucemerRoomName;
        private String ctf_fucemerRoom_id;
        private String ctf_fuctime;
        /**
         * The operator pair ends in camel-case Id and Name, unlike the _id and _name suffixes of
         * the other pairs in this class.
         */
        private String ctf_opterId;
        private String ctf_opterName;
        private String ctf_ptype_id;
        private String ctf_ptype_name;
        private String ctf_remark;
        private String ctf_status;
        /**
         * Raw text, with no list of allowed values checked.
         */
        private String ctf_type;
        private String h_Id;
        private String organize_Name;

        public String getCtf_empcode1_id() {
            return ctf_empcode1_id;
        }

        public String getCtf_empcode1_name() {
            return ctf_empcode1_name;
        }

        public String getCtf_empcode2_id() {
            return ctf_empcode2_id;
        }

        public String getCtf_empcode2_name() {
            return ctf_empcode2_name;
        }

        public String getCtf_fucdate() {
            return ctf_fucdate;
        }

        public String getCtf_fucdepartment_id() {
            return ctf_fucdepartment_id;
        }

        public String getCtf_fucdepartment_name() {
            return ctf_fucdepartment_name;
        }

        public String getCtf_fucemerRoomId() {
            return ctf_fucemerRoomId;
        }

        public String getCtf_fucemerRoomName() {
            return ctf_fucemerRoomName;
        }

        public String getCtf_fucemerRoom_id() {
            return ctf_fucemerRoom_id;
        }

        public String getCtf_fuctime() {
            return ctf_fuctime;
        }

        public String getCtf_opterId() {
            return ctf_opterId;
        }

        public String getCtf_opterName() {
            return ctf_opterName;
        }

        public String getCtf_ptype_id() {
            return ctf_ptype_id;
        }

        public String getCtf_ptype_name() {
            return ctf_ptype_name;
        }

        public String getCtf_remark() {
            return ctf_remark;
        }

        public String getCtf_status() {
            return ctf_status;
        }

        public String getCtf_type() {
            return ctf_type;
        }

        public String getH_Id() {
            return h_Id;
        }

        public String getOrganize_Name() {
            return organize_Name;
        }

        public void setCtf_empcode1_id(String ctf_empcode1_id) {
            this.ctf_empcode1_id = ctf_empcode1_id;
        }

        public void setCtf_empcode1_name(String ctf_empcode1_name) {
            this.ctf_empcode1_name = ctf_empcode1_name;
        }

        public void setCtf_empcode2_id(String ctf_empcode2_id) {
            this.ctf_empcode2_id = ctf_empcode2_id;
        }

        public void setCtf_empcode2_name(String ctf_empcode2_name) {
            this.ctf_empcode2_name = ctf_empcode2_name;
        }

        public void setCtf_fucdate(String ctf_fucdate) {
            this.ctf_fucdate = ctf_fucdate;
        }

        public void setCtf_fucdepartment_id(String ctf_fucdepartment_id) {
            this.ctf_fucdepartment_id = ctf_fucdepartment_id;
        }

        public void setCtf_fucdepartment_name(String ctf_fucdepartment_name) {
            this.ctf_fucdepartment_name = ctf_fucdepartment_name;
        }

        public void setCtf_fucemerRoomId(String ctf_fucemerRoomId) {
            this.ctf_fucemerRoomId = ctf_fucemerRoomId;
        }

        public void setCtf_fucemerRoomName(String ctf_fucemerRoomName) {
            this.ctf_fucemerRoomName = ctf_fucemerRoomName;
        }

        public void setCtf_fucemerRoom_id(String ctf_fucemerRoom_id) {
            this.ctf_fucemerRoom_id = ctf_fucemerRoom_id;
        }

        public void setCtf_fuctime(String ctf_fuctime) {
            this.ctf_fuctime = ctf_fuctime;
        }

        public void setCtf_opterId(String ctf_opterId) {
            this.ctf_opterId = ctf_opterId;
        }

        public void setCtf_opterName(String ctf_opterName) {
            this.ctf_opterName = ctf_opterName;
        }

        public void setCtf_ptype_id(String ctf_ptype_id) {
            this.ctf_ptype_id = ctf_ptype_id;
        }

        public void setCtf_ptype_name(String ctf_ptype_name) {
            this.ctf_ptype_name = ctf_ptype_name;
        }

        public void setCtf_remark(String ctf_remark) {
            this.ctf_remark = ctf_remark;
        }

        public void setCtf_status(String ctf_status) {
            this.ctf_status = ctf_status;
        }

        public void setCtf_type(String ctf_type) {
            this.ctf_type = ctf_type;
        }

        public void setH_Id(String h_Id) {
            this.h_Id = h_Id;
        }

        public void setOrganize_Name(String organize_Name) {
            this.organize_Name = organize_Name;
        }
    }

    /**
     * Row type of the record list: sixteen String fields with getters and setters only.
     */
    public static class Record {

        private String h_CreateTime;
        private String h_Id;
        private String h_OrganizeId;
        /**
         * Each o_-prefixed field holds one text value of the row. HmcJzInfoTime declares several
         * fields with the same names, such as o_ChiefComplaint, o_Diagnostication and o_Allergies.
         */
        private String o_AcceExamination;
        private String o_Allergies;
        private String o_ChiefComplaint;
        private String o_CtfStatus;
        private String o_Diagnostication;
        private String o_Examination;
        private String o_MedicCertificateNumber;
        /**
         * Doctor id and doctor name are set separately, and nothing ties them together.
         */
        private String o_MedicRecordVisitDoctorId;
        private String o_MedicRecordVisitDoctorName;
        private String o_TheraSchedule;
        /**
         * Stored as a String, so ordering rows by it depends on how the text is formatted; this
         * class does no parsing.
         */
        private String o_TreatmentDate;
        private String o_TreatmentMethod;
        private String organize_Name;

        public String getH_CreateTime() {
            return h_CreateTime;
        }

        public String getH_Id() {
            return h_Id;
        }

        public String getH_OrganizeId() {
            return h_OrganizeId;
        }

        public String getO_AcceExamination() {
            return o_AcceExamination;
        }

        public String getO_Allergies() {
            return o_Allergies;
        }

        public String getO_ChiefComplaint() {
            return o_ChiefComplaint;
        }

        public String getO_CtfStatus() {
            return o_CtfStatus;
        }

        public String getO_Diagnostication() {
            return o_Diagnostication;
        }

        public String getO_Examination() {
            return o_Examination;
        }

        public String getO_MedicCertificateNumber() {
            return o_MedicCertificateNumber;
        }

        public String getO_MedicRecordVisitDoctorId() {
            return o_MedicRecordVisitDoctorId;
        }

        public String getO_MedicRecordVisitDoctorName() {
            return o_MedicRecordVisitDoctorName;
        }

        public String getO_TheraSchedule() {
            return o_TheraSchedule;
        }

        public String getO_TreatmentDate() {
            return o_TreatmentDate;
        }

        public String getO_TreatmentMethod() {
            return o_TreatmentMethod;
        }

        public String getOrganize_Name() {
            return organize_Name;
        }

        public void setH_CreateTime(String h_CreateTime) {
            this.h_CreateTime = h_CreateTime;
        }

        public void setH_Id(String h_Id) {
            this.h_Id = h_Id;
        }

        public void setH_OrganizeId(String h_OrganizeId) {
            this.h_OrganizeId = h_OrganizeId;
        }

        public void setO_AcceExamination(String o_AcceExamination) {
            this.o_AcceExamination = o_AcceExamination;
        }

        public void setO_Allergies(String o_Allergies) {
            this.o_Allergies = o_Allergies;
        }

        public void setO_ChiefComplaint(String o_ChiefComplaint) {
            this.o_ChiefComplaint = o_ChiefComplaint;
        }

        public void setO_CtfStatus(String o_CtfStatus) {
            this.o_CtfStatus = o_CtfStatus;
        }

        public void setO_Diagnostication(String o_Diagnostication) {
            this.o_Diagnostication = o_Diagnostication;
        }

        public void setO_Examination(String o_Examination) {
            this.o_Examination = o_Examination;
        }

        public void setO_MedicCertificateNumber(String o_MedicCertificateNumber) {
            this.o_MedicCertificateNumber = o_MedicCertificateNumber;
        }

        public void setO_MedicRecordVisitDoctorId(String o_MedicRecordVisitDoctorId) {
            this.o_MedicRecordVisitDoctorId = o_MedicRecordVisitDoctorId;
        }

        public void setO_MedicRecordVisitDoctorName(String o_MedicRecordVisitDoctorName) {
            this.o_MedicRecordVisitDoctorName = o_MedicRecordVisitDoctorName;
        }

        public void setO_TheraSchedule(String o_TheraSchedule) {
            this.o_TheraSchedule = o_TheraSchedule;
        }

        public void setO_TreatmentDate(String o_TreatmentDate) {
            this.o_TreatmentDate = o_TreatmentDate;
        }

        public void setO_TreatmentMethod(String o_TreatmentMethod) {
            this.o_TreatmentMethod = o_TreatmentMethod;
        }

        public void setOrganize_Name(String organize_Name) {
            this.organize_Name = organize_Name;
        }
    }

    /**
     * Row type of the rvinfo list: eight String fields with accessors only.
     */
    public static class Rvinfo {

        private String h_Id;
        private String h_OrganizeId;
        private String organize_Name;
        private String rvi_emp_id;
        private String rvi_emp_name;
        /**
         * HmcJzInfoTime has no rvi_next field. It declares rvi_info next to rvi_title, rvi_type
         * and rvi_emp_name instead.
         */
        private String rvi_next;
        private String rvi_title;
        private String rvi_type;

        public String getH_Id() {
            return h_Id;
        }

        public String getH_OrganizeId() {
            return h_OrganizeId;
        }

        public String getOrganize_Name() {
            return organize_Name;
        }

        public String getRvi_emp_id() {
            return rvi_emp_id;
        }

        public String getRvi_emp_name() {
            return rvi_emp_name;
        }

        public String getRvi_next() {
            return rvi_next;
        }

        public String getRvi_title() {
            return rvi_title;
        }

        public String getRvi_type() {
            return rvi_type;
        }

        public void setH_Id(String h_Id) {
            this.h_Id = h_Id;
        }

        public void setH_OrganizeId(String h_OrganizeId) {
            this.h_OrganizeId = h_OrganizeId;
        }

        public void setOrganize_Name(String organize_Name) {
            this.organize_Name = organize_Name;
        }

        public void setRvi_emp_id(String rvi_emp_id) {
            this.rvi_emp_id = rvi_emp_id;
        }

        public void setRvi_emp_name(String rvi_emp_name) {
            this.rvi_emp_name = rvi_emp_name;
        }

        public void setRvi_next(String rvi_next) {
            this.rvi_next = rvi_next;
        }

        public void setRvi_title(String rvi_title) {
            this.rvi_title = rvi_title;
        }

        public void setRvi_type(String rvi_type) {
            this.rvi_type = rvi_type;
        }
    }
}
