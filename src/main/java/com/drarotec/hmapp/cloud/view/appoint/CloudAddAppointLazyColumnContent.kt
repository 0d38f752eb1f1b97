/*
 * Fills a lazy column with one row per entry of the view model's formList, each row drawn by
 * AppointFormItemContent.
 */
package com.drarotec.hmapp.cloud.view.appoint

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.appoint.CLoudAppointDetailBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

internal class CloudAddAppointLazyColumnContent(
    private val viewModel: CloudAddAppointViewModel,
    private val bean: CLoudAppointDetailBean?,
    private val activity: CloudAddAppointActivity,
    private val context: Context,
    private val dialogOpen: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The count is read from formList.size each time this runs; every row builds an
        // AppointFormItemContent from the same view model, bean, activity, context and dialog
        // flag, then calls it with the item scope and the row index.
        lazyColumn.items(
            count = viewModel.formList.size,
            itemContent = { index -> AppointFormItemContent(viewModel, bean, activity, context, dialogOpen)(this, index) }
        )
    }
}
