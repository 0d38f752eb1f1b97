/*
 * Returns null for any index in range, while an out-of-range index throws.
 */
package com.drarotec.hmapp.cloud.view.appoint

class BuildSlotGridContentType(private val list: List<*>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        list[index]
        return null
    }
}
