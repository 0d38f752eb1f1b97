/*
 * Renders the view model's items as lazy list rows, each a divider above a label and a close icon.
 * An instance is passed where a LazyListScope block is expected. Invoking it adds one item per
 * entry in viewModel.items. Tapping a row's icon calls closeItemClick with the view model and that
 * row's index.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.hm.common.widget.divider.HmDivider
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudVisibleRangeViewModel

/**
 * Implementing the function type lets the object itself serve as list content, and it reads the
 * view model each time it is invoked.
 */
internal class CloudVisibleRangeListContent(private val viewModel: CloudVisibleRangeViewModel) :
    (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // The count is read when the content runs, and each row looks up its item by index, so
        // items must not shrink in between.
        lazyListScope.items(viewModel.items.size) {
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                HmDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, end = 16.dp),
                    color = MaterialTheme.colorScheme.outline
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // toString lets a label of any type be shown as text.
                    HmText(viewModel.items[it].label.toString())
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = "关闭",
                        modifier = Modifier
                            .size(20.dp)
                            .clickable { closeItemClick(viewModel, it) },
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
        }
    }
}
