package com.hm.common.widget.picker

/** Default matcher for picker values: compares them with [Any.equals]. */
internal object NodeMatcher : (Any?, Any?) -> Boolean {
    /**
     * Null matches only null; otherwise the left value's equals decides.
     */
    override fun invoke(a: Any?, b: Any?): Boolean = a == b
}
