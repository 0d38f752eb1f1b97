/*
 * Runs a paged list for a subclass that only supplies fetchPage: refresh, loadMore and resetData
 * each launch a coroutine in viewModelScope that fetches a page and passes the Result to
 * handleFetchResult. That method updates the shared items, page, hasMore, loading and loadState,
 * then publishes a copy of the list through uiState. The flags are Compose state, so screens
 * reading them recompose on change. resetGeneration ties each fetch to the reset that was current
 * when it started; a later resetData makes every earlier in-flight result be dropped.
 */
package com.drarotec.hmapp.cloud.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hm.common.widget.refresh.RefreshConfig
import com.drarotec.hmapp.App
import com.drarotec.hmapp.cloud.network.ApiException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.UserDbHelper
import unnamed.LoadState

/**
 * 分页ViewModel基类
 * 提供通用的分页加载、上拉加载、数据刷新等功能
 */
abstract class BaseListViewModel<T> : ViewModel() {

    /**
     * Compose state behind earId2, so composables that read earId2 recompose when it is assigned.
     */
    private val _earId = mutableStateOf("")
    var earId2: String
        @JvmName("earId2") get() = _earId.value
        set(value) {
            _earId.value = value
        }


    private val _earName = mutableStateOf("")
    var earName2: String
        @JvmName("earName2") get() = _earName.value
        set(value) {
            _earName.value = value
        }




    /**
     * Set true when a resetData coroutine starts and false only when a fetch for the current
     * generation returns; a superseded reset leaves it true until the newer reset finishes.
     */
    private val _resetting = mutableStateOf(false)
    var isResetting: Boolean
        get() = _resetting.value
        /**
         * Renamed so the generated setter does not clash on the JVM with the explicit setResetting
         * function below.
         */
        @JvmName("setResettingValue")
        set(value) {
            _resetting.value = value
        }

    /**
     * 列表数据
     */
    private val _uiState = MutableStateFlow<LoadState<T>>(LoadState.Idle)
    val uiState: StateFlow<LoadState<T>> = _uiState.asStateFlow()


    /**
     * Last page merged into items; loadMore asks for page + 1 and stores it only on success, e.g.
     * page 3 fetches 4, and after a failure a retry asks for 4 again.
     */
    private var page: Int = 1
    /**
     * Changed only by resetData; refresh and loadMore capture it before fetching and compare it
     * afterwards.
     */
    private var resetGeneration: Int = 0
    var pageSize: Int = 20
        @JvmName("pageSize") get
        private set
    /**
     * Mutated in place; uiState receives toList copies so collectors never see later appends.
     */
    var items: MutableList<T> = mutableListOf()
        private set

    /**
     * 加载更多动画状态
     */
    private val _loadState = mutableStateOf<RefreshConfig>(RefreshConfig.Idle)
    var loadState: RefreshConfig
        get() = _loadState.value
        set(value) {
            _loadState.value = value
        }


    /**
     * 是否还有更多数据
     */
    private val _hasMore = mutableStateOf(true)
    var hasMore: Boolean
        get() = _hasMore.value
        set(value) {
            _hasMore.value = value
        }


    /**
     * 加载中状态
     */
    private val _loading = mutableStateOf(false)
    var loading: Boolean
        get() = _loading.value
        set(value) {
            _loading.value = value
        }

    /**
     * The same values under the names some screens use.
     */
    val earId: String get() = earId2

    fun getEarId2(): String = earId2

    fun getEarName2(): String = earName2

    fun getPageSize(): Int = pageSize

    fun setResetting(value: Boolean) {
        isResetting = value
    }

    var resetting: Boolean
        @JvmName("resetting") get() = isResetting
        @JvmName("resettingValue") set(value) {
            isResetting = value
        }

    var isLoading: Boolean
        @JvmName("loadingNow") get() = loading
        @JvmName("loadingValue") set(value) {
            loading = value
        }


    /**
     * Read once at construction; later UserDbHelper changes appear here only if these properties are
     * assigned.
     */
    init {
        earId2 = UserDbHelper.get(App.appContext).earId
        earName2 = UserDbHelper.get(App.appContext).earName
    }


