/*
 * Loads the options under the type key "CustomerLevelType" from the view model, puts them in the
 * shared options state, and then opens the picker.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudCtmInfoViewModel

private class CustomerLevelLoader(
    private val model: CloudCtmInfoViewModel,
    private val optionsState: MutableState<List<CloudItemBean>?>,
    private val pickerVisibleState: MutableState<Boolean>,
) {
    suspend fun invoke() {
        optionsState.value =
            model.loadOptions(
                "CustomerLevelType"
            )
        // Set only after the load returns, so the picker opens with its options in place; if
        // loadOptions throws, the picker stays as it was.
        pickerVisibleState.value = true
    }
}
