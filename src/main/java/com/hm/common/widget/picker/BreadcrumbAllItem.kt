/*
 * Renders the fixed leading breadcrumb entry as 14sp text in the primary colour inside a lazy list
 * item, and any tap on it is passed straight to the caller's onClick.
 */
package com.hm.common.widget.picker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

@Composable
fun LazyItemScope.composeAllItem(onClick: () -> Unit) {
    Text(
        text = "全部",
        modifier = Modifier.clickable { onClick() },
        style = MaterialTheme.typography.bodyMedium,
        fontSize = 14.sp,
        color = MaterialTheme.colorScheme.primary
    )
}
