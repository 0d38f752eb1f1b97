/*
 * Backs a real-name verification screen: it loads the ID type options, fetches the stored ID card
 * data for the customer, and submits a personal certification request. The caller sets customerId
 * first. postCustomerCardInfo then fills idCardInfo as Compose state, and postApplyPersonalCert
 * builds its request from both of those. The submit outcome is sent on certResult rather than
 * stored as state.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.cloud.bean.common.CloudSelectItemBean
import com.drarotec.hmapp.cloud.bean.customer.CloudIdCardInfoBean
import com.drarotec.hmapp.cloud.bean.customer.CloudPersonalCertBean
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CloudRealNameViewModel(
    private val repository: CustomerRepository = CustomerRepository()
) : BaseViewModel() {

    var customerId: String? = null
    var idCardInfo: CloudIdCardInfoBean? by mutableStateOf(null)
    var selectItems: List<CloudSelectItemBean> by mutableStateOf(emptyList())

    private val _error = mutableStateOf<String?>(null)

    private val _certResult = MutableSharedFlow<Result<CloudPersonalCertBean?>>()
    val certResult = _certResult.asSharedFlow()

    /**
     * Only a successful response updates selectItems. A failure leaves the earlier value in place
     * and returns an empty list.
     */
    suspend fun getSelectByItemCode() : List<CloudSelectItemBean>{
        val hashMapParam = HashMap<String, Any>()
        val hashMapReq = HashMap<String, Any>()
        hashMapReq["itemCodeList"] = listOf("CtmIdCodeType")
        hashMapParam["reqData"] = hashMapReq
        val response  = repository.getSelectByItemCode(hashMapParam)
        if (response.isSuccess) {
            val result = response.getOrNull()
            selectItems = result?.ctmIdCodeType ?: emptyList()
        }
        return response.getOrNull()?.ctmIdCodeType ?: emptyList()
    }

    fun postCustomerCardInfo(): Unit {
        val hashMapParam = HashMap<String, Any>()
        // A null customerId is sent as an empty string.
        hashMapParam["customerId"] = customerId ?:""
        viewModelScope.launch {
            val res = repository.postCustomerCardInfo(HashMap(hashMapParam))
            // A failed request clears any earlier idCardInfo to null.
            idCardInfo = if (res.isSuccess) {
                res.getOrNull()
            } else {
                null
            }
        }
    }

    /**
     * 提交个人实名认证申请，结果通过 certResult 发出
     */
    fun postApplyPersonalCert() {
        val hashMapParam = HashMap<String, Any>()
        // customerId must be set before this call, otherwise the !! throws NullPointerException.
        hashMapParam["customerId"] = customerId!!
        // If idCardInfo is null or a field is missing, that field is sent as an empty string.
        hashMapParam["idName"] = idCardInfo?.idName ?: ""
        hashMapParam["idCertNo"] = idCardInfo?.idCertNo ?: ""
        hashMapParam["idCardType"] = idCardInfo?.idCardType ?: ""
        viewModelScope.launch {
            val res = repository.postApplyPersonalCert(HashMap(hashMapParam))
            if (res.isSuccess) {
                // certResult has no replay, so a result emitted while no collector is subscribed
                // is dropped.
                _certResult.emit(Result.success(res.getOrNull()))
            } else {
                // The repository's own failure is not passed on; collectors always get this fixed
                // message instead.
                _certResult.emit(Result.failure(Exception("保存失败")))
            }
        }
    }
}
