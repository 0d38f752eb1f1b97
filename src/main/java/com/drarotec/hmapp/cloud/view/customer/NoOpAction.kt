package com.drarotec.hmapp.cloud.view.customer

/**
 * A shared callback that does nothing. A stateless object, so one instance serves every caller
 * that wants no action.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() = onClick()

    // 空操作
    private fun onClick() = Unit
}
