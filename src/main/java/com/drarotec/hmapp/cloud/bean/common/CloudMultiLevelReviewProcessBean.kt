package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * 多级审批流程节点
 */
data class CloudMultiLevelReviewProcessBean(
	// ID
	@SerializedName("h_Id")
	val value: String? = null,
	// 父级ID
	@SerializedName("h_ParentId")
	val label: String? = null,
	// 层级
	@SerializedName("level")
	val level: Int? = null,
	// 业务类型
	@SerializedName("bussinessType")
	val bussinessType: Int? = null,
	// 业务类型名称
	@SerializedName("bussinessTypeName")
	val bussinessTypeName: String? = null,
	// 子节点
	@SerializedName("children")
	val children: List<CloudMultiLevelReviewProcessBean>? = null
)
