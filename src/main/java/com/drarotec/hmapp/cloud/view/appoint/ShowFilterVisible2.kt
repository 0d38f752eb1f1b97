/*
 * Returns a callback that sets the second filter's visibility flag to true.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

internal fun showFilterVisible2(state: MutableState<Boolean>): () -> Unit {
    return {
        CloudAppointActivity.setFilterVisible2FromState(state, true)
    }
}
