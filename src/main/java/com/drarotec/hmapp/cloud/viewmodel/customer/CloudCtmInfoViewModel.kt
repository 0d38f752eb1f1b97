package com.drarotec.hmapp.cloud.viewmodel.customer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.drarotec.hmapp.cloud.bean.common.CloudDevChannelBean
import com.drarotec.hmapp.cloud.bean.common.CloudFormBean
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.common.CloudSelectItemBean
import com.drarotec.hmapp.cloud.bean.common.CloudSourceTreeBean
import com.drarotec.hmapp.cloud.bean.common.CloudTagBean
import com.drarotec.hmapp.cloud.bean.customer.CloudCustomerDetailBean
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 客户资料 tab: the customer form (module buttons of the customer info module), its values from
 * the customer detail, and the save of the changed columns.
 */
class CloudCtmInfoViewModel(
    private val repository: CustomerRepository = CustomerRepository(),
) : ViewModel() {
    private var ctmId: String? = null

    /** 表单项 */
    val formList = mutableStateListOf<CloudFormBean>()

    /** Shown text of each field, keyed by sEnCode. */
    val formValues = mutableStateMapOf<String, Any?>()

    /** Values sent on save, keyed by sEnCode; only the changed columns. */
    private val submitValues = LinkedHashMap<String, Any?>()

    var customerDetail by mutableStateOf<CloudCustomerDetailBean?>(null)
        private set

    /** 证件类型 */
    var idCodeTypes by mutableStateOf(listOf<CloudSelectItemBean>())
        private set

    private val customLabels = HashMap<String, List<CloudItemBean>>()

    /** true once a field differs from the loaded detail; false again after a save. */
    private val _modifyEvent = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val modifyEvent = _modifyEvent.asSharedFlow()

    private val _saveResult = MutableSharedFlow<Result<String?>>(extraBufferCapacity = 1)
    val saveResult = _saveResult.asSharedFlow()

    fun setCtmId(id: String?) {
        ctmId = id
    }

    /**
     * Loads the option lists the pickers open without a request: the ID-card types and the four
     * custom labels.
     */
    fun prepareLoad() {
        viewModelScope.launch {
            val req = HashMap<String, Any>()
            req["itemCodeList"] = listOf("CtmIdCodeType")
            val map = HashMap<String, Any>()
            map["reqData"] = req
            repository.getSelectByItemCode(map).onSuccess {
                idCodeTypes = it?.ctmIdCodeType ?: emptyList()
            }
            for (i in 1..4) {
                val params = HashMap<String, Any>()
                params["ItemCode"] = "CustomLabel$i"
                repository.getByItemCode(params).onSuccess {
                    customLabels["ctm_customLabel$i"] = it ?: emptyList()
                }
            }
        }
    }

    /** Loads the form, then the customer detail, and fills the shown values from the detail. */
    fun loadCustomerInfo() {
        viewModelScope.launch {
            val formParams = HashMap<String, Any>()
            formParams["moduleId"] = MODULE_ID
            formParams["onlyEnabled"] = true
            val forms = repository.getFormTable(formParams).getOrNull() ?: emptyList()
            forms.forEach {
                it.required = it.sIsEditRequire == true
                it.enabled = it.sIsEditReadonly != true
            }
            val detailParams = HashMap<String, Any?>()
            detailParams["ReqData.Id"] = ctmId ?: ""
            val detail = repository.getCustomerDetail(detailParams).getOrNull()
            customerDetail = detail
            formValues.clear()
            submitValues.clear()
            val json = Gson().toJsonTree(detail ?: CloudCustomerDetailBean()).asJsonObject
            forms.forEach { form ->
                val code = form.sEnCode ?: return@forEach
                formValues[code] = when (code) {
                    "ctm_sex" -> when (detail?.ctmSex) { "M" -> "男"; "W" -> "女"; else -> "" }
                    "s_IsBlacklist" -> when (detail?.sIsBlacklist) { true -> "是"; false -> "否"; null -> "" }
                    "ctm_birthday" -> detail?.ctmBirthday
                    else -> listOf("${code.removeSuffix("_id")}_name", "${code}Name", code)
                        .firstNotNullOfOrNull { key -> json.get(key)?.takeIf { it.isJsonPrimitive }?.asString }
                }
            }
            formList.clear()
            formList.addAll(forms)
        }
    }

    /**
     * Sets the shown text of a field and the value that a save sends. A field changed here is
     * saved; an empty value clears it on the server.
     */
    fun updateField(code: String, label: String?, value: Any? = label) {
        formValues[code] = label
        submitValues[code] = value
        _modifyEvent.tryEmit(true)
    }

    /** Replaces the manual (class 1) tags; the other tag classes stay. */
    fun updateTags(tags: List<CloudTagBean>) {
        val detail = customerDetail ?: CloudCustomerDetailBean()
        customerDetail = detail.copy(tagList = (detail.tagList ?: emptyList()).filter { it.tagClass != 1 } + tags)
        val text = tags.joinToString(",") { it.label ?: "" }
        formList.filter { it.sEnCode?.startsWith("rcr_") == true }.forEach { formValues[it.sEnCode!!] = text }
        submitValues["tagIdList"] = tags.mapNotNull { it.value }
        _modifyEvent.tryEmit(true)
    }

    fun getCustomLabelOptions(code: String): List<CloudItemBean> = customLabels[code] ?: emptyList()

    suspend fun getCustomerLevels(): List<CloudItemBean> {
        val params = HashMap<String, Any>()
        params["ItemCode"] = "CustomerLevelType"
        return repository.getByItemCode(params).getOrNull() ?: emptyList()
    }

    suspend fun getSourceTree(): List<CloudSourceTreeBean> =
        repository.getSourceList(HashMap()).getOrNull() ?: emptyList()

    suspend fun getDevChannelList(): List<CloudDevChannelBean> =
        repository.getChannelList(HashMap()).getOrNull() ?: emptyList()

    /** Sends the changed columns (PUT Customer/Edit); on success they count as saved. */
    fun save() {
        viewModelScope.launch {
            val sent = HashMap<String, Any?>(submitValues)
            val map = HashMap<String, Any?>(submitValues)
            map["h_Id"] = customerDetail?.hId ?: ctmId
            map["modifyColumnList"] = submitValues.keys.toList()
            val body = HashMap<String, Any?>()
            body["reqData"] = map
            val result = repository.saveCustomerInfo(body)
            if (result.isSuccess) {
                sent.forEach { (k, v) -> if (submitValues[k] == v) submitValues.remove(k) }
                if (submitValues.isEmpty()) _modifyEvent.tryEmit(false)
            }
            _saveResult.emit(result)
        }
    }

    companion object {
        /** The customer info module's form, as the cloud customer detail page loads it. */
        const val MODULE_ID = "72ac60ab-0c2d-4111-91be-ad448d6ba4b2"
    }
}
