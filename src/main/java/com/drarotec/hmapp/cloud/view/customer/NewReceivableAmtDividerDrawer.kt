/*
 * Draws the divider under the new receivable amount row, using the same color, thickness and
 * bottom placement as FormRowDividerDrawer.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

internal val NewReceivableAmtDividerDrawer: DrawScope.() -> Unit = {
    val strokeWidth = 0.5f.dp.toPx()
    drawLine(
        color = Color(0xFFE5E7EB),
        start = Offset(0f, size.height - strokeWidth / 2),
        end = Offset(size.width, size.height - strokeWidth / 2),
        strokeWidth = strokeWidth,
    )
}
