/*
 * Drives an AI skin-assessment screen: it lists a customer's assessment applications as selectable
 * items and loads the plan for one of them. getCtmAISkinApplyList fetches the first page of up to
 * 10 applications for applyCtmId. It maps each one to an item, with hId as the value and
 * applyFNSTime as the label, and calls getSkinData(null) when any exist. applyCtmId should be set
 * before either call, because both requests send it and fall back to an empty string. items, plan
 * and selectedItem are Compose state, so the UI redraws when they change.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import android.text.TextUtils
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.customer.CloudAiSkinPlanBean
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class CloudAISkinViewModel(private val repository: CustomerRepository = CustomerRepository()) : BaseViewModel() {

    private val items = mutableStateOf<List<CloudItemBean>>(listOf())
    private val planState = mutableStateOf<CloudAiSkinPlanBean?>(null)
    var plan: CloudAiSkinPlanBean?
        get() = planState.value
        set(value) {
            planState.value = value
        }
    private val selectedItemState = mutableStateOf<CloudItemBean?>(null)
    var selectedItem: CloudItemBean?
        get() = selectedItemState.value
        set(value) {
            selectedItemState.value = value
        }

    fun getItems() = items.value
    fun setItems(value: List<CloudItemBean>) {
        items.value = value
    }

    /**
     * This is a plain field rather than state, so changing it neither recomposes the UI nor
     * reloads data.
     */
    private var applyCtmId: String? = null
    fun getApplyCtmId() = applyCtmId
    fun setApplyCtmId(id: String?) {
        applyCtmId = id
    }

    /**
     * 获取AI皮肤评估的申请列表
     */
    fun getCtmAISkinApplyList() {
        viewModelScope.launch {
            val map = HashMap<String, Any>().apply {
                this["page"] = 1
                this["pageSize"] = 10
                this["applyCtmId"] = applyCtmId ?: ""
            }
            val result = repository.getCtmAISkinApplyList(HashMap(map)).getOrNull()
            val pageData = result?.pageData ?: listOf()
            val list = pageData.map { CloudItemBean(value = it.hId, label = it.applyFNSTime) }
            setItems(list)
            // getSkinData launches its own coroutine, so this coroutine finishes without waiting
            // for the plan.
            if (pageData.isNotEmpty()) getSkinData(null)
        }
    }

    /**
     * 加载皮肤评估数据
     */
    fun getSkinData(id: String?) {
        viewModelScope.launch {
            val map = HashMap<String, Any>().apply {
                this["applyCtmId"] = applyCtmId ?: ""
                this["h_OrganizeId"] = earId3
                this["isSearchProduct"] = true
                this["sourceType"] = 1
                // applyId is sent only for a non-empty id. A null id, as passed from
                // getCtmAISkinApplyList, sends none.
                if (!TextUtils.isEmpty(id)) this["applyId"] = id.orEmpty()
            }
            // A failed request sets plan to null.
            plan = repository.getAIGetCtmAISkinApply(HashMap(map)).getOrNull()
            // A selection is filled in only when none exists, so later loads keep the current
            // choice. If plan is null, the item gets an empty value and label.
            if (selectedItem == null)
                selectedItem = CloudItemBean(value = plan?.hId.orEmpty(), label = plan?.applyFNSTime.orEmpty())
        }
    }
}
