/*
 * Callable action that, on each call, launches a coroutine in the given scope to load triage
 * statuses into the shared items and loading states.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TriagePickerAction(
    private val scope: CoroutineScope,
    private val model: CloudSceneViewModel,
    private val items: MutableState<List<CloudItemBean>>,
    private val loading: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // Each call starts a new coroutine, and earlier ones are not cancelled.
        scope.launch { loadTriageStatuses(model, items, loading) }
    }
}
