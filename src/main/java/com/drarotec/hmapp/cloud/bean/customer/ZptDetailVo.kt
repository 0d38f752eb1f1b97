package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * @property zptCode String? 方案编号
 * @property zptName String? 方案名字
 * @property ctpNum Double? 实际次数
 * @property cpyDisaccount Double? 次项单价
 * @property fucdate String? 执行日期
 * @property mazamt Double? 执行金额
 * @property emp1Id String? 员工1 Id
 * @property emp1Name String? 员工1
 * @property emp2Id String? 员工2 Id
 * @property emp2Name String? 员工2
 * @property ctpStatus String? 状态
 * @property ctpStatusName String? 状态名称
 * @property remark String? 备注
 */
data class ZptDetailVo(
    @SerializedName("zptCode") val zptCode: String? = null,
    @SerializedName("zptName") val zptName: String? = null,
    @SerializedName("ctpNum") val ctpNum: Double? = null,
    @SerializedName("cpyDisaccount") val cpyDisaccount: Double? = null,
    @SerializedName("fucdate") val fucdate: String? = null,
    @SerializedName("mazamt") val mazamt: Double? = null,
    @SerializedName("emp1Id") val emp1Id: String? = null,
    @SerializedName("emp1Name") val emp1Name: String? = null,
    @SerializedName("emp2Id") val emp2Id: String? = null,
    @SerializedName("emp2Name") val emp2Name: String? = null,
    @SerializedName("ctpStatus") val ctpStatus: String? = null,
    @SerializedName("ctpStatusName") val ctpStatusName: String? = null,
    @SerializedName("remark") val remark: String? = null,
)
