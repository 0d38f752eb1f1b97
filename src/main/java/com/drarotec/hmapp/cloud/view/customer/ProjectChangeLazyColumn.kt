/*
 * Builds the lazy list content for the refund detail screen: one row per refund item, followed by
 * a settlement row and a remark input row. Item keys come from RefundItemHIdMapper, and every item
 * gets a null content type through the index adapters.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.drarotec.hmapp.cloud.bean.customer.RefundItemBean

/**
 * 项目退卡/销卡明细：项目明细列表内容。
 */
@Suppress("FunctionName")
class ProjectChangeLazyColumn constructor(
    private val list: SnapshotStateList<RefundItemBean>,
    private val activity: CloudProjectRefundActivity,
    private val position: Int,
    private val modifier: Modifier
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        // An empty list skips only the item rows; the settlement and remark rows are still added.
        if (list.isNotEmpty()) {
            scope.items(
                list.size,
                ItemKeyFunction({ RefundItemHIdMapper(it as RefundItemBean) }, list),
                ItemContentTypeFunction(NullItemContentType, list)
            ) { index ->
                CloudProjectRefundItemContent(list, activity, modifier).invoke(this, index)
            }
        }
        scope.item { with(RefundSettleItemContent(activity)) { ItemContent() } }
        scope.item{
            RemarkContentItem(activity).RemarkContent(this)
        }
    }
}
