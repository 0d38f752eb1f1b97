/*
 * Holds one product entry from a cloud customer-project response, with each field filled by Gson
 * from the JSON key named in its @SerializedName rather than from the Kotlin property name. The
 * data flows one way, from parsed JSON into these read-only values, and nothing in the class
 * computes or checks them. Each property is nullable and defaults to null, so a key that is
 * missing or sent as JSON null reads as null here. Callers must therefore handle null on every
 * field. Dates such as the sal_fdate, sal_tdate and ctp_fnsdate values stay as raw strings and are
 * never parsed.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * Gson can use, and any key absent from the JSON keeps its null default. Key matching is
 * case-sensitive, so mixed-case keys such as "h_Id" or "zpt_IsOriginalPrice" must be kept exactly
 * as written. A Kotlin property can be renamed freely, but editing an annotation string stops that
 * field from being filled. The Int fields (zptAddunit, zptNum, zptLeastnum, zptMostnum) fail to
 * parse on a fractional value such as 2.5, while the Double fields accept whole numbers. equals,
 * hashCode and copy cover every field listed here.
 */
data class CloudProjectProductBean(
    @SerializedName("h_Id")
    val hId: String? = null,

    @SerializedName("zpt_code")
    val zptCode: String? = null,

    @SerializedName("zpt_name")
    val zptName: String? = null,

    @SerializedName("zpt_order")
    val zptOrder: String? = null,

    @SerializedName("zpt_addunit")
    val zptAddunit: Int? = null,

    @SerializedName("zpt_unit_id")
    val zptUnitId: String? = null,

    @SerializedName("zpt_unit_name")
    val zptUnitName: String? = null,

    @SerializedName("zpt_ptype1_name")
    val zptPtype1Name: String? = null,

    @SerializedName("zpt_ptype2_name")
    val zptPtype2Name: String? = null,

    @SerializedName("zpt_num")
    val zptNum: Int? = null,

    @SerializedName("zpt_locuprice")
    val zptLocuprice: Double? = null,

    @SerializedName("zpt_price_show")
    val zptPriceShow: Double? = null,

    @SerializedName("zpt_pduperc_amt")
    val zptPdupercAmt: Double? = null,

    @SerializedName("zpt_single_price")
    val zptSinglePrice: Double? = null,

    @SerializedName("zpt_single_price_number")
    val zptSinglePriceNumber: Double? = null,

    @SerializedName("zpt_IsOriginalPrice")
    val zptIsOriginalPrice: Boolean? = null,

    @SerializedName("zpt_isToothBitRequired")
    val zptIsToothBitRequired: Boolean? = null,

    @SerializedName("zpt_ChannelRebate")
    val zptChannelRebate: Boolean? = null,

    @SerializedName("zpt_ifCountTooth")
    val zptIfCountTooth: Boolean? = null,

    @SerializedName("zpt_dpt_code_id")
    val zptDptCodeId: String? = null,

    @SerializedName("zpt_dpt_code_name")
    val zptDptCodeName: String? = null,

    @SerializedName("zpt_type")
    val zptType: String? = null,

    @SerializedName("zpt_pduperc_type")
    val zptPdupercType: String? = null,

    @SerializedName("zpt_remark")
    val zptRemark: String? = null,

    @SerializedName("sto_num")
    val stoNum: Double? = null,

    @SerializedName("sto_stnum")
    val stoStnum: Double? = null,

    @SerializedName("str_name")
    val strName: String? = null,

    @SerializedName("cpy_stkcodeId")
    val cpyStkcodeId: String? = null,

    @SerializedName("ctp_fnsdate")
    val ctpFnsdate: String? = null,

    @SerializedName("ctp_maktype")
    val ctpMaktype: String? = null,

    @SerializedName("ctp_maktype_name")
    val ctpMaktypeName: String? = null,

    @SerializedName("ctp_maktype_code")
    val ctpMaktypeCode: String? = null,

    @SerializedName("zpt_oldid")
    val zptOldid: String? = null,

    @SerializedName("sal_price")
    val salPrice: Double? = null,

    @SerializedName("sal_uprice")
    val salUprice: Double? = null,

    @SerializedName("sal_ifmem")
    val salIfmem: String? = null,

    @SerializedName("sal_disableModifyPrice")
    val salDisableModifyPrice: Boolean? = null,

    @SerializedName("sal_dscent")
    val salDscent: Double? = null,

    @SerializedName("sal_fdate")
    val salFdate: String? = null,

    @SerializedName("sal_tdate")
    val salTdate: String? = null,

    @SerializedName("pdd_dist")
    val pddDist: Double? = null,

    @SerializedName("pdd_memberPrice")
    val pddMemberPrice: Double? = null,

    @SerializedName("zpt_ybsx")
    val zptYbsx: String? = null,

    @SerializedName("zpt_ybid")
    val zptYbid: String? = null,

    @SerializedName("zpt_sunit_id")
    val zptSunitId: String? = null,

    @SerializedName("zpt_leastnum")
    val zptLeastnum: Int? = null,

    @SerializedName("zpt_mostnum")
    val zptMostnum: Int? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("zpt_effect")
    val zptEffect: String? = null,

    @SerializedName("zpt_precautions")
    val zptPrecautions: String? = null,

    @SerializedName("zpt_pduothname1")
    val zptPduothname1: String? = null,

    @SerializedName("zpt_pduothname2")
    val zptPduothname2: String? = null,

    @SerializedName("zpt_pduothname3")
    val zptPduothname3: String? = null,

    @SerializedName("zpt_pduothname4")
    val zptPduothname4: String? = null,

    /**
     * Whether to associate inventory
     */
    @SerializedName("zpt_IsRelationStock")
    val zptIsRelationStock: Boolean? = null,

    /**
     * Single item discount
     */
    @SerializedName("zpt_isSingleItemDiscount")
    val zptIsSingleItemDiscount: Boolean? = null,

    @SerializedName("zpt_isDiscountOnTheWholeOrder")
    val zptIsDiscountOnTheWholeOrder: Boolean? = null,

    @SerializedName("zpt_isDoctorRequired")
    val zptIsDoctorRequired: Boolean? = null
)
