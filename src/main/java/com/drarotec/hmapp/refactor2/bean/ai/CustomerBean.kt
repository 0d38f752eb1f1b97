package com.drarotec.hmapp.refactor2.bean.ai

/**
 * 客户信息实体类
 */
data class CustomerBean(
    var customerName: String? = "",

    var customerId: String? = "",

    var employId: String? = "",

    var employName: String? = "",

    var outerOrgId: String? = "",

    )
