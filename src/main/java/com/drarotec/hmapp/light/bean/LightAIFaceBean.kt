/*
 * Read-only bundle of base URL, token, tenant, organization, user, triage, customer, apply status
 * and consult identifiers.
 */
package com.drarotec.hmapp.light.bean

data class LightAIFaceBean constructor(val lightBaseUrl: String?,
    val token: String?,
    val tenantId: String?,
    val orgId: String?,
    val orgName: String?,
    val userid: String?,
    val username: String?,
    val triageId: String?,
    val customerId: String?,
    val customerName: String?,
    val applyStatus: Int?,
    val consultId: String?)
