package com.drarotec.hmapp.cloud.viewmodel.appoint

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointProjectBean
import com.drarotec.hmapp.cloud.bean.appoint.ItemDetail
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.repository.AppointRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import com.hm.common.widget.refresh.RefreshConfig
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.StateFlow
import unnamed.LoadState
import unnamed.LogUtil

/**
 * Picks the projects of an appointment: the customer's purchased projects (projectType 2) or the
 * organization's products (projectType 1), at most fucPrjLimit of them.
 */
@HiltViewModel(assistedFactory = CloudAppointProjectViewModel.Factory::class)
class CloudAppointProjectViewModel @AssistedInject constructor(
    @Assisted("organizeId") private val organizeId: String?,
    @Assisted("customerId") private val customerId: String?,
    @Assisted("fucPrjLimit") private val fucPrjLimit: Int,
    @Assisted("projectType") projectType: Int,
    @Assisted selectedProjects: List<ItemDetail>,
    private val repository: AppointRepository,
) : BaseListViewModel<CloudAppointProjectBean>() {

    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted("organizeId") organizeId: String?,
            @Assisted("customerId") customerId: String?,
            @Assisted("fucPrjLimit") fucPrjLimit: Int,
            @Assisted("projectType") projectType: Int,
            selectedProjects: List<ItemDetail>,
        ): CloudAppointProjectViewModel
    }

    private var keyword by mutableStateOf("")
    private var type by mutableStateOf(projectType)
    private var selected by mutableStateOf(selectedProjects)

    init {
        refresh()
    }

    override suspend fun fetchPage(page: Int): Result<Pair<List<CloudAppointProjectBean>, Boolean>> {
        val params = hashMapOf<String, Any>(
            "page" to page,
            "pageSize" to pageSize,
            "keyWord" to keyword,
            "organizeId" to (organizeId ?: earId2),
        )
        if (type == 2) {
            // The customer's purchased projects come in one list, with no further page.
            params["ctmId"] = customerId ?: ""
            return repository.getCollectFeesCtmzpt(params).map { list ->
                list.map { CloudAppointProjectBean(it.itemId, it.itemName, it.itemCode) } to false
            }
        }
        return repository.getProductPageList(params).map { res ->
            val list = res.pageData ?: emptyList()
            list to (res.hasNextPage ?: (list.size >= pageSize))
        }
    }

    fun loadState(): StateFlow<LoadState<CloudAppointProjectBean>> = uiState

    fun refreshConfig(): RefreshConfig = loadState

    fun isRefreshEnabled() = true

    fun isLoadMoreEnabled() = hasMore

    fun refreshData() = refresh()

    fun loadMoreData() = loadMore()

    fun isLoading() = loading

    fun searchText() = keyword

    fun onKeywordChanged(text: String) {
        keyword = text
    }

    fun onKeywordSubmitted() = refresh()

    fun projectTypeId() = type

    fun selectProjectType(item: CloudItemBean) {
        type = item.code?.toIntOrNull() ?: type
        refresh()
    }

    fun selectedProjects(): List<ItemDetail> = selected

    fun removeSelected(remaining: List<ItemDetail>) {
        selected = remaining
    }

    fun isSelected(item: CloudAppointProjectBean) = selected.any { it.itemId == item.hId }

    fun toggleSelected(item: CloudAppointProjectBean) {
        if (isSelected(item)) {
            selected = selected.filterNot { it.itemId == item.hId }
        } else if (selected.size >= fucPrjLimit) {
            LogUtil.show("最多选择${fucPrjLimit}个项目")
        } else {
            selected = selected + ItemDetail(item.hId, item.name)
        }
    }

    fun projectName(item: CloudAppointProjectBean) = item.name ?: ""

    fun detailPairs(item: CloudAppointProjectBean): List<Pair<String, String?>> =
        listOfNotNull("编号" to item.code, item.price?.let { "价格" to it })
}
