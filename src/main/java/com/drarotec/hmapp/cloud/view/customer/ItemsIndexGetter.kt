/*
 * Returns the mapper's result for the item at an index; an index outside the list throws.
 */
package com.drarotec.hmapp.cloud.view.customer

class ItemsIndexGetter(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items.get(index)
        return mapper.invoke(item)
    }
}
