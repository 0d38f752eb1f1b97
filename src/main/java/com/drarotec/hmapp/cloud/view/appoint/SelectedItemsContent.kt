/*
 * Draws the dialog's selected items as a scrollable column in which tapping a row removes that
 * item. Rows are read through the activity companion getter, and each click runs a
 * RemoveItemAction that writes a filtered list into the same state, so the column recomposes
 * without that item.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.cloud.bean.appoint.ItemDetail

@Composable
internal fun SelectedItemsContent(
    state: MutableState<List<ItemDetail>>
) {
    // The height stays between 100dp and 360dp, so an empty list still takes 100dp and a longer
    // list scrolls inside the limit.
    Column(
        modifier = Modifier
            .heightIn(min = 100.dp, max = 360.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The whole row is the tap target; the close icon has no click handler of its own.
        CloudAppointProjectActivity.getSelectedItemsForDialog(state).forEach { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { RemoveItemAction(item, state).invoke() }
                    .padding(horizontal = 8.dp, vertical = 10.dp),
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // A null name shows as blank text, and weight 1 lets the name fill the row so the
                // icon stays at its end.
                HmText(item.itemName ?: "", modifier = Modifier.weight(1f), maxLines = 1)
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "移除",
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                )
            }
        }
    }
}
