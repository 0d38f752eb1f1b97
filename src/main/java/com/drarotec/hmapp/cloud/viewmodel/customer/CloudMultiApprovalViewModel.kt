/*
 * Holds Compose state for choosing a multi-level approval process and its approver entries, plus a
 * separate cache set for discount checks. Both suspend loaders send business type 29 and the id
 * from getEarId3() to the repository and turn a failed or null answer into empty lists.
 * getMultiAuditEmp clears selectedCheck and replaces auditEmps. getMultiLevelReviewAuditEmpChecks
 * replaces checks, picks a selection and derives auditEmps from it, so whichever loader finishes
 * last decides auditEmps. loadChecks only touches the cache fields and selectedAuditCheck, leaving
 * the network-backed state alone.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.drarotec.hmapp.cloud.bean.customer.CloudMultiAuditProcessBean
import com.drarotec.hmapp.cloud.bean.customer.MultiLevelReviewAuditEmpChecksBean
import com.drarotec.hmapp.cloud.bean.customer.MultiLevelReviewAuditEmps
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseViewModel
import unnamed.JsonUtils

class CloudMultiApprovalViewModel(
    private val customerRepository: CustomerRepository = CustomerRepository()
) : BaseViewModel() {
    var checks by mutableStateOf<List<MultiLevelReviewAuditEmpChecksBean>>(value = listOf())
    var auditEmps by mutableStateOf<List<MultiLevelReviewAuditEmps>>(value = listOf())
    /**
     * Written only by loadChecks, so the loaders above never overwrite these cached lists.
     */
    var checksCache by mutableStateOf<List<MultiLevelReviewAuditEmpChecksBean>>(value = listOf())
    var auditEmpsCache by mutableStateOf<List<MultiLevelReviewAuditEmps>>(value = listOf())
    var selectedCheck by mutableStateOf<MultiLevelReviewAuditEmpChecksBean?>(value = null)
    var selectedAuditCheck by mutableStateOf<MultiLevelReviewAuditEmpChecksBean?>(value = null)
    private var loading4 by mutableStateOf(value = false)

    suspend fun getMultiAuditEmp() {
        val data = HashMap<String, Any>()
        data["bussinessType"] = 29
        data["organizeId"] = getEarId3()
        setLoading(true)
        val result = customerRepository.getMultiAuditEmp(HashMap(data))
        setLoading(false)
        // The selection is cleared here because auditEmps no longer comes from a chosen process.
        selectedCheck = null
        auditEmps = result.getOrNull()?.multiLevelReviewAuditEmps ?: listOf()
    }

    suspend fun getMultiLevelReviewAuditEmpChecks(dptIds: List<String>?) {
        val data = HashMap<String, Any>()
        data["bussinessType"] = 29
        data["organizeId"] = getEarId3()
        if (dptIds != null) {
            // An empty list is handled like null: for both emptyList() and null the dptIds key is
            // left out, so the server gets the same request.
            val dptIdsNoEmpty = if (dptIds.isEmpty()) null else dptIds
            dptIdsNoEmpty?.run { data["dptIds"] = dptIdsNoEmpty }
        }
        setLoading(true)
        val result = customerRepository.getMultiLevelReviewAuditEmpChecks(HashMap(data))
        setLoading(false)
        result.getOrNull().let {
            checks = it?.multiLevelReviewAuditEmpChecks ?: listOf()
            // Preselect the process the server reports as selected
            selectedCheck = checks.find { check ->
                check.processId == it?.selProcessHId
            }
            // When no process matches selProcessHId, selectedCheck is null and auditEmps falls
            // back to an empty list.
            auditEmps = selectedCheck?.checkMultiLevelReviewAudits ?: listOf()
        }
    }


    /**
     * Fills the discount tab from the discount check answer the caller already holds (JSON of
     * the check's processes), preselecting the process it reports as selected.
     */
    fun loadChecks(json: String) {
        // An empty string skips parsing, and a null bean leaves both caches empty and no process
        // selected.
        val bean = if (json.isEmpty()) null else JsonUtils.fromJson<CloudMultiAuditProcessBean>(json, CloudMultiAuditProcessBean::class.java)
        checksCache = bean?.multiLevelReviewAuditEmpChecks ?: listOf()
        selectedAuditCheck = checksCache.find { it.processId == bean?.selProcessHId }
        auditEmpsCache = selectedAuditCheck?.checkMultiLevelReviewAudits ?: listOf()
    }
}
