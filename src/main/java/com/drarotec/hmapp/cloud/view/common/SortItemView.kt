/*
 * Renders a clickable sort header made of a title followed by a small icon that shows the sort
 * state. A tap anywhere on the row calls onClick.
 */
package com.drarotec.hmapp.cloud.view.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R

@Composable
fun SortItemView(title: String, sortOrder: String, sorted: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        HmText(
            text = title,
            color = MaterialTheme.colorScheme.onSecondary,
        )
        // The sorted flag is checked first. An unsorted column always shows the neutral icon,
        // whatever sortOrder holds, and sortOrder only chooses between the ascending and
        // descending icons once sorted is true.
        val painterId = if (sorted) {
            // The match is exact and case-sensitive: "asc" gives the ascending icon, while any
            // other value, such as "ASC" or "desc", falls through to the descending one.
            if (sortOrder == "asc") R.mipmap.asc_sort else R.mipmap.desc_sort
        } else {
            R.mipmap.icon_sort
        }
        Image(
            painter = painterResource(painterId),
            contentDescription = "排序",
            modifier = Modifier
                .width(10.dp)
                .height(12.dp),
            contentScale = androidx.compose.ui.layout.ContentScale.Fit
        )
    }
}
