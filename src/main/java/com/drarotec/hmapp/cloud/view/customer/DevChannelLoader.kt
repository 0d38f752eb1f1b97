/*
 * Loads device channels for a picker. The suspend fetch runs first, its list replaces the options
 * state, and only then is the picker opened.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

import com.drarotec.hmapp.cloud.bean.common.CloudDevChannelBean
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudCtmInfoViewModel

private suspend fun loadDevChannels(
    model: CloudCtmInfoViewModel,
    devChannelOptions: MutableState<List<CloudDevChannelBean>>,
    devChannelPickerOpen: MutableState<Boolean>
) {
    val list = model.fetchDevChannelList()
    updateDevChannelOptions(devChannelOptions, list)
    // Opening comes after the options update, so the picker opens showing the new list.
    updateDevChannelPickerOpen(devChannelPickerOpen, true)
}
