/*
 * Gives every list item the same null content type.
 */
package com.drarotec.hmapp.cloud.view.customer

/**
 * 列表项默认的 contentType：恒为 null。
 */
@Suppress("ClassName")
object NullItemContentType : Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? = null
}
