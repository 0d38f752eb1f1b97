package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

/**
 * Writes each type selection into the held state.
 */
private class TypeFilterUpdater(private val state: MutableState<List<CloudItemBean>>) : (List<CloudItemBean>) -> Unit {
    override fun invoke(items: List<CloudItemBean>) {
        state.value = items
    }
}
