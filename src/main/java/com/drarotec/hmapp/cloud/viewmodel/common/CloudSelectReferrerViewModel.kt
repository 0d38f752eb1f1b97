/*
 * Holds a search keyword in Compose state and, when getReferrerList is called, runs a fuzzy
 * referrer search through the repository and fills the observable referrers list with the results.
 * Each call cancels the previous search and clears the list first, so the list only ever shows
 * results from the latest search.
 */
package com.drarotec.hmapp.cloud.viewmodel.common

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.cloud.bean.common.CloudReferrerBean
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class CloudSelectReferrerViewModel(
    private val repository: CustomerRepository = CustomerRepository()
) : BaseListViewModel<CloudReferrerBean>() {
    private val keyWordState = mutableStateOf("")
    var keyWord: String
        get() = keyWordState.value
        set(value) {
            keyWordState.value = value
        }

    val referrers = mutableStateListOf<CloudReferrerBean>()

    private var searchJob: Job? = null

    // Paging is not used here; the list is loaded in one go by getReferrerList()
    override suspend fun fetchPage(page: Int): Result<Pair<List<CloudReferrerBean>, Boolean>> {
        return Result.success(emptyList<CloudReferrerBean>() to false)
    }

    fun getReferrerList() {
        val map = HashMap<String, Any>().apply {
            // The keyword is read once when the call is made, so later edits to keyWord only take
            // effect on the next call.
            this["keyWord"] = keyWord
        }
        // The old job is cancelled before the list is cleared. Otherwise a slower earlier response
        // could append its results after this clear.
        searchJob?.cancel()
        referrers.clear()
        searchJob = viewModelScope.launch {
            val result = repository.getFuzzySelectJsonSql(map).getOrNull()
            // This throws if the job was cancelled while waiting for the repository, so a
            // superseded search never adds its results.
            ensureActive()
            // A failed request gives null, which leaves the list empty.
            referrers.addAll(result ?: emptyList())
        }
    }

}
