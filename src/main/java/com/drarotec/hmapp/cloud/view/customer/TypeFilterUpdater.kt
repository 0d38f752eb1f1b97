package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

/**
 * Forwards each type selection to writeTypeFilter, which updates the held state.
 */
private class TypeFilterUpdater(private val state: MutableState<List<CloudItemBean>>) : (List<CloudItemBean>) -> Unit {
    override fun invoke(items: List<CloudItemBean>) {
        writeTypeFilter(state, items)
    }
}
