package com.drarotec.hmapp.cloud.view.customer

/**
 * Invokes the callback with two empty strings, the same shape that PayTypeSelectAction uses to
 * send a name and hId.
 */
private class PayTypeCallbackAction(
    private val callback: (String, String) -> Unit
) : () -> Unit {
    override fun invoke() {
        callback("", "")
    }
}
