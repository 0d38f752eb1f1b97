/*
 * Joins two callbacks into one that runs first, then second, on each invoke.
 */
package com.hm.common.widget

internal class HmInputDialogRunBoth(private val first: () -> Unit, private val second: () -> Unit) : () -> Unit{

    override fun invoke() {
        first()
        second()
    }
}
