/*
 * A callback that stores a newly chosen list of filter items in the given state through
 * setSelectedFilters.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

internal class FilterSelectionUpdater(private val state: MutableState<List<CloudItemBean>>) :
    (List<CloudItemBean>) -> Unit {
    override fun invoke(list: List<CloudItemBean>) {
        setSelectedFilters(state, list)
    }
}