    /**
     * 抽象方法，由子类实现具体的数据获取逻辑
     */
    protected abstract suspend fun fetchPage(page: Int): Result<Pair<List<T>, Boolean>>


    /**
     * 统一处理分页数据获取结果
     * @param result 网络请求结果
     * @param isRefresh 是否刷新
     *
     */
    protected fun handleFetchResult(

        result: Result<Pair<List<T>, Boolean>>,
        isRefresh: Boolean,
        newPage: Int? = null
    ) {
        // On failure items and page are left as they were; only the flags and uiState change.
        result.fold(

            onSuccess = { (data, hasMore) ->
                // 更新分页状态
                this.hasMore = hasMore

                loading = false

                if (isRefresh) {
                    // 刷新模式：清空数据，重置页码
                    items.clear()
                    this.items.addAll(data)
                    this.page = 1
                    // After a refresh with no more pages the footer goes to Idle, not NoMoreData
                    // as in the load-more branch.
                    this.loadState = if (this.hasMore) RefreshConfig.Loaded else RefreshConfig.Idle

                } else {
                    items.addAll(data)

                    // 加载更多模式：追加数据，更新页码
                    newPage?.let { this.page = it }
                    this.loadState =
                        if (this.hasMore) RefreshConfig.Loaded else RefreshConfig.NoMoreData
                }

                _uiState.value = LoadState.Success(
                    items.toList(),
                    this.hasMore,
                    false,
                    false
                )
            },
            onFailure = { exception ->
                val errorMessage = when (exception) {
                    is ApiException.BusinessException -> "业务错误: ${exception.message}"
                    is ApiException.NetworkException -> "网络错误:${exception.message}"
                    is ApiException.TimeoutException -> "连接超时"
                    is ApiException.HttpException -> "服务器错误: ${exception.message}"
                    else -> "未知错误: ${exception.message}"
                }


                loading = false
                loadState = RefreshConfig.Idle

                _uiState.value = LoadState.Error(errorMessage)

            }
        )
    }



    /**
     * 上拉加载更多
     */
    fun loadMore() {
        // Load-more needs a first page already shown and no refresh or reset in progress.
        if (this.items.isEmpty() || this.loading) return
        if (this.loadState == RefreshConfig.LoadingMore || this.loadState == RefreshConfig.NoMoreData || !this.hasMore) return

        this.loadState = RefreshConfig.LoadingMore
        val generation = resetGeneration

        viewModelScope.launch {
            val newPage = page + 1
            val result = fetchPage(newPage)
            // A resetData started during this fetch owns the list, so this page is discarded and
            // loadState stays LoadingMore until that reset's result sets it.
            if (generation != resetGeneration) return@launch
            hasMore = true
            handleFetchResult(result, false, newPage)
        }
    }

    /**
     * 刷新
     */
    fun refresh() {

        if (this.loading) return

        // Refresh is ignored while a page is being appended; it only clears loading.
        if (this.loadState == RefreshConfig.LoadingMore) {
            loading = false
            return
        }


        this.page = 1

        loading = true
        this.hasMore = true

        this.loadState = RefreshConfig.Idle
        val generation = resetGeneration

        viewModelScope.launch {
            val result = fetchPage(page)
            // A reset started meanwhile, e.g. for another customer, owns the list now.
            if (generation != resetGeneration) return@launch
            handleFetchResult(result, true)
        }

    }


    /**
     * 重置数据
     */
    fun resetData() {
        // Pre-increment gives this call a value no earlier fetch captured, so all of them return
        // without touching state, while loading and hasMore are reset here at once.
        val generation = ++resetGeneration
        this.page = 1

        loading = true
        this.hasMore = true
        this.loadState = RefreshConfig.Idle

        viewModelScope.launch {
            isResetting = true // 开始重置
            val result = fetchPage(page)
            if (generation != resetGeneration) return@launch
            isResetting = false // 结束重置
            handleFetchResult(result, true)
        }
    }
}
