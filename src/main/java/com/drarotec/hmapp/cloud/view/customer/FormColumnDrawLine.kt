/*
 * Draws a thin light grey divider along the bottom edge of the drawing area, across its full
 * width.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

private object FormColumnDrawLine : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val strokeWidth = with(drawScope) { 0.5.dp.toPx() }
        // Moving up by half the stroke keeps the whole line inside the bounds, so a height of
        // 100px with a 1.5px stroke puts it at y = 99.25.
        val y = drawScope.size.height - strokeWidth / 2
        drawScope.drawLine(
            color = Color(0xFFE5E7EB),
            start = Offset(0f, y),
            end = Offset(drawScope.size.width, y),
            strokeWidth = strokeWidth
        )
    }
}
