/*
 * Holds one potential-demand record for a customer, as parsed from JSON and passed between Android
 * components. Gson fills each property from the JSON key named in its SerializedName annotation,
 * so renaming a Kotlin property is safe but changing an annotation string breaks parsing. The
 * Parcelize plugin generates the Parcelable code from the primary constructor, so every
 * constructor property is written to and read back from the Parcel. Because every parameter has a
 * default, Kotlin also emits a no-argument constructor; Gson can use it, so keys missing from the
 * JSON leave their properties null.
 */
package com.drarotec.hmapp.cloud.bean.customer

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable, so readers must handle null for each field, including the numbers,
 * Booleans and lists. Only the properties declared var can be reassigned after parsing; all others
 * are fixed once built and change only through copy. The data class equals, hashCode and toString
 * cover all constructor properties, var ones included. Changing a var therefore changes the hash,
 * which would misplace an instance already stored in a hash-based set or map key. For the
 * generated Parcel code to work, the nested TagDetail and BindPduList values must themselves be
 * writable to a Parcel.
 */
@Parcelize
data class CloudPotentialDemandBean(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("cpd_name")
    var cpdName: String? = null,
    @SerializedName("cpd_ctmcode_id")
    val cpdCtmcodeId: String? = null,
    @SerializedName("h_OrganizeId")
    val hOrganizeId: String? = null,
    @SerializedName("h_OrganizeName")
    val hOrganizeName: String? = null,
    @SerializedName("h_OrganizeId_Belong")
    val hOrganizeIdBelong: String? = null,
    @SerializedName("h_OrganizeId_Report")
    val hOrganizeIdReport: String? = null,
    @SerializedName("h_OrganizeId_Visit")
    val hOrganizeIdVisit: String? = null,
    @SerializedName("h_CreateUserId")
    val hCreateUserId: String? = null,
    @SerializedName("h_CreateUserName")
    val hCreateUserName: String? = null,
    @SerializedName("ctm_dangid")
    val ctmDangid: String? = null,
    @SerializedName("ctm_code")
    val ctmCode: String? = null,
    @SerializedName("ctm_name")
    val ctmName: String? = null,
    @SerializedName("ctm_age")
    val ctmAge: Int? = null,
    @SerializedName("ctm_sex")
    val ctmSex: String? = null,
    @SerializedName("s_CustomerLevel")
    val sCustomerLevel: String? = null,
    @SerializedName("ctm_cardtype")
    val ctmCardtype: String? = null,
    @SerializedName("ctm_cardtypeName")
    val ctmCardtypeName: String? = null,
    @SerializedName("ctm_cardtype_detail")
    val ctmCardtypeDetail: TagDetail? = null,
    @SerializedName("ctm_mbetype_id")
    val ctmMbetypeId: String? = null,
    @SerializedName("ctm_mbetype_name")
    val ctmMbetypeName: String? = null,
    @SerializedName("mty_level")
    val mtyLevel: String? = null,
    @SerializedName("cpd_IsTop")
    val cpdIsTop: Boolean? = null,
    @SerializedName("cpd_IsTopTime")
    val cpdIsTopTime: String? = null,
    @SerializedName("cpd_SymcId")
    val cpdSymcId: String? = null,
    @SerializedName("cpd_TreId")
    var cpdTreId: String? = null,
    @SerializedName("symName")
    val symName: String? = null,
    @SerializedName("cpd_tooth")
    val cpdTooth: String? = null,
    @SerializedName("cpd_tooth_show")
    val cpdToothShow: String? = null,
    @SerializedName("cpd_TreDemand")
    var cpdTreDemand: Int? = null,
    @SerializedName("cpd_TreDemandName")
    val cpdTreDemandName: String? = null,
    @SerializedName("cpd_priorityn")
    var cpdPriorityn: Int? = null,
    @SerializedName("cpd_prioritynName")
    val cpdPrioritynName: String? = null,
    @SerializedName("h_CreateTime")
    val hCreateTime: String? = null,
    @SerializedName("cpd_date")
    val cpdDate: String? = null,
    @SerializedName("dateStartToEnd")
    val dateStartToEnd: String? = null,
    @SerializedName("treValidityPeriod")
    var treValidityPeriod: Int? = null,
    @SerializedName("cpd_result")
    var cpdResult: String? = null,
    @SerializedName("cpd_result_name")
    var cpdResultName: String? = null,
    @SerializedName("cpd_result_detail")
    val cpdResultDetail: TagDetail? = null,
    @SerializedName("cpd_RviNum")
    val cpdRviNum: Int? = null,
    @SerializedName("cpd_RviLastTime")
    val cpdRviLastTime: String? = null,
    @SerializedName("treCallpdutypeIds")
    var treCallpdutypeIds: List<String>? = null,
    @SerializedName("treCallpdutypeName")
    var treCallpdutypeName: String? = null,
    @SerializedName("bindPduList")
    val bindPduList: List<BindPduList>? = null,
    @SerializedName("bindPduName")
    val bindPduName: String? = null,
    @SerializedName("cpd_EstimatedAmountMin")
    val cpdEstimatedAmountMin: Double? = null,
    @SerializedName("cpd_EstimatedAmountMax")
    val cpdEstimatedAmountMax: Double? = null,
    @SerializedName("cpd_EstimatedAmountMinToMax")
    val cpdEstimatedAmountMinToMax: String? = null,
    @SerializedName("cpd_TreatmentPhase")
    var cpdTreatmentPhase: Int? = null,
    @SerializedName("cpd_TreatmentPhaseName")
    val cpdTreatmentPhaseName: String? = null,
    @SerializedName("cpd_doctor")
    val cpdDoctor: String? = null,
    @SerializedName("cpd_doctorName")
    val cpdDoctorName: String? = null,
    @SerializedName("cpd_empcode1_id")
    var cpdEmpcode1Id: String? = null,
    @SerializedName("cpd_empcode1_name")
    var cpdEmpcode1Name: String? = null,
    @SerializedName("symcIsComplaint")
    val symcIsComplaint: Boolean? = null,
    @SerializedName("symcIsComplaintName")
    val symcIsComplaintName: String? = null,
    @SerializedName("symcSource")
    val symcSource: Int? = null,
    @SerializedName("symcSourceName")
    val symcSourceName: String? = null,
    @SerializedName("cpd_remark")
    var cpdRemark: String? = null,
    @SerializedName("symcImageId")
    val symcImageId: String? = null,
    @SerializedName("symcCtmcallinfoDate")
    val symcCtmcallinfoDate: String? = null,
    @SerializedName("hasImage")
    val hasImage: Boolean? = null,
    @SerializedName("instrumentTypeId")
    val instrumentTypeId: String? = null,
    @SerializedName("instrumentTypeName")
    val instrumentTypeName: String? = null,
    @SerializedName("symcICDId")
    val symcICDId: String? = null,
    @SerializedName("symcICDName")
    val symcICDName: String? = null,
    @SerializedName("ctm_mobile")
    val ctmMobile: String? = null,
    @SerializedName("ctm_mobile_show")
    val ctmMobileShow: String? = null,
    @SerializedName("ctm_mobile_decode")
    val ctmMobileDecode: String? = null,

    ) : Parcelable
