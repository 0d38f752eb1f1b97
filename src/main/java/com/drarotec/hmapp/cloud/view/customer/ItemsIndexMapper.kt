/*
 * Maps an index to mapper(items[index]); an index outside the list throws
 * IndexOutOfBoundsException.
 */
package com.drarotec.hmapp.cloud.view.customer

class ItemsIndexMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return mapper(item)
    }
}
