/*
 * Fetches the "CtfStatus" dictionary entries through the view model in a coroutine on the given
 * scope, stores them in the items state and then marks loading as done.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AppointStatusLoadAction(
    private val scope: CoroutineScope,
    private val viewModel: CloudAppointViewModel,
    private val items: MutableState<List<CloudItemBean>>,
    private val loaded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            items.value = viewModel.loadDictItems("CtfStatus")
            // This is set after the items are assigned, so loaded reads true only once the list
            // holds the fetched entries; if loadDictItems throws, this line is never reached.
            loaded.value = true
        }
    }
}
