/*
 * Adds one pill-shaped text tab per label to a lazy list. A tab is highlighted when its code
 * equals the view model's range type. Tapping a tab stores its code as the range type and then
 * calls initDefaultItems.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudVisibleRangeViewModel

internal fun LazyListScope.RangeTypeItems(
    labels: List<String>,
    codes: List<Int>,
    model: CloudVisibleRangeViewModel
) {
    // Labels and codes are paired by index, so codes needs at least as many entries as labels or
    // codes[idx] throws.
    items(labels.size) { idx ->
        val code = codes[idx]
        val selected = model.rangeType == code

        // Clipping comes before clickable, so the touch area and press ripple follow the rounded
        // shape.
        val tabMod = Modifier
            .clip(RoundedCornerShape(99.dp))
            .clickable {
                model.rangeType = code
                model.initDefaultItems()
            }

        val bg = if (selected) MaterialTheme.colorScheme.surface else Color.Transparent
        val fg = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSecondary

        HmText(
            text = labels[idx],
            modifier = tabMod
                .background(bg)
                .padding(horizontal = 12.dp, vertical = 6.dp),
            color = fg,
        )
    }
}
