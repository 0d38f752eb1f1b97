package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

/**
 * Binds one state holder so it can be passed as a callback.
 */
private class DemandFilterListSetter(private val state: MutableState<List<CloudItemBean>>) :
    (List<CloudItemBean>) -> Unit {

    override fun invoke(it: List<CloudItemBean>) {
        state.value = it
    }
}
