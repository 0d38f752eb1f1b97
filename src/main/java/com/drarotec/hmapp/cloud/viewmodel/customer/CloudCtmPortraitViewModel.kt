/*
 * Loads one customer's portrait by customerId and organization id and exposes it as Compose state;
 * a failed request sets the portrait to null.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.cloud.bean.customer.CloudCtmPortraitBean
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

/**
 * 客户画像 ViewModel。
 */
class CloudCtmPortraitViewModel(
    private val repository: CustomerRepository = CustomerRepository(),
) : BaseViewModel() {
    var customerId: String? = null

    // 以 MutableState 驱动 Compose 侧刷新
    private val portraitState = mutableStateOf<CloudCtmPortraitBean?>(null)
    var portrait: CloudCtmPortraitBean?
        get() = portraitState.value
        set(value) {
            portraitState.value = value
        }

    /** 加载客户画像；请求失败时画像置空。 */
    fun loadPortrait() {
        // The map is built before launching, so customerId and getEarId3 are read at call time,
        // not when the request runs.
        val map = HashMap<String, Any>()
        map["ctm_id"] = customerId ?: ""
        map["H_OrganizeId"] = getEarId3()
        viewModelScope.launch {
            // Assigning through the portrait setter triggers recomposition, including when a
            // failure sets it to null.
            portrait = repository.getCustomerPortraitForApp(HashMap(map)).getOrNull()
        }
    }
}
