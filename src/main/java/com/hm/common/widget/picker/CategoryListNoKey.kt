/*
 * Key function that ignores its item and always returns null.
 */
package com.hm.common.widget.picker

object CategoryListNoKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
