/*
 * Combines two no-argument actions into one callback that runs the first, then the second.
 */
package com.hm.common.widget

class ActionPair(private val first: () -> Unit, private val second: () -> Unit) : () -> Unit {
    override fun invoke() {
        first()
        second()
    }
}
