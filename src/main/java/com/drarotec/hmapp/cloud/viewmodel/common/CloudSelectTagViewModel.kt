/*
 * Loads customer tag types from the repository and publishes them through a read-only StateFlow.
 * The caller decides whether system tags are excluded in the request and whether AI-marked child
 * tags are removed locally.
 */
package com.drarotec.hmapp.cloud.viewmodel.common

import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.cloud.bean.common.CloudTagTypeBean
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CloudSelectTagViewModel(
    private val repository: CustomerRepository = CustomerRepository()
) : BaseViewModel() {
    private val tagState = MutableStateFlow<List<CloudTagTypeBean>>(listOf())
    val tags: StateFlow<List<CloudTagTypeBean>> = tagState

    fun getCustomerTag(exculdeSysTag: Boolean, removeAiTag: Boolean) {
        val map = HashMap<String, Any?>().apply {
            put("exculdeSysTag", exculdeSysTag)
        }
        viewModelScope.launch {
            val result = repository.getCustomerTag(map).getOrNull()
            if (removeAiTag) {
                // keep only child tags explicitly marked as non-AI
                result?.forEach {
                    // The children list of each returned tag is replaced in place. A child whose
                    // other or tagAi is null is also dropped, since null == false is false.
                    it.children = it.children?.filter {
                        it.other?.tagAi == false
                    }
                }
            }
            // A failed request publishes an empty list, which replaces any tags shown before.
            tagState.value = result ?: listOf()
        }
    }
}
