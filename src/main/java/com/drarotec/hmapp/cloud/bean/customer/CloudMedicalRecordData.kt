package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/*
    病例资料
 */
data class CloudMedicalRecordData(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("medicalRecordType")
    val medicalRecordType: String? = null,
    @SerializedName("organize_Name")
    val organizeName: String? = null,
    @SerializedName("h_OrganizeId")
    val hOrganizeId: String? = null,
    @SerializedName("o_TreatmentDate")
    val oTreatmentDate: String? = null,
    @SerializedName("h_CreateTime")
    val hCreateTime: String? = null,
    @SerializedName("o_MedicRecordVisitDoctorId")
    val oMedicRecordVisitDoctorId: String? = null,
    @SerializedName("o_MedicRecordVisitDoctorName")
    val oMedicRecordVisitDoctorName: String? = null,
    @SerializedName("o_CtfStatus")
    val oCtfStatus: String? = null,
    @SerializedName("o_ChiefComplaint")
    val oChiefComplaint: String? = null,
    @SerializedName("o_Diagnostication")
    val oDiagnostication: String? = null,
    @SerializedName("o_TreatmentMethod")
    val oTreatmentMethod: String? = null,
    @SerializedName("o_Examination")
    val oExamination: String? = null,
    @SerializedName("o_AcceExamination")
    val oAcceExamination: String? = null,
    @SerializedName("o_TheraSchedule")
    val oTheraSchedule: String? = null,
    @SerializedName("o_Allergies")
    val oAllergies: String? = null,
    @SerializedName("o_MedicCertificateNumber")
    val oMedicCertificateNumber: String? = null
)
