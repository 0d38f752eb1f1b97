package com.drarotec.hmapp.cloud.viewmodel.customer

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope

import com.drarotec.hmapp.cloud.bean.customer.CLoudConsultDetailBean
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseViewModel

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 问诊详情 ViewModel
 *
 * - 接收 consultId，调用 getConsultDetail 获取详情
 * - 异步获取图片 URL
 * - 持有 CLoudConsultDetailBean 状态供 Compose 使用
 */
class CloudConsultDetailViewModel(
    private val repository: CustomerRepository = CustomerRepository()
) : BaseViewModel() {

    /** 问诊记录 ID */
    private var consultId: String? = null

    /** 问诊详情数据 */
    private val _detail = mutableStateOf<CLoudConsultDetailBean?>(null)
    val detail: CLoudConsultDetailBean? get() = _detail.value

    /** 图片 URL 结果通知 */
    private val _fileUrls = MutableSharedFlow<Result<List<String>>>()
    /**
     * With no replay, a URL list emitted while nothing is collecting is lost, so collect before
     * calling loadFileUrls.
     */
    val fileUrls: SharedFlow<Result<List<String>>> = _fileUrls.asSharedFlow()

    /** 获取问诊记录 ID */
    fun getConsultId(): String? = consultId

    /** 设置问诊记录 ID */
    fun setConsultId(id: String?) {
        this.consultId = id
    }

    /** 加载详情 */
    fun loadDetail() {
        // Earlier calls are not cancelled, so whichever request finishes last sets detail.
        viewModelScope.launch {
            val params = hashMapOf<String, Any>(
                "id" to (getConsultId() ?: "")
            )
            val result = repository.getCallInfoConsultationDetail(HashMap(params))
            // A failed request sets detail back to null.
            _detail.value = result.getOrNull()
        }
    }

    /**
     * 异步获取 MinIO 图片访问地址，结果通过 fileUrls 发出
     */
    fun loadFileUrls(filePaths: List<String>?) {
        viewModelScope.launch {
            val result = repository.getFileUrlList(filePaths ?: emptyList())
            // Only the map's values are kept, in its iteration order. A failure is emitted as
            // a failure.
            val urls = result.map { it?.values?.toList() ?: emptyList() }
            _fileUrls.emit(urls)
        }
    }
}
