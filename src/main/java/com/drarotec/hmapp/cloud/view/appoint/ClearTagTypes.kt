/*
 * Produces a lambda that empties the selected tag types state; nothing changes until the lambda is
 * invoked.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudTagTypeBean

internal fun clearTagTypes(selectedTags: MutableState<List<CloudTagTypeBean>>): () -> Unit {
    return {
        CloudAppointActivity.setTagTypesFromState(selectedTags, listOf())
    }
}
