/*
 * Draws a half-dp line in a fixed colour across the full width of the draw area, along its bottom
 * edge.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

object HalfDpBottomDivider : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val strokeWidth = with(scope) { 0.5f.dp.toPx() }
        // Raising the line half a stroke keeps it inside the bounds: a 1px stroke on a 100px
        // height sits at y 99.5.
        val y = scope.size.height - strokeWidth / 2
        scope.drawLine(
            color = Color(0xFFE5E7EB),
            start = Offset(0f, y),
            end = Offset(scope.size.width, y),
            strokeWidth = strokeWidth,
        )
    }
}
