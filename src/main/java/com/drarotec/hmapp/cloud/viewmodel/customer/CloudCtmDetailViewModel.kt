/*
 * Holds the customer detail screen's state and its network loads, all launched in viewModelScope
 * so they stop when the ViewModel is cleared. Construction blanks the cached "minioConfigInfo"
 * preference and then requests config keys. When ossType is "3", it loads the MinIO config, caches
 * it as JSON with both flags set true, and starts a heartbeat whose HeartbeatCallback rewrites the
 * same key on success. Set customerId before calling loadDetail or recordPhoneShow, or an empty id
 * is sent. Detail is exposed as Compose state, and app menus are exposed as a StateFlow.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import com.drarotec.hmapp.App
import com.drarotec.hmapp.cloud.bean.customer.CloudCustomerDetailBean
import com.drarotec.hmapp.cloud.bean.customer.CloudMenuModule
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.refactor2.bean.response.HmcMinioConfigRes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.DateUtils
import unnamed.HttpRequest
import unnamed.SpUtils
import unnamed.UserDbHelper

/**
 * 客户详情 ViewModel。
 * 创建时加载默认配置，并按需加载 MinIO 配置。
 */
class CloudCtmDetailViewModel(
    private val repository: CustomerRepository = CustomerRepository(),
) : ViewModel() {
    /** 客户 id。 */
    var customerId: String? = null

    // 客户详情数据，以 MutableState 驱动 Compose 重组。
    private val customerDetailState = mutableStateOf<CloudCustomerDetailBean?>(null)
    /**
     * The setter writes through to the MutableState, so Compose readers of customerDetail
     * recompose on every assignment.
     */
    var customerDetail: CloudCustomerDetailBean?
        get() = customerDetailState.value
        set(value) {
            customerDetailState.value = value
        }

    // App 菜单模块列表，loadAppMenus 完成后更新。
    private val appMenuModulesState = MutableStateFlow<List<CloudMenuModule>>(emptyList())
    /**
     * Read-only view that starts as an empty list and changes only when loadAppMenus succeeds.
     */
    val appMenuModules: StateFlow<List<CloudMenuModule>> = appMenuModulesState.asStateFlow()

    init {
        // Runs once per instance, so each new detail ViewModel clears and reloads the MinIO cache.
        loadConfig()
    }

    /**
     * 拉取默认配置。
     * 若 ossType == "3" 则进一步加载 MinIO 配置。
     */
    private fun loadConfig() {
        // 先清空已缓存的 MinIO 配置
        SpUtils.putString(App.instance, "minioConfigInfo", "")
        // The preference is cleared synchronously before this coroutine starts, so readers see an
        // empty value until loadMinioConfig stores a new one.
        viewModelScope.launch {
            val map = HashMap<String, Any>()
            val reqData = HashMap<String, Any>()
            // Both keys are requested, but only ossType is acted on below; a failed request or any
            // other value leaves the cache empty.
            reqData["configKeys"] = listOf("OssType", "IsLimitRefundBucket")
            map["reqData"] = reqData
            repository.getConfig(map).onSuccess { info ->
                if (info?.ossType == "3") loadMinioConfig()
            }
        }
    }

    /**
     * 电话号码查看埋点。
     */
    fun recordPhoneShow(operateRemark: String) {
        viewModelScope.launch {
            val map = HashMap<String, Any>()
            // A null customerId is reported as an empty string rather than skipped.
            map["customerId"] = customerId ?: ""
            map["operateRemark"] = operateRemark
            map["operateTime"] = DateUtils.nowDateTime()
            // The result is ignored, so a failed analytics call has no visible effect.
            repository.customerPhoneShowAnalytics(HashMap(map))
        }
    }

    /**
     * 加载 App 菜单模块（moduleType=app）。
     */
    fun loadAppMenus() {
        viewModelScope.launch {
            val map = HashMap<String, Any>()
            map["moduleType"] = "app"
            // A null response or a null list yields an empty list, while a failure leaves the
            // previous list in place.
            repository.getAllApp(map).onSuccess { res ->
                appMenuModulesState.value = res?.appMenuModuleList ?: emptyList()
            }
        }
    }

    /**
     * 加载客户详情；请求失败时详情置空。
     */
    fun loadDetail() {
        viewModelScope.launch {
            val map = HashMap<String, Any>()
            map["ReqData.Id"] = customerId ?: ""
            // getOrNull means a failed request replaces any previously shown detail with null.
            customerDetail = repository.getCustomerDetail(HashMap(map)).getOrNull()
        }
    }

    /**
     * 加载 MinIO 配置并存入 SharePreference，随后发送心跳请求。
     */
    fun loadMinioConfig() {
        viewModelScope.launch {
            // The organization id is read from the local user database on each call.
            val organizeId = UserDbHelper.getInstance(App.instance).getEarId()
            val map = HashMap<String, Any>()
            map["organizeId"] = organizeId
            // On failure nothing is stored and no heartbeat is sent; the cached value stays
            // empty.
            val info = repository.getMinioConfig(map).getOrNull() ?: return@launch
            // isOuterNetwork starts true here and is flipped to false only by a successful
            // heartbeat.
            info?.isOuterNetwork = true
            info?.isMinio = true
            // serializeNulls keeps null fields as explicit JSON nulls in the cached string.
            val gson = GsonBuilder().serializeNulls().create()
            SpUtils.putString(App.instance, "minioConfigInfo", gson.toJson(info))
            // 上报一次心跳
            sendHeartbeat(info)
        }
    }

    /**
     * 请求 MinIO 心跳接口，结果由 [HeartbeatCallback] 处理。
     */
    fun sendHeartbeat(info: HmcMinioConfigRes?) {
        // With a null info or a null inner URL, the request goes to the bare path
        // "/StorageForward/Heartbeat".
        val api = (info?.hmcMinIOApiInnerUrl ?: "") + "/StorageForward/Heartbeat"
        // The call is asynchronous and not tied to viewModelScope, so the callback can run after
        // this ViewModel is cleared.
        HttpRequest.get<String>(api)
            .headers("Authorization", SpUtils.getString(App.instance, "Authorization"))
            .execute(HeartbeatCallback(info))
    }
}
