/*
 * Returns a callback that removes the entry at index from the view model's items; the index is
 * fixed when the callback is built.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.viewmodel.customer.CloudVisibleRangeViewModel

internal fun RemoveItemAt(model: CloudVisibleRangeViewModel, index: Int): () -> Unit = {
    model.items.removeAt(index)
}
