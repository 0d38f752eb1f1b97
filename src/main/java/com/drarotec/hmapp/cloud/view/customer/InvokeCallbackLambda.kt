/*
 * Wraps a no-argument callback, so invoking the wrapper simply forwards the call to it.
 */
package com.drarotec.hmapp.cloud.view.customer

private class InvokeCallbackLambda(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
