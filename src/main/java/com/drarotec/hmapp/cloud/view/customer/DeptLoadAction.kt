/*
 * Starts deptLoadBody in the given coroutine scope, so plain non-suspending code such as a click
 * handler can trigger the load.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

import com.drarotec.hmapp.cloud.bean.common.CloudBaseItemBan

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DeptLoadAction(
    private val scope: CoroutineScope,
    private val activity: CloudProjectRefundActivity,
    private val state: MutableState<List<CloudBaseItemBan>?>,
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Each invocation launches a separate coroutine, so repeated calls run independent loads
        // that each overwrite the state and set the flag.
        scope.launch {
            deptLoadBody(activity, state, flag)
        }
    }
}
