/*
 * A shared singleton callback that does nothing when invoked.
 */
package com.hm.common.widget

object DefaultCancelAction : () -> Unit {
    override fun invoke() {
    }
}
