/*
 * Fetches the source tree, stores it as the picker's options, then opens the source picker. The
 * fetch suspends before any state changes.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

import com.drarotec.hmapp.cloud.bean.common.CloudSourceTreeBean
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudCtmInfoViewModel

private suspend fun loadSourceTree(model: CloudCtmInfoViewModel, sourceTree: MutableState<List<CloudSourceTreeBean>>, sourcePickerOpen: MutableState<Boolean>) {
    val tree = model.fetchSourceTree()
    setSourceTreeOptions(sourceTree, tree)
    updateSourcePickerOpen(sourcePickerOpen, true)
}
