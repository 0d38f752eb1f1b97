package com.drarotec.hmapp.cloud.view.customer

/**
 * A stateless object, so one instance serves every caller that wants no action.
 */
private object NoOpAction : () -> Unit {
    override fun invoke() = onClick()

    // 空操作
    private fun onClick() = Unit
}
