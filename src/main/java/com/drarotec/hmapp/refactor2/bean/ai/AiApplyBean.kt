/*
 * Data holder for an AI apply response; only data lacks a default.
 */
package com.drarotec.hmapp.refactor2.bean.ai

data class AiApplyBean(
    var requestId: String? = "",

    var statusCode: String? = "",

    var message: String? = "",

    var data: String?,

    var extensionParams: String? = "",

    var customerName: String? = "",
)
