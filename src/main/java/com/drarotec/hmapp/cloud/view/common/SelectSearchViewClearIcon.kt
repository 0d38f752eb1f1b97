/*
 * Holds a composable lambda that draws the Material Close vector as an 18 dp icon, which
 * ComposableSingletonsSelectSearchViewKt wraps as lambda4.
 */
package com.drarotec.hmapp.cloud.view.common

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object SelectSearchViewClearIcon {
    /**
     * Uses the built-in Icons.Default.Close vector rather than an app drawable, so it needs no
     * project resource; the tint follows the enclosing MaterialTheme.
     */
    val content: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "清除",
            modifier = Modifier.size(18.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
