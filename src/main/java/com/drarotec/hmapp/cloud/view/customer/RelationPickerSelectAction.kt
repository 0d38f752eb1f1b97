/*
 * Handles opening the relation picker: it sets the selected item at once and then starts an
 * asynchronous load of the relation list.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudAddPhoneViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 关系选择的回调：用当前号码的关系构造选中项，并在协程中加载关系列表。
 */
internal class RelationPickerSelectAction(
    private val viewModel: CloudAddPhoneViewModel,
    private val scope: CoroutineScope,
    private val itemState: MutableState<CloudItemBean?>,
    private val listState: MutableState<List<CloudItemBean>>,
    private val loadingState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // This runs before the coroutine starts, so the selection already holds the current
        // relation while the list loads; a null phoneBean gives null text.
        itemState.value = CloudItemBean(hText = viewModel.phoneBean?.hTelRelation)
        scope.launch {
            // The list and loading states are passed to relationPickerLoad, so that call is what
            // updates them.
            relationPickerLoad(viewModel, listState, loadingState)
        }
    }
}
