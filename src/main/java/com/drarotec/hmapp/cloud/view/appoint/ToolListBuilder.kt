/*
 * Fills a lazy list with one row per filtered tool from the view model, or with a single
 * empty-state row when the filter returns nothing. The activity's invokeInstrumentItem helper
 * draws each row from the tool and the model.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.foundation.lazy.LazyListScope
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudSelectInstrumentViewModel

/**
 * LazyColumn 内容构建：
 *  - 有数据：逐条 instrumentItem
 *  - 无数据：emptyScreen
 */
internal class ToolListBuilder(
    private val model: CloudSelectInstrumentViewModel,
    private val activity: CloudSelectInstrumentActivity
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // filterTools is called twice, once for this check and once for the list, and the rows
        // index into the second result.
        if (model.filterTools().isNotEmpty()) {
            val list = model.filterTools()
            // Keys come from hId, with null mapped to an empty string. Compose requires these keys
            // to be unique across the list.
            lazyColumn.items(
                count = list.size,
                key = { list[it].hId.orEmpty() },
                contentType = { null },
                itemContent = {
                    CloudSelectInstrumentActivity.invokeInstrumentItem(
                        activity,
                        list[it],
                        model
                    )
                }
            )
        } else {
            lazyColumn.item {
                emptyScreenLambda()
            }
        }
    }

}
