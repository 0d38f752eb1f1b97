/*
 * Singleton no-argument callback whose invocation does nothing.
 */
package com.drarotec.hmapp.cloud.view.pay

internal object CloudReceiveSceneItemNoop : () -> Unit {
    override fun invoke() = Unit
}
