/*
 * A shared singleton callback; invoking it has no effect.
 */
package com.hm.common.widget

object DefaultDismissAction : () -> Unit {
    override fun invoke() {
    }
}
