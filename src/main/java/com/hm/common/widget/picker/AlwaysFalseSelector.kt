/*
 * Predicate that returns false for any id, null included, so no id ever matches.
 */
package com.hm.common.widget.picker

internal object AlwaysFalseSelector : (Any?) -> Boolean {
    override fun invoke(id: Any?): Boolean = false
}
