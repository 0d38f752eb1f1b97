/*
 * Draw-behind callback for table data cells. Line positions come from the scope's size, so the
 * borders follow the cell's laid-out size.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

// Draws the right and bottom borders of a cell.
private object TableDataCellDrawer : (DrawScope) -> Unit {
    override fun invoke(drawBehind: DrawScope) {
        // 1 dp in pixels at the scope's density, e.g. 3 px at density 3.
        val strokeWidthPx = drawBehind.run { 1.dp.toPx() }
        val borderColor = Color(0xFFC2E0FF)
        // Centred half a stroke inside the right edge so the whole line stays in bounds: at 3 px,
        // x = width - 1.5.
        drawBehind.drawLine(
            start = Offset(drawBehind.size.width - strokeWidthPx / 2, 0f),
            end = Offset(
                drawBehind.size.width - strokeWidthPx / 2, drawBehind.size.height
            ),
            color = borderColor,
            strokeWidth = strokeWidthPx
        )
        // Same half-stroke inset on y, spanning the full width.
        drawBehind.drawLine(
            start = Offset(0f, drawBehind.size.height - strokeWidthPx / 2),
            end = Offset(
                drawBehind.size.width, drawBehind.size.height - strokeWidthPx / 2
            ),
            color = Color(0xFFC2E0FF),
            strokeWidth = strokeWidthPx
        )
    }

}
