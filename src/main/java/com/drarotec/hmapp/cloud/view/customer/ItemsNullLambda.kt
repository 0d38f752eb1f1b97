/*
 * A function that ignores its argument and always returns null.
 */
package com.drarotec.hmapp.cloud.view.customer

object ItemsNullLambda : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
