/*
 * Collects a chosen skin symptom, its severity and a remark for one customer, and posts them as a
 * new symptom record. The outcome is reported on saveResult as success or a generic failure.
 * getSymptomData supplies the symptoms the user can pick from, filtered for the current
 * organisation.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.customer.CloudSymptomSelectBean
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 新增护肤症状
 */

class CloudAddSymptomViewModel(private val repository: CustomerRepository = CustomerRepository()) :
    BaseViewModel() {
    // 客户ID
    var customerId: String? = null

    // 已选择的皮肤问题
    var selectedSymptom by mutableStateOf<CloudSymptomSelectBean?>(null)

    // 症状程度
    var symptomLevel by mutableStateOf(
        CloudItemBean(
            label = "轻度",
            value = "1"
        )
    )

    // 症状备注
    var symptomRemark by mutableStateOf("")


    /**
     * The flow has no replay, so a result emitted before the screen collects is lost.
     */
    private val mutableSaveResult = MutableSharedFlow<Result<Boolean>>()
    val saveResult: SharedFlow<Result<Boolean>> = mutableSaveResult.asSharedFlow()

    fun addSymptom() {
        viewModelScope.launch {
            val bean = HashMap<String, Any>()
            // Unlike the phone request, the fields go in a flat map, and this is always marked as
            // an add.
            bean["isAdd"] = true
            bean["ctmId"] = customerId ?: ""
            bean["symptomId"] = selectedSymptom?.hId ?: ""
            // A level with no value falls back to "1", the same value as the initial mild level.
            bean["symptomLevel"] = symptomLevel.value ?: "1"
            bean["symptomRemark"] = symptomRemark
            val result = repository.addSymptom(HashMap(bean))
            // The repository's error is dropped, and any failure becomes the generic save-failed
            // message.
            if (result.isSuccess) {
                mutableSaveResult.emit(Result.success(true))
            } else {
                mutableSaveResult.emit(Result.failure(Exception("保存失败")))
            }
        }
    }

    // 获取护肤症状数据
    suspend fun getSymptomData(): List<CloudSymptomSelectBean> {
        val bean = HashMap<String, Any>()
        bean["h_OrganizeId"] = earId3
        bean["isSearchProduct"] = false
        // Only symptoms with status "USE" are requested; a failed call returns an empty list.
        bean["symptomStatus"] = "USE"
        return repository.getSymptomData(HashMap(bean))
            .getOrNull() ?: emptyList()
    }
}
