package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * @Dscription ：询问咨询客户- 综合信息实体类
 */
data class CloudIntegrateBean(@SerializedName("totalCount") val totalCount: Int?=null, @SerializedName("page") val page: Int?=null, @SerializedName("pageSize") val pageSize: Int?=null, @SerializedName("lists") val lists: MutableList<IntegrateListBean>?=null)
