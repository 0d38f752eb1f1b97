/*
 * Builds a click handler that empties the given employee selection through CloudAppointActivity's
 * setter.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeBean

internal fun clearEmployees(state: MutableState<List<CloudEmployeeBean>>): () -> Unit {
    return {
        CloudAppointActivity.setEmployeesFromState(state, listOf())
    }
}
