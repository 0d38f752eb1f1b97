/*
 * Draws a cell that fills its space and centers a 16 dp icon tinted with the theme's onSecondary
 * colour.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.SwitchButtonContent(checked: Boolean, onClick: () -> Unit, vector: ImageVector) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(enabled = checked, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = vector,
            contentDescription = "切换",
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.onSecondary
        )

    }
}
