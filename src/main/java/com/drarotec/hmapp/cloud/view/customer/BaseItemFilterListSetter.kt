/*
 * Wraps one list state as a callback that forwards each new list, together with that state, to
 * updateBaseItemList.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudBaseItemBan

private class BaseItemFilterListSetter(private val state: MutableState<List<CloudBaseItemBan>>) :
    (List<CloudBaseItemBan>) -> Unit {

    override fun invoke(it: List<CloudBaseItemBan>) {
        updateBaseItemList(this.state, it)
    }
}
