/*
 * Draws a thin divider line along the bottom edge of whatever area this lambda decorates.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

internal val FormRowDividerDrawer: DrawScope.() -> Unit = {
    val strokeWidth = 0.5f.dp.toPx()
    val y = size.height - strokeWidth / 2
    drawLine(
        color = Color(0xFFE5E7EB),
        start = Offset(0f, y),
        end = Offset(size.width, y),
        strokeWidth = strokeWidth,
    )
}
