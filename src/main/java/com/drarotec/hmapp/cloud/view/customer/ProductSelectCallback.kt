/*
 * Puts the picked product into Compose state, so anything reading that state recomposes with it.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.customer.CloudProductListBean

/**
 * Stores each chosen product in the selection state.
 */
internal class ProductSelectCallback(
    private val selected: MutableState<CloudProductListBean?>
) : (CloudProductListBean) -> Unit {
    override fun invoke(item: CloudProductListBean) {
        // Each pick overwrites the last, so at most one product is held, and picking the same
        // product again keeps it selected.
        selected.value = item
    }
}
