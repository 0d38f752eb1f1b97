/*
 * Handles a picker choice by first closing the picker through the shared state and then storing
 * the chosen item as the tool bean's associated project.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointToolBean
import com.drarotec.hmapp.cloud.bean.appoint.ItemDetail

/**
 * picker 选中某个预约项目：要用到 state（关闭 picker）与 bean
 */
internal class ProjectSelectAction(
    private val bean: CloudAppointToolBean,
    private val state: MutableState<Boolean>
) : (ItemDetail) -> Unit {
    override fun invoke(it: ItemDetail) {
        CloudSelectInstrumentActivity.setPickerOpen(state, false)
        bean.associationProject = it
    }
}
