/*
 * Holds one consultation detail as Compose state and turns a list of file keys into download URLs.
 * getDetail requests the detail by detailId and stores either the bean or null. getFileUrlList
 * requests a key-to-URL map and emits one result per call on a shared flow with no replay. As a
 * result, only collectors that are subscribed when the result is emitted receive it.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope

import com.drarotec.hmapp.cloud.bean.customer.CloudInquiryConsultDetailBean
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseViewModel

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CloudInquiryConsultDetailViewModel(
    private val repository: CustomerRepository = CustomerRepository()
) : BaseViewModel() {

    var detailId: String? = null
    private val detailState = mutableStateOf<CloudInquiryConsultDetailBean?>(null)

    /**
     * Reads and writes go through detailState, so Compose readers recompose when the detail
     * changes.
     */
    var detailBean: CloudInquiryConsultDetailBean?
        get() = detailState.value
        set(value) {
            detailState.value = value
        }

    private val fileUrlFlow = MutableSharedFlow<Result<List<String>>>()
    val fileUrls = fileUrlFlow.asSharedFlow()

    /**
     * 获取咨询详情
     */
    fun getDetail() {
        viewModelScope.launch {
            // A missing detailId is sent as an empty id rather than skipping the request.
            val params = hashMapOf<String, Any>(
                "id" to (detailId ?: "")
            )
            val result = repository.getCallConsultationDetail(HashMap(params))
            // 请求失败时清空详情
            detailBean = result.getOrNull()
        }
    }

    /**
     * 获取文件下载URL
     * 调用 fetchFileUrls 换取下载地址
     */
    fun getFileUrlList(fileList: List<String>?) {
        viewModelScope.launch {
            // A null list is sent as an empty list, so a request is still made.
            val urlResult = repository.getFileUrlList(fileList ?: emptyList())
            val urlList = arrayListOf<String>()
            val data = urlResult.getOrNull()
            if (data != null) {
                // Only the map's values are kept, in the map's iteration order; the keys are
                // dropped.
                for ((_, value) in data) {
                    urlList.add(value)
                }
            }
            // A failed lookup reaches collectors as a failure result.
            val error = urlResult.exceptionOrNull()
            fileUrlFlow.emit(if (error != null) Result.failure(error) else Result.success(urlList))
        }
    }
}
