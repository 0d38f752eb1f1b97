/*
 * Draw-behind callback for table header cells. It paints the same light-blue 1 dp right and bottom
 * borders as the data cell drawer, sized from the scope.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

// Draws the right and bottom borders of a header cell.
private object TableHeaderCellDrawer : (DrawScope) -> Unit {
    override fun invoke(drawBehind: DrawScope) {
        // Pixel width of 1 dp at the current density, e.g. 2 px at density 2.
        val strokeWidthPx = drawBehind.run { 1.dp.toPx() }
        val borderColor = Color(0xFFC2E0FF)
        // Drawn half a stroke in from the right edge, so the full stroke lands inside the cell.
        drawBehind.drawLine(
            start = Offset(drawBehind.size.width - strokeWidthPx / 2, 0f),
            end = Offset(
                drawBehind.size.width - strokeWidthPx / 2, drawBehind.size.height
            ),
            color = borderColor,
            strokeWidth = strokeWidthPx
        )
        // Inset by half a stroke on y: at 2 px, y = height - 1. The line spans the full width.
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
