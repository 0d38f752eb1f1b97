/*
 * Handles the employee picker's result. It closes the picker, replaces the model's employeeOptions
 * with the chosen list as given, including an empty list, and then calls resetData so data reloads
 * with that selection.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState

import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeBean
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneViewModel

class EmployeeSelection(private val model: CloudSceneViewModel, private val state: MutableState<Boolean>) : (List<CloudEmployeeBean>) -> Unit {
    override fun invoke(selectedList: List<CloudEmployeeBean>) {
        CloudSceneActivity.applyEmployeePickerOpen(state, false)
        model.employeeOptions = selectedList
        model.resetData()
    }
}
