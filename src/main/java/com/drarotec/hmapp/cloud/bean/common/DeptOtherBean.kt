package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * @Desc: 部门配置下科室变量
 *
 */
data class DeptOtherBean(
    /**科室id**/
    @SerializedName("pdt_dept_id")
    val pdtDeptId: String? = null,
    /** 主键id **/
    @SerializedName("h_Id")
    val hId: String? = null,
    /** 产品名称 **/
    @SerializedName("pdt_name")
    val pdtName: String? = null,
    /** 产品类别名称 **/
    @SerializedName("pdt_mtype_name")
    val pdtMtypeName: String? = null,
    /** 科室名称 **/
    @SerializedName("pdt_dept_name")
    val pdtDeptName: String? = null,
    /** 是否专主科 **/
    @SerializedName("pdt_ismajor")
    val pdtIsmajor: Boolean? = null,
    /** 备注 **/
    @SerializedName("pdt_remark")
    val pdtRemark: String? = null,
    /** 最大间隔术后天数 **/
    @SerializedName("pdt_day")
    val pdtDay: Int? = null,
    /** 是否自动进入任务 **/
    @SerializedName("pdt_isAutoUpdate")
    val pdtIsAutoUpdate: Boolean? = null,
    /** 客户来源名称 **/
    @SerializedName("pdt_ctmTags")
    val pdtCtmTags: String? = null,
    /**是否使用变量规则**/
    @SerializedName("pdt_isUseParentRule")
    val pdtIsUseParentRule: Boolean? = null

)
