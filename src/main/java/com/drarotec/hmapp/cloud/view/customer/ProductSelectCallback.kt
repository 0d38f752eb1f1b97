package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.customer.CloudProductListBean

/**
 * Forwards each chosen product, with the selection state, to
 * CloudSelectChangeProjectActivity.writeSelectedProduct.
 */
internal class ProductSelectCallback(
    private val selected: MutableState<CloudProductListBean?>
) : (CloudProductListBean) -> Unit {
    override fun invoke(item: CloudProductListBean) {
        CloudSelectChangeProjectActivity.writeSelectedProduct(selected, item)
    }
}
