package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * 预付款相关
 */
data class CloudDepositBean(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("organize")
    val organize: String? = null,
    /**
     *机构ID主键
     */
    @SerializedName("h_OrganizeId")
    val hOrganizeId: String? = null,
    /**
     *客户id
     */
    @SerializedName("cat_ctmcode")
    val catCtmcode: String? = null,
    /**
     *客户姓名
     */
    @SerializedName("cat_ctmname")
    val catCtmname: String? = null,
    @SerializedName("cat_code")
    val catCode: String? = null,
    @SerializedName("cat_name")
    val catName: String? = null,

    /**
     *预付款总金额
     */
    @SerializedName("cat_amt")
    val catAmt: String? = null,
    @SerializedName("cat_amt_show")
    val catAmtShow: String? = null,

    /**
     *预付款类型
     */
    @SerializedName("cat_type")
    val catType: String? = null,
    @SerializedName("cat_type_code")
    val catTypeCode: String? = null,
    @SerializedName("cat_type_select")
    val catTypeSelect: List<SelectItem>? = null,
    @SerializedName("cat_ctype")
    val catCtype: String? = null,
    @SerializedName("cat_cptype")
    val catCptype: String? = null,
    /**
     *折扣率
     */
    @SerializedName("cat_disaccount")
    val catDisaccount: String? = null,
    /**
     *充值订单日期
     */
    @SerializedName("cat_date")
    val catDate: String? = null,
    @SerializedName("cat_startdate")
    val catStartdate: String? = null,
    @SerializedName("cat_fndate")
    val catFndate: String? = null,
    /**
     *状态
     */
    @SerializedName("cat_status")
    val catStatus: String? = null,

    /**
     * 预付款状态
     */
    @SerializedName("cat_status_name")
    val catStatusName: String? = null,

    /**
     * 预付款状态字典值
     */
    @SerializedName("cat_status_code")
    val catStatusCode: String? = null,

    /**
     * 预付款状态字典
     */
    @SerializedName("cat_status_select")
    val catStatusSelect: List<SelectItem>? = null,


    /**
     *说明
     */
    @SerializedName("cat_remark")
    val catRemark: String? = null,
    @SerializedName("cat_subamt")
    val catSubamt: String? = null,
    @SerializedName("cat_subamt_show")
    val catSubamtShow: String? = null,
    @SerializedName("cat_useOrganizeLimit")
    val catUseOrganizeLimit: String? = null,
    @SerializedName("cat_useOrganizeLimit_select")
    val catUseOrganizeLimitSelect: List<SelectItem>? = null,
    @SerializedName("cat_useOrganizeLimit_name")
    val catUseOrganizeLimitName: String? = null,
    /**
     * 活动名称
     */
    @SerializedName("marketingActivityName")
    val marketingActivityName: String? = null,
    @SerializedName("marketingActivityBussinessId")
    val marketingActivityBussinessId: String? = null,
    @SerializedName("marketingActivityFlag")
    val marketingActivityFlag: Boolean? = null
)
