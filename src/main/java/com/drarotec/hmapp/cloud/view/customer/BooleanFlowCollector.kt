/*
 * Adapts a plain Boolean callback to a FlowCollector, so each value a flow emits goes straight to
 * onValue.
 */
package com.drarotec.hmapp.cloud.view.customer

class BooleanFlowCollector(
    private val onValue: (Boolean) -> Unit,
) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = handleValue(value)

    private suspend fun handleValue(value: Boolean) = onValue(value)
}
