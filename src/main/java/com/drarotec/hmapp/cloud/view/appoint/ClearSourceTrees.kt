/*
 * Returns a callback that clears the chosen source trees by writing an empty list through
 * CloudAppointActivity.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudSourceTreeBean

internal fun clearSourceTrees(state: MutableState<List<CloudSourceTreeBean>>): () -> Unit {
    return {
        CloudAppointActivity.setSourceTreesFromState(state, listOf())
    }
}
