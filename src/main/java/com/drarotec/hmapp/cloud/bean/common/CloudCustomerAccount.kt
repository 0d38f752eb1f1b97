package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * funcName：客户账户
 */
data class CloudCustomerAccount(
    @SerializedName("h_Id")
    val hId: String? = null, //	账户的表单ID	string
    @SerializedName("organize")
    val organize: String? = null, //	机构名称	string
    @SerializedName("h_OrganizeId")
    val hOrganizeId: String? = null, //	机构ID	string
    @SerializedName("cat_ctmcode")
    val catCtmcode: String? = null, //	客户编号	string
    @SerializedName("cat_ctmname")
    val catCtmname: String? = null, //	客户姓名	string
    @SerializedName("cat_code")
    val catCode: String? = null, //	支持该卡项的会员卡编号	string
    @SerializedName("cat_name")
    val catName: String? = null, //	卡项名称	string
    @SerializedName("cat_amt")
    val catAmt: String? = null, //	卡项剩余金额	string
    @SerializedName("cat_amt_show")
    val catAmtShow: String? = null, //	卡项剩余金额（带格式和单位）	string
    @SerializedName("cat_type")
    val catType: String? = null, //	卡项类型	string
    @SerializedName("cat_type_code")
    val catTypeCode: String? = null, //	卡项类型编码	string
    @SerializedName("cat_type_select")
    val catTypeSelect: List<SelectItem>? = null,
    @SerializedName("cat_ctype")
    val catCtype: String? = null, //	销售时卡的类型：实体卡、虚拟卡	string
    @SerializedName("cat_cptype")
    val catCptype: String? = null, //	销售时卡项的类型：赠送卡项、非赠送卡项	string
    @SerializedName("cat_disaccount")
    val catDisaccount: String? = null, //	卡项优惠账户	string
    @SerializedName("cat_date")
    val catDate: String? = null, //	销售日期	date
    @SerializedName("cat_startdate")
    val catStartdate: String? = null, //	服务起始时间	string
    @SerializedName("cat_fndate")
    val catFndate: String? = null, //	服务结束时间	string
    @SerializedName("cat_status")
    val catStatus: String? = null, //	账户状态	string
    @SerializedName("cat_status_name")
    val catStatusName: String? = null, //	账户状态名称	string
    @SerializedName("cat_status_code")
    val catStatusCode: String? = null, //	账户状态编码	string
    @SerializedName("cat_status_select")
    val catStatusSelect: List<SelectItem>? = null,
    @SerializedName("cat_remark")
    val catRemark: String? = null, //	卡项明细表备注信息	string
    @SerializedName("cat_subamt")
    val catSubamt: String? = null, //	销售价格(包含折、优惠账户或其他折扣金额)	string
    @SerializedName("cat_subamt_show")
    val catSubamtShow: String? = null, //	销售价格(包含折、优惠账户或其他折扣金额)带格式和单位	string
    @SerializedName("cat_useOrganizeLimit")
    val catUseOrganizeLimit: String? = null, //	是否指定可使用机构,1:限制/0:不限制	string
    @SerializedName("cat_useOrganizeLimit_select")
    val catUseOrganizeLimitSelect: List<SelectItem>? = null,
    @SerializedName("cat_useOrganizeLimit_name")
    val catUseOrganizeLimitName: String? = null, //	是否指定可使用机构名称	string
    //营销活动信息
    @SerializedName("marketingActivityName")
    val marketingActivityName: String? = null,
    @SerializedName("marketingActivityBussinessId")
    val marketingActivityBussinessId: String? = null,
    @SerializedName("marketingActivityFlag")
    val marketingActivityFlag: Boolean? = null, //	是否支持营销活动，true:支持	bool
)
